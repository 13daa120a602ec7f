/*
 * Pairs the home screen's view with a presenter that fills an XRecyclerView and receives a
 * MarqueeInterface, through which it can hand a marquee back to the screen.
 */
package com.zaldavia.huajiao.mainhome.contract;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;
import com.zaldavia.huajiao.listen.MarqueeInterface;

public interface HomeFragmentContact {

    interface View extends BaseView {
        void initListener();

    }

    abstract class Presenter extends BasePresenter<View> {
        public  abstract   void initRecyclerView(XRecyclerView xRecyclerView, MarqueeInterface marqueeInterface);

    }
}
