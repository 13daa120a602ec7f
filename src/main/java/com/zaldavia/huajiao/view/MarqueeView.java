/*
 * Notice ticker built on ViewFlipper. setNotices replaces the children with one single-line
 * TextView per notice, and startScroll and stopScroll start and stop the flipper's timer. The
 * constructor sets a 3 s interval with a slide-in-from-below and slide-out-upward pair of
 * animations.
 */
package com.zaldavia.huajiao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldavia.huajiao.R;

import java.util.List;

/**
 * 公告滚动：每条公告一行，startScroll 后每 3 秒向上滚出一行
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height: the new line moves from 1 (one height
        // below) to 0 while the old one moves from 0 to -1, both in 500 ms.
        setInAnimation(upward(1, 0));
        setOutAnimation(upward(0, -1));
    }

    private static Animation upward(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setNotices(List<String> notices) {
        // Clearing first makes repeated calls replace the list instead of appending to it.
        removeAllViews();
        for (String notice : notices) {
            TextView line = new TextView(getContext());
            line.setText(notice);
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextColor(getResources().getColor(R.color.color333333));
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void startScroll() {
        startFlipping();
    }

    public void stopScroll() {
        stopFlipping();
    }
}
