/*
 * Pairs the loan screen's view, which sets up its listeners, with a presenter that builds tabs
 * from a FragmentManager, ViewPager and MagicIndicator and handles the more image through
 * selectMore.
 */
package com.zaldavia.huajiao.mainhome.contract;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface LoanFragmentContact {

    interface View extends BaseView {
        void initListener();

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void initTab(FragmentManager fragmentManager, ViewPager loanViewPager, MagicIndicator magicIndicator);
        public abstract void selectMore(ImageView imgMore);
    }
}
