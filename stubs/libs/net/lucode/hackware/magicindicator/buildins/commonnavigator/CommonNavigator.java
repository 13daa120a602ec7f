// Stand-in for MagicIndicator's CommonNavigator, written small from the app's callers
// (MessageActivityPresenter): a horizontal, scrollable row of the adapter's title views with its
// indicator drawn over them, told of the pager's scroll and selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds one title per adapter item (the first selected) and the indicator. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Titles go after any already in the row, while the library clears and rebuilds the row on
        // each setAdapter and on the adapter's notifyDataSetChanged, which nothing here listens
        // for.
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            // The library gives its indicator a list of computed title positions; this one is
            // handed the title row to read them from.
            indicator.setTitleContainer(titleContainer);
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adapter.getCount() > 0) onPageSelected(0);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /**
     * Between page position and position + 1 one title leaves and the other enters by the
     * scrolled fraction; which one leaves depends on the direction of the scroll.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer.getChildCount();
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        if (positionOffset > 0 && position + 1 < count) {
            IPagerTitleView current = (IPagerTitleView) titleContainer.getChildAt(position);
            IPagerTitleView next = (IPagerTitleView) titleContainer.getChildAt(position + 1);
            if (leftToRight) {
                current.onLeave(position, count, positionOffset, true);
                next.onEnter(position + 1, count, positionOffset, true);
            } else {
                next.onLeave(position + 1, count, 1 - positionOffset, false);
                current.onEnter(position, count, 1 - positionOffset, false);
            }
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        lastScroll = position;
        if (indicator != null) indicator.onPageSelected(position);
        if (position >= 0 && position < count) {
            // keep the selected title in view, centred where the row allows
            View title = titleContainer.getChildAt(position);
            scrollView.smoothScrollTo(title.getLeft() - (scrollView.getWidth() - title.getWidth()) / 2, 0);
        }
    }
}
