/*
 * Edits one of two settings pairs, chosen by the type extra: the homework material level and
 * subject, or the reference-foreword level and subject. Values are read from and saved straight
 * into LoginInfoStore. onCreate records the starting values and loads the level list in the
 * background. CMD_SHOW_LEVEL_SELECT messages fill the level label and may open a LevelDialog,
 * whose choice returns through onLevelSelected. On back, incomplete settings prompt a
 * confirmation; otherwise a changed setting sends the matching broadcast before leaving.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.DialogUtils;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.BroadcastSender;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.model.LevelItem;
import com.ixnolia.yxt.teacher.view.LevelDialog;
import com.ixnolia.yxt.teacher.view.OnLevelSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkSettingActivity extends BaseActivity implements
		OnLevelSelectListener {
	/**
	 * A type value other than these two matches no branch. Titles then stay unset, the original
	 * values stay null, and back simply leaves.
	 */
	final String homeWorkType = "homeWork", referForeWordType = "referForeWord";
	String type = homeWorkType;
	TextView levelLabel;
	TextView levelView, subjectView;
	private String originalLevel, originalSubject;

	/**
	 * Its hashCode is the message code that onHandleMessage checks for.
	 */
	private final String showLevelSelectCmd = "CMD_SHOW_LEVEL_SELECT";
	List<LevelItem> levels = new ArrayList<LevelItem>();

	void loadLevels(boolean showLevel) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new LevelLoadTask(this, showLevel)).start();
	}

	/**
	 * Compares the values captured in onCreate with what is stored now for the current type. For
	 * example, original level "A" and stored level "B" give true even when the subject is
	 * unchanged.
	 */
	boolean isSettingChanged() {
		if (type.equals(homeWorkType)) {
			if (!originalLevel.equals(LoginInfoStore.getInstance()
					.getMaterialLevel())
					|| !originalSubject.equals(LoginInfoStore.getInstance()
							.getCommentSubject()))
				return true;
		} else if (type.equals(referForeWordType)) {
			if (!originalLevel.equals(LoginInfoStore.getInstance()
					.getReferForewordLevel())
					|| !originalSubject.equals(LoginInfoStore.getInstance()
							.getReferForewordCommentSubject()))
				return true;
		}
		return false;
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == showLevelSelectCmd.hashCode()) {
			// The label is filled only while it is empty, so a name set by onLevelSelected is not
			// overwritten by a later load. The first level whose code equals the stored code is
			// shown and checked. If no code matches, the label stays empty.
			if ("".equals(levelView.getText())) {
				for (int i = 0; i < levels.size(); i++) {
					String curLevelCode = "";
					if (type.equals(homeWorkType))
						curLevelCode = LoginInfoStore.getInstance()
								.getMaterialLevel();
					else if (type.equals(referForeWordType))
						curLevelCode = LoginInfoStore.getInstance()
								.getReferForewordLevel();
					if(curLevelCode.equals(levels.get(i).getCode())){
						levelView.setText(levels.get(i).getName());
						levels.get(i).setChecked(true);
						break;
					}
				}
			}
			
			// The dialog opens only when msg.obj is Boolean true. loadLevels(false) therefore
			// fills the label without popping the dialog.
			if (msg.obj != null && msg.obj instanceof Boolean
					&& ((Boolean) msg.obj).booleanValue()) {
				new LevelDialog(this, levels).show();
			}
		}
		super.onHandleMessage(msg);
	}

	/**
	 * index is used as an index into levels and must be in range. The chosen code is saved for
	 * the current type at once.
	 */
	@Override
	public void onLevelSelected(int index) {
		// 取到code和name
		levelView.setText(levels.get(index).getName());
		if (type.equals(homeWorkType))
			LoginInfoStore.getInstance()
					.setMaterialLevel(levels.get(index).getCode());// 保存课程级别
		else if (type.equals(referForeWordType))
			LoginInfoStore.getInstance().setReferForewordLevel(
					levels.get(index).getCode());
	}

	/**
	 * Leaves the screen without the confirmation that onBackPressed shows.
	 */
	void leaveWithoutConfirmation() {
		// This also skips the broadcast that onBackPressed sends when a setting changed.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Settings count as incomplete when either the stored level or the stored subject for the
		// current type is an empty string.
		boolean showTip = false;
		if (type.equals(homeWorkType))
			showTip = "".equals(LoginInfoStore.getInstance().getMaterialLevel())
					|| "".equals(LoginInfoStore.getInstance()
							.getCommentSubject());
		else if (type.equals(referForeWordType))
			showTip = "".equals(LoginInfoStore.getInstance()
					.getReferForewordLevel())
					|| "".equals(LoginInfoStore.getInstance()
							.getReferForewordCommentSubject());
		if (showTip) {
			AlertDialog dialog = DialogUtils.createDialog(
					HomeWorkSettingActivity.this, "系统提醒", "设置信息不完整,确定保存并退出?",
					new ConfirmDialogListener(this), "确定", "取消");
			// Back and outside touches cannot dismiss the dialog, so one of its two buttons must
			// be chosen.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			// Only a changed setting sends a broadcast, so leaving with the original values sends
			// none.
			if (isSettingChanged()) {
				if (type.equals(homeWorkType))
					BroadcastSender.getInstance().sendHomeWorkNotice();
				else if (type.equals(referForeWordType))
					BroadcastSender.getInstance().sendElecRefer();
			}
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_setting);
		levelView = (TextView) findViewById(R.id.tv_level);
		subjectView = (TextView) findViewById(R.id.tv_subject);
		levelLabel = (TextView) findViewById(R.id.lab_level);
		// 根据类型显示标题
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
		}
		if (type.equals(homeWorkType)) {
			setTopBarTitle("课程设置");
			levelLabel.setText("课程级别");
			originalLevel = LoginInfoStore.getInstance().getMaterialLevel();
			originalSubject = LoginInfoStore.getInstance().getCommentSubject();
		} else if (type.equals(referForeWordType)) {
			setTopBarTitle("教参设置");
			levelLabel.setText("教参级别");
			originalLevel = LoginInfoStore.getInstance().getReferForewordLevel();
			originalSubject = LoginInfoStore.getInstance()
					.getReferForewordCommentSubject();
		}

		findViewById(R.id.layout_level).setOnClickListener(
				new LevelClickListener(this));
		findViewById(R.id.layout_subject).setOnClickListener(
				new SubjectClickListener(this));

		loadLevels(false);
	}
}
