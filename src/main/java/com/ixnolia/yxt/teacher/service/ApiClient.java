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

	private static ApiClient instance = null;
	// The setting yxt.server (host:port) points the app at another server.
	String baseUrl = "http://" + System.getProperty("yxt.server", "203.0.113.10:8080") + "/index.php?s=/Admin";
	
	private ApiResponse request(String moduleName, String methodName, String[] params) throws Exception {
		
		String serviceUrl = baseUrl + "/" + moduleName + "/" + methodName + ".html";
		
		List<NameValuePair> paramsList = null;
		
		if(params != null && params.length > 0) {
			paramsList = new ArrayList<NameValuePair>();
			
			for(int i=0,len=params.length/2;i<len;i++) {
				
				paramsList.add(new BasicNameValuePair(params[i*2], params[i*2+1]));
			}
		}
		
		return new ApiResponse(HttpClientHelper.getInstance().post(serviceUrl, paramsList));
	}
	
	public static ApiClient getInstance() {
		if(instance == null)
			instance = new ApiClient();
		
		return instance;
	}
	
	/**
	 * 给ID串两边加上逗号
	 */
	private String wrapWithCommas(String idlist) {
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
		return request("public","listCitiesByProvinceId",new String[] {"provinceId",provinceId});
	}
	
	/**
	 * 验证手机验证码
	 * @param phoneNum	手机号码
	 * @param code	验证码
	 */
	public ApiResponse checkCode(String phoneNum,String code) throws Exception {
		return request("public","checkCode",new String[] {"phoneNum",phoneNum,"code",code});
	}
	
	/**
	 * 生成邀请码
	 * @param phoneNum	手机号码
	 * @param type		短信类型
	 */
	public ApiResponse generateCode(String phoneNum,String type,String checkFlag) throws Exception {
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
		return request("public","teacherRegister",new String[] {"userName",username,"userPassword",password,"phoneNum",phone,"iconString",photoStream,"kinderCode",authCode});
	}
	
	/**
	 * 发布通知
	 * @param receivers		接收者ID串
	 * @param senderId		发送者 
	 * @param type			通知类型
	 * @param title			通知标题
	 * @param content		通知内容
	 */
	public ApiResponse createNotice(String receivers, String senderId, String courseId, String type, String title, String content, String seq) throws Exception {
		
		return request("front", "createNotice", new String[]{"classIds", receivers, "babyId", senderId, "kinderId", courseId,
															"noticeType", type, "title", title, "content", content, "timestamp", seq});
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
		return request("public","gardenRegister",new String[] {"phoneNum",phone,"userName",username,"userPassword",password,"kinderName",gardenName,"provinceId",province,"cityId",city,"areaId",area,"streetId",street,"kinderCode",authCode});
	}
	
	/**
	 * 获得所有省
	 */
	public ApiResponse listProvinces() throws Exception {
		return request("public","listProvinces",null);
	}
	
	/**
	 * 根据市ID获得区
	 * @param cityId	市ID
	 */
	public ApiResponse listAreasByCity(String cityId) throws Exception {
		return request("public","listAreasByCiteId",new String[] {"cityId",cityId});
	}
	
	/**
	 * 修改密码
	 * @param oldPwd	原密码
	 * @param newPwd	最新设置的密码
	 */
	public ApiResponse modifyPassword(String oldPwd,String newPwd) throws Exception {
		return request("front","modifyPassword",new String[] {"userPassword",oldPwd,"newPass",newPwd});
	}
	
	/**
	 * 创建班级
	 * @param kinderGarten	幼儿园ID
	 * @param name			班级名字
	 * @param authCode		授权码
	 */
	public ApiResponse createClass(String kinderGarten,String name,String authCode) throws Exception {
		return request("front","createClass",new String[] {"kinderCode",kinderGarten,"className",name,"classCode",authCode});
	}
	
	/**
	 * 查看班级内的信息
	 * @param branch	班级ID
	 * @param kinder	幼儿园ID
	 * @param type		消息类型
	 * @param pageNum	页码
	 */
	public ApiResponse listNotices(String branch,String kinder,String type,String pageNum) throws Exception {
		return request("front","listNotices",new String[] {"classId",branch,"kinderId",kinder,"noticeType",type,"pageNum",pageNum});
	}
	
	/**
	 * 获得用户信息
	 */
	public ApiResponse getUserInfo() throws Exception {
		return request("front","getUserInfo",null);
	}
	
	/**
	 * 根据区ID获得街区信息
	 * @param subRegion	区ID
	 */
	public ApiResponse listStreetsByArea(String subRegion) throws Exception {
		return request("public","listStreetsByAreaId",new String[] {"areaId",subRegion});
	}
	
	/**
	 * 将教师从班级中删除
	 * @param colleague	教师ID
	 * @param branch	班级ID
	 */
	public ApiResponse removeTeacherClass(String colleague,String branch) throws Exception {
		return request("front","removeTeacherClass",new String[] {"teacherIds",colleague,"classId",branch});
	}
	
	/**
	 * 登陆
	 * @param name		用户名字
	 * @param password	用户设置的密码
	 */
	public ApiResponse login(String name,String password,String type) throws Exception {
		return request("public","appLogin",new String[] {"phoneNum",name,"userPassword",password,"type",type});
	}
	
	/**
	 * 获得相册信息
	 * @param branch	班级ID
	 * @param student	学生ID
	 * @param pageSize	分页数
	 * @param pageNum	当前页
	 */
	public ApiResponse getAlbum(String branch,String student,String pageSize,String pageNum) throws Exception {
		return request("front","getAlbum",new String[] {"classId",branch,"babyId",student,"pageSize",pageSize,"pageNum",pageNum});
	}
	
	/**
	 * 获得适用年级列表
	 */
	public ApiResponse getLevelList() throws Exception {
		return request("front","getLevelList",null);
	}
	
	/**
	 * 用户加入幼儿园
	 * @param kinderGarten	幼儿园ID
	 */
	public ApiResponse joinKindergarten(String kinderGarten) throws Exception {
		return request("front","joinKinderGarden",new String[] {"kinderCode",kinderGarten});
	}
	
	/**
	 * 发布作业
	 * @param branch	班级ID
	 * @param homework	作业ID
	 */
	public ApiResponse sendHomeworkToClasses(String branch,String homework) throws Exception {
		return request("front","sendHomeworkToClasses",new String[] {"classIds",wrapWithCommas(branch),"homeworkIds",wrapWithCommas(homework)});
		
	}
	
	/**
	 * 获取动态的信息 
	 */
	public ApiResponse getDynamicMessages(String studentId,String branch,String pageNum) throws Exception {
		return request("front","getDynamicMessages",new String[] {"babyId",studentId,"classId",branch,"pageNum",pageNum});
	}
	
	/**
	 * 获得科目列表
	 */
	public ApiResponse getSubjectList() throws Exception {
		return request("front","getSubjectList",null);
	}
	
	/**
	 * 查看幼儿园内的班级列表
	 * @param kinderGarten	幼儿园ID
	 */
	public ApiResponse listClasses(String kinderGarten) throws Exception {
		return request("front","listClasses",new String[] {"kinderCode",kinderGarten});
	}
	
	/**
	 * 根据年级和科目获得教学内容
	 * @param level		年级
	 * @param lesson	科目
	 */
	public ApiResponse getTeachingModels(String level,String lesson) throws Exception {
		return request("front","getTeachingModelListBySL",new String[] {"levelId",level,"subjectIds",lesson});
	}
	
	/**
	 * 根据年级和科目获得作业
	 * @param level		年级
	 * @param lesson	科目
	 * @param branch	班级ID
	 */
	public ApiResponse getHomework(String level,String lesson,String branch) throws Exception {
		return request("front","getHomeworkBySL",new String[] {"levelId",level,"subjectIds",lesson,"classId",branch});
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
		return request("front","getParentingByType",new String[] {"ParentingType",type,"lastId",startId});
	}
	
	/**
	 * 根据班级code获得班级内的学生
	 * @param branch	班级code
	 */
	public ApiResponse listStudentsByClassCode(String branch) throws Exception {
		return request("front","listStudentsByClassCode",new String[] {"classCode",branch});
	}
	
	/**
	 * 根据班级code获得教师
	 * @param branch	班级code
	 */
	public ApiResponse listTeachersByClassCode(String branch) throws Exception {
		return request("front","listTeachersByClassCode",new String[] {"classCode",branch});
	}
	
	/**
	 * 登出
	 * @param accountId	账号ID
	 */
	public ApiResponse logout(String accountId) throws Exception {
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
		return request("front", "removeBabyClass", new String[] {"babyIds", babyIds});
	}
	
	/**
	 * 根据幼儿园ID查询幼儿园信息
	 */
	
	public ApiResponse listKindergardenInfo(String kindId) throws Exception {
		return request("front", "listKinderGardenInfo", new String[] {"kinderId", kindId});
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
		return request("front","getHomeworkNotice",new String[] {"homeworkIds",homeworkIds});
	}
	
	/**
	 * 根据课程ID获取教学课件列表
	 */
	public ApiResponse getTeachingListByModelId(String modelId) throws Exception {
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
		return request("front","deleteNotice",new String[] {"noticeId",id});
	}
}
