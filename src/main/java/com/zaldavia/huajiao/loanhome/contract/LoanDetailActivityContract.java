/*
 * Pairs a marker View with an abstract presenter whose only task is filling a given XRecyclerView
 * for one product id.
 */
package com.zaldavia.huajiao.loanhome.contract;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

public interface LoanDetailActivityContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void initRecyclerView(XRecyclerView xRecyclerView, String proId);

    }
}
