/*
 * Butter Knife view binding for SelectCityActivity. The constructors look up the list and
 * city-name views by id and assign them to the activity's fields, and unbind clears them again.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Binds against the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mListView'", RecyclerView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvCityName = null;
  }
}
