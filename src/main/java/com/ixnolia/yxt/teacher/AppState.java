/*
 * Process-wide static state and Android task queries. The static lists and objects hold data the
 * rest of the app shares, and reset returns them to empty defaults. isMainProcessRunning,
 * isAppForeground and isTopActivity inspect ActivityManager, and bringAppToFront reopens the app;
 * the two tasks in this package call them in that order. Every query goes through App.context, so
 * it must be set before any call.
 */
package com.ixnolia.yxt.teacher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixnolia.yxt.teacher.model.BabyInfo;
import com.ixnolia.yxt.teacher.model.Lesson;
import com.ixnolia.yxt.teacher.model.ListItem;
import com.ixnolia.yxt.teacher.model.ParentProfile;
import com.ixnolia.yxt.teacher.model.SubjectHomework;
import com.ixnolia.yxt.teacher.model.TeacherInfo;
import com.ixnolia.yxt.teacher.activity.StartPageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppState {
    /**
     * Ten days in milliseconds: 10 × 24 × 60 × 60 × 1000 = 864,000,000, held as a boxed Long.
     */
    public static final Long EXPIRE_DURATION = 10L * 24L * 60L * 60L * 1000L;

    public static File cacheFile = null;
    public static ParentProfile session = new ParentProfile();
    public static BabyInfo currentBaby = new BabyInfo();
    public static int classIndex = 0;
    public static List<ListItem> listItems = new ArrayList<ListItem>();
    public static List<BabyInfo> babies = new ArrayList<BabyInfo>();
    public static List<TeacherInfo> teachers = new ArrayList<TeacherInfo>();
    public static List<SubjectHomework> subjectHomework = new ArrayList<SubjectHomework>();
    public static List<Lesson> forewords = new ArrayList<Lesson>();

    /**
     * session and currentBaby get new objects, but the lists are cleared in place. Any code still
     * holding one of those list references therefore sees it empty instead of keeping old data.
     */
    public static void reset() {
        cacheFile = null;
        session = new ParentProfile();
        currentBaby = new BabyInfo();
        classIndex = 0;
        listItems.clear();
        babies.clear();
        teachers.clear();
        subjectHomework.clear();
        forewords.clear();

    }
    
    public static boolean isTopActivity(String topActivityName) {
        boolean isTopActivity = false;
        try {
            ActivityManager am = (ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first running task is asked for. If the list is empty, get(0) throws and
            // the catch leaves the result false.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo current = taskList.get(0);
            String cName = current.topActivity.getClassName();
            // This is a prefix match against the fully qualified class name of that task's top
            // activity.
            isTopActivity = cName.startsWith(topActivityName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTopActivity;
    }
    
    /**
     * Returns the versionName of this package; the checked exception goes to the caller.
     */
    public static String getVersionName() throws PackageManager.NameNotFoundException {
        PackageManager pm = App.context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(App.context.getPackageName(), 0);
        return pi.versionName;
    }
    
    public static boolean isMainProcessRunning() {
        // 程序主体是否已经在运行
        boolean isMainProcessRunning = false;
        try {
            ActivityManager am = (ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            // True when any listed process has the package name. An exception yields false.
            for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                if (procInfo.processName.equals(App.context.getPackageName())) {
                    isMainProcessRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMainProcessRunning;
    }
    
    /**
     * Returns false when no process carries the package name, when that process is not at
     * foreground importance, or when any exception is caught.
     */
    public static boolean isAppForeground() {
        boolean isAppForeground = false;
        try {
            ActivityManager am = (ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                if (procInfo.processName.equals(App.context.getPackageName())) {
                    // true when the app's process has foreground importance
                    isAppForeground = procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAppForeground;
    }
    
    /**
     * Looks at up to 100 running tasks and reopens the top activity of the first task whose top
     * activity belongs to this package; if none does, it starts StartPageActivity.
     * FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context rather
     * than from an Activity.
     */
    public static void bringAppToFront() {
        try {
            ActivityManager am = (ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : rt) {
                if (taskInfo.topActivity.getPackageName().equals(App.context.getPackageName())) {
                    try {
                        Intent i = new Intent(App.context, Class.forName(taskInfo.topActivity.getClassName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        App.context.startActivity(i);
                    } catch (ClassNotFoundException e) {
                        // If the class cannot be loaded, the error is logged and the method still
                        // returns, so StartPageActivity is not started in that case.
                        e.printStackTrace();
                    }
                    return;
                }
            }
            // Reached only when no listed task has a top activity from this package.
            Intent i = new Intent(App.context, StartPageActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            App.context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
