/*
 * Pager tab title whose text snaps between the two colors inherited from SimplePagerTitleView
 * instead of fading. For example, an entering tab at 0.4 keeps the normal color and at 0.6 shows
 * the selected one.
 */
package com.zaldavia.huajiao.loanhome.popupwindow;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 标题颜色在滑动过半时切换：进入超过50%变为选中色，离开超过50%变回普通色
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(leavePercent >= 0.5f ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= 0.5f ? mSelectedColor : mNormalColor);
    }
}
