/*
 * Connects SettingActivity's layout views to its fields and its click handler. The constructor
 * finds each view by id in the source root, stores it in the matching activity field, and gives
 * clickable views a debouncing listener that forwards to target.onClick. Clickable views are also
 * kept in this object's own fields, because unbind needs them to detach the listeners. unbind
 * clears the activity fields and listeners and may be called only once.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners it set.
   */
  private View tvApiLLView;

  private View llCheckUpdateView;

  private View rlPayPasswordView;

  private View tvLoginOutView;

  private View mLLUserWriteOffView;

  private View cleanBtnView;

  private View userPrivacyView;

  private View pushSwitchView;

  private View iconView;

  private View userIdentityView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.tvApiName = Utils.findRequiredViewAsType(source, R.id.tv_api_name, "field 'tvApiName'", TextView.class);
    // Found and then cast in two steps because the same view is both stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_set_api, "field 'tvApiLL' and method 'onClick'");
    target.tvApiLL = Utils.castView(view, R.id.ll_set_api, "field 'tvApiLL'", LinearLayout.class);
    tvApiLLView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runs on the
    // main thread; onClick's AntiShake check runs after that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onClick'");
    target.llCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_password, "field 'rlPayPassword' and method 'onClick'");
    target.rlPayPassword = Utils.castView(view, R.id.ll_pay_password, "field 'rlPayPassword'", LinearLayout.class);
    rlPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.goSetting = Utils.findRequiredViewAsType(source, R.id.iv_go_setting, "field 'goSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_write_off, "field 'mLLUserWriteOff' and method 'onClick'");
    target.mLLUserWriteOff = Utils.castView(view, R.id.ll_user_write_off, "field 'mLLUserWriteOff'", LinearLayout.class);
    mLLUserWriteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.ll_clean_btn, "method 'onClick'");
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPrivacy, "method 'onClick'");
    userPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pushSwitch, "method 'onClick'");
    pushSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'onClick'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_identity, "method 'onClick'");
    userIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.tvApiName = null;
    target.tvApiLL = null;
    target.versionName = null;
    target.llCheckUpdate = null;
    target.rlPayPassword = null;
    target.tvLoginOut = null;
    target.tvMemory = null;
    target.goSetting = null;
    target.mLLUserWriteOff = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the view's
    // link back to the activity.
    tvApiLLView.setOnClickListener(null);
    tvApiLLView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    rlPayPasswordView.setOnClickListener(null);
    rlPayPasswordView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    mLLUserWriteOffView.setOnClickListener(null);
    mLLUserWriteOffView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
    pushSwitchView.setOnClickListener(null);
    pushSwitchView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    userIdentityView.setOnClickListener(null);
    userIdentityView = null;
  }
}
