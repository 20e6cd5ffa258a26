/*
 * Connects PickGoodsFragment's annotated fields to views in its inflated layout and routes clicks
 * on add_goods and tv_go_home to its onClick through DebouncingOnClickListener. The constructor
 * looks up every view by id and fails when a required view is missing or has another type. unbind
 * reverses the work by nulling the fields and detaching both listeners, and it may run only once
 * per binding.
 */
package com.bellavo.daojia.ui.fragment;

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

public class PickGoodsFragment_ViewBinding implements Unbinder {
    private PickGoodsFragment target;
    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view7f080077;
    private View view7f08082b;

    public PickGoodsFragment_ViewBinding(final PickGoodsFragment target, View source) {
        this.target = target;
        target.navView = (TitleBar) Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", TitleBar.class);
        target.emptyCard = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.empty_card, "field 'emptyCard'", LinearLayout.class);
        target.hasPick = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.has_pick, "field 'hasPick'", LinearLayout.class);
        // add_goods is both a bound field and a click target, so it is looked up once and then
        // cast to LinearLayout.
        View viewsource = Utils.findRequiredView(source, R.id.add_goods, "field 'addGoods' and method 'onClick'");
        target.addGoods = (LinearLayout) Utils.castView(viewsource, R.id.add_goods, "field 'addGoods'", LinearLayout.class);
        this.view7f080077 = viewsource;
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.goodsListView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'goodsListView'", RecyclerView.class);
        target.pickListView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_list_view2, "field 'pickListView'", RecyclerView.class);
        target.shopName = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
        target.shopAddress = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'shopAddress'", TextView.class);
        target.viewPager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // tv_go_home has no field in the fragment; its view is kept only so its listener can be
        // removed later.
        viewsource = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
        this.view7f08082b = viewsource;
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws IllegalStateException.
        PickGoodsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.navView = null;
        target.emptyCard = null;
        target.hasPick = null;
        target.addGoods = null;
        target.goodsListView = null;
        target.pickListView = null;
        target.shopName = null;
        target.shopAddress = null;
        target.viewPager = null;
        // Removing the listeners drops the references the anonymous listeners hold to the
        // fragment.
        this.view7f080077.setOnClickListener(null);
        this.view7f080077 = null;
        this.view7f08082b.setOnClickListener(null);
        this.view7f08082b = null;
    }
}
