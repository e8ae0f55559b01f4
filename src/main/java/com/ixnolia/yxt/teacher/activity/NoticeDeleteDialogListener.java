package com.ixnolia.yxt.teacher.activity;

import android.content.DialogInterface;

/**
 * Button handler for the delete-notice dialog in NoticeListActivity. The positive button only
 * closes the dialog, and the negative button calls deleteNotice with the stored position and id.
 * The delete action therefore sits on whichever button the dialog places as negative.
 */
class NoticeDeleteDialogListener implements DialogInterface.OnClickListener {
	
	final NoticeListActivity activity;
	private final int position;
    private final String noticeId;
	
    NoticeDeleteDialogListener(NoticeListActivity activity, int position, String noticeId) {
		
    	this.activity = activity;
		this.position = position;
		this.noticeId = noticeId;
	}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (which == DialogInterface.BUTTON_POSITIVE) {
			
			dialog.dismiss();
		}
		else if (which == DialogInterface.BUTTON_NEGATIVE) {
			
			activity.deleteNotice(position, noticeId);
		}
	}
}
