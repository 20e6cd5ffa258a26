/*
 * Looks up the single image view of a HomeSkyEyeAdapter.ViewHolder by id and stores it into the
 * holder, then nulls it on unbind. A second unbind throws, because target is already cleared.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class HomeSkyEyeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSkyEyeAdapter.ViewHolder target;

  public HomeSkyEyeAdapter$ViewHolder_ViewBinding(HomeSkyEyeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSkyEye = Utils.findRequiredViewAsType(source, R.id.iv_sky_eye, "field 'ivSkyEye'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeSkyEyeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSkyEye = null;
  }
}
