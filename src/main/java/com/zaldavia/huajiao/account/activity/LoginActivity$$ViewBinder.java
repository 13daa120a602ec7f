/*
 * Butter Knife binder for LoginActivity. It finds the login button, the register and forget links
 * and the close image in the source, and wires each click to target.onClink with the clicked view.
 * findRequiredView fails if any of the four ids is missing. DebouncingOnClickListener ignores
 * repeated clicks in quick succession. BaseActivity.setContentView reaches this through
 * ButterKnife.bind(this).
 */
package com.zaldavia.huajiao.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldavia.huajiao.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.zaldavia.huajiao.account.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All four views route to onClink, which dispatches on view id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the consumer in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_login_register, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_login_forget, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_close, "method 'onClink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClink(p0);
      }
    });
  }

  /**
   * Nothing to release; only click listeners were set.
   */
  @Override public void unbind(T target) {
  }
}
