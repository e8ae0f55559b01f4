/*
 * The app server's routes for the backend stand-in (see Backend): each answer is worked out from
 * the request, what was stored by earlier requests, and the reference data in data.json. The
 * answer is the envelope {"status": 1 or 0, "msg": text, "data": ...} with the keys that the app's
 * models read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class Api {

	/** One request: its route, form fields and session, and what the answer sets. */
	static class Call {
		final String module, method;
		final Map<String, String> form;
		final String session;
		final String baseUrl;
		String newSession;
		User user;

		Call(String module, String method, Map<String, String> form, String session, String baseUrl) {
			this.module = module;
			this.method = method;
			this.form = form;
			this.session = session;
			this.baseUrl = baseUrl;
		}

		String p(String name) {
			String v = form.get(name);
			return v == null ? "" : v.trim();
		}
	}

	static class User {
		long id;
		String phone, password, name;
		long kinderId;
	}

	static class Kinder {
		long id;
		String code, name, provinceId, cityId, areaId, streetId;
	}

	static class SchoolClass {
		long id, kinderId;
		String code, name;
		final Set<Long> teachers = new LinkedHashSet<Long>();
	}

	static class Baby {
		long id, classId;
		String name, relationShip, parentPhone;
	}

	static class Notice {
		long id, uid, kinderId, timestamp;
		String type, title, content, homeworkIds = "";
		final Set<Long> classIds = new LinkedHashSet<Long>();
		final List<String> pictures = new ArrayList<String>();
		final Set<Long> readBy = new LinkedHashSet<Long>();
	}

	private static final int PAGE_SIZE = 10;
	private static final String[] TYPE_NAMES = {"", "园务通知", "幼儿园通知", "班级通知", "帖子", "意见反馈",
			"基本信息", "园所特色", "风采展示", "", "班级相册", "课程通知", "系统通知"};

	private final Backend backend;
	private final JsonObject data;
	private final SecureRandom random = new SecureRandom();
	private long nextId = 1000;
	private final Map<Long, User> users = new LinkedHashMap<Long, User>();
	private final Map<Long, Kinder> kinders = new LinkedHashMap<Long, Kinder>();
	private final Map<Long, SchoolClass> classes = new LinkedHashMap<Long, SchoolClass>();
	private final Map<Long, Baby> babies = new LinkedHashMap<Long, Baby>();
	private final Map<Long, Notice> notices = new LinkedHashMap<Long, Notice>();
	/** When each teacher joined each class ("userId/classId"): a teacher's classes keep that order. */
	private final Map<String, Long> joinedAt = new HashMap<String, Long>();
	private long joins;
	private final Map<String, Long> sessions = new HashMap<String, Long>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Set<String> verifiedPhones = new HashSet<String>();
	private final Map<Long, Set<String>> sentHomework = new HashMap<Long, Set<String>>();
	private final Map<String, Integer> chapterViews = new HashMap<String, Integer>();

	Api(Backend backend) throws IOException {
		this.backend = backend;
		try (InputStream in = Api.class.getResourceAsStream("data.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		storeReferenceFiles(data);
		for (JsonElement a : data.getAsJsonArray("systemNotices"))
			storeArticlePage(a.getAsJsonObject());
		for (JsonElement h : data.getAsJsonArray("homework"))
			storePage(h.getAsJsonObject(), "ref/homework-" + str(h.getAsJsonObject(), "homeworkId") + ".html");
		for (JsonElement t : data.getAsJsonArray("parentingTypes")) {
			for (JsonElement a : t.getAsJsonObject().getAsJsonArray("articles"))
				storeArticlePage(a.getAsJsonObject());
		}
		JsonObject app = data.getAsJsonObject("app");
		backend.put("app/" + app.get("fileName").getAsString(), apk(app), "application/vnd.android.package-archive");
	}

	synchronized JsonObject handle(Call c) {
		if (c.session != null && sessions.containsKey(c.session))
			c.user = users.get(sessions.get(c.session));
		if ("front".equals(c.module) && c.user == null)
			return fail("请先登录");
		switch (c.module + "/" + c.method) {
		case "public/listProvinces": return ok(addresses(data.getAsJsonArray("provinces")));
		case "public/listCitiesByProvinceId": return ok(addresses(children(data.getAsJsonArray("provinces"), c.p("provinceId"), "cities")));
		case "public/listAreasByCiteId": return ok(addresses(children(allOf("cities"), c.p("cityId"), "areas")));
		case "public/listStreetsByAreaId": return ok(addresses(children(allOf("areas"), c.p("areaId"), "streets")));
		case "public/generateCode": return generateCode(c);
		case "public/checkCode": return checkCode(c);
		case "public/appForgetPassword": return forgetPassword(c);
		case "public/teacherRegister": return teacherRegister(c);
		case "public/gardenRegister": return gardenRegister(c);
		case "public/appLogin": return login(c);
		case "public/appLogout":
			sessions.remove(c.session);
			return ok(null);
		case "public/getAppVersion": return appVersion(c);
		case "front/getUserInfo": return ok(profile(c, c.user));
		case "front/modifyPassword": return modifyPassword(c);
		case "front/modifyUserName": return modifyUserName(c);
		case "front/modifyUserIcon": return modifyUserIcon(c);
		case "front/modifyPhoneNumber": return modifyPhoneNumber(c);
		case "front/createClass": return createClass(c);
		case "front/listClasses": return listClasses(c);
		case "front/addToClass": return addToClass(c);
		case "front/joinKinderGarden": return joinKindergarten(c);
		case "front/listTeachersByClassCode": return listTeachers(c);
		case "front/listStudentsByClassCode": return listStudents(c);
		case "front/removeTeacherClass": return removeTeachers(c);
		case "front/removeBabyClass": return removeBabies(c);
		case "front/removeAllMember": return removeAllMembers(c);
		case "front/createNotice": return createNotice(c);
		case "front/listNotices": return listNotices(c);
		case "front/getDynamicMessages": return dynamicMessages(c);
		case "front/getMyNotices": return notices(c, n -> n.uid == c.user.id && "4".equals(n.type), c.p("pageNum"));
		case "front/getAlbum": return album(c);
		case "front/listKinderGardenInfo": return kindergartenInfo(c);
		case "front/deleteNotice":
		case "front/removeMyNotice": return deleteNotices(c);
		case "front/getLevelList": return ok(refs(c, data.getAsJsonArray("levels")));
		case "front/getSubjectList": return ok(refs(c, data.getAsJsonArray("subjects")));
		case "front/getHomeworkBySL": return homeworkBySubject(c);
		case "front/sendHomeworkToClasses": return sendHomework(c);
		case "front/getHomeworkNotice": return homeworkItems(c);
		case "front/getTeachingModelListBySL": return teachingModels(c);
		case "front/getTeachingListByModelId": return chapters(c);
		case "front/getTeachingById": return pages(c);
		case "front/getParentingType": return parentingTypes(c);
		case "front/getParentingByType": return parentingArticles(c);
		default: return fail("接口不存在: " + c.module + "/" + c.method);
		}
	}

	// ---- accounts

	private JsonObject generateCode(Call c) {
		String phone = c.p("phoneNum");
		if (!phone.matches("1\\d{10}"))
			return fail("手机号格式不正确");
		if ("phonenotexist".equals(c.p("checkFlag")) && userByPhone(phone) != null)
			return fail("该手机号已注册");
		if ("phoneexist".equals(c.p("checkFlag")) && userByPhone(phone) == null)
			return fail("该手机号未注册");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		Backend.log("SMS code for " + phone + ": " + code);
		return ok(null, "验证码已发送");
	}

	String smsCode(String phone) {
		synchronized (this) {
			return codes.get(phone);
		}
	}

	private JsonObject checkCode(Call c) {
		String phone = c.p("phoneNum");
		if (codes.get(phone) == null || !codes.get(phone).equals(c.p("code")))
			return fail("验证码错误");
		verifiedPhones.add(phone);
		return ok(null);
	}

	private JsonObject forgetPassword(Call c) {
		User user = userByPhone(c.p("phoneNum"));
		if (user == null)
			return fail("该手机号未注册");
		if (codes.get(user.phone) == null || !codes.get(user.phone).equals(c.p("code")))
			return fail("验证码错误");
		if (c.p("newPass").isEmpty())
			return fail("请输入新密码");
		user.password = c.p("newPass");
		codes.remove(user.phone);
		return ok(null, "密码已重置");
	}

	private JsonObject teacherRegister(Call c) {
		String error = checkNewAccount(c);
		if (error != null)
			return fail(error);
		Kinder kinder = null;
		if (!c.p("kinderCode").isEmpty() && (kinder = kinder(c.p("kinderCode"))) == null)
			return fail("园所号不存在");
		User user = newUser(c, kinder == null ? 0 : kinder.id);
		JsonObject d = new JsonObject();
		d.addProperty("userId", user.id);
		return ok(d, "注册成功");
	}

	private JsonObject gardenRegister(Call c) {
		String error = checkNewAccount(c);
		if (error != null)
			return fail(error);
		if (c.p("kinderName").isEmpty())
			return fail("请输入幼儿园名称");
		if (c.p("kinderCode").isEmpty())
			return fail("请输入园所号");
		if (kinder(c.p("kinderCode")) != null)
			return fail("该园所号已被使用");
		Kinder k = new Kinder();
		k.id = ++nextId;
		k.code = c.p("kinderCode");
		k.name = c.p("kinderName");
		k.provinceId = c.p("provinceId");
		k.cityId = c.p("cityId");
		k.areaId = c.p("areaId");
		k.streetId = c.p("streetId");
		kinders.put(k.id, k);
		User user = newUser(c, k.id);
		JsonObject d = new JsonObject();
		d.addProperty("userId", user.id);
		d.addProperty("kinderId", String.valueOf(k.id));
		d.addProperty("kinderCode", k.code);
		return ok(d, "注册成功");
	}

	private String checkNewAccount(Call c) {
		if (!c.p("phoneNum").matches("1\\d{10}"))
			return "手机号格式不正确";
		if (userByPhone(c.p("phoneNum")) != null)
			return "该手机号已注册";
		if (c.p("userPassword").isEmpty())
			return "请输入密码";
		if (c.p("userName").isEmpty())
			return "请输入姓名";
		return null;
	}

	private User newUser(Call c, long kinderId) {
		User user = new User();
		user.id = ++nextId;
		user.phone = c.p("phoneNum");
		user.password = c.p("userPassword");
		user.name = c.p("userName");
		user.kinderId = kinderId;
		users.put(user.id, user);
		return user;
	}

	private JsonObject login(Call c) {
		User user = userByPhone(c.p("phoneNum"));
		if (user == null || !user.password.equals(c.p("userPassword")))
			return fail("手机号或密码错误");
		byte[] b = new byte[16];
		random.nextBytes(b);
		c.newSession = new java.math.BigInteger(1, b).toString(16);
		sessions.put(c.newSession, user.id);
		return ok(profile(c, user), "登录成功");
	}

	private JsonObject modifyPassword(Call c) {
		if (!c.user.password.equals(c.p("userPassword")))
			return fail("原密码错误");
		if (c.p("newPass").isEmpty())
			return fail("请输入新密码");
		c.user.password = c.p("newPass");
		return ok(null, "密码已修改");
	}

	private JsonObject modifyUserName(Call c) {
		if (c.p("userName").isEmpty())
			return fail("请输入姓名");
		c.user.name = c.p("userName");
		return ok(null);
	}

	private JsonObject modifyUserIcon(Call c) {
		String icon = iconUrl(c, c.user.id);
		if (icon.isEmpty())
			return fail("头像未上传");
		JsonObject d = new JsonObject();
		d.addProperty("icon", icon);
		return ok(d);
	}

	private JsonObject modifyPhoneNumber(Call c) {
		String phone = c.p("phoneNum");
		if (userByPhone(phone) != null)
			return fail("该手机号已注册");
		if (!verifiedPhones.remove(phone))
			return fail("请先验证手机号");
		codes.remove(phone);
		c.user.phone = phone;
		return ok(null, "手机号已修改");
	}

	// ---- kindergartens, classes and members

	private JsonObject createClass(Call c) {
		Kinder kinder = kinder(c.p("kinderCode"));
		if (kinder == null)
			kinder = kinders.get(c.user.kinderId);
		if (kinder == null)
			return fail("请先加入一个幼儿园");
		if (c.p("className").isEmpty())
			return fail("请输入班级名称");
		if (c.p("classCode").isEmpty())
			return fail("请输入班级号");
		if (schoolClass(c.p("classCode")) != null)
			return fail("该班级号已存在");
		SchoolClass sc = new SchoolClass();
		sc.id = ++nextId;
		sc.kinderId = kinder.id;
		sc.code = c.p("classCode");
		sc.name = c.p("className");
		sc.teachers.add(c.user.id);
		joinedAt.put(c.user.id + "/" + sc.id, ++joins);
		classes.put(sc.id, sc);
		return ok(classInfo(sc), "班级已创建");
	}

	private JsonObject listClasses(Call c) {
		Kinder kinder = kinder(c.p("kinderCode"));
		if (kinder == null)
			return fail("园所号不存在");
		JsonArray list = new JsonArray();
		for (SchoolClass sc : classes.values()) {
			if (sc.kinderId == kinder.id)
				list.add(classInfo(sc));
		}
		JsonObject d = new JsonObject();
		d.addProperty("total", String.valueOf(list.size()));
		d.add("classList", list);
		return ok(d);
	}

	private JsonObject addToClass(Call c) {
		SchoolClass sc = schoolClass(c.p("classCode"));
		if (sc == null)
			return fail("班级号不存在");
		if (sc.teachers.add(c.user.id))
			joinedAt.put(c.user.id + "/" + sc.id, ++joins);
		return ok(classInfo(sc), "加入班级成功");
	}

	private JsonObject joinKindergarten(Call c) {
		Kinder kinder = kinder(c.p("kinderCode"));
		if (kinder == null)
			return fail("园所号不存在");
		c.user.kinderId = kinder.id;
		return ok(null, "加入幼儿园成功");
	}

	private JsonObject listTeachers(Call c) {
		SchoolClass sc = schoolClass(c.p("classCode"));
		if (sc == null)
			return fail("班级不存在");
		JsonArray list = new JsonArray();
		for (long id : sc.teachers) {
			User t = users.get(id);
			JsonObject j = new JsonObject();
			j.addProperty("teacherId", t.id);
			j.addProperty("teacherName", t.name);
			j.addProperty("teacherIcon", iconUrl(c, t.id));
			j.addProperty("className", sc.name);
			j.addProperty("phoneNum", t.phone);
			list.add(j);
		}
		return ok(list);
	}

	private JsonObject listStudents(Call c) {
		SchoolClass sc = schoolClass(c.p("classCode"));
		if (sc == null)
			return fail("班级不存在");
		JsonArray list = new JsonArray();
		for (Baby b : babies.values()) {
			if (b.classId != sc.id)
				continue;
			JsonObject j = new JsonObject();
			j.addProperty("babyId", b.id);
			j.addProperty("babyName", b.name);
			j.addProperty("sex", 0);
			j.addProperty("babyIcon", "");
			j.addProperty("classCode", sc.code);
			j.addProperty("classId", sc.id);
			j.addProperty("className", sc.name);
			j.addProperty("bornDate", "");
			j.addProperty("relationShip", b.relationShip);
			JsonArray ships = new JsonArray();
			JsonObject ship = new JsonObject();
			ship.addProperty("realationShip", b.relationShip);
			ship.addProperty("phoneNum", b.parentPhone);
			ships.add(ship);
			j.add("shipList", ships);
			list.add(j);
		}
		return ok(list);
	}

	synchronized long addBaby(String classCode, String name, String relationShip, String parentPhone) {
		Baby b = new Baby();
		b.id = ++nextId;
		b.classId = schoolClass(classCode).id;
		b.name = name;
		b.relationShip = relationShip;
		b.parentPhone = parentPhone;
		babies.put(b.id, b);
		return b.id;
	}

	synchronized void readNotice(long noticeId, long babyId) {
		notices.get(noticeId).readBy.add(babyId);
	}

	private JsonObject removeTeachers(Call c) {
		SchoolClass sc = schoolClass(c.p("classId"));
		if (sc == null)
			return fail("班级不存在");
		for (long id : ids(c.p("teacherIds")))
			sc.teachers.remove(id);
		return ok(null, "已移除");
	}

	private JsonObject removeBabies(Call c) {
		for (long id : ids(c.p("babyIds"))) {
			Baby b = babies.get(id);
			if (b == null || !classes.containsKey(b.classId) || !classes.get(b.classId).teachers.contains(c.user.id))
				return fail("该幼儿不在您的班级");
		}
		for (long id : ids(c.p("babyIds")))
			babies.get(id).classId = 0;
		return ok(null, "已移除");
	}

	private JsonObject removeAllMembers(Call c) {
		SchoolClass sc = schoolClass(c.p("classId"));
		if (sc == null)
			return fail("班级不存在");
		for (Baby b : babies.values()) {
			if (b.classId == sc.id)
				b.classId = 0;
		}
		sc.teachers.retainAll(Arrays.asList(c.user.id));
		return ok(null, "已清空");
	}

	// ---- notices, posts, feedback, kindergarten intro, album

	private JsonObject createNotice(Call c) {
		Notice n = new Notice();
		n.type = c.p("noticeType");
		if (typeName(n.type).isEmpty())
			return fail("通知类型有误");
		n.classIds.addAll(ids(c.p("classIds")));
		for (long id : n.classIds) {
			if (!classes.containsKey(id))
				return fail("班级不存在");
		}
		if (("3".equals(n.type) || "10".equals(n.type)) && n.classIds.isEmpty())
			return fail("请选择班级");
		if (Arrays.asList("1", "2", "6", "7", "8").contains(n.type) && c.user.kinderId == 0)
			return fail("请先加入一个幼儿园");
		n.id = ++nextId;
		n.uid = c.user.id;
		n.kinderId = c.user.kinderId;
		n.title = c.p("title");
		n.content = c.p("content");
		n.timestamp = c.p("timestamp").matches("\\d+") ? Long.parseLong(c.p("timestamp")) : System.currentTimeMillis();
		// The pictures were uploaded first, under "<userId>/<timestamp>/<n>.jpg", or for the class
		// album under "classpic/<classId>/<timestamp>/<n>.jpg", in any bucket.
		List<String> prefixes = new ArrayList<String>();
		if ("10".equals(n.type)) {
			for (long id : n.classIds)
				prefixes.add("classpic/" + id + "/" + n.timestamp + "/");
		} else {
			prefixes.add(n.uid + "/" + n.timestamp + "/");
		}
		for (String prefix : prefixes)
			n.pictures.addAll(objects(prefix));
		notices.put(n.id, n);
		Backend.log("notice " + n.id + " (type " + n.type + "): " + n.title);
		JsonObject d = new JsonObject();
		d.addProperty("noticeId", String.valueOf(n.id));
		return ok(d, "发布成功");
	}

	private JsonObject listNotices(Call c) {
		String type = c.p("noticeType");
		if ("12".equals(type))
			return ok(page(refs(c, data.getAsJsonArray("systemNotices")), c.p("pageNum")));
		String classId = c.p("classId");
		return notices(c, n -> n.type.equals(type) && (!classId.isEmpty() ? n.classIds.contains(id(classId))
				: "4".equals(type) || n.uid == c.user.id || (n.kinderId != 0 && n.kinderId == c.user.kinderId)),
				c.p("pageNum"));
	}

	private JsonObject dynamicMessages(Call c) {
		SchoolClass sc = schoolClass(c.p("classId"));
		if (sc == null)
			return fail("班级不存在");
		return notices(c, n -> n.classIds.contains(sc.id) || ("2".equals(n.type) && n.kinderId == sc.kinderId),
				c.p("pageNum"));
	}

	private JsonObject notices(Call c, Predicate<Notice> filter, String pageNum) {
		JsonArray list = new JsonArray();
		for (Notice n : newestFirst(filter))
			list.add(noticeJson(c, n));
		return ok(page(list, pageNum));
	}

	private List<Notice> newestFirst(Predicate<Notice> filter) {
		List<Notice> list = new ArrayList<Notice>();
		for (Notice n : notices.values()) {
			if (filter.test(n))
				list.add(n);
		}
		list.sort(Comparator.comparingLong((Notice n) -> n.timestamp).thenComparingLong(n -> n.id).reversed());
		return list;
	}

	private JsonObject noticeJson(Call c, Notice n) {
		User author = users.get(n.uid);
		JsonObject j = new JsonObject();
		j.addProperty("noticeId", String.valueOf(n.id));
		j.addProperty("uid", String.valueOf(n.uid));
		j.addProperty("type", n.type);
		j.addProperty("typeName", typeName(n.type));
		j.addProperty("title", n.title);
		j.addProperty("content", n.content);
		j.addProperty("timestamp", String.valueOf(n.timestamp));
		j.addProperty("userName", author.name);
		j.addProperty("icon", iconUrl(c, author.id));
		j.addProperty("homeworkIds", n.homeworkIds);
		j.add("picurl", picUrls(c, n.pictures));
		int babiesInClasses = 0;
		for (Baby b : babies.values()) {
			if (n.classIds.contains(b.classId))
				babiesInClasses++;
		}
		j.addProperty("sumOfBabyNumber", String.valueOf(babiesInClasses));
		// Read marks come from the parents' app (readNotice).
		JsonArray read = new JsonArray();
		for (long babyId : n.readBy) {
			JsonObject r = new JsonObject();
			r.addProperty("userId", String.valueOf(babyId));
			read.add(r);
		}
		JsonObject readed = new JsonObject();
		readed.add("data", read);
		j.addProperty("readedBaby", readed.toString());
		return j;
	}

	private JsonObject album(Call c) {
		SchoolClass sc = schoolClass(c.p("classId"));
		if (sc == null)
			return fail("班级不存在");
		Map<String, JsonObject> days = new LinkedHashMap<String, JsonObject>();
		SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
		for (Notice n : newestFirst(n -> "10".equals(n.type) && n.classIds.contains(sc.id))) {
			JsonObject d = days.computeIfAbsent(day.format(new Date(n.timestamp)), k -> {
				JsonObject o = new JsonObject();
				o.addProperty("id", n.id);
				o.addProperty("classId", sc.id);
				o.addProperty("dateStr", k);
				o.add("picUrls", new JsonArray());
				return o;
			});
			d.getAsJsonArray("picUrls").addAll(picUrls(c, n.pictures));
		}
		JsonArray list = new JsonArray();
		days.values().forEach(list::add);
		int size = c.p("pageSize").matches("[1-9]\\d*") ? Integer.parseInt(c.p("pageSize")) : PAGE_SIZE;
		return ok(page(list, c.p("pageNum"), size));
	}

	private JsonObject kindergartenInfo(Call c) {
		Kinder kinder = kinders.get(id(c.p("kinderId")));
		if (kinder == null)
			return fail("幼儿园不存在");
		// In the order the intro screen reads them: basic info, style show, characteristics.
		JsonArray list = new JsonArray();
		for (String type : new String[] {"6", "8", "7"}) {
			List<Notice> latest = newestFirst(n -> n.type.equals(type) && n.kinderId == kinder.id);
			JsonObject j = new JsonObject();
			j.addProperty("content", latest.isEmpty() ? "" : latest.get(0).content);
			j.add("picUrls", latest.isEmpty() ? new JsonArray() : picUrls(c, latest.get(0).pictures));
			list.add(j);
		}
		return ok(list);
	}

	private JsonObject deleteNotices(Call c) {
		List<Long> ids = ids(c.p("noticeId"));
		for (long id : ids) {
			Notice n = notices.get(id);
			if (n == null)
				return fail("通知不存在");
			if (n.uid != c.user.id)
				return fail("只能删除自己发布的内容");
		}
		if (ids.isEmpty())
			return fail("通知不存在");
		for (long id : ids)
			notices.remove(id);
		return ok(null, "删除成功");
	}

	// ---- homework and teaching resources

	private JsonObject homeworkBySubject(Call c) {
		SchoolClass sc = schoolClass(c.p("classId"));
		JsonArray list = new JsonArray();
		for (String subjectId : c.p("subjectIds").split(",")) {
			JsonObject subject = byKey(data.getAsJsonArray("subjects"), "id", subjectId);
			if (subject == null)
				continue;
			JsonArray items = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("homework")) {
				JsonObject h = e.getAsJsonObject();
				if (str(h, "levelId").equals(c.p("levelId")) && str(h, "subjectId").equals(subjectId))
					items.add(homeworkItem(c, h, items.size() + 1, sc));
			}
			JsonObject j = new JsonObject();
			j.addProperty("subjectName", str(subject, "name"));
			j.addProperty("subjectId", subjectId);
			j.add("homeworkList", items);
			list.add(j);
		}
		return ok(list);
	}

	private JsonObject homeworkItem(Call c, JsonObject h, int index, SchoolClass sc) {
		JsonObject j = refs(c, h).getAsJsonObject();
		j.remove("levelId");
		j.remove("subjectId");
		boolean sent = sc != null && sentHomework.getOrDefault(sc.id, new HashSet<String>()).contains(str(h, "homeworkId"));
		j.addProperty("index", index);
		j.addProperty("isSend", sent ? 1 : 0);
		j.addProperty("sendStatus", sent ? "已发送" : "未发送");
		return j;
	}

	private JsonObject sendHomework(Call c) {
		List<Long> classIds = ids(c.p("classIds"));
		List<JsonObject> homework = new ArrayList<JsonObject>();
		for (String id : c.p("homeworkIds").split(",")) {
			if (id.isEmpty())
				continue;
			JsonObject h = byKey(data.getAsJsonArray("homework"), "homeworkId", id);
			if (h == null)
				return fail("课程不存在");
			homework.add(h);
		}
		if (classIds.isEmpty())
			return fail("请选择班级");
		if (homework.isEmpty())
			return fail("请选择课程");
		for (long id : classIds) {
			if (!classes.containsKey(id))
				return fail("班级不存在");
		}
		Notice n = new Notice();
		n.id = ++nextId;
		n.uid = c.user.id;
		n.type = "11";
		n.kinderId = c.user.kinderId;
		n.timestamp = System.currentTimeMillis();
		n.classIds.addAll(classIds);
		n.title = typeName(n.type);
		List<String> ids = new ArrayList<String>(), titles = new ArrayList<String>();
		for (JsonObject h : homework) {
			ids.add(str(h, "homeworkId"));
			titles.add(str(h, "title"));
			n.pictures.add(str(h, "icon"));
		}
		n.homeworkIds = String.join(",", ids);
		n.content = String.join("、", titles);
		for (long id : classIds)
			sentHomework.computeIfAbsent(id, k -> new HashSet<String>()).addAll(ids);
		notices.put(n.id, n);
		return ok(null, "发送成功");
	}

	private JsonObject homeworkItems(Call c) {
		JsonArray list = new JsonArray();
		for (String id : c.p("homeworkIds").split(",")) {
			JsonObject h = byKey(data.getAsJsonArray("homework"), "homeworkId", id);
			if (h != null)
				list.add(homeworkItem(c, h, list.size() + 1, null));
		}
		return ok(list);
	}

	private JsonObject teachingModels(Call c) {
		Set<String> subjectIds = new HashSet<String>(Arrays.asList(c.p("subjectIds").split(",")));
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("teachingModels")) {
			JsonObject m = e.getAsJsonObject();
			if (!str(m, "level_id").equals(c.p("levelId")) || !subjectIds.contains(str(m, "subject_id")))
				continue;
			JsonObject j = refs(c, m).getAsJsonObject();
			j.remove("chapters");
			JsonObject subject = byKey(data.getAsJsonArray("subjects"), "id", str(m, "subject_id"));
			j.addProperty("sub", str(subject, "name"));
			j.add("sub_icon", refs(c, subject.get("icon")));
			j.addProperty("lel", str(byKey(data.getAsJsonArray("levels"), "code", str(m, "level_id")), "name"));
			list.add(j);
		}
		return ok(list);
	}

	private JsonObject chapters(Call c) {
		JsonObject model = byKey(data.getAsJsonArray("teachingModels"), "id", c.p("teachingModelId"));
		if (model == null)
			return fail("课件不存在");
		JsonArray list = new JsonArray();
		for (JsonElement e : model.getAsJsonArray("chapters")) {
			JsonObject j = refs(c, e).getAsJsonObject();
			j.remove("pages");
			j.addProperty("teach_ref_id", str(model, "id"));
			j.addProperty("view_count", String.valueOf(chapterViews.getOrDefault(str(j, "id"), 0)));
			list.add(j);
		}
		return ok(list);
	}

	private JsonObject pages(Call c) {
		for (JsonElement m : data.getAsJsonArray("teachingModels")) {
			JsonObject chapter = byKey(m.getAsJsonObject().getAsJsonArray("chapters"), "id", c.p("teachingId"));
			if (chapter == null)
				continue;
			chapterViews.merge(str(chapter, "id"), 1, Integer::sum);
			JsonArray list = new JsonArray();
			for (JsonElement p : chapter.getAsJsonArray("pages")) {
				JsonObject j = refs(c, p).getAsJsonObject();
				j.addProperty("teach_ref_id", str(chapter, "id"));
				list.add(j);
			}
			return ok(list);
		}
		return fail("课件不存在");
	}

	private JsonObject parentingTypes(Call c) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("parentingTypes")) {
			JsonObject j = refs(c, e).getAsJsonObject();
			JsonArray articles = (JsonArray) j.remove("articles");
			String newest = "";
			for (JsonElement a : articles) {
				if (str(a.getAsJsonObject(), "update_time").compareTo(newest) > 0)
					newest = str(a.getAsJsonObject(), "update_time");
			}
			j.addProperty("time", newest);
			list.add(j);
		}
		return ok(list);
	}

	private JsonObject parentingArticles(Call c) {
		JsonObject type = byKey(data.getAsJsonArray("parentingTypes"), "id", c.p("ParentingType"));
		if (type == null)
			return fail("分类不存在");
		JsonArray all = refs(c, type.get("articles")).getAsJsonArray();
		JsonArray list = new JsonArray();
		boolean after = "0".equals(c.p("lastId")) || byKey(all, "id", c.p("lastId")) == null;
		for (JsonElement a : all) {
			if (after && list.size() < PAGE_SIZE)
				list.add(a);
			if (str(a.getAsJsonObject(), "id").equals(c.p("lastId")))
				after = true;
		}
		return ok(list);
	}

	private JsonObject appVersion(Call c) {
		JsonObject app = data.getAsJsonObject("app").deepCopy();
		String object = "app/" + app.get("fileName").getAsString();
		app.addProperty("downloadUrl", Backend.fileUrl(c.baseUrl, object));
		app.addProperty("size", String.valueOf(backend.storage.get(object).bytes.length));
		return ok(app);
	}

	// ---- answers

	private JsonObject profile(Call c, User user) {
		Kinder kinder = kinders.get(user.kinderId);
		JsonObject j = new JsonObject();
		j.addProperty("userId", user.id);
		j.addProperty("userName", user.name);
		j.addProperty("phoneNum", user.phone);
		j.addProperty("icon", iconUrl(c, user.id));
		j.addProperty("kinderId", kinder == null ? "0" : String.valueOf(kinder.id));
		j.addProperty("kinderCode", kinder == null ? "" : kinder.code);
		j.addProperty("kinderName", kinder == null ? "" : kinder.name);
		List<SchoolClass> own = new ArrayList<SchoolClass>();
		for (SchoolClass sc : classes.values()) {
			if (sc.teachers.contains(user.id))
				own.add(sc);
		}
		own.sort(Comparator.comparingLong(sc -> joinedAt.getOrDefault(user.id + "/" + sc.id, 0L)));
		JsonArray list = new JsonArray();
		for (SchoolClass sc : own)
			list.add(classInfo(sc));
		j.add("classList", list);
		j.add("babyList", new JsonArray());
		j.addProperty("status", 1);
		return j;
	}

	private JsonObject classInfo(SchoolClass sc) {
		int total = 0;
		for (Baby b : babies.values()) {
			if (b.classId == sc.id)
				total++;
		}
		JsonObject j = new JsonObject();
		j.addProperty("classId", sc.id);
		j.addProperty("classCode", sc.code);
		j.addProperty("className", sc.name);
		j.addProperty("total", String.valueOf(total));
		return j;
	}

	private static JsonObject ok(JsonElement d) {
		return ok(d, "");
	}

	private static JsonObject ok(JsonElement d, String msg) {
		JsonObject j = new JsonObject();
		j.addProperty("status", 1);
		j.addProperty("msg", msg);
		j.add("data", d == null ? new JsonArray() : d);
		return j;
	}

	private static JsonObject fail(String msg) {
		JsonObject j = new JsonObject();
		j.addProperty("status", 0);
		j.addProperty("msg", msg);
		j.add("data", new JsonArray());
		return j;
	}

	private static JsonArray page(JsonArray all, String pageNum) {
		return page(all, pageNum, PAGE_SIZE);
	}

	private static JsonArray page(JsonArray all, String pageNum, int size) {
		int page = pageNum.matches("[1-9]\\d*") ? Integer.parseInt(pageNum) : 1;
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++)
			list.add(all.get(i));
		return list;
	}

	// ---- lookups

	private User userByPhone(String phone) {
		for (User u : users.values()) {
			if (u.phone.equals(phone))
				return u;
		}
		return null;
	}

	/** A kindergarten by its code, or else by its id. */
	private Kinder kinder(String codeOrId) {
		for (Kinder k : kinders.values()) {
			if (k.code.equals(codeOrId))
				return k;
		}
		return kinders.get(id(codeOrId));
	}

	/** A class by its code, or else by its id. */
	private SchoolClass schoolClass(String codeOrId) {
		for (SchoolClass sc : classes.values()) {
			if (sc.code.equals(codeOrId))
				return sc;
		}
		return classes.get(id(codeOrId));
	}

	private static long id(String s) {
		return s.matches("\\d{1,18}") ? Long.parseLong(s) : -1;
	}

	/** Ids in a list such as ",5,8," or "5,8". */
	private static List<Long> ids(String list) {
		List<Long> ids = new ArrayList<Long>();
		for (String s : list.split(",")) {
			if (id(s.trim()) >= 0)
				ids.add(id(s.trim()));
		}
		return ids;
	}

	private static String typeName(String type) {
		long t = id(type);
		return t > 0 && t < TYPE_NAMES.length ? TYPE_NAMES[(int) t] : "";
	}

	private static String str(JsonObject o, String key) {
		return o != null && o.has(key) ? o.get(key).getAsString() : "";
	}

	private static JsonObject byKey(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			if (str(e.getAsJsonObject(), key).equals(value))
				return e.getAsJsonObject();
		}
		return null;
	}

	/** Every node of this kind ("cities", "areas") in the address tree. */
	private JsonArray allOf(String kind) {
		JsonArray level = data.getAsJsonArray("provinces");
		for (String k : new String[] {"cities", "areas", "streets"}) {
			JsonArray next = new JsonArray();
			for (JsonElement e : level)
				next.addAll(e.getAsJsonObject().getAsJsonArray(k));
			if (k.equals(kind))
				return next;
			level = next;
		}
		return new JsonArray();
	}

	private static JsonArray children(JsonArray nodes, String code, String kind) {
		JsonObject node = byKey(nodes, "code", code);
		return node == null ? new JsonArray() : node.getAsJsonArray(kind);
	}

	private static JsonArray addresses(JsonArray nodes) {
		JsonArray list = new JsonArray();
		for (JsonElement e : nodes) {
			JsonObject j = new JsonObject();
			j.addProperty("code", str(e.getAsJsonObject(), "code"));
			j.addProperty("name", str(e.getAsJsonObject(), "name"));
			list.add(j);
		}
		return list;
	}

	/** The stored objects under this key prefix, in any bucket, by their number. */
	private List<String> objects(String prefix) {
		TreeMap<Integer, String> found = new TreeMap<Integer, String>();
		for (String object : backend.storage.keySet()) {
			String key = object.substring(object.indexOf('/') + 1);
			if (key.startsWith(prefix) && key.substring(prefix.length()).matches("\\d+\\.\\w+"))
				found.put(Integer.parseInt(key.substring(prefix.length()).split("\\.")[0]), object);
		}
		return new ArrayList<String>(found.values());
	}

	/** The address of this user's newest "<userId>/icon.jpg", or "". */
	private String iconUrl(Call c, long userId) {
		String newest = null;
		for (String object : backend.storage.keySet()) {
			if (object.substring(object.indexOf('/') + 1).equals(userId + "/icon.jpg")
					&& (newest == null || backend.uploadOrder.get(object) > backend.uploadOrder.get(newest)))
				newest = object;
		}
		return newest == null ? "" : Backend.fileUrl(c.baseUrl, newest);
	}

	private static JsonArray picUrls(Call c, List<String> objects) {
		JsonArray list = new JsonArray();
		for (String object : objects) {
			JsonObject p = new JsonObject();
			p.addProperty("bigPic", Backend.fileUrl(c.baseUrl, object));
			p.addProperty("smallPic", Backend.fileUrl(c.baseUrl, object));
			list.add(p);
		}
		return list;
	}

	/**
	 * A copy of reference data in which every "ref/..." name of a stored file is its address.
	 */
	private static JsonElement refs(Call c, JsonElement e) {
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("ref/"))
			return new JsonPrimitive(Backend.fileUrl(c.baseUrl, e.getAsString()));
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray())
				a.add(refs(c, x));
			return a;
		}
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
				o.add(x.getKey(), refs(c, x.getValue()));
			return o;
		}
		return e;
	}

	private static JsonArray refs(Call c, JsonArray a) {
		return refs(c, (JsonElement) a).getAsJsonArray();
	}

	// ---- the files that the reference data names

	/** A plain placeholder picture for every "ref/....png" that the data names. */
	private void storeReferenceFiles(JsonElement e) throws IOException {
		if (e.isJsonPrimitive() && e.getAsString().startsWith("ref/") && e.getAsString().endsWith(".png")) {
			BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.getHSBColor((e.getAsString().hashCode() & 0xff) / 255f, 0.35f, 0.95f));
			g.fillRect(0, 0, 160, 160);
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			backend.put(e.getAsString(), png.toByteArray(), "image/png");
		} else if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray())
				storeReferenceFiles(x);
		} else if (e.isJsonObject()) {
			for (JsonElement x : e.getAsJsonObject().asMap().values())
				storeReferenceFiles(x);
		}
	}

	/** The page an article opens at: its title and text. */
	private void storeArticlePage(JsonObject article) {
		storePage(article, "ref/article-" + str(article, "id") + ".html");
	}

	private void storePage(JsonObject article, String object) {
		String html = "<html><head><meta charset=\"utf-8\"><title>" + str(article, "title") + "</title></head><body><h3>"
				+ str(article, "title") + "</h3><p>" + str(article, "content") + "</p></body></html>";
		backend.put(object, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
		article.addProperty("url", object);
	}

	/** The update's package: a stand-in archive that says what it is. */
	private static byte[] apk(JsonObject app) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write(("Stand-in update package, version " + app.get("appVersion").getAsString() + "\n")
					.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}
}
