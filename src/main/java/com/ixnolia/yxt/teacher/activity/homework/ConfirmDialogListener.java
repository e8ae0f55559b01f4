/*
 * Handles the confirm dialog on the homework settings screen. On the positive button it either
 * broadcasts a refresh for the current type or, when nothing changed, clears that type's cached
 * list in AppState, and then leaves the screen. Every button dismisses the dialog.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.DialogInterface;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final HomeWorkSettingActivity activity;

    ConfirmDialogListener(HomeWorkSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative or neutral buttons only fall through to the dismiss, so the user stays on the
        // settings screen.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (activity.isSettingChanged()) {
                // A type other than homeWork or referForeWord sends nothing and clears nothing,
                // but the screen is still left.
                if (activity.type.equals("homeWork")) {
                    BroadcastSender.getInstance().sendHomeWorkNotice();
                } else if (activity.type.equals("referForeWord")) {
                    BroadcastSender.getInstance().sendElecRefer();
                }
            } else {
                if (activity.type.equals("homeWork")) {
                    AppState.subjectHomework.clear();
                } else if (activity.type.equals("referForeWord")) {
                    AppState.forewords.clear();
                }
            }

            // Leaves the screen in both cases.
            activity.leaveWithoutConfirmation();
        }

        dialog.dismiss();
    }
}
