/*
 * Pairs the find screen's view, which only has to set up its listeners, with a presenter that
 * fills an XRecyclerView and is given the hosting Fragment.
 */
package com.zaldavia.huajiao.mainhome.contract;

import android.support.v4.app.Fragment;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

public interface FindFragmentContact {

    interface View extends BaseView {
        void initListener();

    }

    abstract class Presenter extends BasePresenter<View> {
        public  abstract  void initRecyclerView(XRecyclerView xRecyclerView, Fragment fragment);

    }
}
