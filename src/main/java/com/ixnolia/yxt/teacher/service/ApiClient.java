/*
 * Calls the server's HTTP interface. Every public method names a module and an endpoint, packs its
 * arguments into a flat key/value array and hands them to request. request builds
 * baseUrl/module/endpoint.html, turns the array into form pairs, posts them through the shared
 * HttpClientHelper and wraps the result in an ApiResponse. Exceptions from the post propagate to
 * the caller. Endpoints go either to the public module (login, registration, codes, regions,
 * version) or to the front module (everything else here).
 */
package com.ixnolia.yxt.teacher.service;

import com.dalbedor.util.HttpClientHelper;
import com.ixnolia.yxt.teacher.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
 * 调用服务端接口
 * */
public class ApiClient {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ApiClient instance = null;
	// The setting yxt.server (host:port) points the app at another server.
	String baseUrl = "http://" + System.getProperty("yxt.server", "203.0.113.10:8080") + "/index.php?s=/Admin";
	
	/**
	 * Takes params as alternating keys and values. For module front and endpoint listClasses, the
	 * URL is baseUrl followed by /front/listClasses.html.
	 */
	private ApiResponse request(String moduleName, String methodName, String[] params) throws Exception {
		
		String serviceUrl = baseUrl + "/" + moduleName + "/" + methodName + ".html";
		
		List<NameValuePair> paramsList = null;
		
		// A null or empty array leaves paramsList null, so the post goes out with no form pairs.
		if(params != null && params.length > 0) {
			paramsList = new ArrayList<NameValuePair>();
			
			// len is half the array length with integer division, so an odd-length array drops its
			// last element: five entries give two pairs.
			for(int i=0,len=params.length/2;i<len;i++) {
				
				paramsList.add(new BasicNameValuePair(params[i*2], params[i*2+1]));
			}
		}
		
		// Whatever post returns is passed straight into the ApiResponse constructor; nothing is
		// checked here.
		return new ApiResponse(HttpClientHelper.getInstance().post(serviceUrl, paramsList));
	}
	
	/**
	 * Lazily creates the single shared client on first use and returns the same object afterwards.
	 */
	public static ApiClient getInstance() {
		if(instance == null)
			instance = new ApiClient();
		
		return instance;
	}
	
	/**
	 * 给ID串两边加上逗号
	 */
	private String wrapWithCommas(String idlist) {
		// Adds a comma to each end that lacks one: "3,5" becomes ",3,5,", while ",3,5," is
		// returned unchanged. idlist must be non-null.
		if(!idlist.startsWith(","))
		    idlist = "," + idlist;
		  if(!idlist.endsWith(","))
		   idlist = idlist + ",";
		return idlist;
	}
	
	/**
	 * 根据省ID获得市
	 * @param provinceId	省ID
	 */
	public ApiResponse listCitiesByProvince(String provinceId) throws Exception {
		// Like every call here, this returns only after the post returns, so it blocks its calling
		// thread for that long.
		return request("public","listCitiesByProvinceId",new String[] {"provinceId",provinceId});
	}
	
	/**
	 * 验证手机验证码
	 * @param phoneNum	手机号码
	 * @param code	验证码
	 */
	public ApiResponse checkCode(String phoneNum,String code) throws Exception {
		// phoneNum and code are sent exactly as given; no trimming or format check happens on this
		// side.
		return request("public","checkCode",new String[] {"phoneNum",phoneNum,"code",code});
	}
	
	/**
	 * 生成邀请码
	 * @param phoneNum	手机号码
	 * @param type		短信类型
	 */
	public ApiResponse generateCode(String phoneNum,String type,String checkFlag) throws Exception {
		// checkFlag is sent as a third pair, even though the doc comment lists only two
		// parameters.
		return request("public","generateCode",new String[] {"phoneNum",phoneNum,"type",type,"checkFlag",checkFlag});
	}
	
	/**
	 * 忘记密码
	 * @param phoneNum	用户手机号
	 * @param type	发送短信的类型
	 * @param newPass	用户新设置的密码
	 * @param code	服务器收到的邀请码
	 */
	public ApiResponse forgetPassword(String phoneNum,String type,String newPass,String code) throws Exception {
		// newPass is the same key that modifyPassword uses for the new password.
		return request("public","appForgetPassword",new String[] {"phoneNum",phoneNum,"type",type,"newPass",newPass,"code",code});
	}
	
	/**
	 * 注册教师
	 * @param username		用户名字
	 * @param password		用户设置的密码
	 * @param phone			手机号码用作账号
	 * @param photoStream	上传的用户头像
	 * @param authCode		幼儿园给教师的授权码
	 */
	public ApiResponse registerTeacher(String username,String password,String phone,String photoStream,String authCode) throws Exception {
		// The wire keys differ from the parameter names: username goes as userName, password as
		// userPassword, phone as phoneNum, photoStream as iconString and authCode as kinderCode.
		return request("public","teacherRegister",new String[] {"userName",username,"userPassword",password,"phoneNum",phone,"iconString",photoStream,"kinderCode",authCode});
	}
	
	/**
	 * 发布通知
	 * @param classIds		接收者ID串
	 * @param senderId		发送者 
	 * @param type			通知类型
	 * @param title			通知标题
	 * @param content		通知内容
	 */
	public ApiResponse createNotice(String classIds, String senderId, String kinderId, String type, String title, String content, String timestamp) throws Exception {
		
		// senderId is sent under the key babyId. classIds goes out as given, without the comma
		// wrapping that sendHomeworkToClasses applies.
		return request("front", "createNotice", new String[]{"classIds", classIds, "babyId", senderId, "kinderId", kinderId,
															"noticeType", type, "title", title, "content", content, "timestamp", timestamp});
	}
	
	/**
	 * 幼儿园注册
	 * @param phone			联系电话，手机或座机
	 * @param username		用户名字
	 * @param password		用户设置的密码
	 * @param gardenName	幼儿园名字
	 * @param province		省
	 * @param city			市
	 * @param area			区
	 * @param street		街区
	 * @param authCode		授权码
	 */
	public ApiResponse registerGarden(String phone,String username,String password,String gardenName,String province,String city,String area,String street,String authCode) throws Exception {
		// The region arguments go as provinceId, cityId, areaId and streetId, and gardenName goes
		// as kinderName.
		return request("public","gardenRegister",new String[] {"phoneNum",phone,"userName",username,"userPassword",password,"kinderName",gardenName,"provinceId",province,"cityId",city,"areaId",area,"streetId",street,"kinderCode",authCode});
	}
	
	/**
	 * 获得所有省
	 */
	public ApiResponse listProvinces() throws Exception {
		// Passing null sends the request with no form pairs.
		return request("public","listProvinces",null);
	}
	
	/**
	 * 根据市ID获得区
	 * @param cityId	市ID
	 */
	public ApiResponse listAreasByCity(String cityId) throws Exception {
		// The endpoint string is listAreasByCiteId and must match the server path exactly,
		// whatever this method is called.
		return request("public","listAreasByCiteId",new String[] {"cityId",cityId});
	}
	
	/**
	 * 修改密码
	 * @param oldPwd	原密码
	 * @param newPwd	最新设置的密码
	 */
	public ApiResponse modifyPassword(String oldPwd,String newPwd) throws Exception {
		// oldPwd is sent as userPassword and newPwd as newPass.
		return request("front","modifyPassword",new String[] {"userPassword",oldPwd,"newPass",newPwd});
	}
	
	/**
	 * 创建班级
	 * @param kinderCode	幼儿园ID
	 * @param className		班级名字
	 * @param classCode		授权码
	 */
	public ApiResponse createClass(String kinderCode,String className,String classCode) throws Exception {
		// kinderCode, className and classCode keep their names on the wire.
		return request("front","createClass",new String[] {"kinderCode",kinderCode,"className",className,"classCode",classCode});
	}
	
	/**
	 * 查看班级内的信息
	 * @param classId	班级ID
	 * @param kinderId	幼儿园ID
	 * @param type		消息类型
	 * @param pageNum	页码
	 */
	public ApiResponse listNotices(String classId,String kinderId,String type,String pageNum) throws Exception {
		// All paging arguments are strings and go to the server unchanged; no default page is
		// filled in.
		return request("front","listNotices",new String[] {"classId",classId,"kinderId",kinderId,"noticeType",type,"pageNum",pageNum});
	}
	
	/**
	 * 获得用户信息
	 */
	public ApiResponse getUserInfo() throws Exception {
		// Sends no form pairs.
		return request("front","getUserInfo",null);
	}
	
	/**
	 * 根据区ID获得街区信息
	 * @param areaId	区ID
	 */
	public ApiResponse listStreetsByArea(String areaId) throws Exception {
		return request("public","listStreetsByAreaId",new String[] {"areaId",areaId});
	}
	
	/**
	 * 将教师从班级中删除
	 * @param teacherIds	教师ID
	 * @param classId	班级ID
	 */
	public ApiResponse removeTeacherClass(String teacherIds,String classId) throws Exception {
		return request("front","removeTeacherClass",new String[] {"teacherIds",teacherIds,"classId",classId});
	}
	
	/**
	 * 登陆
	 * @param phoneNum	手机号码
	 * @param password	用户设置的密码
	 */
	public ApiResponse login(String phoneNum,String password,String type) throws Exception {
		// Uses the same userPassword key as modifyPassword; type is forwarded without checking.
		return request("public","appLogin",new String[] {"phoneNum",phoneNum,"userPassword",password,"type",type});
	}
	
	/**
	 * 获得相册信息
	 * @param classId	班级ID
	 * @param babyId	学生ID
	 * @param pageSize	分页数
	 * @param pageNum	当前页
	 */
	public ApiResponse getAlbum(String classId,String babyId,String pageSize,String pageNum) throws Exception {
		// pageSize and pageNum are strings, passed through exactly as the caller wrote them.
		return request("front","getAlbum",new String[] {"classId",classId,"babyId",babyId,"pageSize",pageSize,"pageNum",pageNum});
	}
	
	/**
	 * 获得适用年级列表
	 */
	public ApiResponse getLevelList() throws Exception {
		return request("front","getLevelList",null);
	}
	
	/**
	 * 用户加入幼儿园
	 * @param kinderCode	幼儿园ID
	 */
	public ApiResponse joinKindergarten(String kinderCode) throws Exception {
		// Sent to the endpoint joinKinderGarden, which is spelled differently from this method's
		// name.
		return request("front","joinKinderGarden",new String[] {"kinderCode",kinderCode});
	}
	
	/**
	 * 发布作业
	 * @param classIds	班级ID
	 * @param homeworkIds	作业ID
	 */
	public ApiResponse sendHomeworkToClasses(String classIds,String homeworkIds) throws Exception {
		// Both ID lists are comma-wrapped first: classIds "1,2" and homeworkIds "7" go out as
		// ",1,2," and ",7,".
		return request("front","sendHomeworkToClasses",new String[] {"classIds",wrapWithCommas(classIds),"homeworkIds",wrapWithCommas(homeworkIds)});
		
	}
	
	/**
	 * 获取动态的信息 
	 */
	public ApiResponse getDynamicMessages(String babyId,String classId,String pageNum) throws Exception {
		return request("front","getDynamicMessages",new String[] {"babyId",babyId,"classId",classId,"pageNum",pageNum});
	}
	
	/**
	 * 获得科目列表
	 */
	public ApiResponse getSubjectList() throws Exception {
		return request("front","getSubjectList",null);
	}
	
	/**
	 * 查看幼儿园内的班级列表
	 * @param kinderCode	幼儿园ID
	 */
	public ApiResponse listClasses(String kinderCode) throws Exception {
		return request("front","listClasses",new String[] {"kinderCode",kinderCode});
	}
	
	/**
	 * 根据年级和科目获得教学内容
	 * @param levelId		年级
	 * @param subjectIds	科目
	 */
	public ApiResponse getTeachingModels(String levelId,String subjectIds) throws Exception {
		// Sent to getTeachingModelListBySL. subjectIds is passed as a single string, not wrapped
		// with commas.
		return request("front","getTeachingModelListBySL",new String[] {"levelId",levelId,"subjectIds",subjectIds});
	}
	
	/**
	 * 根据年级和科目获得作业
	 * @param levelId		年级
	 * @param subjectIds	科目
	 * @param classId	班级ID
	 */
	public ApiResponse getHomework(String levelId,String subjectIds,String classId) throws Exception {
		// Uses the same keys as getTeachingModels plus classId, and is sent to getHomeworkBySL.
		return request("front","getHomeworkBySL",new String[] {"levelId",levelId,"subjectIds",subjectIds,"classId",classId});
	}
	
	/**
	 * 获得育儿妙招类型
	 */
	public ApiResponse getParentingTypes() throws Exception {
		return request("front","getParentingType",null);
	}
	
	/**
	 * 用户加入班级
	 * @param classCode	班级code
	 */
	public ApiResponse addToClass(String classCode) throws Exception {
		return request("front","addToClass",new String[] {"classCode",classCode});
	}
	
	/**
	 * 根据类型分页获取育儿妙招
	 * @param type		妙招类型
	 * @param startId	开始的ID
	 */
	public ApiResponse getParentingByType(String type,String startId) throws Exception {
		// The type key is ParentingType with a capital P, and startId goes under lastId.
		return request("front","getParentingByType",new String[] {"ParentingType",type,"lastId",startId});
	}
	
	/**
	 * 根据班级code获得班级内的学生
	 * @param classCode	班级code
	 */
	public ApiResponse listStudentsByClassCode(String classCode) throws Exception {
		return request("front","listStudentsByClassCode",new String[] {"classCode",classCode});
	}
	
	/**
	 * 根据班级code获得教师
	 * @param classCode	班级code
	 */
	public ApiResponse listTeachersByClassCode(String classCode) throws Exception {
		return request("front","listTeachersByClassCode",new String[] {"classCode",classCode});
	}
	
	/**
	 * 登出
	 * @param accountId	账号ID
	 */
	public ApiResponse logout(String accountId) throws Exception {
		// accountId travels under the key userId.
		return request("public","appLogout",new String[] {"userId",accountId});
	}
	
	/**
	 * 用户修改手机号码
	 * @param phoneNum	最新手机号码
	 */
	public ApiResponse modifyPhoneNumber(String phoneNum) throws Exception {
		return request("front","modifyPhoneNumber",new String[] {"phoneNum",phoneNum});
	}
	
	/**
	 * 用户修改名字
	 * @param username	最新修改用户名字
	 */
	public ApiResponse modifyUserName(String username) throws Exception {
		return request("front","modifyUserName",new String[] {"userName",username});
	}
	
	/**
	 * 用户修改头像
	 * @param photoStream	最新修改头像的二进制串
	 */
	public ApiResponse modifyUserIcon(String photoStream) throws Exception {
		// photoStream is a String and goes under iconString, the same key that registerTeacher
		// uses.
		return request("front","modifyUserIcon",new String[] {"iconString",photoStream});
	}
	
	/**
	 * 获取发送消息的列表
	 */
	public ApiResponse getMyNotices(String pageNum) throws Exception {
		return request("front", "getMyNotices", new String[] {"pageNum",pageNum});
	}
	
	/**
	 * 把孩子移除当前班级
	 */
	public ApiResponse removeBabyClass(String babyIds) throws Exception {
		// babyIds goes out as given; unlike sendHomeworkToClasses, no comma wrapping is applied.
		return request("front", "removeBabyClass", new String[] {"babyIds", babyIds});
	}
	
	/**
	 * 根据幼儿园ID查询幼儿园信息
	 */
	
	public ApiResponse listKindergardenInfo(String kinderId) throws Exception {
		return request("front", "listKinderGardenInfo", new String[] {"kinderId", kinderId});
	}
	
	/**
	 * 清空班级所有人员
	 */
	
	public ApiResponse removeAllMembers(String classId) throws Exception {
		return request("front", "removeAllMember", new String[] {"classId",classId});
	}
	
	/**
	 * 删除历史公告
	 */
	
	public ApiResponse removeMyNotice(String noticeIds) throws Exception {
		// noticeIds is sent under the singular key noticeId, the same key deleteNotice uses for
		// one ID.
		return request("front","removeMyNotice",new String[] {"noticeId",noticeIds});
	}
	
	/**
	 * 获取版本信息
	 */
	
	public ApiResponse getAppVersion(String appType) throws Exception {
		return request("public","getAppVersion",new String[] {"appType",appType});
	}
	
	/**
	 * 根据作业ID查询作业实体
	 */
	
	public ApiResponse getHomeworkNotice(String homeworkIds) throws Exception {
		// homeworkIds is forwarded without comma wrapping.
		return request("front","getHomeworkNotice",new String[] {"homeworkIds",homeworkIds});
	}
	
	/**
	 * 根据课程ID获取教学课件列表
	 */
	public ApiResponse getTeachingListByModelId(String modelId) throws Exception {
		// modelId goes under teachingModelId.
		return request("front","getTeachingListByModelId",new String[] {"teachingModelId",modelId});
	}
	
	/**
	 * 根据ID获取教学课件信息
	 */
	public ApiResponse getTeachingById(String id) throws Exception {
		return request("front","getTeachingById",new String[] {"teachingId",id});
	}
	
	/**
	 * 根据ID删除公告
	 */
	public ApiResponse deleteNotice(String id) throws Exception {
		// Uses the same noticeId key as removeMyNotice.
		return request("front","deleteNotice",new String[] {"noticeId",id});
	}
}
