/*
 * Logs the result of a JPush tag and alias request. Code 0 is logged as info, 6002 as an info
 * timeout note, and every other code as an error carrying the number. The alias and tags arguments
 * are never read.
 */
package com.ixnolia.yxt.teacher.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * JPush别名处理回调
 *
 */
class JPushTagAliasResultCallback implements TagAliasCallback {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        
        switch (code) {
        case 0:
            Log.i("JPush", "Set tag and alias success");
            break;
         case 6002:
            Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
            break;
        default:
            Log.e("JPush", "Failed with errorCode = " + code);
        }
    }

}
