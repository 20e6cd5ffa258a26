/*
 * Shows a bottom sheet with the home short name and full address read from AppPrefs, closed by
 * tapping tv_ok. The constructor builds the content straight away, so the dialog shows the values
 * stored when it was created.
 */
package com.bellavo.daojia.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bellavo.daojia.R;
import com.bellavo.daojia.utils.AppPrefs;

public class GoodsDetailAddressDialog extends BottomSheetDialog {

    private TextView tvAddressShort, tvAddress, tvOk;

    public GoodsDetailAddressDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_goods_detail_address);
        View view = findViewById(R.id.design_bottom_sheet);
        // Clears the default background of the sheet container so only the layout's own background
        // shows. setContentView must run first, or this container lookup has nothing to find.
        view.setBackgroundResource(android.R.color.transparent);
        tvAddressShort = (TextView) findViewById(R.id.tv_address_short);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvAddressShort.setText(AppPrefs.getInstance().getString("home_short_name", ""));
        tvAddress.setText(AppPrefs.getInstance().getString("home_address", ""));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
