/*
 * Fetches one page of articles for a circle on a background thread, merges it into
 * EduCircleMsgListActivity's messages list and signals the activity's handler. A lastMsgId equal
 * to firstPageId replaces the list. Any other id appends, or reports that nothing more exists when
 * the page comes back empty. Server failures and exceptions become messages with their text in
 * obj.
 */
package com.ixnolia.yxt.teacher.activity.educircle;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.Article;
import com.ixnolia.yxt.teacher.model.ApiResponse;

import java.util.List;

class LoadMsgListTask implements Runnable {

    LoadMsgListTask(EduCircleMsgListActivity activity,String circleId, String lastMsgId)
    {
        this.activity = activity;
        this.circleId = circleId;
        this.lastMsgId = lastMsgId;
    }

    EduCircleMsgListActivity activity;
    private final String circleId;

    private final String lastMsgId;

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().getParentingByType(circleId,lastMsgId);
            if(response.getStatus() == 1)
            {
                // The first page replaces the list, later pages are appended
                if(lastMsgId.equals(activity.firstPageId)) {
                    activity.messages = ResponseParser.getInstance().parseArticleList(response);
                    activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
                }
                else {
                    List<Article> msgs = ResponseParser.getInstance().parseArticleList(response);
                    if(msgs.size() == 0)
                        activity.handler.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
                    else {
                        // Moves the cursor to the id of the last article held before this page is
                        // appended.
                        activity.pageCursor = activity.lastMessageId();
                        activity.messages.addAll(msgs);
                        activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
                    }
                }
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
            // Only the exception's message text is sent, and onHandleMessage shows it as a toast.
            msg.obj = e.getMessage();
            activity.handler.sendMessage(msg);
        }
        finally {
            // Always runs, so the loading state is closed after success, failure or an exception
            // alike.
            activity.handler.sendEmptyMessage("LOADING_DISMISS".hashCode());
            activity.dismissLoading();
        }
    }
}
