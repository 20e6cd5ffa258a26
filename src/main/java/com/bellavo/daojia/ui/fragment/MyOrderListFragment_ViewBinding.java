/*
 * Connects the five indicator views and the try button in the fragment's layout to
 * MyOrderListFragment.onClick, keeping each view so unbind can detach it. The constructor looks up
 * each id in the given source view and fails if any is missing. unbind clears the target and every
 * listener, and can succeed only once.
 */
package com.bellavo.daojia.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class MyOrderListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private MyOrderListFragment target;

    private View llIndicatorA;
    private View llIndicatorB;
    private View llIndicatorC;
    private View llIndicatorD;
    private View llIndicatorE;
    private View tvOrderTryView;

    public MyOrderListFragment_ViewBinding(final MyOrderListFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source; the description names onClick
        // as the method that needs the view.
        llIndicatorA = Utils.findRequiredView(source, R.id.ll_indicator_a, "method 'onClick'");
        // DebouncingOnClickListener swallows rapid repeat clicks before delegating to the
        // fragment's onClick.
        llIndicatorA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llIndicatorB = Utils.findRequiredView(source, R.id.ll_indicator_b, "method 'onClick'");
        llIndicatorB.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llIndicatorC = Utils.findRequiredView(source, R.id.ll_indicator_c, "method 'onClick'");
        llIndicatorC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llIndicatorD = Utils.findRequiredView(source, R.id.ll_indicator_d, "method 'onClick'");
        llIndicatorD.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llIndicatorE = Utils.findRequiredView(source, R.id.ll_indicator_e, "method 'onClick'");
        llIndicatorE.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvOrderTryView = Utils.findRequiredView(source, R.id.tv_order_try, "method 'onClick'");
        tvOrderTryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, and
        // then the field itself is nulled.
        llIndicatorA.setOnClickListener(null);
        llIndicatorA = null;
        llIndicatorB.setOnClickListener(null);
        llIndicatorB = null;
        llIndicatorC.setOnClickListener(null);
        llIndicatorC = null;
        llIndicatorD.setOnClickListener(null);
        llIndicatorD = null;
        llIndicatorE.setOnClickListener(null);
        llIndicatorE = null;
        tvOrderTryView.setOnClickListener(null);
        tvOrderTryView = null;
    }
}
