/*
 * Binds RechargeResultActivity's four TextView fields from a source view, by default the window's
 * decor view. It routes clicks on tv_back_page and tv_go_setting to the activity's onClick through
 * debouncing listeners. Those two views are kept here so that unbind can clear their listeners
 * after nulling the activity's fields. A second unbind throws IllegalStateException.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class RechargeResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private RechargeResultActivity target;

  private View tvBackPageView;

  private View tvGoSettingView;

  public RechargeResultActivity_ViewBinding(RechargeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    // These two views are display-only and get no listener.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTipDesc = Utils.findRequiredViewAsType(source, R.id.tv_tip_desc, "field 'tvTipDesc'", TextView.class);
    // Fetched as View and then cast, so the same reference fills the field and carries the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back_page, "field 'tvBackPage' and method 'onClick'");
    target.tvBackPage = Utils.castView(view, R.id.tv_back_page, "field 'tvBackPage'", TextView.class);
    tvBackPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same onClick, which chooses its action by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_setting, "field 'tvGoSetting' and method 'onClick'");
    target.tvGoSetting = Utils.castView(view, R.id.tv_go_setting, "field 'tvGoSetting'", TextView.class);
    tvGoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeResultActivity target = this.target;
    // A repeated unbind fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvTipDesc = null;
    target.tvBackPage = null;
    target.tvGoSetting = null;

    // Detaching the listeners drops their reference to the activity.
    tvBackPageView.setOnClickListener(null);
    tvBackPageView = null;
    tvGoSettingView.setOnClickListener(null);
    tvGoSettingView = null;
  }
}
