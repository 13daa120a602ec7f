/*
 * Connects the views with ids btn_forget_code, btn_find_pwd and img_forget_close to
 * ForgetPwdActivity.onClink, which tells them apart by id. Each view is fetched with
 * findRequiredView, whose third argument describes the view in the error raised when it is
 * missing, and gets a DebouncingOnClickListener that passes the clicked view on.
 */
package com.zaldavia.huajiao.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldavia.huajiao.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPwdActivity$$ViewBinder<T extends com.zaldavia.huajiao.account.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_forget_code, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_find_pwd, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_forget_close, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
  }

  /**
   * Nothing to undo here, since bind keeps no view references and the listeners stay on the views.
   */
  @Override public void unbind(T target) {
  }
}
