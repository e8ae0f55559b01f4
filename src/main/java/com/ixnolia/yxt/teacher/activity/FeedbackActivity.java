/*
 * Feedback screen where a teacher types text and attaches up to nine pictures before publishing.
 * The pictures live in the shared static list AppState.listItems, which the grid adapter displays
 * and which the camera and album paths append to. initViews and the success path both clear that
 * list, so each visit starts empty. When the upload-finished message reports a count equal to the
 * list size, publishFeedback starts FeedbackSubmitTask on a new thread, and onLoadingSuccess
 * closes the screen.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.teacher.adapter.album.PublishGridAdapter;
import com.ixnolia.yxt.teacher.model.ListItem;
import com.ixnolia.yxt.teacher.view.ImageActionListener;

import java.io.File;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements ImageActionListener {

    /**
     * Captured once when the activity is built and sent as the post's timestamp, so repeated
     * publish attempts from one visit share the same value.
     */
    Long createTime = System.currentTimeMillis();
    boolean cancelled = false;
    private GridView picGrid; // 图片布局

    private PublishGridAdapter picAdapter; // 图片的适配器

    /**
     * Its hashCode is the message code that onHandleMessage matches for the end of the picture
     * upload.
     */
    private final String uploadFinishCmd ="CMD_OSS_PIC_UPLOAD_FINISH";

    private EditText feedbackInput;

    /**
     * File the camera was asked to write; onActivityResult adds it for request code 0.
     */
    private String picPath = "";

    /**
     * Shows the loading text, then runs FeedbackSubmitTask on a fresh thread with every field
     * passed through unchanged.
     */
    private void publishFeedback(String receivers, String senderId, String kinderId, String type,
                                 String title, String content, String timestamp) {
        showLoading("图片上传已完成,正在发布帖子...", 20, false, false);
        new Thread(new FeedbackSubmitTask(this, receivers, senderId, kinderId, type, title, content, timestamp)).start();
    }

    /**
     * Accepts the trimmed text only when it is 4 to 1000 characters long inclusive: "abc" fails
     * and "abcd" passes. On failure it toasts and refocuses the input. The publish step later
     * sends the untrimmed text.
     */
    final boolean checkContent() {
        String content = feedbackInput.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入反馈内容");
            feedbackInput.requestFocus();
            return false;
        }
        else if(content.length()<4||content.length()>1000){
            ToastUtils.show(this, "内容长度有误:4-1000位");
            feedbackInput.requestFocus();
            return false;
        }
        return true;
    }

    final int getPicCount() {
        return AppState.listItems == null ? 0 : AppState.listItems.size();
    }

    /**
     * Free picture slots out of nine, never below zero: 7 attached gives 2, and 11 gives 0. The
     * result is handed to the album chooser as its add limit.
     */
    private int getRemainingSlots() {
        int num = AppState.listItems.size();
        num = 9 - num;
        if (num < 0) {
            num = 0;
        }
        return num;
    }

    /**
     * Called from onResume, so returning from the camera or the album shows the new pictures.
     */
    private void refreshPics() {
        picAdapter.setImages(AppState.listItems);
        picAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadingSuccess() {
        ToastUtils.show(this, "意见反馈成功");
        AppState.listItems.clear();
        finish();
    }

    /**
     * msg.obj holds how many pictures finished uploading. Any count other than the list size, e.g.
     * 2 of 3, ends the loading with a failure toast and nothing is posted. A full count posts type
     * "5" with empty receivers, sender and title.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == uploadFinishCmd.hashCode()) {
            int count = ((Integer) msg.obj).intValue();
            if(count != AppState.listItems.size()){
                dismissLoading();
                ToastUtils.show(this, "图片上传失败,请稍后再试.");
                return ;
            }
            // 上传帖子的具体内容
            publishFeedback("", "", App.teacher.getKinderId(),
                    "5", "", feedbackInput.getText().toString(), createTime + "");
        }
    }

    @Override
    protected void onLoadingCancel() {
        cancelled = true;
        super.onLoadingCancel();
    }

    /**
     * Clears the shared list first so pictures left from an earlier screen are neither shown nor
     * uploaded.
     */
    public void initViews() {
        AppState.listItems.clear();
        picGrid = (GridView) findViewById(R.id.gridview);
        picGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        picAdapter = new PublishGridAdapter(this, AppState.listItems);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(new FeedbackItemClickListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new FeedbackSubmitListener(this));
        feedbackInput = (EditText) findViewById(R.id.et_feedback);
    }

    @Override
    public void chooseFromAlbum() {
        Intent intent = new Intent(this, ImageBucketChooseActivity.class);
        intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", getRemainingSlots());
        startActivityForResult(intent, 256);
    }

    @Override
    public void takePhoto() {
        openCamera();
    }

    /**
     * Builds a millisecond-stamped JPEG path under the external "myimage" folder, creating the
     * folder when needed, and asks the camera app to write there. The result comes back with
     * request code 0.
     */
    public void openCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 拍照后存储在外部目录

        File dir = new File(Environment.getExternalStorageDirectory() + "/myimage/");
        File file = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        else{
            if(file.exists()){
                file.delete();
            }
        }
        picPath = file.getPath();
        Uri imageUri = Uri.fromFile(file);

        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intentCamera, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The shot is added only when fewer than nine pictures are held, the capture returned
        // RESULT_OK and a target path was recorded.
        switch (requestCode) {
            case 0:
                if (AppState.listItems.size() < 9) {
                    if (resultCode == RESULT_OK && !TextUtils.isEmpty(picPath)) {
                        ListItem item = new ListItem();
                        item.imagePath = picPath;
                        AppState.listItems.add(item);
                    }
                }
                break;
        }
        // The album result is recognised by result code 256 whatever the request code; the chosen
        // items are appended and onResume runs to refresh the grid.
        if (resultCode == 256) {
            List<ListItem> selected = (List<ListItem>) data.getSerializableExtra("EXTRA_IMAGE_LIST");
            if (selected != null) {
                AppState.listItems.addAll(selected);
                this.onResume();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTopBarTitle(getString(R.string.feedback));
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPics();
    }
}
