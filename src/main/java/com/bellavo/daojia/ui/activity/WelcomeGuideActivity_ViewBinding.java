/*
 * Finds the banner, the skip text, six indicator images and the last-page button in a root view,
 * and stores all nine in the activity's fields. It attaches no listeners, because
 * WelcomeGuideActivity sets its own in initView. unbind nulls the nine fields once, and a second
 * call throws IllegalStateException.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.bellavo.daojia.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    // Uses the window's decor view as root, so the layout must already be inflated. A missing or
    // wrongly typed view makes findRequiredViewAsType throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    target.ivGuide0 = Utils.findRequiredViewAsType(source, R.id.iv_guide0, "field 'ivGuide0'", ImageView.class);
    target.ivGuideNo0 = Utils.findRequiredViewAsType(source, R.id.iv_guide_no_0, "field 'ivGuideNo0'", ImageView.class);
    target.ivGuide1 = Utils.findRequiredViewAsType(source, R.id.iv_guide1, "field 'ivGuide1'", ImageView.class);
    target.ivGuideNo1 = Utils.findRequiredViewAsType(source, R.id.iv_guide_no_1, "field 'ivGuideNo1'", ImageView.class);
    target.ivGuide2 = Utils.findRequiredViewAsType(source, R.id.iv_guide2, "field 'ivGuide2'", ImageView.class);
    target.ivGuideNo2 = Utils.findRequiredViewAsType(source, R.id.iv_guide_no_2, "field 'ivGuideNo2'", ImageView.class);
    target.tvTiyan = Utils.findRequiredViewAsType(source, R.id.tv_tiyan, "field 'tvTiyan'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.banner = null;
    target.tvJump = null;
    target.ivGuide0 = null;
    target.ivGuideNo0 = null;
    target.ivGuide1 = null;
    target.ivGuideNo1 = null;
    target.ivGuide2 = null;
    target.ivGuideNo2 = null;
    target.tvTiyan = null;
  }
}
