// Stand-in for MagicIndicator's IPagerTitleView, written small from the app's callers
// (MessageActivityPresenter, ColorFlipPagerTitleView).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs 0..1 while the pager scrolls away from this title. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs 0..1 while the pager scrolls towards this title. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
