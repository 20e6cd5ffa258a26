/*
 * Connects ForceUpdataDialog's view fields and click handler to a view tree, and undoes that link.
 * The constructor finds each view by id and casts it; the required lookups throw if a view is
 * missing or of the wrong type, so the layout must hold all seven ids. The store and download
 * buttons both get a listener that calls onViewClicked, and their View references are kept so
 * unbind can remove those listeners.
 */
package com.bellavo.daojia.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class ForceUpdataDialog_ViewBinding implements Unbinder {
  private ForceUpdataDialog target;

  private View tvToShopView;

  private View tvDownloadView;

  public ForceUpdataDialog_ViewBinding(ForceUpdataDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlParent2 = Utils.findRequiredViewAsType(source, R.id.rl_parent2, "field 'rlParent2'", RelativeLayout.class);
    target.ivBird = Utils.findRequiredViewAsType(source, R.id.iv_bird, "field 'ivBird'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop' and method 'onViewClicked'");
    target.tvToShop = Utils.castView(view, R.id.tv_to_shop, "field 'tvToShop'", TextView.class);
    tvToShopView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForceUpdataDialog target = this.target;
    // A second unbind throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvVersionCode = null;
    target.tvContent = null;
    target.rlParent2 = null;
    target.ivBird = null;
    target.tvToShop = null;
    target.tvDownload = null;

    tvToShopView.setOnClickListener(null);
    tvToShopView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
