/*
 * Finds the dialog's image view and cancel view in the inflated layout and stores them in the
 * dialog's fields, failing if either id is missing. unbind nulls those fields and can succeed only
 * once per binding.
 */
package com.bellavo.daojia.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class AdvertisementDialog_ViewBinding implements Unbinder {

    private AdvertisementDialog target;

    public AdvertisementDialog_ViewBinding(AdvertisementDialog target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not an ImageView. The quoted text names the
        // field in that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image_view, "field 'imageView'", ImageView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdvertisementDialog target = this.target;
        // The first call clears target, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.cancelBtn = null;
    }
}
