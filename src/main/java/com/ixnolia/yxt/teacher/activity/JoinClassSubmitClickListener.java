/*
 * Sends the typed number down one of three join paths once the input validates.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;
import android.view.View.OnClickListener;

class JoinClassSubmitClickListener implements OnClickListener {

    JoinClassSubmitClickListener(JoinClassActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Nothing is sent unless validateInput() returns true.
        if (activity.validateInput()) {
            // The order of checks matters, because joinClassTeacherId is tested first. Class id 5
            // with kinder id 7 verifies a class number. Class 0 with kinder 0 joins with the
            // session. Class 0 with kinder 7 verifies a kindergarten number.
            if (activity.joinClassTeacherId!=0) {
                activity.verifyClassNumber( activity.classNumberInput.getText().toString());
            } else if (activity.joinKinderTeacherId==0) {
                String classNumber = activity.classNumberInput.getText().toString();
                activity.joinWithSession(classNumber);
            } else {
                activity.verifyKinderNumber(activity.classNumberInput.getText().toString());
            }
        }
    }

    final JoinClassActivity activity;
}
