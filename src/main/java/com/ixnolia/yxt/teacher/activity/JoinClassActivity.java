/*
 * Lets a teacher join a class or a kindergarten by typing its number, with the mode set by the
 * intent extras read in onCreate. A nonzero joinClassTeacherId selects class mode; otherwise the
 * screen asks for a kindergarten number and offers a skip action. Each request shows a loading
 * indicator and runs as a task on a new thread. Outcomes come back through two hooks:
 * onHandleMessage, which matches the two join codes, and onLoadingSuccess, which stores the
 * session account and restarts the app at LoginActivity.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.KinderFormData;
import com.ixnolia.yxt.teacher.service.BroadcastSender;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

public class JoinClassActivity extends BaseActivity {
    EditText classNumberInput;
    TextView inputTipView;
    /**
     * Serves both as the message code matched in onHandleMessage and as the result code given to
     * setResult, so the caller receives 256.
     */
    private final int joinClassCode = 0x100; //加入班级成功的code
    /**
     * Stays 0 unless the extra is present; validateInput also uses it to choose the toast text.
     */
    Long joinClassTeacherId = 0l;//有老师id代表加入的是班级，没有即意味着加入的是幼儿园
    private final int joinKinderCode = 0x101; //加入幼儿园成功的code
    Long joinKinderTeacherId = 0l;

    /**
     * JoinClassTask receives its arguments in the order userName, password, phone, icon,
     * kinderCode, which differs from this method's parameter order.
     */
    private void submitJoin(String phone, String userName, String password,String icon, String kinderCode) {
        showLoading(getString(R.string.opt_going), 30, false, false);
        new Thread(new JoinClassTask(this,userName,password,phone,icon,kinderCode)).start();
    }

    final void joinWithSession(String kinderCode) {
        // The account is turned into a string by appending "", and the literal "icon" is passed as
        // the icon value.
        submitJoin(KinderFormData.getAccount()+"",KinderFormData.getName(),KinderFormData.getPassword(),"icon",kinderCode);
    }

    final void verifyClassNumber(String classNumber) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new ClassInfoLoadTask(this,classNumber)).start();
    }

    final void verifyKinderNumber(String kinderNumber) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new ClassStatusTask(this,kinderNumber)).start();
    }

    /**
     * Only emptiness is checked, after trimming; an empty field shows a toast naming a class
     * number or a kindergarten number and moves focus back to the field.
     */
    final boolean validateInput() {
        String classNumber = classNumberInput.getText().toString().trim();
        boolean valid = true;

        if (StringUtils.isEmpty(classNumber)) {
            if (joinClassTeacherId!=0) {
                ToastUtils.show(this, "请输入班级号");
            } else {
                ToastUtils.show(this, "请输入园所号");
            }
            classNumberInput.requestFocus();
            valid = false;
        }
        return valid;
    }

    @Override
    protected void onLoadingSuccess() {
        // Clearing the first-login flag makes LoginActivity's fillSavedLogin take its branch that
        // fills the fields and logs in at once.
        LoginInfoStore.getInstance().saveLoginCredentials(KinderFormData.getAccount(),KinderFormData.getPassword());
        LoginInfoStore.getInstance().setFirstLogin(false);
        Intent intent = new Intent(this,LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the whole back stack, including this activity, so it is
        // not finished explicitly here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == joinClassCode) { //加入班级成功
            ToastUtils.show(this, "加入班级成功");
            // The result is set before finish so it reaches the caller; the kindergarten branch
            // sets no result.
            setResult(joinClassCode);
            finish();
           BroadcastSender.getInstance().sendUserInfo();
        } else if (msg.what == joinKinderCode) {//加入幼儿园成功
            ToastUtils.show(this, "加入幼儿园成功");
            finish();
            BroadcastSender.getInstance().sendUserInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_join_class);
        classNumberInput = (EditText)findViewById(R.id.et_class);
        inputTipView = (TextView)findViewById(R.id.tv_input_tip);
        setTopBarTitle("加入幼儿园");
        inputTipView.setText("输入园所号");

        Bundle bundle = this.getIntent().getExtras();
        // The containsKey checks keep the default of 0 when an extra is absent.
        if (bundle!=null&&bundle.containsKey("teacherIdJoinClass")) {
            joinClassTeacherId = bundle.getLong("teacherIdJoinClass");
        }
        if (bundle!=null&&bundle.containsKey("teacherIdJoinKinder")) {
            joinKinderTeacherId = bundle.getLong("teacherIdJoinKinder");
        }
        // This overwrites the title and tip set just above; kindergarten mode also adds a skip
        // text and a close callback.
        if(joinClassTeacherId!=0){
            setTopBarTitle("加入班级");
            inputTipView.setText("输入班级号");
        }else{
            setTopBarTitle("加入幼儿园");
            inputTipView.setText("输入园所号");
            setTopBarRightText(this.getString(R.string.skip));
            setCloseCallback(new JoinClassBackAction(this));
        }

        findViewById(R.id.iv_help).setOnClickListener(new JoinClassHintClickListener(this));
        findViewById(R.id.btn_join).setOnClickListener(new JoinClassSubmitClickListener(this));
    }

}
