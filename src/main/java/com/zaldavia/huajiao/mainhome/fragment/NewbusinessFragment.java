/*
 * Builds the "新口子" tab screen. initView shows the title bar, hides the back image and sets the
 * title. It then has LoanFragmentPresenter build tabs into the view pager and indicator using this
 * fragment's manager, and wire the more icon.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseFragment;
import com.zaldavia.huajiao.databinding.FragmentLoanBinding;
import com.zaldavia.huajiao.mainhome.contract.LoanFragmentContact;
import com.zaldavia.huajiao.mainhome.presenter.LoanFragmentPresenter;

public class NewbusinessFragment extends BaseFragment<FragmentLoanBinding, LoanFragmentPresenter> implements LoanFragmentContact.View {

    @Override
    protected void initView() {
        hideTitleBar(false);
        hideBackImg();
        // Called directly from initView; its body is empty.
        initListener();
        setTitle("新口子");
        // The presenter gets the fragment manager together with the pager and indicator, so it can
        // build the pages and keep the tabs in step.
        mPresenter.initTab(getFragmentManager(), mBindingView.vpNewBusiness, mBindingView.magicIndicator7);
        mPresenter.selectMore(mBindingView.ivMore);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_loan;
    }

    @Override
    public void initListener() {
    }


}
