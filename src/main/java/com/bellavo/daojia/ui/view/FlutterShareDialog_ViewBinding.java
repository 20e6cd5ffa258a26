/*
 * Looks up the three text views of FlutterShareDialog by id when bound, and nulls them on unbind.
 * A missing or mistyped view fails at bind time with a message naming the field.
 */
package com.bellavo.daojia.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class FlutterShareDialog_ViewBinding implements Unbinder {
  private FlutterShareDialog target;

  public FlutterShareDialog_ViewBinding(FlutterShareDialog target, View source) {
    this.target = target;

    target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_sel_city, "field 'cityTv'", TextView.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'changeTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    FlutterShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of silently
    // repeating.
    this.target = null;

    target.cityTv = null;
    target.changeTv = null;
    target.cancelBtn = null;
  }
}
