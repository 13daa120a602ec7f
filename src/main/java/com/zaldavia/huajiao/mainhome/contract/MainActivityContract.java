/*
 * Declares what the main screen must do: build its fragments, show a given fragment under a tag,
 * and switch tabs from a NavigationView. Its presenter adds no methods.
 */
package com.zaldavia.huajiao.mainhome.contract;

import com.zaldavia.huajiao.base.BaseFragment;
import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;
import com.zaldavia.huajiao.view.NavigationView;

public interface MainActivityContract {

    interface View extends BaseView {
        void changeFragment(BaseFragment f, String tag);
        void changeTab(NavigationView navigationView);
        void initFragment();
    }
    abstract class Presenter extends BasePresenter<MainActivityContract.View> {

    }
}
