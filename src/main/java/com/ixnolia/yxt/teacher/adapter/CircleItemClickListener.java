/*
 * Opens CirlePostsDetailActivity for the tapped notice and passes it as the serializable extra
 * "notice". It adds "myPost" as true only when the host activity is MyCirclePostsActivity.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolia.yxt.teacher.activity.babycircle.CirlePostsDetailActivity;
import com.ixnolia.yxt.teacher.activity.babycircle.MyCirclePostsActivity;

class CircleItemClickListener implements View.OnClickListener {
    final CircleAdapter adapter;
    private final int position;

    CircleItemClickListener(CircleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CirlePostsDetailActivity.class);
        Bundle bundle = new Bundle();
        if (adapter.activity instanceof MyCirclePostsActivity)
            bundle.putBoolean("myPost", true);
        // The notice is looked up when tapped, so it comes from whatever list the adapter holds at
        // that moment.
        bundle.putSerializable("notice", adapter.notices.get(position));
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
