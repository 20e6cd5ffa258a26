/*
 * Connects NewOrderListActivity's view fields to views found by id under a root view and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * Utils.findRequiredViewAsType throws when an id is absent or the view has another type, using the
 * quoted text to name the field. The tab layout also gets a debouncing click listener that
 * forwards to onViewClicked.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewOrderListActivity_ViewBinding implements Unbinder {
    private NewOrderListActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's own field is cleared.
     */
    private View tabLayoutView;

    public NewOrderListActivity_ViewBinding(NewOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewOrderListActivity_ViewBinding(final NewOrderListActivity target, View source) {
        this.target = target;

        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", TitleBar.class);
        target.vpOrderList = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'vpOrderList'", ViewPager.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
        target.tvOrderTry = Utils.findRequiredViewAsType(source, R.id.tv_order_try, "field 'tvOrderTry'", TextView.class);
        // Looked up once as a plain View because the same view both fills the tabLayout field and
        // receives the click listener.
        View view = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout' and method 'onViewClicked'");
        target.tabLayout = Utils.castView(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        tabLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        NewOrderListActivity target = this.target;
        if (target == null) {
            // A second unbind lands here, since the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navView = null;
        target.vpOrderList = null;
        target.ivEmpty = null;
        target.tvOrderTry = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.magicIndicator = null;

        // Detaches the forwarding listener so the view no longer calls into the released activity.
        tabLayoutView.setOnClickListener(null);
        tabLayoutView = null;
    }
}
