/*
 * A second message-screen contract, with an empty view and a presenter whose only job is to fill a
 * given XRecyclerView.
 */
package com.zaldavia.huajiao.mainhome.contract;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

public interface MessageActivityContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<MessageActivityContract.View> {
        public  abstract void  initRecyclerView(XRecyclerView xRecyclerView);

    }
}
