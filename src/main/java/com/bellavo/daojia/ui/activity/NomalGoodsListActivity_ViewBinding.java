/*
 * Connects NomalGoodsListActivity's grid, refresh layout, badge text and cart button fields to
 * views found by id under a root view, and clears them in unbind. The one-argument constructor
 * uses the window's decor view as root, and each required lookup throws when the id is missing or
 * the view has another type. The cart button's debouncing listener passes the clicked view to
 * onClick, which dispatches on its id. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.bellavo.daojia.R;

public class NomalGoodsListActivity_ViewBinding implements Unbinder {
    private NomalGoodsListActivity target;

    /**
     * Kept so unbind can remove the cart button's listener.
     */
    private View flGoShoppingCartView;

    public NomalGoodsListActivity_ViewBinding(NomalGoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NomalGoodsListActivity_ViewBinding(final NomalGoodsListActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.cartNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'cartNum'", TextView.class);
        // Looked up once as a plain View because the same view fills the flGoShoppingCart field
        // and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.fl_go_shopping_cart, "field 'flGoShoppingCart' and method 'onClick'");
        target.flGoShoppingCart = Utils.castView(view, R.id.fl_go_shopping_cart, "field 'flGoShoppingCart'", FrameLayout.class);
        flGoShoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NomalGoodsListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
        target.mRefreshLayout = null;
        target.cartNum = null;
        target.flGoShoppingCart = null;

        flGoShoppingCartView.setOnClickListener(null);
        flGoShoppingCartView = null;
    }
}
