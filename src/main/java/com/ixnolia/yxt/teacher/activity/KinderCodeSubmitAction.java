package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.ixnolia.yxt.teacher.AppState;

/**
 * 提交园所邀请码。
 */
class KinderCodeSubmitAction implements BaseActivityCloseCallback {

    KinderCodeSubmitAction(InputKinderCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Nothing is submitted unless createHandler() returns true.
        if (activity.createHandler()) {
            // Every value except the typed code comes from AppState.KinderFormData, so that form
            // must be filled before this screen closes.
            activity.submitKinderCode(String.valueOf(AppState.KinderFormData.getTeacherId()), 
                    AppState.KinderFormData.getProvinceName(), 
                    AppState.KinderFormData.getCityName(), 
                    AppState.KinderFormData.getDistrictName(), 
                    AppState.KinderFormData.getStreetName(), 
                    AppState.KinderFormData.getKinderName(), 
                    AppState.KinderFormData.getPrincipalName(), 
                    AppState.KinderFormData.getContactPhone(), 
                    activity.kinderCodeInput.getText().toString());            
        }  
    }
    
    final InputKinderCodeActivity activity;
}
