/*
 * Pairs a marker View with an abstract presenter that fills a given XRecyclerView with the list
 * for one cateId.
 */
package com.zaldavia.huajiao.loanhome.contract;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

public interface NewBusinessSubContact {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void initList(XRecyclerView xRecyclerView, String cateId);
    }
}
