/*
 * Wires the location row holder's three views to their layout views by id and clears them on
 * unbind. Lookup fails at construction if any view is absent or has another type, and a second
 * unbind throws because the target is already cleared.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class HomeLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeLocationAdapter.ViewHolder target;

  public HomeLocationAdapter$ViewHolder_ViewBinding(HomeLocationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llShareShop = Utils.findRequiredViewAsType(source, R.id.ll_share_shop, "field 'llShareShop'", LinearLayout.class);
    target.shareCode = Utils.findRequiredViewAsType(source, R.id.shareCode, "field 'shareCode'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLocationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.llShareShop = null;
    target.shareCode = null;
  }
}
