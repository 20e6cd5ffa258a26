/*
 * Binds the goods list screen's RecyclerView and refresh layout from a view tree onto the
 * activity's fields, and clears them on unbind. The one-argument constructor uses the window's
 * decor view as that tree.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.bellavo.daojia.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
