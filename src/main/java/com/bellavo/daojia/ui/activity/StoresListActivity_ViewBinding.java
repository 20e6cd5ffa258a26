/*
 * Binds the RecyclerView with id rv_list_view into StoresListActivity.mListView, throwing if that
 * view is missing or of another class. unbind() clears that field and throws if it is called a
 * second time.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class StoresListActivity_ViewBinding implements Unbinder {
  private StoresListActivity target;

  public StoresListActivity_ViewBinding(StoresListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoresListActivity_ViewBinding(StoresListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoresListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
