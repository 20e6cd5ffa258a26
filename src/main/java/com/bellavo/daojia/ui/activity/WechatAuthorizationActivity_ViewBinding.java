/*
 * Looks up the authorize and cancel text views in a root view and stores them in the activity's
 * fields. Clicks on both go to the activity's single onClick, which tells them apart by view id.
 * Each view is also kept in its own field so unbind can detach its listener. unbind nulls the
 * activity's fields and both listeners, and throws IllegalStateException if called a second time.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class WechatAuthorizationActivity_ViewBinding implements Unbinder {
  private WechatAuthorizationActivity target;

  /**
   * Authorize view, held only so unbind can clear its click listener.
   */
  private View view7f0807a1;

  /**
   * Cancel view, held only so unbind can clear its click listener.
   */
  private View view7f0807b2;

  public WechatAuthorizationActivity_ViewBinding(WechatAuthorizationActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be inflated or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WechatAuthorizationActivity_ViewBinding(final WechatAuthorizationActivity target,
      View source) {
    this.target = target;

    View view;
    // Plain lookup rather than the typed one, because this view gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_authorization, "field 'mTvAuthorization' and method 'onClick'");
    target.mTvAuthorization = Utils.castView(view, R.id.tv_authorization, "field 'mTvAuthorization'", TextView.class);
    view7f0807a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for the cancel button. The authorize view is already saved in
    // view7f0807a1.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f0807b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WechatAuthorizationActivity target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuthorization = null;
    target.mTvCancel = null;

    view7f0807a1.setOnClickListener(null);
    view7f0807a1 = null;
    view7f0807b2.setOnClickListener(null);
    view7f0807b2 = null;
  }
}
