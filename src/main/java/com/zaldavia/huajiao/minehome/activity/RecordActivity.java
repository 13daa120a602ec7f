/*
 * Shows the user's loan records by reusing the rebate list presenter and layout with list type
 * "1", which makes the presenter request the applied-products list instead of the rebate list.
 */
package com.zaldavia.huajiao.minehome.activity;

import android.os.Bundle;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.base.BaseActivity;
import com.zaldavia.huajiao.databinding.ActivityCardDetailBinding;
import com.zaldavia.huajiao.minehome.contract.FanliListActivityContract;
import com.zaldavia.huajiao.minehome.presenter.FanliListActivityPresenter;

/**
 * 我的借款：申请过的产品，列表同拿返利（FanliListActivity），类型 "1"
 */
public class RecordActivity extends BaseActivity<FanliListActivityPresenter, ActivityCardDetailBinding> implements FanliListActivityContract.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
    }

    @Override
    protected void initView() {
        setTitle("我的借款");
        // Type "1" selects the record endpoint; any other value would load rebate products.
        mPresenter.initRecyclerView(mBindingView.xRecyclerView, "1");
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }
}
