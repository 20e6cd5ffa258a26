/*
 * Binds the four views of a group-booking row holder to their layout views by id and clears them
 * again on unbind. Construction fails if any view is missing or of the wrong type.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.widget.IconCarousel;

public class HomeGroupBookingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGroupBookingAdapter.ViewHolder target;

  public HomeGroupBookingAdapter$ViewHolder_ViewBinding(HomeGroupBookingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.moreGoods = Utils.findRequiredViewAsType(source, R.id.more_goods, "field 'moreGoods'", TextView.class);
    target.groupTop = Utils.findRequiredViewAsType(source, R.id.group_top, "field 'groupTop'", LinearLayout.class);
    target.pairedListView = Utils.findRequiredViewAsType(source, R.id.paired_list_view, "field 'pairedListView'", RecyclerView.class);
    target.iconCarousel = Utils.findRequiredViewAsType(source, R.id.icon_carousel, "field 'iconCarousel'", IconCarousel.class);
  }

  @Override
  public void unbind() {
    HomeGroupBookingAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding may be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreGoods = null;
    target.groupTop = null;
    target.pairedListView = null;
    target.iconCarousel = null;
  }
}
