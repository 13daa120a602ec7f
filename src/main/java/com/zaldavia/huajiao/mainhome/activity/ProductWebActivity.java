/*
 * Web screen whose URL, title and tracking codes all come from the starting intent's extras and
 * are passed to WebviewActivityPresenter with the back icon. Both the back key and the presenter's
 * leave callback go through leave, so product pages request a product push instead of finishing.
 */
package com.zaldavia.huajiao.mainhome.activity;

import android.os.Bundle;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.databinding.ActivityWebviewBinding;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.minehome.contract.WebviewActivityContract;
import com.zaldavia.huajiao.minehome.presenter.WebviewActivityPresenter;

/**
 * 产品、菜单、消息等网页：打开 web_url，标题为 web_title，返回和刷新上报传入的 back、refresh 埋点；
 * web_type 为 pro（产品申请页）时离开前先推荐其他产品
 */
public class ProductWebActivity extends BaseActivity<WebviewActivityPresenter, ActivityWebviewBinding> implements WebviewActivityContract.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("web_title"));
        mPresenter.initWebView(mBaseBinding.commonTitle.ivIconBack, mBindingView, getIntent().getStringExtra("web_url"),
                getIntent().getStringExtra(Constants.BACK), getIntent().getStringExtra(Constants.REFRESH));
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling, so the activity closes only through leave.
        leave();
    }

    @Override
    public void leave() {
        if ("pro".equals(getIntent().getStringExtra("web_type"))) {
            // This branch does not finish the activity itself.
            mPresenter.requestProductPush(this);
        } else {
            finish();
        }
    }
}
