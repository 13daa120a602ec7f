/*
 * Sets up a two-page message screen. A FragmentStatePagerAdapter supplies one fragment per tab
 * name, and a MagicIndicator tab strip is built from the same name array and bound to the
 * ViewPager, so swipes and taps stay in sync. initTab sets the pager's adapter first and then
 * builds the indicator. The indicator setup lives in a static helper that takes the context, views
 * and names as arguments, so it needs no presenter instance. tabNames gives the page count for
 * both the pager and the tab strip.
 */
package com.zaldavia.huajiao.mainhome.presenter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.loanhome.popupwindow.ColorFlipPagerTitleView;
import com.zaldavia.huajiao.mainhome.contract.MessageActivityContact;
import com.zaldavia.huajiao.mainhome.fragment.NewMessageActiveFragment;
import com.zaldavia.huajiao.mainhome.fragment.NewMessageNoticeFragment;
import com.zaldavia.huajiao.utils.DimensUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MessageActivityPresenter extends MessageActivityContact.Presenter {

    /**
     * Order matters: index 0 is the notice page and index 1 the activity page, which matches the
     * fragments placed in TabFragmentAdapter. Its length sets how many pager pages and tab titles
     * exist.
     */
    private String[] tabNames = {"通知", "活动"};

    @Override
    public void initTab(FragmentManager fragmentManager, final ViewPager viewPager, final MagicIndicator magicIndicator) {
        // Setting the adapter first means the pager already holds its two pages when the indicator
        // is bound to it at the end of initMagicIndicator.
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        initMagicIndicator(mContext, magicIndicator, viewPager, tabNames);
    }

    /**
     * 初始化tabLayout（LoanFragmentPresenter 也用它）
     *
     * @param magicIndicator
     * @param viewPager
     */
    static void initMagicIndicator(Context mContext, MagicIndicator magicIndicator, final ViewPager viewPager, final String[] tabNames) {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The navigator adapter asks for one title view per tab name and for one shared indicator
        // line. getCount must match the pager's page count, or titles and pages no longer line up.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title captures its own final index, so a tap jumps the pager to the page at
                // that position. The normal and selected colours are the two states the title
                // moves between as the current page changes.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabNames[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(10, 10, 10, 10);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#409ef6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set below instead of the
                // title's width. The dp sizes pass through DimensUtils.dipToPx before use.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DimensUtils.dipToPx(context, 2));
                indicator.setLineWidth(DimensUtils.dipToPx(context, 16));
                indicator.setRoundRadius(DimensUtils.dipToPx(context, 1));
                // The line's start and end edges use different interpolators (accelerate, and
                // decelerate at factor 2.0), so during a swipe the two edges move at different
                // rates.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#409ef6"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // SHOW_DIVIDER_MIDDLE puts a divider only between titles, not before the first or after
        // the last. The large divider padding trims the divider at its top and bottom.
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DimensUtils.dipToPx(mContext, 300));
        titleContainer.setDividerDrawable(mContext.getResources().getDrawable(R.drawable.simple_splitter));

        // Bound last, this links pager scrolling to the indicator, so swipes move the line and
        // change the selected title. The title click listeners handle the opposite direction.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * tab viewpager的适配器
     */
    class TabFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * Sized from tabNames, but the constructor fills indices 0 and 1 by hand, so this array
         * and the name list must change together.
         */
        private Fragment[] tabs = new Fragment[tabNames.length];

        /**
         * Both fragments are created once here and kept. getItem returns the stored instance
         * instead of building a new one on each call.
         */
        private TabFragmentAdapter(FragmentManager fm) {
            super(fm);
            tabs[0] = NewMessageNoticeFragment.newInstance("notice");
            tabs[1] = NewMessageActiveFragment.newInstance("active");
        }

        @Override
        public Fragment getItem(int position) {
            return tabs[position];
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

    }
}
