/*
 * Shows a long toast telling the user where to get the number this screen asks for.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class JoinClassHintClickListener implements OnClickListener {

    JoinClassHintClickListener(JoinClassActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // A non-zero joinClassTeacherId picks the class-number hint, and zero picks the
        // kindergarten-number hint.
        if(activity.joinClassTeacherId!=0){
            Toast.makeText(activity, "已开通服务的班级有一个班级号。不知道班级号？快去问园长或管理员吧！", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(activity, "已开通服务的幼儿园有一个园所号。不知道园所号？快去问园长或管理员吧！", Toast.LENGTH_LONG).show();
        }
    }

    final JoinClassActivity activity;
}
