/*
 * Runs the sign-up screen. It requests a code for the typed phone number, submits phone, code and
 * password to the presenter, and opens the agreement page in ProductWebActivity. Both request
 * paths first store the typed phone through ds.setMobile. ds is created in initView and read by
 * every click branch, so initView must run before any click arrives. onClink branches on the
 * clicked view's id, and the timer field mc is shared with onDestroy, which cancels it.
 */
package com.zaldavia.huajiao.account.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.contract.RegisterActivityContract;
import com.zaldavia.huajiao.account.presenter.RegisterActivityPresenter;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.databinding.ActivityRegisterBinding;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.UIUtil;
import com.garteza.fwms.commonlibrary.utils.CommonUtils;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity<RegisterActivityPresenter, ActivityRegisterBinding> implements RegisterActivityContract.View {
    /**
     * Created in initView; supplies the company name and agreement URL and stores the phone number
     * typed for each request.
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
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        mBaseBinding.commonTitle.rlTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mBaseBinding.commonTitle.tvTitle.setTextColor(getResources().getColor(R.color.color333333));
        hideBackImg();
        setTitle("注册");
        ds = new DataSharedPreference(this);
        mBindingView.txtRegisterCompnyname.setText(ds.getCompanyName());
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);

    }
    @OnClick({R.id.btn_getcode,R.id.btn_register,R.id.txt_register_xieyi,R.id.img_register_close})
    public void onClink(View view) {
        switch (view.getId()) {
        case R.id.btn_getcode:
            // An empty phone field shows a message and breaks here, so nothing is stored, no code
            // is requested and no countdown starts.
            if (CommonUtils.isEmpty(mBindingView.edRegisterPhone.getText().toString())) {
                CommonUtils.showToast(mContext, "手机号码不能为空！");
                break;
            }
            // Stored before the request, so the number is kept whatever happens in senCode.
            ds.setMobile(mBindingView.edRegisterPhone.getText().toString());
            mPresenter.senCode(mBindingView.edRegisterPhone.getText().toString(), ds);
            // 60 * 1000 ms in total with a tick every 1000 ms; the first onTick comes straight
            // after start and disables the button.
            mc = new MyCountDownTimer(60 * 1000, 1000);
            mc.start();
            break;
        case R.id.btn_register:
            // Stored before the checkbox test, so the number is saved even when nothing is
            // submitted.
            ds.setMobile(mBindingView.edRegisterPhone.getText().toString());
            // With the box unchecked this click does nothing more: no message and no request.
            if (mBindingView.cbRegister.isChecked()) {//选中
                mPresenter.postData(mBindingView.edRegisterPhone.getText().toString(), mBindingView.edRegisterCode.getText().toString(), mBindingView.edRegisterPwd.getText().toString(), ds, this);
            }
            break;
        case R.id.txt_register_xieyi:
            // A blank agreement URL shows a message and returns; return here ends onClink just as
            // break would, since nothing follows the switch.
            if(StringUtils.isBlank(ds.getAgreeeUrl())){
                Toast.makeText(mContext, "敬请期待......", Toast.LENGTH_SHORT).show();
                return;
            }
            // The keys web_url, web_title and web_type with their values go, together with the
            // target class, to UIUtil.startActivity.
            HashMap<String, String> map = new HashMap<>();
            map.put("web_url", ds.getAgreeeUrl());
            map.put("web_title", "用户注册协议");
            map.put("web_type", "menuicon");
            UIUtil.startActivity(ProductWebActivity.class, map);
            break;
        case R.id.img_register_close:
            // finish only schedules the activity's end, so the requestBuried call below still runs
            // with this context and ds.
            finish();
            PostBuried.requestBuried(mContext, ds, "button7", "");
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

        @Override
        public void onFinish() {
            // Puts back the button's original label and re-enables it once the full 60 seconds
            // have passed.
            mBindingView.btnGetcode.setText("获取验证码");
            mBindingView.btnGetcode.setEnabled(true);
            mc.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("RegisterActivity", millisUntilFinished + "");
            // Integer division drops the remainder, so 30900 ms left shows as 30秒.
            mBindingView.btnGetcode.setText((millisUntilFinished / 1000) + "秒");
            // Set on every tick, which keeps the button unclickable until onFinish.
            mBindingView.btnGetcode.setEnabled(false);
        }
    }

}
