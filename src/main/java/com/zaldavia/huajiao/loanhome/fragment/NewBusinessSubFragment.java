/*
 * Shows one cateId's list in a fragment. newInstance stores the id in the arguments Bundle,
 * onCreate reads it back, and the presenter's initList fills the bound XRecyclerView with it.
 * initPresenter binds the presenter to this view, and the list is requested from initView and
 * again on each resume.
 */
package com.zaldavia.huajiao.loanhome.fragment;

import android.os.Bundle;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseFragment;
import com.zaldavia.huajiao.databinding.FragmentNewBusinessSubBinding;
import com.zaldavia.huajiao.loanhome.contract.NewBusinessSubContact;
import com.zaldavia.huajiao.mainhome.presenter.NewBusinessSubFragmentPresenter;

public class NewBusinessSubFragment extends BaseFragment<FragmentNewBusinessSubBinding, NewBusinessSubFragmentPresenter> implements NewBusinessSubContact.View {
    // the fragment initialization parameters
    private static final String ARG_PARAM_CATE_ID = "cate_id";
    /**
     * Stays null when the fragment has no arguments, because onCreate only reads it when
     * getArguments() is non-null; initList then receives null.
     */
    private String cateId;

    public NewBusinessSubFragment() {
        // Required empty public constructor
    }

    public static NewBusinessSubFragment newInstance(String cateId) {
        NewBusinessSubFragment fragment = new NewBusinessSubFragment();
        Bundle bundle = new Bundle();
        // Keeping the id in the arguments rather than a field set here lets onCreate recover it
        // when Android recreates the fragment through the empty constructor.
        bundle.putString(ARG_PARAM_CATE_ID, cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cateId = getArguments().getString(ARG_PARAM_CATE_ID);
        }
    }

    @Override
    protected void initView() {
        hideTitleBar(true);
        hideBackImg();
        // Depends on cateId already being read in onCreate.
        mPresenter.initList(mBindingView.xRecyclerView, cateId);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public int setContent() {
        return R.layout.fragment_new_business_sub;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list again with the same cateId every time the fragment resumes.
        mPresenter.initList(mBindingView.xRecyclerView, cateId);
    }

}
