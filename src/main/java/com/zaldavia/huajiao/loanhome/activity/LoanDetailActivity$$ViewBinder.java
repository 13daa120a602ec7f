/*
 * Binds the apply and comment-send buttons of a LoanDetailActivity to its onClink handler when
 * bind runs, using Butter Knife's finder against the given source. Both buttons share the one
 * handler, which tells them apart by view id.
 */
package com.zaldavia.huajiao.loanhome.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldavia.huajiao.R;

public class LoanDetailActivity$$ViewBinder<T extends LoanDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and the description
        // string names the handler in that error. The debouncing listener drops rapid repeat taps
        // before onClink is reached.
        view = finder.findRequiredView(source, R.id.btn_apply, "method 'onClink'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClink(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_comment_send, "method 'onClink'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view
                    ) {
                        target.onClink(view);
                    }
                });
    }

    /**
     * Nothing is released here because bind assigns no target fields and only sets click
     * listeners.
     */
    @Override
    public void unbind(T target) {
    }
}
