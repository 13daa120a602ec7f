/*
 * Shows a list for one id, using the same sub-page layout as the active-message screen but
 * MessageNoticePresenter. newInstance stores the id in the fragment arguments, onCreate reads it
 * back, and initView passes it with the recycler view to the presenter. Its "button16"
 * buried-point event is sent only from newInstance, not from initView.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import android.os.Bundle;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseFragment;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.databinding.FragmentNewBusinessSubBinding;
import com.zaldavia.huajiao.loanhome.contract.NewBusinessSubContact;
import com.zaldavia.huajiao.mainhome.presenter.MessageNoticePresenter;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.UIUtil;

/**
 * 通知
 */
public class NewMessageNoticeFragment extends BaseFragment<FragmentNewBusinessSubBinding, MessageNoticePresenter> implements NewBusinessSubContact.View {

    /**
     * The shared arguments key that newInstance writes and onCreate reads.
     */
    private static final String ARG_PARAM_D_ID = "d_id";
    private String dId;
    private DataSharedPreference ds;

    public static NewMessageNoticeFragment newInstance(String dId) {
        NewMessageNoticeFragment fragment = new NewMessageNoticeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_D_ID, dId);
        fragment.setArguments(args);
        // Uses UIUtil's context because the new fragment is not attached and has no context yet.
        DataSharedPreference ds = new DataSharedPreference(UIUtil.getContext());
        PostBuried.requestBuried(UIUtil.getContext(), ds, "button16", "");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment has no arguments, dId stays null and the presenter gets null.
        if (getArguments() != null) {
            dId = getArguments().getString(ARG_PARAM_D_ID);
        }
    }


    @Override
    protected void initView() {
        ds = new DataSharedPreference(mContext);
        hideTitleBar(true);
        hideBackImg();

        // The presenter fills the recycler view with entries for this id.
        mPresenter.initList(mBindingView.xRecyclerView, dId);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public int setContent() {
        return R.layout.fragment_new_business_sub;
    }
}
