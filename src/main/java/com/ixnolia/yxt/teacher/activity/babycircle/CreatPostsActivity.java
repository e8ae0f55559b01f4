/*
 * Composes a post with a title, content and up to nine images kept in the shared AppState list.
 * Sending validates the input and runs an image upload on a worker thread. Its finish message is
 * checked against the list size, and only when every image has uploaded does a second worker
 * publish the post. onLoadingSuccess clears the shared list, sets result 512 and closes. Images
 * come from the album picker or the camera, and onResume redraws the grid.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.teacher.adapter.album.PublishGridAdapter;
import com.ixnolia.yxt.teacher.model.ListItem;
import com.ixnolia.yxt.teacher.view.ImageActionListener;

import java.io.File;
import java.util.List;

public class CreatPostsActivity extends BaseActivity implements ImageActionListener {
    EditText titleEdit;
    EditText contentEdit;
    private GridView imageGrid;
    private PublishGridAdapter imageAdapter;

    /**
     * The send callback resets this just before uploading, and its value is later sent as the
     * post's timestamp in milliseconds.
     */
    Long startTime = System.currentTimeMillis();
    /**
     * Set when loading is cancelled, and cleared again at each send.
     */
    boolean cancelled = false;

    /**
     * The finish message is recognised by this string's hash, so the sender must hash the same
     * text.
     */
    private final String uploadFinishCommand = "CMD_OSS_PIC_UPLOAD_FINISH";

    /**
     * 发表帖子
     */
    private void publishPost(String receivers, String senderId, String kinderId,
                             String type, String title, String content, String timestamp) {
        showLoading("图片上传已完成,正在发布帖子...", 20, false, false);
        new Thread(new SubmitPostTask(this, receivers, senderId, kinderId, type, title,
                content, timestamp)).start();
    }

    /**
     * 检验输入是否合法
     */
    final boolean validateInput() {
        String title = titleEdit.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.show(CreatPostsActivity.this, "请输入标题");
            titleEdit.requestFocus();
            return false;
        }
        // Length is checked on the trimmed text, so a 1-character title fails and 2 to 20
        // characters pass.
        if (title.length() < 2 || title.length() > 20) {
            ToastUtils.show(CreatPostsActivity.this, "标题长度有误:2-20位");
            titleEdit.requestFocus();
            return false;
        }
        String content = contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(CreatPostsActivity.this, "请输入内容");
            contentEdit.requestFocus();
            return false;
        }
        // Content allows 4 to 1000 trimmed characters, so 3 fails and 4 passes.
        if (content.length() < 4 || content.length() > 1000) {
            ToastUtils.show(CreatPostsActivity.this, "内容长度有误:4-1000位");
            contentEdit.requestFocus();
            return false;
        }
        return true;
    }

    final int selectedImageCount() {
        // A null shared list counts as zero images.
        return AppState.listItems == null ? 0 : AppState.listItems.size();
    }

    private int remainingImageSlots() {
        // At most nine images: with 7 selected, 2 slots remain, and an over-full list yields 0
        // instead of a negative count.
        int remaining = 9 - AppState.listItems.size();
        return (remaining < 0) ? 0 : remaining;
    }

    private void refreshImageGrid() {
        imageAdapter.setImages(AppState.listItems);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadingSuccess() {
        ToastUtils.show(CreatPostsActivity.this, "帖子发布成功");
        AppState.listItems.clear();
        setResult(512);

        finish();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == uploadFinishCommand.hashCode()) {
            // msg.obj is the number of uploaded images; any shortfall, such as 2 of 3, dismisses
            // the dialog and stops without publishing.
            int resultNum = (Integer) msg.obj;
            if (resultNum != AppState.listItems.size()) {
                dismissLoading();
                ToastUtils.show(CreatPostsActivity.this, "图片上传失败,请稍后再试.");
                return;
            }
            // 所有文件上传成功，就开始上传帖子
            publishPost("", "", "", "4", titleEdit.getText().toString(),
                    contentEdit.getText().toString(), (startTime) + "");
        }
    }

    @Override
    protected void onLoadingCancel() {
        // The flag stays set until the next send clears it.
        cancelled = true;
        super.onLoadingCancel();
    }

    /**
     * 初始化图片显示容器
     */
    public void initImageGrid() {
        // Each compose screen starts with an empty shared list, discarding images left by an
        // earlier screen.
        AppState.listItems.clear();

        imageGrid = (GridView) findViewById(R.id.gridview);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new PublishGridAdapter(this, AppState.listItems);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new PostImageClickListener2(CreatPostsActivity.this));
    }

    @Override
    public void chooseFromAlbum() {
        Intent intent = new Intent(this, ImageBucketChooseActivity.class);
        intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE",
                remainingImageSlots());
        startActivityForResult(intent, 256);
    }

    @Override
    public void takePhoto() {
        openCamera();
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 文件保存路径
        String filePath = Environment.getExternalStorageDirectory()
                + "/myimage/";
        // 文件名称
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        File out = new File(filePath, fileName);
        // For a new file, the directory is created first; a leftover file of the same name is
        // deleted, so the camera writes a fresh one.
        if (!out.exists()) {
            (new File(filePath)).mkdirs();
        } else if (out.exists()) {
            out.delete();
        }
        // The camera branch of onActivityResult reads the path from this field, not from the
        // returned intent.
        photoPath = out.getPath();
        // 把文件地址转换成Uri格式
        Uri uri = Uri.fromFile(out);
        // 用intent传递uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 0 routes the result to the camera branch below.
        startActivityForResult(intent, 0);
    }

    private String photoPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // The photo is added only while fewer than nine images are held, on RESULT_OK, and
                // when a path was recorded, so a cancelled shot adds nothing.
                if (AppState.listItems.size() < 9
                        && resultCode == RESULT_OK && !TextUtils.isEmpty(photoPath)) {
                    ListItem item = new ListItem();
                    item.imagePath = photoPath;
                    AppState.listItems.add(item);
                }
                break;
        }
        // Album picks are recognised by result code 256 whatever the request code, and the
        // returned list is appended to the shared one.
        if (resultCode == 256) {
            @SuppressWarnings("unchecked")
            List<ListItem> list = (List<ListItem>) data.getSerializableExtra("EXTRA_IMAGE_LIST");
            if (list != null) {
                AppState.listItems.addAll(list);
                // 刷新图片容器
                onResume();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_posts);
        setTopBarLeftIconVisibility(View.GONE);
        setTopBarTitle("发帖");
        setTopBarLeftText("取消");
        setTopBarRightText("发送");
        // The close callback runs the validate-and-upload flow in PublishClickListener.
        setCloseCallback(new PublishClickListener(this));

        titleEdit = (EditText) findViewById(R.id.et_title);
        contentEdit = (EditText) findViewById(R.id.et_content);

        initImageGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grid is redrawn on every resume, including after returning from the album or the
        // camera.
        refreshImageGrid();
    }

}
