/*
 * Keeps login details and one-time flags in a single private SharedPreferences file, reached
 * through one shared instance. Each setter opens the file through App.context, writes one or more
 * keys and commits. Each getter reads one key and returns a fixed default when that key was never
 * written. Saving credentials also marks the first login as done, so isFirstLogin turns false in
 * the same write. Nothing is cached in memory, so every call reads the latest committed value.
 */
package com.ixnolia.yxt.teacher.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.model.ParentProfile;

public class LoginInfoStore 
{
	/**
	 * Created lazily by getInstance; the store holds no data of its own, so every instance reads
	 * and writes the same file.
	 */
	private static LoginInfoStore mStoreInstance = null;	
	/**
	 * Name of the preferences file that holds every key below; changing it leaves values saved
	 * earlier behind in the old file.
	 */
	private final String sp_name_login_info = "LOGIN_USER_INFO";
	/**
	 * Stored key strings must stay exactly as written, or values saved by earlier runs are no
	 * longer found.
	 */
	private final String key_is_first_run = "IS_FRIST_RUN";
	private final String key_is_first_login = "IS_FRIST_LOGIN";
	private final String key_is_first_enter_garden_introduce = "IS_FRIST_ENTER_GARDEN_INTRODUCE";
	
	private final String key_phone_num = "LOGIN_USER_PHONE_NUM";
	private final String key_login_pwd = "LOGIN_USER_PWD";
	private final String key_material_level = "MATERIAL_LEVEL";
	private final String key_comment_subject = "COMMENT_SUBJECT";
	private final String key_refer_foreword_level = "REFER_FOREWORD_LEVEL";
	private final String key_refer_foreword_comment_subject = "REFER_FOREWORD_COMMENT_SUBJECT";
	private final String key_net_time = "NET_TIME";
	private final String key_is_need_jpush = "IS_NEED_JPUSH";
	public LoginInfoStore()
	{
		
	}
	
	public static LoginInfoStore getInstance()
	{
		if(mStoreInstance == null)
		{
			mStoreInstance = new LoginInfoStore();
		}
		return mStoreInstance;
	}
	
	public boolean isFirstRun()
	{
		SharedPreferences userInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
	    // Defaults to true, so a fresh install counts as the first run until setFirstRun(false)
	    // has been committed.
	    return userInfoSp.getBoolean(key_is_first_run, true);       
	}
	public void setFirstRun(boolean isFirstRun)
	{
		SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		Editor editor = loginInfoSp.edit();
		editor.putBoolean(key_is_first_run, isFirstRun);
		// commit blocks until the value is written, so a read made right after returns the new
		// value.
		editor.commit();
	}
	public boolean isFirstLogin()
	{
		SharedPreferences userInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
	    return userInfoSp.getBoolean(key_is_first_login, true);       
	}
	public void setFirstLogin(boolean isFirstLogin)
	{
		SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		Editor editor = loginInfoSp.edit();
		editor.putBoolean(key_is_first_login, isFirstLogin);
		editor.commit();
	}
	
	public boolean isFirstEnterGardenIntroduce()
	{
		SharedPreferences userInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
	    return userInfoSp.getBoolean(key_is_first_enter_garden_introduce, true);       
	}
	public void setFirstEnterGardenIntroduce(boolean isFirstTime)
	{
		SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		Editor editor = loginInfoSp.edit();
		editor.putBoolean(key_is_first_enter_garden_introduce, isFirstTime);
		editor.commit();
	}
	
	/**
	 * Phone number, password and the cleared first-login flag go into one commit, so they are
	 * written together.
	 */
	public void saveLoginCredentials(long phoneNum, String pwd)
	{
		SharedPreferences loginUserInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		Editor editor = loginUserInfoSp.edit();
		editor.putLong(key_phone_num, phoneNum);
		editor.putString(key_login_pwd, pwd);
		editor.putBoolean(key_is_first_login, false);
		editor.commit();
	}
	
	public ParentProfile getLoginUser()
	{
		ParentProfile credentials = new ParentProfile();
		SharedPreferences loginUserSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		// An account that was never saved comes back as phone number 0 with an empty password.
		credentials.setPhoneNum(loginUserSp.getLong(key_phone_num, 0L));
		credentials.setPassword(loginUserSp.getString(key_login_pwd, ""));
		return credentials;
	}
	
	public void setMaterialLevel(String level)
	{
		SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		Editor editor = loginInfoSp.edit();
		editor.putString(key_material_level, level);
		editor.commit();
	}
	
	/**
	 * Returns an empty string when no level was ever saved; the other string getters below use the
	 * same default.
	 */
	public String getMaterialLevel()
	{
		SharedPreferences loginUserSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		return loginUserSp.getString(key_material_level, "");
	}
	
	public void setCommentSubject(String comSuject)
	{
		SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		Editor editor = loginInfoSp.edit();
		editor.putString(key_comment_subject, comSuject);
		editor.commit();
	}
	
	public String getCommentSubject()
	{
		SharedPreferences loginUserSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		return loginUserSp.getString(key_comment_subject, "");
	}
public void setReferForewordLevel(String level)
{
	SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
	Editor editor = loginInfoSp.edit();
	editor.putString(key_refer_foreword_level, level);
	editor.commit();
}

public String getReferForewordLevel()
{
	SharedPreferences loginUserSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
	return loginUserSp.getString(key_refer_foreword_level, "");
}

public void setReferForewordCommentSubject(String subject)
{
	SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
	Editor editor = loginInfoSp.edit();
	editor.putString(key_refer_foreword_comment_subject, subject);
	editor.commit();
}

public String getReferForewordCommentSubject()
{
	SharedPreferences loginUserSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
	return loginUserSp.getString(key_refer_foreword_comment_subject, "");
}
	public void setNetTime(long netTime)
	{
		SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		Editor editor = loginInfoSp.edit();
		editor.putLong(key_net_time, netTime);
		editor.commit();
	}
	
	public long getNetTime()
	{
		SharedPreferences loginUserSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		// With no stored time the current device clock is returned, so a fresh install reads the
		// device time instead of 0.
		return loginUserSp.getLong(key_net_time, System.currentTimeMillis());
	}
	
	public void setNeedJpush(boolean isNeed)
	{
		SharedPreferences loginInfoSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		Editor editor = loginInfoSp.edit();
		editor.putBoolean(key_is_need_jpush, isNeed);
		editor.commit();
	}
	
	public boolean isNeedJpush()
	{
		SharedPreferences loginUserSp = App.context.getSharedPreferences(sp_name_login_info, Context.MODE_PRIVATE);
		// Defaults to true, so pushes count as needed until setNeedJpush(false) is saved.
		return loginUserSp.getBoolean(key_is_need_jpush, true);
	}
}
