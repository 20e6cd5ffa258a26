/*
 * Binds MainActivity's three view fields to views found by id under the given root, which is the
 * decor view by default, and clears them again on unbind.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.RoundCornerLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field in its message.
    target.fl1 = Utils.findRequiredViewAsType(source, R.id.fl1, "field 'fl1'", FrameLayout.class);
    target.mainRootView = Utils.findRequiredViewAsType(source, R.id.main_root_view, "field 'mainRootView'", RelativeLayout.class);
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rclView'", RoundCornerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl1 = null;
    target.mainRootView = null;
    target.rclView = null;
  }
}
