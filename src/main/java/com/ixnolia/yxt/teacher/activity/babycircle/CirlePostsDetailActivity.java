/*
 * Shows one post passed in the intent as a serialized Notice: the header fields, a formatted time,
 * and each picture as a full-width image followed by a white spacer. Tapping a picture opens the
 * pager at that index. With a "myPost" extra, the top bar shows a delete label and the close
 * callback removes the post on a worker thread. onLoadingSuccess then broadcasts a refresh of the
 * user's posts and closes the screen.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.senab.photoview.ImagePagerActivity;

/**
 * 详情
 */
public class CirlePostsDetailActivity extends BaseActivity {
    LinearLayout detailLayout;
    ImageView iconView;
    TextView titleView;
    TextView authorView;
    TextView contentView;
    TextView timeView;
    TextView typeView;
    TextView totalView;

    /**
     * Big-picture URLs follow the order of the notice's pictures, so a picture's index is also its
     * pager index.
     */
    String[] imageUrls;
    Notice notice = new Notice();

    /**
     * 显示大图
     */
    final void showImages(int index, String[] imageUrls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", index);
        startActivity(intent);
    }

    /**
     * 删除我的帖子
     */
    final void deletePost(String noticeId) {
        // The loading dialog is shown before the worker starts, because the worker dismisses it
        // when it finishes.
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new PostDetailLoadTask(this, noticeId)).start();
    }

    // 刷新我的帖子列表
    @Override
    protected void onLoadingSuccess() {
        // The broadcast goes out before finish(), and the base handling runs after both.
        BroadcastSender.getInstance().sendMyPost();
        finish();
        super.onLoadingSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        setTopBarTitle("帖子详情");

        detailLayout = (LinearLayout) findViewById(R.id.layout_detail);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_notice_title);
        authorView = (TextView) findViewById(R.id.tv_person);
        contentView = (TextView) findViewById(R.id.tv_content);
        typeView = (TextView) findViewById(R.id.tv_type);
        totalView = (TextView) findViewById(R.id.tv_total);
        timeView = (TextView) findViewById(R.id.tv_time);

        final Bundle bundle = this.getIntent().getExtras();
        // Without a "notice" extra, the views stay empty and no delete action is set up.
        if (bundle == null || !bundle.containsKey("notice")) {
            return;
        }

        // A "myPost" key of any value enables deleting: the "删除" label and a close callback that
        // calls deletePost with this notice's id.
        if (bundle.containsKey("myPost")) {
            setTopBarRightText("删除");

            setCloseCallback(new PostDetailReloadListener(CirlePostsDetailActivity.this));
        }

        notice = (Notice) bundle.getSerializable("notice");

        // There is one slot per picture; with no pictures the array is empty and the loop below
        // adds no views.
        imageUrls = new String[notice.getPictures().size()];
        for (int i = 0; i < imageUrls.length; i++) {
            imageUrls[i] = notice.getPictures().get(i).getBigPic();
        }

        ImageLoader.getInstance().displayImage(notice.getIcon(), iconView,
                App.getUserDisplayOptions());

        titleView.setText(notice.getTitle());
        authorView.setText(notice.getUserName());
        contentView.setText(notice.getContent());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp string is parsed as epoch milliseconds, so "0" shows as 1970-01-01
        // 00:00:00 in a UTC zone. A non-numeric value throws NumberFormatException out of
        // onCreate.
        timeView.setText(formatter.format(new Date(Long.parseLong(notice
                .getTimestamp()))));

        for (int i = 0; i < notice.getPictures().size(); i++) {
            ImageView iv = new ImageView(this);
            // The height equals the screen width, so each picture shows as a center-cropped
            // square.
            iv.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, App
                    .getScreenWidth()));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageLoader.getInstance().displayImage(notice.getPictures().get(i).getBigPic(), iv,
                    App.getEmptyPhotoOptions());
            // Each listener keeps its own i, so tapping the third picture opens the pager at index
            // 2.
            iv.setOnClickListener(new PostImageClickListener(
                    CirlePostsDetailActivity.this, i));

            // A 20-pixel white strip separates consecutive pictures.
            TextView tv = new TextView(this);
            tv.setWidth(App.getScreenWidth());
            tv.setHeight(20);
            tv.setBackgroundColor(Color.WHITE);

            detailLayout.addView(iv);
            detailLayout.addView(tv);
        }
    }
}
