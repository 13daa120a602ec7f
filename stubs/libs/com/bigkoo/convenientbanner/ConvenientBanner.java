// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written small from the app's callers
// (MainFindAdapter, utils/LooperViewPager): a ViewPager of pages made from a list of items, turning
// to the next page every N ms once startTurning is called, with a row of page dots and clicks
// reported by page position.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    /** Makes the view of one page. */
    public interface PageCreator<T> {
        View createPage(Context context, T item);
    }

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final List<T> items = new ArrayList<>();
    private PageCreator<T> creator;
    private OnItemClickListener onItemClickListener;
    private long turningTime;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // From the last page this jumps straight back to the first; the library's looping
            // pager instead keeps scrolling forward.
            if (items.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size());
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        int pad = dp(8);
        dots.setPadding(pad, pad, pad, pad);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** Shows one page per item, starting at the first, with one dot per page. */
    public void setPages(PageCreator<T> creator, List<T> data) {
        this.creator = creator;
        items.clear();
        items.addAll(data);
        viewPager.setAdapter(new BannerAdapter());
        dots.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        markDot(0);
    }

    /** Side of the page dots: Gravity.LEFT, Gravity.RIGHT or Gravity.CENTER_HORIZONTAL. */
    public void setIndicatorGravity(int horizontalGravity) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | horizontalGravity;
        dots.requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Turning never pauses on touch here; the library stops it when a touch starts and resumes it
     * when the touch ends.
     */
    public void startTurning(long turningTime) {
        removeCallbacks(turn);
        this.turningTime = turningTime;
        postDelayed(turn, turningTime);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The dots are fixed white ovals; the library draws the drawables the caller passes to
            // setPageIndicator.
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            dots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = creator.createPage(container.getContext(), items.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
