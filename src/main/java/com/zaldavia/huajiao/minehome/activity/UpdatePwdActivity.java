/*
 * Change-password screen: reads the old and new password, rejects either one when blank, then lets
 * the shared settings presenter post them. The presenter shows a toast and finishes this activity
 * on success.
 */
package com.zaldavia.huajiao.minehome.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.databinding.ActivityUpdatePwdBinding;
import com.zaldavia.huajiao.minehome.contract.SettingActivityContract;
import com.zaldavia.huajiao.minehome.presenter.SettingActivityPresenter;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.UIToast;

/**
 * 修改密码：原密码和新密码
 */
public class UpdatePwdActivity extends BaseActivity<SettingActivityPresenter, ActivityUpdatePwdBinding> implements SettingActivityContract.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
    }

    @Override
    protected void initView() {
        setTitle("修改密码");
        mBindingView.btnUpdatePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = mBindingView.edOldPwd.getText().toString();
                String newPwd = mBindingView.edNewPwd.getText().toString();
                // The checks run in order, so with both fields empty only the old-password prompt
                // appears. No other rule, such as length or the new password differing from the
                // old one, is checked here.
                if (StringUtils.isBlank(oldPwd)) {
                    UIToast.show(mContext, "请输入原密码");
                    return;
                }
                if (StringUtils.isBlank(newPwd)) {
                    UIToast.show(mContext, "请输入新密码");
                    return;
                }
                // Passes the raw text of both fields; the presenter signs and posts them.
                mPresenter.updatePwd(oldPwd, newPwd, new DataSharedPreference(mContext), UpdatePwdActivity.this);
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }
}
