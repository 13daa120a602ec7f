/*
 * Pairs a message screen's view, which declares no methods, with a presenter that builds tabs from
 * a FragmentManager, ViewPager and MagicIndicator. MessageActivityContract is a separate contract
 * whose presenter fills a list.
 */
package com.zaldavia.huajiao.mainhome.contract;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface MessageActivityContact {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<MessageActivityContact.View> {
        public abstract  void initTab(FragmentManager fragmentManager, ViewPager viewPager, MagicIndicator magicIndicator);
    }
}
