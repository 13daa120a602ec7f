/*
 * Builds the fragment's view by inflating the common fragment_base frame, putting the subclass
 * layout named by setContent() inside its container, and returning the frame root. ButterKnife is
 * bound to that frame, mContext takes the hosting activity, and mPresenter comes from
 * BaseActivity.createPresenter. Only after that do initPresenter and then initView run, so both
 * hooks can use the bindings and the presenter. setTitle, hideBackImg and hideTitleBar change the
 * frame's common title bar, so onCreateView must have run before they are called.
 */
package com.zaldavia.huajiao.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garteza.fwms.commonlibrary.R;
import com.garteza.fwms.commonlibrary.databinding.FragmentBaseBinding;

import butterknife.ButterKnife;

/**
 * MVP Fragment 基类：带标题栏的 fragment_base 里放入 setContent() 的布局，P 由第二个泛型参数创建
 */
public abstract class BaseFragment<B extends ViewDataBinding, P extends BasePresenter> extends Fragment {

    protected B mBindingView;
    protected P mPresenter;
    protected FragmentBaseBinding mBaseBinding;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both layouts are inflated unattached. The content root is then added to the frame's
        // container at full width and height, and the frame root is the view this method returns.
        mBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, null, false);
        mBindingView = DataBindingUtil.inflate(inflater, setContent(), null, false);
        mBaseBinding.container.addView(mBindingView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = mBaseBinding.getRoot();
        ButterKnife.bind(this, view);
        mContext = getActivity();
        mPresenter = BaseActivity.createPresenter(this, mContext, 1);
        initPresenter();
        initView();
        return view;
    }

    /**
     * 页面布局 id
     */
    public abstract int setContent();

    protected abstract void initView();

    protected abstract void initPresenter();

    public void setTitle(String title) {
        mBaseBinding.commonTitle.tvTitle.setText(title);
    }

    public void hideBackImg() {
        mBaseBinding.commonTitle.ivIconBack.setVisibility(View.GONE);
    }

    /**
     * true 隐藏标题栏，false 显示
     */
    public void hideTitleBar(boolean hide) {
        mBaseBinding.commonTitle.getRoot().setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
