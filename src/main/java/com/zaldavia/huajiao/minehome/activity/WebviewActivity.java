/*
 * Shows a web page whose url and title come from the launching intent, with the back tracking code
 * taken from the intent extra "back". The presenter wires the title bar back button and calls
 * leave, which finishes this activity.
 */
package com.zaldavia.huajiao.minehome.activity;

import android.os.Bundle;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.databinding.ActivityWebviewBinding;
import com.zaldavia.huajiao.minehome.contract.WebviewActivityContract;
import com.zaldavia.huajiao.minehome.presenter.WebviewActivityPresenter;

/**
 * 网页（关于我们）：打开 url，标题为 title，标题栏返回时上报 back 埋点
 */
public class WebviewActivity extends BaseActivity<WebviewActivityPresenter, ActivityWebviewBinding> implements WebviewActivityContract.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        // No refresh tracking code is given, so tapping refresh reloads the page without reporting
        // anything.
        mPresenter.initWebView(mBaseBinding.commonTitle.ivIconBack, mBindingView, getIntent().getStringExtra("url"),
                getIntent().getStringExtra("back"), null);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void leave() {
        finish();
    }
}
