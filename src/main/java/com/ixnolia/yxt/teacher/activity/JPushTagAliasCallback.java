/*
 * Logs the outcome of a JPush tag and alias request. Code 0 is logged as success, 6002 as a
 * timeout worth retrying, and any other code as an error with its value.
 */
package com.ixnolia.yxt.teacher.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushTagAliasCallback implements TagAliasCallback {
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
