/*
 * Connects PickGoodsActivity's ten view fields to its layout and makes clicks on add_goods and
 * tv_go_home call the activity's onClick. unbind nulls those fields, removes both listeners, and
 * throws if it is run a second time.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.TitleBar;

public class PickGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; the null is what makes a repeated unbind fail.
     */
    private PickGoodsActivity target;

    /**
     * These fields keep the clickable views only so that unbind can remove their listeners.
     */
    private View view7f080077;
    private View view7f08082b;

    public PickGoodsActivity_ViewBinding(PickGoodsActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PickGoodsActivity_ViewBinding(final PickGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, quoting its description, when the id
        // is missing or the view has another type.
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", TitleBar.class);
        target.emptyCard = Utils.findRequiredViewAsType(source, R.id.empty_card, "field 'emptyCard'", LinearLayout.class);
        target.hasPick = Utils.findRequiredViewAsType(source, R.id.has_pick, "field 'hasPick'", LinearLayout.class);
        // add_goods is both a field and a click source, so it is found once and the same View gets
        // the listener.
        view = Utils.findRequiredView(source, R.id.add_goods, "field 'addGoods' and method 'onClick'");
        target.addGoods = Utils.castView(view, R.id.add_goods, "field 'addGoods'", LinearLayout.class);
        view7f080077 = view;
        // The debouncing listener drops a click that comes too soon after another and then
        // forwards the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.goodsListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'goodsListView'", RecyclerView.class);
        target.pickListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view2, "field 'pickListView'", RecyclerView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'shopAddress'", TextView.class);
        target.locationNavigation = Utils.findRequiredViewAsType(source, R.id.location_navigation, "field 'locationNavigation'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // tv_go_home has no field in the activity, only the click handler, yet it is still
        // required: a layout without it fails here.
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
        view7f08082b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PickGoodsActivity target = this.target;
        // A second call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navView = null;
        target.emptyCard = null;
        target.hasPick = null;
        target.addGoods = null;
        target.goodsListView = null;
        target.pickListView = null;
        target.shopName = null;
        target.shopAddress = null;
        target.locationNavigation = null;
        target.viewPager = null;

        // Removing the listeners drops their hold on the activity through the captured target
        // parameter.
        view7f080077.setOnClickListener(null);
        view7f080077 = null;
        view7f08082b.setOnClickListener(null);
        view7f08082b = null;
    }
}
