/*
 * Assigns SpellGroupSuccDialog's five view fields from views found by id in an inflated layout,
 * and clears them again on unbind. ButterKnife.bind locates this class by the target's class name
 * plus _ViewBinding.
 */
package com.bellavo.daojia.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class SpellGroupSuccDialog_ViewBinding implements Unbinder {
    private SpellGroupSuccDialog target;

    public SpellGroupSuccDialog_ViewBinding(SpellGroupSuccDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing from
        // source or the view has the wrong type; the quoted name is used only in that message.
        target.titleTv = Utils.findRequiredViewAsType(source, 2131233129, "field 'titleTv'", TextView.class);
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'leftTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'rightTv'", TextView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeBtn'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpellGroupSuccDialog target = this.target;
        // A second unbind fails loudly instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first so the binding holds no reference to the dialog afterwards.
        this.target = null;

        target.titleTv = null;
        target.leftTv = null;
        target.rightTv = null;
        target.closeBtn = null;
        target.icon = null;
    }
}
