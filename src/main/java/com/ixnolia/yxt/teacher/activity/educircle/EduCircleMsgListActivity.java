/*
 * Shows a circle's articles in a pull-to-refresh list, loaded one page at a time on background
 * threads. MsgListRefreshListener starts each load through loadPage, and LoadMsgListTask fills
 * messages and signals the handler. onHandleMessage then copies the list into the adapter or
 * toasts errors, and onLoadingDismiss clears the busy flags. Without an "id" extra nothing loads
 * automatically.
 */
package com.ixnolia.yxt.teacher.activity.educircle;

import android.os.Bundle;
import android.os.Message;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.EduCircleMsgAdapter;
import com.ixnolia.yxt.teacher.model.Article;

import java.util.ArrayList;
import java.util.List;

public class EduCircleMsgListActivity extends BaseActivity {
    PullToRefreshListView listView;
    EduCircleMsgAdapter adapter;
    /**
     * Cursor value meaning the first page: a load sent with it replaces messages rather than
     * appending.
     */
    final String firstPageId = "0";
    String circleId = "";
    /**
     * Paging cursor sent with the most recent load, reset to firstPageId when a refresh completes.
     */
    String pageCursor = firstPageId;
    private final String refreshMsg ="CMD_REFRESH_LISTVIEW";
    private final String noMoreMsg = "MSG_HAVE_NO_MORE_NOTICE";
    /**
     * MsgListRefreshListener sets this or loadingMore when a load starts, and onLoadingDismiss
     * clears it. While either is true, new pulls are ignored.
     */
    boolean refreshing = false;

    boolean loadingMore = false;

    List<Article> messages = new ArrayList<>();

    final void loadPage(String circleId,String lastMsgId)
    {
        new Thread(new LoadMsgListTask(this,circleId,lastMsgId)).start();
    }

    final String lastMessageId()
    {
        // Returns firstPageId when the list is empty, so a pull-up before anything has loaded
        // fetches the first page again.
        return messages.size() > 0 ? messages.get(messages.size() - 1).getId() : firstPageId;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if(msg.what == "LOADING_SUCCESE".hashCode()) {
            // A copy: the load task appends the next page to messages on its own thread.
            adapter.setItems(new ArrayList<Article>(messages));
        }
        else if(msg.what == "LOADING_FAIL".hashCode() || msg.what == "LOADING_EXCEPTION".hashCode())
        {
            showToast(msg.obj != null ? msg.obj.toString() : null);
        }
        else if (msg.what == refreshMsg.hashCode())
        {
            listView.setRefreshing();
            // PullToRefresh 2.1.1 calls no listener for a refresh set in code: pull down as a user.
            new MsgListRefreshListener(this).onPullDownToRefresh(listView);
        }
        else if(msg.what == noMoreMsg.hashCode())
        {
            ToastUtils.show(this, "没有更多数据");
        }
    }

    @Override
    protected void onLoadingDismiss() {
        if(listView.isRefreshing() == true)
        {
            listView.onRefreshComplete();
        }

        if(refreshing)
        {
            refreshing = false;
            pageCursor = firstPageId;
        }

        if(loadingMore)
        {
            loadingMore = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_circle_msg_list);
        if(getIntent().hasExtra("title"))
            setTopBarTitle(getIntent().getStringExtra("title"));

        if(getIntent().hasExtra("id"))
            circleId = getIntent().getStringExtra("id");

        listView = (PullToRefreshListView)findViewById(R.id.listView);
        adapter = new EduCircleMsgAdapter(this,getIntent().getStringExtra("title"));
        listView.setAdapter(adapter);

        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new MsgListRefreshListener(this));

        if(!"".equals(circleId))
            handler.sendEmptyMessageDelayed(refreshMsg.hashCode(),300);
    }
}
