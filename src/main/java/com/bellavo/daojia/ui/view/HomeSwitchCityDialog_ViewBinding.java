/*
 * Finds HomeSwitchCityDialog's three text views by id and assigns them; each lookup throws if its
 * id is missing or not a TextView. unbind clears the fields and throws if called twice. No
 * listeners are set here, since the dialog takes them through its setters.
 */
package com.bellavo.daojia.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class HomeSwitchCityDialog_ViewBinding implements Unbinder {
  private HomeSwitchCityDialog target;

  public HomeSwitchCityDialog_ViewBinding(HomeSwitchCityDialog target, View source) {
    this.target = target;

    target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_sel_city, "field 'cityTv'", TextView.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'changeTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.fg_back, "field 'cancelBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSwitchCityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTv = null;
    target.changeTv = null;
    target.cancelBtn = null;
  }
}
