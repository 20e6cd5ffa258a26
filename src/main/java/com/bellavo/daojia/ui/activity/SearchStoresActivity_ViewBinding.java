/*
 * Connects SearchStoresActivity's etSearch and mListView fields to the views with ids et_search
 * and rv_list_view, and unbind() clears both again.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

/**
 * Binds the store search page's keyword box and result list; both are required, so a layout
 * lacking either id fails when binding.
 */
public class SearchStoresActivity_ViewBinding implements Unbinder {
  private SearchStoresActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public SearchStoresActivity_ViewBinding(SearchStoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchStoresActivity_ViewBinding(SearchStoresActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, failing with the field name if et_search is
    // not an EditText.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchStoresActivity target = this.target;
    // A second unbind() throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mListView = null;
  }
}
