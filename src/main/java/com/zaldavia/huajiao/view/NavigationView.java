/*
 * Bottom bar of four equal-width text tabs, built in code in the constructor. A tap calls
 * setSelectedTab, which recolors every tab and reports the index to the listener. The cast in
 * setSelectedTab relies on every child being one of these TextViews.
 */
package com.zaldavia.huajiao.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavia.huajiao.R;

/**
 * 底部导航栏：首页、新口子、发现、我的，点击后选中该项并通知监听
 */
public class NavigationView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private static final String[] TITLES = {"首页", "新口子", "发现", "我的"};
    private OnTabSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedTab(position);
                }
            });
            // Width 0 with weight 1 splits the bar into four equal parts.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 选中的一项用主题色，其余用深灰
     */
    public void setSelectedTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.colorPrimary : R.color.color333333));
        }
        // Calling setSelectedTab from code also fires the listener, so a listener set before the
        // first selection gets an initial callback.
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }
}
