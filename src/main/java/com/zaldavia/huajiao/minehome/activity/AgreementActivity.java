/*
 * Feedback screen: the commit button reads the typed text and, when it is not blank, passes it to
 * the presenter together with a preference store and this activity. The presenter posts it and
 * closes this activity after a successful response.
 */
package com.zaldavia.huajiao.minehome.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.databinding.ActivityAgreementBinding;
import com.zaldavia.huajiao.minehome.contract.AgreementActivityContract;
import com.zaldavia.huajiao.minehome.presenter.AgreementActivityPresenter;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.UIToast;

/**
 * 意见反馈
 */
public class AgreementActivity extends BaseActivity<AgreementActivityPresenter, ActivityAgreementBinding> implements AgreementActivityContract.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");
        mBindingView.btnOpinionCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mBindingView.edOpinion.getText().toString();
                // Blank input is rejected with a toast and never reaches the network.
                if (StringUtils.isBlank(content)) {
                    UIToast.show(mContext, "请输入您的意见或建议");
                    return;
                }
                // The activity is passed in so the presenter can finish it once the server accepts
                // the feedback.
                mPresenter.postOpinion(content, new DataSharedPreference(mContext), AgreementActivity.this);
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }
}
