/*
 * Pairs a marker View with an abstract presenter that has two screen tasks. One reacts to the
 * given ImageView. The other sets up tabs across a ViewPager and a MagicIndicator using the
 * caller's FragmentManager.
 */
package com.zaldavia.huajiao.loanhome.contract;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface NewBusinessActivityContract {
    interface View extends BaseView{

    }
    abstract class Presenter extends BasePresenter<View>{
        public abstract void selectMore(ImageView moreImg);
        public abstract void initTab(FragmentManager manager, ViewPager viewPager, MagicIndicator magicIndicator);
    }
}
