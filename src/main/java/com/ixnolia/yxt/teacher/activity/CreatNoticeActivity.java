/*
 * Composes and sends a notice whose kind comes from the "noticeType" extra: "1", "2", "3" (a class
 * notice with a chosen class list) or "10" (content only, for the current class). Images go into
 * the shared AppState.listItems from the camera (request 0) or the album chooser (result 256) and
 * are shown in a grid. For type 3, class chips are rebuilt from the teacher's classes' selected
 * flags when ClassSelectActivity returns 257. When an upload-finish message reports as many images
 * as the list holds, sendNotice runs CreateNoticeTask. On success the images are cleared, the
 * screen returns 512 and closes.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.teacher.adapter.album.PublishGridAdapter;
import com.ixnolia.yxt.teacher.model.ListItem;
import com.ixnolia.yxt.teacher.view.ClassView;
import com.ixnolia.yxt.teacher.view.ImageActionListener;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

import java.io.File;
import java.util.List;

//发布班级通知
public class CreatNoticeActivity extends BaseActivity implements
		ImageActionListener {

	public CreatNoticeActivity() {
	}

	private EditText titleEdit, contentEdit;
	private NoScroolGridView imageGridView;
	private PublishGridAdapter imageAdapter;
	LinearLayout classContainer;
	ImageView addClassButton;
	String noticeType = "1";
	/**
	 * Captured once when the activity is created, so every send passes this same value as
	 * createTime.
	 */
	Long timestamp = System.currentTimeMillis();
	private final String UPLOAD_FINISH_CMD = "CMD_OSS_PIC_UPLOAD_FINISH";

	private void sendNotice(String classIdList, String senderId, String kinderId,
			String notifyType, String noticeTitle, String content, String createTime) {
		showLoading("图片上传已完成,正在发布通知...", 20, false, false);
		new Thread(new CreateNoticeTask(this, classIdList, senderId, kinderId,
				notifyType, noticeTitle, content, createTime)).start();
	}

	/**
	 * Type "10" skips the title; otherwise the title must be 2-20 characters, so "A" fails.
	 * Content must be 4-1000 characters, and type "3" also needs at least one class chip. Only the
	 * first failure gets a toast.
	 */
	final boolean validateInput() {
		boolean ret = false;
		if (!noticeType.equals("10")) {
			String title = titleEdit.getText().toString();
			if (StringUtils.isEmpty(title)) {
				ToastUtils.show(this, "请输入标题");
				titleEdit.requestFocus();
				return ret;
			}
			if (title.length() < 2 || title.length() > 20) {
				ToastUtils.show(this, "标题长度有误:2-20位");
				titleEdit.requestFocus();
				return ret;
			}
		}
		String content = contentEdit.getText().toString();
		if (StringUtils.isEmpty(content)) {
			ToastUtils.show(this, "请输入内容");
			contentEdit.requestFocus();
		} else if (content.length() < 4 || content.length() > 1000) {
			ToastUtils.show(this, "内容长度有误:4-1000位");
			contentEdit.requestFocus();
		} else {
			if (noticeType.equals("3") && classContainer.getChildCount() == 0) {
				ToastUtils.show(this, "请选择班级");
			} else {
				ret = true;
			}
		}
		return ret;
	}

	final int selectedImageCount() {
		return AppState.listItems == null ? 0 : AppState.listItems.size();
	}

	/**
	 * Slots left under the nine-image cap, never below zero: 7 images give 2, and 11 give 0.
	 */
	private int remainingImageSlots() {
		int remaining = 9 - AppState.listItems.size();
		if (remaining < 0) {
			remaining = 0;
		}
		return remaining;
	}

	/**
	 * The adapter is null until initViews runs, and initViews runs only when a notice type was
	 * given.
	 */
	private void refreshImageGrid() {
		if (this.imageAdapter != null) {
			this.imageAdapter.setImages(AppState.listItems);
			this.imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onLoadingSuccess() {
		ToastUtils.show(this, "发送成功");
		AppState.listItems.clear();
		setResult(512);
		this.finish();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// msg.obj must be the Integer count of uploaded images. With 3 images chosen and 2
		// uploaded, the counts differ and the dialog closes with a failure text.
		if (msg.what == UPLOAD_FINISH_CMD.hashCode()) {
			int count = (Integer) msg.obj;
			if (count != AppState.listItems.size()) {
				updateLoadingText("图片上传失败,请稍后再试.");
				dismissLoading();
			} else {
				if (noticeType.equals("1")) {
					sendNotice("", "",
							App.teacher.getKinderId(), noticeType,
							titleEdit.getText().toString(), contentEdit
									.getText().toString(),timestamp+"");
				} else if (noticeType.equals("2")) {
					sendNotice("", "",
							App.teacher.getKinderId(), noticeType,
							titleEdit.getText().toString(), contentEdit
									.getText().toString(), timestamp+"");
				} else if (noticeType.equals("3")) {
					// Ids are wrapped in commas in chip order: classes 5 and 8 give ",5,8,".
					String classIdList = ",";
					for (int i = 0; i <classContainer.getChildCount(); i++) {
						classIdList = classIdList+((ClassView)classContainer.getChildAt(i)).getClassId()+",";						
					}
					sendNotice(classIdList, "",
							App.teacher.getKinderId(), noticeType,
							titleEdit.getText().toString(), contentEdit
									.getText().toString(), timestamp+"");
				} else if (noticeType.equals("10")) {
					// Type 10 sends only the current class id, with an empty title and empty
					// content.
					sendNotice(App.teacher.getClasses()
							.get(AppState.classIndex).getClassId()
							+ "", "", App.teacher.getKinderId(),noticeType, "", "",timestamp+"");
				}
			}
		}
	}

	@Override
	protected void onLoadingCancel() {
		// Recorded before the base class handles the cancel.
		cancelled = true;
		super.onLoadingCancel();
	}

	boolean cancelled = false;

	public void initViews() {
		// Clearing the list first keeps images from an earlier notice out; the adapter is bound to
		// this same shared list.
		AppState.listItems.clear();
		imageGridView = (NoScroolGridView) findViewById(R.id.gridview);
		imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new PublishGridAdapter(this, AppState.listItems);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(new NoticeItemClickListener(this));
		setCloseCallback(new UploadNoticeCallback(this));
		titleEdit = (EditText) findViewById(R.id.et_title);
		contentEdit = (EditText) findViewById(R.id.et_content);
	}

	@Override
	public void chooseFromAlbum() {
		Intent intent = new Intent(this, ImageBucketChooseActivity.class);
		intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE",
				remainingImageSlots());
		startActivityForResult(intent, 256);
	}

	String photoPath = "";

	@Override
	public void takePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The file is named by the current time in milliseconds under /myimage/ on external
		// storage. Missing folders are created, an existing file of that name is deleted, and the
		// path is kept for the camera result.
		String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", fileName);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		} else if (file.exists()) {
			file.delete();
		}
		photoPath = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// A camera shot is added only when fewer than nine images are held, the capture
			// succeeded and a path was set.
			if (AppState.listItems.size() < 9
					&& resultCode == RESULT_OK
					&& !TextUtils.isEmpty(photoPath)) {
				ListItem item = new ListItem();
				item.imagePath = photoPath;
				AppState.listItems.add(item);
			}

			break;

		default:
			break;
		}
		// This is checked by result code whatever the request code was, and 256 needs a non-null
		// data Intent. onResume is called directly to redraw the grid.
		if (resultCode == 256) {
			List<ListItem> list = (List<ListItem>) data
					.getSerializableExtra("EXTRA_IMAGE_LIST");
			if (list != null) {
				AppState.listItems.addAll(list);
				onResume();
			}
		} else if (resultCode == 257) {
			// Chips are rebuilt in class-list order from the selected flags.
			classContainer.removeAllViews();
			for(int i =0;i<App.teacher.getClasses().size();i++){
				if(App.teacher.getClasses().get(i).isSelected()){
					classContainer.addView(new ClassView(this, App.teacher.getClasses()
							.get(i).getClassId()+"", App.teacher.getClasses()
							.get(i).getClassName()));
				}
			}
		}		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_notice);
		setTopBarRightText("发送");
		Bundle bundle = getIntent().getExtras();
		// Without a "noticeType" extra, no views are bound and initViews never runs.
		if (bundle != null && bundle.containsKey("noticeType")) {
			// The type decides later which fields are validated and which send branch runs.
			noticeType = bundle.getString("noticeType");
			if (bundle != null && bundle.containsKey("title")) {
				setTopBarTitle("发送" + bundle.getString("title"));
			}
			classContainer = (LinearLayout) findViewById(R.id.layout_classList);
			addClassButton = (ImageView) findViewById(R.id.iv_add_class);
			//设置班级选中状态
			for(int i =0;i<App.teacher.getClasses().size();i++){
				// Only the current class at AppState.classIndex starts selected. onDestroy
				// clears every flag again.
				App.teacher.getClasses().get(i).setSelected(false);
			}
			App.teacher.getClasses()
			.get(AppState.classIndex).setSelected(true);
			//添加当前班级view
			classContainer.addView(new ClassView(this,App.teacher.getClasses()
					.get(AppState.classIndex).getClassId()+"", 
					App.teacher.getClasses()
					.get(AppState.classIndex).getClassName()));
			addClassButton.setOnClickListener(new SelectClassClickListener(this));
			// 仅班级通知需要显示班级list
			if (!noticeType.equals("3")) {
				findViewById(R.id.layout_add_class).setVisibility(View.GONE);
			}
			// 类型10不显示标题栏目
			if (noticeType.equals("10")) {
				findViewById(R.id.layout_title).setVisibility(View.GONE);
			}
			initViews();
		}

	}
	@Override
	protected void onDestroy() {
		//设置班级选中状态
		for(int i =0;i<App.teacher.getClasses().size();i++){
			App.teacher.getClasses().get(i).setSelected(false);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Redraws the grid each time the screen resumes, which also shows camera shots added in
		// onActivityResult.
		refreshImageGrid();
	}
}
