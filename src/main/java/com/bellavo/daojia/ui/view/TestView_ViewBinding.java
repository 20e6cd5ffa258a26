/*
 * Assigns TestView's three text fields from views found by id, and clears them on unbind, throwing
 * if unbind is called twice.
 */
package com.bellavo.daojia.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class TestView_ViewBinding implements Unbinder {
    private TestView target;

    public TestView_ViewBinding(TestView target) {
        // Uses the target as its own view source, for binding views that live inside the target
        // itself.
        this(target, target);
    }

    public TestView_ViewBinding(TestView target, View source) {
        this.target = target;

        target.cityTv = Utils.findRequiredViewAsType(source, R.id.tv_sel_city, "field 'cityTv'", TextView.class);
        target.changeTv = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'changeTv'", TextView.class);
        // A missing id or a view that is not a TextView makes the lookup throw
        // IllegalStateException naming the field.
        target.cancelBtn = Utils.findRequiredViewAsType(source, 2131232690, "field 'cancelBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        TestView target = this.target;
        // Because target is cleared below, any later call to unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityTv = null;
        target.changeTv = null;
        target.cancelBtn = null;
    }
}
