package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.ixnolia.yxt.teacher.KinderFormData;

/**
 * 提交园所邀请码。
 */
class KinderCodeSubmitAction implements BaseActivityCloseCallback {

    KinderCodeSubmitAction(InputKinderCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Nothing is submitted unless validateInput() returns true.
        if (activity.validateInput()) {
            // Every value except the typed code comes from KinderFormData, so that form
            // must be filled before this screen closes.
            activity.submitKinderCode(KinderFormData.getPassword(), 
                    KinderFormData.getProvinceId(), 
                    KinderFormData.getCityId(), 
                    KinderFormData.getDistrictId(), 
                    KinderFormData.getStreetId(), 
                    KinderFormData.getKinderName(), 
                    KinderFormData.getPrincipalName(), 
                    KinderFormData.getAccount() + "", 
                    activity.kinderCodeInput.getText().toString());            
        }  
    }
    
    final InputKinderCodeActivity activity;
}
