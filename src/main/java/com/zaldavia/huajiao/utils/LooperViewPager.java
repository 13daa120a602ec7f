/*
 * Banner setup done entirely in the constructor. Each URL becomes a center-cropped ImageView page
 * that Glide loads with the caller's context, and the indicator gravity is picked from align. The
 * object keeps no state, so creating it is all that matters.
 */
package com.zaldavia.huajiao.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 轮播图：创建时给 banner 设置图片页（Glide 加载）和指示点位置（"right"、"left"，其他居中）
 */
public class LooperViewPager {

    public LooperViewPager(ConvenientBanner<String> banner, final Context context, List<String> imageUrls, String align) {
        banner.setPages(new ConvenientBanner.PageCreator<String>() {
            @Override
            public View createPage(Context c, String url) {
                ImageView imageView = new ImageView(c);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(url).into(imageView);
                return imageView;
            }
        }, imageUrls);
        // Calling equals on the literal lets a null align fall through to the centered branch.
        if ("right".equals(align)) {
            banner.setIndicatorGravity(Gravity.RIGHT);
        } else if ("left".equals(align)) {
            banner.setIndicatorGravity(Gravity.LEFT);
        } else {
            banner.setIndicatorGravity(Gravity.CENTER_HORIZONTAL);
        }
    }
}
