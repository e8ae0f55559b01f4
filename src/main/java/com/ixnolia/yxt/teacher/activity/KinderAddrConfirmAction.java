/*
 * Hands the chosen address back to the calling screen when the address screen closes.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbedor.base.BaseActivityCloseCallback;

class KinderAddrConfirmAction implements BaseActivityCloseCallback {
    
    KinderAddrConfirmAction(KinderAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        Intent it = new Intent();
        Bundle b = new Bundle();
        b.putString("kinderAddr", activity.kinderAddress);
        it.putExtras(b);
        // The caller must check for result code 256 and read the "kinderAddr" extra, which comes
        // from activity.kinderAddress.
        activity.setResult(256, it);
        activity.finish();
    }

    final KinderAddrActivity activity;
}
