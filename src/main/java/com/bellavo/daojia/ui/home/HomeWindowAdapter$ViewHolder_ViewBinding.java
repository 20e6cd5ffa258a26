/*
 * Binds the three views of a HomeWindowAdapter.ViewHolder by id from the item view and later
 * clears them. The constructor fills the holder's fields, and unbind nulls them again.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.RoundCornerLayout;

public class HomeWindowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWindowAdapter.ViewHolder target;

  public HomeWindowAdapter$ViewHolder_ViewBinding(HomeWindowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImgLeft = Utils.findRequiredViewAsType(source, R.id.iv_img_left, "field 'ivImgLeft'", ImageView.class);
    target.ivImgRight = Utils.findRequiredViewAsType(source, R.id.iv_img_right, "field 'ivImgRight'", ImageView.class);
    target.rclRight = Utils.findRequiredViewAsType(source, R.id.rcl_right, "field 'rclRight'", RoundCornerLayout.class);
  }

  @Override
  public void unbind() {
    HomeWindowAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because target was already set to null, so each binding can
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImgLeft = null;
    target.ivImgRight = null;
    target.rclRight = null;
  }
}
