/*
 * Login screen built on BaseActivity. setContentView wraps activity_login in the titled base
 * layout, then calls initPresenter and initView. initView styles the title bar white with dark
 * text, hides the back icon and prefills the phone field from the stored preferences. Clicks
 * arrive through onClink, which checks both fields before handing them, with the preferences and
 * this activity, to the presenter. It can also open registration or password recovery, or close
 * the screen.
 */
package com.zaldavia.huajiao.account.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.contract.LoginActivityContract;
import com.zaldavia.huajiao.account.presenter.LoginActivityPresenter;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.databinding.ActivityLoginBinding;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.UIUtil;
import com.garteza.fwms.commonlibrary.utils.CommonUtils;

/**
 * Login screen: phone and password, with links to registration and password recovery. After
 * login it goes on where the extras web_url or proid point.
 */
public class LoginActivity extends BaseActivity<LoginActivityPresenter, ActivityLoginBinding> implements LoginActivityContract.View {
    /**
     * Created in initView and passed to the presenter on each login attempt.
     */
    private DataSharedPreference ds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView, so when it returns mBindingView, mBaseBinding
        // and mPresenter are set, and initPresenter and initView have already run.
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        mBaseBinding.commonTitle.rlTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mBaseBinding.commonTitle.tvTitle.setTextColor(getResources().getColor(R.color.color333333));
        // With the back icon hidden, img_login_close is the on-screen way to finish this screen.
        hideBackImg();
        setTitle("登录");
        ds = new DataSharedPreference(this);
        // RegisterActivity stores the phone it registers.
        mBindingView.edLoginPhone.setText(ds.getMobile());
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to this view; it runs before initView.
        mPresenter.setView(this);

    }
    @OnClick({R.id.btn_login, R.id.txt_login_register, R.id.txt_login_forget, R.id.img_login_close})
    public void onClink(View view) {
        switch (view.getId()) {
        case R.id.btn_login:
            // Emptiness checks only: a phone made of spaces passes, and the first empty field
            // stops the click with a toast.
            if (CommonUtils.isEmpty(mBindingView.edLoginPhone.getText().toString())) {
                CommonUtils.showToast(mContext, "手机号码不能为空！");
                break;
            }
            if (CommonUtils.isEmpty(mBindingView.edLoginPwd.getText().toString())) {
                CommonUtils.showToast(mContext, "密码不能为空！");
                break;
            }
            // ds is set by initView, which has run by the time any click arrives.
            mPresenter.login(mBindingView.edLoginPhone.getText().toString(), mBindingView.edLoginPwd.getText().toString(), ds, this);
            break;
        case R.id.txt_login_register:
            UIUtil.startActivity(RegisterActivity.class, null);
            break;
        case R.id.txt_login_forget:
            UIUtil.startActivity(ForgetPwdActivity.class, null);
            break;
        case R.id.img_login_close:
            finish();
            break;
        }
    }

}
