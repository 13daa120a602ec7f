/*
 * Wraps a tab activity's layout in the common activity_base frame when the subclass calls
 * setContentView, so each page gets the shared title bar. The same call binds ButterKnife, creates
 * mPresenter through BaseActivity.createPresenter and makes the title's back icon finish the
 * activity. It then runs initPresenter and initView, in that order.
 */
package com.zaldavia.huajiao.base;

import android.app.TabActivity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.garteza.fwms.commonlibrary.R;
import com.garteza.fwms.commonlibrary.databinding.ActivityBaseBinding;

import butterknife.ButterKnife;

/**
 * 带 TabHost 的 MVP 页面基类，和 BaseActivity 做法相同
 */
public abstract class BaseTabActivity<P extends BasePresenter, B extends ViewDataBinding> extends TabActivity {

    protected P mPresenter;
    protected B mBindingView;
    protected ActivityBaseBinding mBaseBinding;
    protected Context mContext;

    @Override
    public void setContentView(int layoutResID) {
        mBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        mBindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        // 页面（含 tabhost）要在设置窗口内容前放进 container，TabActivity.onContentChanged 会查找 tabhost
        mBaseBinding.container.addView(mBindingView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(mBaseBinding.getRoot());
        // ButterKnife binds against the window content, so this call has to come after
        // super.setContentView.
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = BaseActivity.createPresenter(this, this, 0);
        mBaseBinding.commonTitle.ivIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPresenter();
        initView();
    }

    protected abstract void initView();

    protected abstract void initPresenter();

    /**
     * Changes the frame's title text, which works only once setContentView has built mBaseBinding.
     */
    public void setTitle(String title) {
        mBaseBinding.commonTitle.tvTitle.setText(title);
    }
}
