/*
 * Connects the views with ids btn_getcode, btn_register, txt_register_xieyi and img_register_close
 * to RegisterActivity.onClink, which tells them apart by id. Each view is fetched with
 * findRequiredView, whose third argument describes the view in the error raised when it is
 * missing. Each then gets a DebouncingOnClickListener that passes the clicked view on.
 */
package com.zaldavia.huajiao.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldavia.huajiao.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends com.zaldavia.huajiao.account.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_getcode, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_register_xieyi, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_register_close, "method 'onClink'");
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
