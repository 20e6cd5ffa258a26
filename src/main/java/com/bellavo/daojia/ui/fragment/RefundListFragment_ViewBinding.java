/*
 * Attaches RefundListFragment.onClick to five indicator views and to tv_order_try through
 * DebouncingOnClickListener. It binds no fields, since the fragment looks up its own views in
 * initView. unbind detaches all six listeners and throws if the bindings were already cleared.
 */
package com.bellavo.daojia.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class RefundListFragment_ViewBinding implements Unbinder {
    private RefundListFragment target;
    /**
     * The six views are kept only so unbind can remove their click listeners.
     */
    private View view7f080446;
    private View view7f080447;
    private View view7f080448;
    private View view7f080449;
    private View view7f08044a;
    private View view7f0808b4;

    /**
     * Each lookup throws when the id is missing from the inflated layout, so the layout must
     * contain all six views.
     */
    public RefundListFragment_ViewBinding(final RefundListFragment target, View source) {
        this.target = target;
        View viewsource = Utils.findRequiredView(source, R.id.ll_indicator_a, "method 'onClick'");
        this.view7f080446 = viewsource;
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewsource = Utils.findRequiredView(source, R.id.ll_indicator_b, "method 'onClick'");
        this.view7f080447 = viewsource;
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewsource = Utils.findRequiredView(source, R.id.ll_indicator_c, "method 'onClick'");
        this.view7f080448 = viewsource;
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewsource = Utils.findRequiredView(source, R.id.ll_indicator_d, "method 'onClick'");
        this.view7f080449 = viewsource;
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewsource = Utils.findRequiredView(source, R.id.ll_indicator_e, "method 'onClick'");
        this.view7f08044a = viewsource;
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewsource = Utils.findRequiredView(source, R.id.tv_order_try, "method 'onClick'");
        this.view7f0808b4 = viewsource;
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is the only guard, so a second unbind throws IllegalStateException.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the listeners removes the views' references to the fragment held by the
        // anonymous listeners.
        this.view7f080446.setOnClickListener(null);
        this.view7f080446 = null;
        this.view7f080447.setOnClickListener(null);
        this.view7f080447 = null;
        this.view7f080448.setOnClickListener(null);
        this.view7f080448 = null;
        this.view7f080449.setOnClickListener(null);
        this.view7f080449 = null;
        this.view7f08044a.setOnClickListener(null);
        this.view7f08044a = null;
        this.view7f0808b4.setOnClickListener(null);
        this.view7f0808b4 = null;
    }
}
