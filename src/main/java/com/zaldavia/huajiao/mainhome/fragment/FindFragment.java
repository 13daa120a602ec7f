/*
 * Shows the find tab as a titled screen whose list is built entirely by FindFragmentPresenter. The
 * fragment attaches itself to the presenter in initPresenter. initView then passes the binding's
 * XRecyclerView and this fragment to the presenter. Its listener hook is empty.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseFragment;
import com.zaldavia.huajiao.databinding.FragmentCardBinding;
import com.zaldavia.huajiao.mainhome.contract.FindFragmentContact;
import com.zaldavia.huajiao.mainhome.presenter.FindFragmentPresenter;

public class FindFragment extends BaseFragment<FragmentCardBinding, FindFragmentPresenter> implements FindFragmentContact.View{
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        hideBackImg();
        initListener();
        setTitle("发现");
        hideTitleBar(false);
        mPresenter.initRecyclerView(mBindingView.xRecyclerView,this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public int setContent() {
        return R.layout.fragment_card;
    }

    @Override
    public void initListener() {

    }
}
