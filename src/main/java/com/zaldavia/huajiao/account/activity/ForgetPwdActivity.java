/*
 * Runs the password-recovery screen. It sends the typed phone number to the presenter to request a
 * code, then passes phone, code and new password to the presenter to reset the password, while a
 * 60-second timer keeps the code button disabled and counting down. ds is created in initView and
 * read by every click branch, so initView must run before any click arrives. onClink branches on
 * the clicked view's id, and the timer field mc is shared with onDestroy, which cancels it.
 */
package com.zaldavia.huajiao.account.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.contract.ForgetPwdActivityContract;
import com.zaldavia.huajiao.account.presenter.ForgetPwdActivityPresenter;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.databinding.ActivityForgetPwdBinding;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.garteza.fwms.commonlibrary.utils.CommonUtils;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdActivityPresenter, ActivityForgetPwdBinding> implements ForgetPwdActivityContract.View {
    /**
     * Created in initView; supplies the company name shown on screen and goes to the presenter and
     * PostBuried on each request.
     */
    private DataSharedPreference ds;
    /**
     * Current countdown, null until the first code request; each request assigns a new timer to
     * it.
     */
    private MyCountDownTimer mc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    protected void initView() {
        mBaseBinding.commonTitle.rlTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mBaseBinding.commonTitle.tvTitle.setTextColor(getResources().getColor(R.color.color333333));
        hideBackImg();
        setTitle("找回密码");
        ds = new DataSharedPreference(this);
        mBindingView.txtForgetCompnyname.setText(ds.getCompanyName());
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);

    }
    @OnClick({R.id.btn_forget_code, R.id.btn_find_pwd, R.id.img_forget_close})
    public void onClink(View view) {
        switch (view.getId()) {
        case R.id.btn_forget_code:
            // An empty phone field shows a message and breaks here, so no code is requested and no
            // countdown starts.
            if (CommonUtils.isEmpty(mBindingView.edForgetPhone.getText().toString())) {
                CommonUtils.showToast(mContext, "手机号码不能为空！");
                break;
            }
            // The countdown starts right after the number is handed to the presenter;
            // CountDownTimer delivers its first onTick straight after start, which disables the
            // button at once.
            mPresenter.senCode(mBindingView.edForgetPhone.getText().toString(), ds);
            // 60 * 1000 ms in total, with a tick every 1000 ms.
            mc = new MyCountDownTimer(60 * 1000, 1000);
            mc.start();
            break;
        case R.id.btn_find_pwd:
            // Unlike the code branch, no field is checked for emptiness here before postData.
            mPresenter.postData(mBindingView.edForgetPhone.getText().toString(), mBindingView.edForgetCode.getText().toString(), mBindingView.edForgetNewPwd.getText().toString(), ds, this);
            break;
        case R.id.img_forget_close:
            // finish only schedules the activity's end, so the requestBuried call below still runs
            // with this context and ds.
            finish();
            PostBuried.requestBuried(mContext, ds, "button5", "");
            break;
        }
    }
    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps onTick and onFinish from writing to the binding
        // after the screen is gone.
        if (mc != null) {//离开页面时停止倒计时
            mc.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner, non-static class so its callbacks can reach the activity's mBindingView and mc.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Puts back the button's original label and re-enables it once the full 60 seconds have
         * passed.
         */
        @Override
        public void onFinish() {
            mBindingView.btnForgetCode.setText("获取验证码");
            mBindingView.btnForgetCode.setEnabled(true);
            mc.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("MainActivity", millisUntilFinished + "");
            // Integer division drops the remainder, so 59400 ms left shows as 59秒.
            mBindingView.btnForgetCode.setText((millisUntilFinished / 1000) + "秒");
            // Set on every tick, which keeps the button unclickable until onFinish.
            mBindingView.btnForgetCode.setEnabled(false);
        }
    }

}
