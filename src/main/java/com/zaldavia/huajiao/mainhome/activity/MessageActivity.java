/*
 * Sets the title and passes the fragment manager, pager and indicator to MessageActivityPresenter,
 * which builds the tabs. The presenter gets this activity as its view in initPresenter.
 */
package com.zaldavia.huajiao.mainhome.activity;

import android.os.Bundle;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.databinding.ActivityMessageBinding;
import com.zaldavia.huajiao.mainhome.contract.MessageActivityContact;
import com.zaldavia.huajiao.mainhome.presenter.MessageActivityPresenter;

/**
 * 消息中心：通知、活动两个 tab
 */
public class MessageActivity extends BaseActivity<MessageActivityPresenter, ActivityMessageBinding> implements MessageActivityContact.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initView() {
        setTitle("消息中心");
        mPresenter.initTab(getSupportFragmentManager(), mBindingView.vpMessage, mBindingView.magicIndicator7);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }
}
