/*
 * Shows the rebate list screen. initView sets the title, hands the binding's RecyclerView to the
 * presenter with the argument "2", and makes the back icon close the screen and post tracking
 * event "button119".
 */
package com.zaldavia.huajiao.minehome.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.databinding.ActivityCardDetailBinding;
import com.zaldavia.huajiao.minehome.contract.FanliListActivityContract;
import com.zaldavia.huajiao.minehome.presenter.FanliListActivityPresenter;
import com.zaldavia.huajiao.utils.DataSharedPreference;

/**
 * 拿返利
 */
public class FanliListActivity extends BaseActivity<FanliListActivityPresenter, ActivityCardDetailBinding> implements FanliListActivityContract.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_card_detail layout, whose binding class is the second type parameter.
        setContentView(R.layout.activity_card_detail);
    }

    @Override
    protected void initView() {
        setTitle("拿返利");
        mPresenter.initRecyclerView(mBindingView.xRecyclerView , "2");
        mBaseBinding.commonTitle.ivIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FanliListActivity.this.finish();
                // A new DataSharedPreference is built on each back click, only to post the
                // tracking event.
                DataSharedPreference ds = new DataSharedPreference(mContext);
                PostBuried.requestBuried(FanliListActivity.this.mContext,ds,"button119","");//点击返回--埋点
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Registers this activity as the presenter's view, so that the presenter can call back
        // into it.
        mPresenter.setView(this);
    }
}
