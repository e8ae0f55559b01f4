/*
 * Edits the kindergarten info: a text description plus up to 9 images held in the shared
 * AppState.listItems list. Images come from the album chooser or from the camera, and onResume
 * redraws the grid from that list. When a message with the upload-finished command arrives, the
 * text is published on a background UpdateKinderInfoTask, but only if the uploaded count equals
 * the number of selected images. A successful publish clears the shared list and closes the
 * screen.
 */
package com.ixnolia.yxt.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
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

/**
 * 修改幼儿园信息
 */
public class ModifyKinderInfoActivity extends BaseActivity implements
		ImageActionListener {

	/**
	 * Its hashCode is used as Message.what, so whoever reports the upload result must post with
	 * the hash of this same string.
	 */
	private final String uploadFinishCmd = "CMD_OSS_PIC_UPLOAD_FINISH";
	private GridView imageGrid;
	private PublishGridAdapter imageAdapter;
	/**
	 * Set once when the activity is created, then sent as the post timestamp string in
	 * onHandleMessage.
	 */
	Long startTime = System.currentTimeMillis();
	private EditText contentEdit;
	/**
	 * Replaced by the "noticeType" extra in onCreate when present.
	 */
	private String noticeType = "6";// 默认类型
	private String content = "";
	/**
	 * Where takePhoto told the camera to write; onActivityResult reads it back for request code 0.
	 */
	private String photoPath = "";

	/**
	 * 开启线程发布修改后的幼儿园信息
	 */
	private void publishPost(String receivers, String senderId, String kinderId,
			String type, String title, String content, String timestamp) {

		// The loading dialog is shown before the thread starts, so the base class's success or
		// dismiss handling follows it.
		showLoading("图片上传已完成,正在发布帖子...", 20, false, false);
		new Thread(new UpdateKinderInfoTask(this, receivers, senderId,
				kinderId, type, title, content, timestamp)).start();
	}

	final boolean checkContent() {
		boolean valid = true;

		// Text that is only whitespace counts as empty: the toast shows, the field gets focus and
		// false is returned.
		if (StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
			valid = false;
			ToastUtils.show(this, "请输入内容描述");
			contentEdit.requestFocus();
		}

		return valid;
	}

	final int getSelectedCount() {
		// A null list counts as 0 images.
		return AppState.listItems == null ? 0 : AppState.listItems.size();
	}

	private int getRemainingSlots() {
		// Caps the total at 9, clamped at 0: 7 selected gives 2, and 11 gives 0 rather than -2.
		int remaining = 9 - AppState.listItems.size();
		if (remaining < 0) {
			remaining = 0;
		}
		return remaining;
	}

	private void refreshImages() {
		imageAdapter.setImages(AppState.listItems);
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onLoadingSuccess() {
		ToastUtils.show(this, "修改成功");
		// Empties the shared list so the next screen using AppState.listItems does not inherit
		// these images.
		AppState.listItems.clear();
		finish();// 修改成功后关闭页面
	}

	@Override
	protected void onHandleMessage(Message msg) {

		if (msg.what == uploadFinishCmd.hashCode()) {
			// The uploaded-image count arrives as an Integer in msg.obj.
			int num = (Integer) msg.obj;// 上传图片数

			// 如果上传图片数量不等于应该上传的数量.则上传失败
			if (num != AppState.listItems.size()) {
				// For example, 3 selected and 2 uploaded: the dialog closes, an error toast shows
				// and nothing is published.
				dismissLoading();
				ToastUtils.show(this, "图片上传失败,请稍后再试.");
			} else {
				// 所有图片上传完毕之后才开启线程
				publishPost("", "",
						App.teacher.getKinderId(), noticeType, "",
						contentEdit.getText().toString(), startTime + "");
			}
		}
	}

	public void initViews() {

		// //////// 图片选择 部分 //////////
		AppState.listItems.clear();
		imageGrid = (GridView) findViewById(R.id.gridView);
		// A transparent selector removes the grid's default highlight when an item is pressed.
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		imageAdapter = new PublishGridAdapter(this, AppState.listItems);
		imageGrid.setAdapter(imageAdapter);

		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
		// //////// 图片选择 部分 //////////

		contentEdit = (EditText) findViewById(R.id.et_content);
		// Prefills the field with the "content" extra, or "" when there is none.
		contentEdit.setText(content);

	}

	@Override
	public void chooseFromAlbum() {
		Intent intent = new Intent(this, ImageBucketChooseActivity.class);
		// Tells the chooser how many more images fit under the limit of 9; request code 256.
		intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", getRemainingSlots());
		startActivityForResult(intent, 256);

	}

	/**
	 * 调用相机拍照
	 */
	@Override
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The file is named by the current millisecond under /myimage/ on external storage; the
		// parent folder is created if missing, and a file already there is deleted first.
		File photoFile = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", "" + System.currentTimeMillis() + ".jpg");
		if (!photoFile.exists()) {
			photoFile.getParentFile().mkdirs();
		} else {
			if (photoFile.exists()) {
				photoFile.delete();
			}
		}

		// The path is kept before launching because the camera returns the picture in this file,
		// not in the result intent.
		photoPath = photoFile.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(intent, 0); // 按标志开启意图
	}

	/**
	 * 处理请求到的图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// A camera shot is added only while fewer than 9 images are held, the result is
			// RESULT_OK and a path was recorded.
			if (AppState.listItems.size() < 9
					&& Activity.RESULT_OK == resultCode
					&& !TextUtils.isEmpty(photoPath)) {
				ListItem image = new ListItem();
				image.imagePath = photoPath;

				AppState.listItems.add(image);
			}
			break;
		default:
			break;
		}

		// Album results are recognised by result code 256, not by request code; the returned list
		// is appended and onResume is called to redraw the grid.
		if (resultCode == 256) {
			@SuppressWarnings("unchecked")
			List<ListItem> images = (List<ListItem>) data
					.getSerializableExtra("EXTRA_IMAGE_LIST");
			if (images != null) {
				AppState.listItems.addAll(images);
				onResume();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_kinder_info);

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Bundle b = getIntent().getExtras();

		if (b != null && b.containsKey("content"))
			content = b.getString("content");

		if (b != null && b.containsKey("noticeType"))
			noticeType = b.getString("noticeType");

		setTopBarTitle(getString(R.string.modify_kinder_info));
		setTopBarRightText("发布");
		setCloseCallback(new SaveKinderInfoCallback(this));

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the grid on every resume, so images added while another screen was open appear.
		refreshImages();
	}

}
