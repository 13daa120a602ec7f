/*
 * Contract for the paged product list shared by two screens: the view declares no methods, and the
 * presenter sets up the given list view and loads it by type.
 */
package com.zaldavia.huajiao.minehome.contract;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

/**
 * 拿返利（FanliListActivity）和我的借款（RecordActivity）的产品列表
 */
public interface FanliListActivityContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * type "1"：申请过的产品（我的借款），"2"：可拿返利的产品；分页加载
         */
        public abstract void initRecyclerView(XRecyclerView xRecyclerView, String type);
    }
}
