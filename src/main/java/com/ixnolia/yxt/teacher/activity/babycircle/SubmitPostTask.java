/*
 * Sends a new post to the server through ApiClient.createNotice on a background thread and reports
 * the outcome to CreatPostsActivity's handler as one of three message codes. A status of 1 means
 * success, any other status sends the server's message text in obj, and an exception sends the
 * exception object itself.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

class SubmitPostTask implements Runnable {
    SubmitPostTask(CreatPostsActivity activity,String receivers, String senderId,
            String kinderId,
            String type, String title, String content, String timestamp)
    {
        this.activity = activity;
        this.receivers = receivers;
        this.senderId = senderId;
        this.kinderId = kinderId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
    }

    CreatPostsActivity activity;
    private final String receivers;
    private final String senderId;
    private final String kinderId;
    private final String type;

    private final String title;
    private final String content;
    private final String timestamp;

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().createNotice(receivers, senderId, kinderId, type, title,content,timestamp);
            if(response.getStatus() == 1)
            {
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            }
            else
            {
                Message msg =new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
            Message msg =new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            // Unlike the list loader, this sends the whole exception object rather than only its
            // message.
            msg.obj = e;
            activity.handler.sendMessage(msg);
        }
        finally {
            // Runs on every path, including after an exception, so the loading display is
            // dismissed whether the post succeeded or not.
            activity.dismissLoading();
        }
    }
}
