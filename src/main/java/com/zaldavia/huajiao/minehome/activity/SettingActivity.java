/*
 * Settings screen that shows the app version taken from the build configuration and opens the
 * change-password screen when its row is tapped. The presenter is bound to this view but no
 * presenter method is called here.
 */
package com.zaldavia.huajiao.minehome.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldavia.huajiao.BuildConfig;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.databinding.ActivitySettingBinding;
import com.zaldavia.huajiao.minehome.contract.SettingActivityContract;
import com.zaldavia.huajiao.minehome.presenter.SettingActivityPresenter;
import com.zaldavia.huajiao.utils.UIUtil;

/**
 * 设置：版本号和修改密码入口
 */
public class SettingActivity extends BaseActivity<SettingActivityPresenter, ActivitySettingBinding> implements SettingActivityContract.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        setTitle("设置");
        // The version name comes from BuildConfig, so it matches the installed build; for example,
        // version name 1.2.0 shows as "当前版本：V1.2.0".
        mBindingView.txtVersion.setText("当前版本：V" + BuildConfig.VERSION_NAME);
        mBindingView.txtUpdatePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; the change-password screen reads none.
                UIUtil.startActivity(UpdatePwdActivity.class, null);
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }
}
