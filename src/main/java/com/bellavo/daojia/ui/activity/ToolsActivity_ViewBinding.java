/*
 * Connects a ToolsActivity to the views of its layout and sends clicks on eleven of those views to
 * the activity's single onClick handler. unbind later undoes all of this. The constructor looks up
 * each required view by id under the source view. It casts five of them into fields on the target
 * and gives eleven of them debounced click listeners. Every view that gets a listener is also kept
 * in a private field of this class so unbind can detach it. unbind is meant to be called once
 * after construction; a second call throws, because target is cleared on the first.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class ToolsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding writes. After unbind it is null, which is how a
     * repeated unbind is detected.
     */
    private ToolsActivity target;

    /**
     * Searches from the window's decor view, so any id in the activity's content tree can be found
     * from that root.
     */
    public ToolsActivity_ViewBinding(ToolsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToolsActivity_ViewBinding(final ToolsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view has this id. The description string names the
        // expected field and method so that error message points at the binding. This one view is
        // both cast into apiName and given a click listener.
        view = Utils.findRequiredView(source, R.id.test_tv4, "field 'apiName' and method 'onClick'");
        target.apiName = Utils.castView(view, R.id.test_tv4, "field 'apiName'", TextView.class);
        testTv4View = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession.
        // Every listener here calls the same target.onClick, so the activity has to tell the views
        // apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_tv3, "field 'testTv3' and method 'onClick'");
        target.testTv3 = Utils.castView(view, R.id.test_tv3, "field 'testTv3'", TextView.class);
        testTv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views only fill fields and get no listener. That is why no private reference
        // is kept for them, and why unbind only nulls them on the target.
        target.etInputIp = Utils.findRequiredViewAsType(source, R.id.et_input_ip, "field 'etInputIp'", EditText.class);
        target.etInputPoxy = Utils.findRequiredViewAsType(source, R.id.et_input_poxy, "field 'etInputPoxy'", EditText.class);
        target.tvInputProxy = Utils.findRequiredViewAsType(source, R.id.tv_input_proxy, "field 'tvInputProxy'", TextView.class);
        // Views bound only for their click method are never stored on the target. The reference is
        // kept here just so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.test_tv0, "method 'onClick'");
        testTv0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_tv1, "method 'onClick'");
        testTv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_tv2, "method 'onClick'");
        testTv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_tv5, "method 'onClick'");
        testTv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_tv6, "method 'onClick'");
        testTv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_tv7, "method 'onClick'");
        testTv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_tv8, "method 'onClick'");
        testTv8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_tv9, "method 'onClick'");
        testTv9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_coupons_dialog, "method 'onClick'");
        testCouponsDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local, checked and then nulled before any cleanup. A second
        // call therefore fails at once with IllegalStateException, rather than failing partway
        // through on view references that were already set to null.
        ToolsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apiName = null;
        target.testTv3 = null;
        target.etInputIp = null;
        target.etInputPoxy = null;
        target.tvInputProxy = null;

        // Removing each listener drops the anonymous listener, which captured target, so the views
        // stop referring to the activity after unbind.
        testTv4View.setOnClickListener(null);
        testTv4View = null;
        testTv3View.setOnClickListener(null);
        testTv3View = null;
        testTv0View.setOnClickListener(null);
        testTv0View = null;
        testTv1View.setOnClickListener(null);
        testTv1View = null;
        testTv2View.setOnClickListener(null);
        testTv2View = null;
        testTv5View.setOnClickListener(null);
        testTv5View = null;
        testTv6View.setOnClickListener(null);
        testTv6View = null;
        testTv7View.setOnClickListener(null);
        testTv7View = null;
        testTv8View.setOnClickListener(null);
        testTv8View = null;
        testTv9View.setOnClickListener(null);
        testTv9View = null;
        testCouponsDialogView.setOnClickListener(null);
        testCouponsDialogView = null;
    }

    /**
     * Each field holds a view that received a click listener in the constructor. unbind clears its
     * listener and then nulls the field.
     */
    private View testTv4View;
    private View testTv3View;
    private View testTv0View;
    private View testTv1View;
    private View testTv2View;
    private View testTv5View;
    private View testTv6View;
    private View testTv7View;
    private View testTv8View;
    private View testTv9View;
    private View testCouponsDialogView;
}
