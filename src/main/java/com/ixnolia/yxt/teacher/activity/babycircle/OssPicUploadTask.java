/*
 * Uploads each picture in the shared AppState.listItems list in order on a background thread and
 * shows progress through the owner's activity. When it stops, it reports to the activity's handler
 * how many pictures it got through.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;

class OssPicUploadTask implements Runnable {
    OssPicUploadTask(PublishClickListener owner)
    {
        this.owner = owner;
    }

    PublishClickListener owner;

    @Override
    public void run() {
        int i = 0;
        // Stops at the first failed upload or when the activity cancels; i is the number of pictures handled
        for (i = 0; i < AppState.listItems.size() && !owner.activity.cancelled; i++) {
            owner.activity.updateLoadingText(String.format("图片上传进度: %s/%s", i+1, AppState.listItems.size()));

            // The last argument names the upload userId/startTime/n.jpg, with n counted from one,
            // so user 7's first picture becomes 7/<startTime>/1.jpg. A false result breaks out
            // before i is incremented.
            if(!com.ixnolia.yxt.teacher.service.FileUploader.getInstance().uploadFile(App.teacher.getUserId() + "", "demo-bucket",
                    "https://203.0.113.10/oss/front/getSTS.action?type=1", owner.activity,
                    AppState.listItems.get(i).imagePath,
                    String.format("%s/%s/%s.jpg", App.teacher.getUserId(), owner.activity.startTime, i + 1)))
                break;
        }

        // The count travels in obj as an Integer: with three pictures and the second one failing,
        // obj is 1.
        Message msg = new Message();
        msg.what = "CMD_OSS_PIC_UPLOAD_FINISH".hashCode();
        msg.obj = i;
        owner.activity.handler.sendMessage(msg);
    }
}
