package com.ixnolia.yxt.teacher.activity.babycircle;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

/**
 * Runs off the UI thread and reports the result to activity.handler. Message codes are string
 * hashCodes, so the handler must compare against the same strings.
 */
class SubmitPostTask implements Runnable {
    SubmitPostTask(CreatPostsActivity activity,String userId, String schoolId,
            String classId,
            String title, String content, String picStrs, String videoStrs)
    {
        this.activity = activity;
        this.userId = userId;
        this.schoolId = schoolId;
        this.classId = classId;
        this.title = title;
        this.content = content;
        this.imageUrls = picStrs;
        this.extra = videoStrs;
    }

    CreatPostsActivity activity;
    private final String userId;
    private final String schoolId;
    private final String classId;
    private final String title;

    private final String content;
    private final String imageUrls;
    private final String extra;

    @Override
    public void run() {
        try {
            // A null response throws inside the try and is reported as LOADING_EXCEPTION.
            ApiResponse response = ApiClient.getInstance().createNotice(userId, schoolId, classId, title, content,imageUrls,extra);
            // Only status 1 counts as success. Any other status forwards the server's message as
            // obj.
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
            // obj is the Throwable itself here, while LoadMsgListTask sends only its message text.
            msg.obj = e;
            activity.handler.sendMessage(msg);
        }
        finally {
            // Runs on every path, including exceptions, after the result message has been queued.
            activity.dismissLoading();
        }
    }
}
