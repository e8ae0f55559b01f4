/*
 * A loading dialog showing a message, whose back-key and touch-outside cancelling are fixed at
 * construction. A dialog that can't be cancelled with back reports the key press to a
 * DialogBackListener. The handler can post delayed work against the dialog, and dismiss clears any
 * of that work still queued so it can't run after the dialog closes.
 */
package com.dalbedor.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
	//是否可以回退消去
	private boolean cancelable=false;
	//是否可以点击消去
	private boolean canceledOnTouch=false;
	//回退键点击事件监听器
	private DialogBackListener listener;
	private final TextView messageText;
	//发送Dialog自动消去消息
	Handler handler;

	/**
	 * Cancelable and canceledOnTouch are stored and also applied to Dialog. onBackPressed reads
	 * the stored cancelable value, so changing it later through Dialog's own setCancelable does
	 * not change the back-key behavior.
	 */
	public LoadingDialog(Context context, boolean cancelable, boolean canceledOnTouch, final CharSequence message, final DialogBackListener listener) {
		super(context,R.style.dialog_with_alpha);
		this.cancelable = cancelable;
		this.canceledOnTouch = canceledOnTouch;
		this.listener = listener;
		setContentView(R.layout.layout_loading_dialog);
		this.messageText = (TextView) findViewById(R.id.tv_text_loadingDlg);
		// A null or empty message keeps whatever text the layout already gives the label.
		if (!TextUtils.isEmpty(message)) {
			messageText.setText(message);
		}
		setCancelable(this.cancelable);
		setCanceledOnTouchOutside(this.canceledOnTouch);
        // The handler runs posted work on the looper of the thread that built the dialog.
        this.handler = new Handler();
	}
	
	
	
	/**
	 * 设置显示label信息
	 * @param message
	 */
	public void setMessage(String message) {
		// messageText is null if the layout has no view with that id.
		if (messageText != null) {
			messageText.setText(message);
		}
	}

	
	@Override
	public void dismiss() {
		super.dismiss();
		//移去所有的消息
		handler.removeCallbacksAndMessages(null);
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// When cancelable, back cancels the dialog only while it is showing.
		if (cancelable) {
            if (isShowing()) {
                cancel();
            }
		} else {
			// Dialog's own handling cancels only cancelable dialogs, so here the dialog stays open
			// and the listener is told that back was pressed.
			super.onBackPressed();
			if (listener != null) {
				listener.onDialogBackPressed(this);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Dialog#show()
	 */
	@Override
	public void show() {
		super.show();
	}
}
