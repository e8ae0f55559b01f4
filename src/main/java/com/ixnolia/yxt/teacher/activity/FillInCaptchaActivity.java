/*
 * Captcha entry screen used in two flows, chosen by the "type" extra: changing the teacher's
 * phone, or registering. From onCreate until onDestroy, a Timer runs CaptchaCountdownTask every
 * second. onHandleMessage turns the message codes into UI changes: ticks switch the label between
 * a countdown and a clickable resend link. A verified captcha either sends the phone change or
 * opens ParentsDataActivity. A completed phone change stores the new number, saves the login
 * credentials and returns result 256. Each network call runs its task on a new thread behind a
 * loading indicator.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.util.HtmlUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FillInCaptchaActivity extends BaseActivity {
    TextView phoneText;
    EditText captchaInput;
    Button submitButton;
    TextView resendText;

    String type;
    String phone = "";

    /**
     * Message codes handled in onHandleMessage; MSG_VERIFY_DONE is also the result code returned
     * to the caller.
     */
    private final int MSG_VERIFY_DONE = 256;
    private final int MSG_RESET_COUNTDOWN = 257;
    private final int MSG_PHONE_CHANGED = 258;
    private final int MSG_COUNTDOWN_TICK = 259;

    private final int TICK_INTERVAL_MS = 1000;
    private final int COUNTDOWN_SECONDS = 60;
    /**
     * Seconds shown on the resend label; MSG_RESET_COUNTDOWN puts it back to 60.
     */
    int countDown = COUNTDOWN_SECONDS;

    /**
     * One timer and one task per activity instance. Both are cancelled in onDestroy, after which
     * neither can be scheduled again.
     */
    Timer timer = new Timer();
    TimerTask timerTask = new CaptchaCountdownTask(this);

    View.OnClickListener resendClickListener = new ResendCaptchaListener(this);

    /**
     * Used after the captcha is verified in the modify-phone flow; CaptchaSendTask receives the
     * new number.
     */
    private void submitPhoneChange(String changePhone) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new CaptchaSendTask(this, changePhone)).start();
    }

    /**
     * 验证验证码
     */
    final void submitCaptcha(String phone, String captcha) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new CaptchaVerifyTask(this, phone, captcha)).start();
    }

    final void requestCaptcha(String phone) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new PhoneCheckTask(this, phone)).start();
    }

    /**
     * Only checks that the trimmed captcha is non-empty. On failure it toasts the fill-in prompt
     * and refocuses the field.
     */
    final boolean validateInput() {
        String captcha = captchaInput.getText().toString().trim();
        if (StringUtils.isEmpty(captcha)) {
            ToastUtils.show(this, R.string.fill_in_captcha);
            captchaInput.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // A non-negative msg.obj shows the remaining seconds taken from countDown and removes
            // the click listener, so resend cannot be tapped. A negative value shows the resend
            // text and re-attaches resendClickListener.
            case MSG_COUNTDOWN_TICK:
                if((Integer)msg.obj>=0){
                    resendText.setText(HtmlUtils.formatHtml(R.string.remind_sms_had_send_count_down,countDown));
                    resendText.setOnClickListener(null);
                }
                else{
                    resendText.setText(getString(R.string.resend_captcha));
                    resendText.setOnClickListener(resendClickListener);
                }
                break;
            case MSG_RESET_COUNTDOWN:
                countDown = COUNTDOWN_SECONDS;
                break;
            case MSG_VERIFY_DONE://验证成功
                // A null or unrecognised type does nothing here.
                if (type != null && type.equals(getString(R.string.modify_phone))) {
                    submitPhoneChange(phone);
                } else if (type != null && type.equals(getString(R.string.register))) {
                    Intent verifyIntent = new Intent(this, ParentsDataActivity.class);
                    startActivity(verifyIntent);
                }
                break;
            case MSG_PHONE_CHANGED:
                // The number is parsed as a long, stored on the teacher and saved with the current
                // password in LoginInfoStore. The screen then finishes with result 256.
                App.teacher.setPhoneNum(Long.parseLong(phone));
                LoginInfoStore.getInstance().saveLoginCredentials(
                        App.teacher.getPhoneNum(), App.teacher.getPassword());
                super.onLoadingSuccess();
                setResult(MSG_VERIFY_DONE);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_captcha);
        setTopBarTitle(getString(R.string.fill_in_captcha));
        ((TextView) findViewById(R.id.tv_remind_sms_had_send)).setText(HtmlUtils.formatHtml(R.string.remind_sms_had_send_to_this_phone));
        ((TextView) findViewById(R.id.tv_remind_sms_had_send)).setText(HtmlUtils.formatHtml(R.string.remind_sms_had_send_to_this_phone));
        phoneText = (TextView) findViewById(R.id.tv_phone);
        captchaInput = (EditText) findViewById(R.id.et_captcha);
        resendText = (TextView) findViewById(R.id.tv_captcha_resent_countDown);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // The phone shown comes from the "phone" extra when changing numbers, or from
        // AppState.session when registering. Without a type it stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("type")) {
            type = extras.getString("type");
            if (type.equals(getString(R.string.modify_phone))) {
                if (extras.containsKey("phone")) {
                    phone = extras.getString("phone");
                }
                submitButton.setText(getString(R.string.ensure_modify_phone));
            } else if (type.equals(getString(R.string.register))) {
                phone = AppState.session.getPhoneNum() + "";
            }
        }
        phoneText.setText(String.format("%s%s", getString(R.string.cellphone_prefix), phone));
        submitButton.setOnClickListener(new SubmitCaptchaListener(this));
        // Ticks immediately, then every 1000 ms.
        timer.schedule(timerTask,0l,TICK_INTERVAL_MS);
    }

    @Override
    protected void onDestroy() {
        // Cancelling both stops the timer thread, so no ticks arrive after the activity is gone.
        timerTask.cancel();
        timer.cancel();
        super.onDestroy();
    }
}
