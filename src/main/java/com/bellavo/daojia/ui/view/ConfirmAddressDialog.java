/*
 * Shows a shop name and a delivery address for confirmation, with a do-not-remind checkbox, a
 * confirm button and a close icon. getDefaultView binds the views with ButterKnife and wires their
 * listeners. The constructor then fills the two text views, so binding must already have happened
 * by then. The checkbox state lives in AppPrefs under "confirm_address" as "yes" or "no". The
 * confirm button only forwards the tap to the listener given to setOKClickListener.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseDialog;
import com.bellavo.daojia.utils.AppPrefs;

public class ConfirmAddressDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Optional handler for the confirm button; while it is null the button does nothing.
     */
    private View.OnClickListener clickListener;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.ll_do_not_remind)
    LinearLayout llDoNotRemind;
    @BindView(R.id.tv_one_key_receive)
    TextView tvOneKeyReceive;
    @BindView(R.id.rl_parent2)
    RelativeLayout rlParent2;
    /**
     * Overwritten from preferences at the start of every checkbox tap, so its earlier value never
     * decides anything.
     */
    boolean isChecked = false;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    String shops;
    String addresses;
    Context context;

    /**
     * 显示门店和收货地址
     *
     * @param context
     * @param shop
     * @param addr
     * @param style
     */
    public ConfirmAddressDialog(Context context, String shop, String addr, int style) {
        super(context, style);
        this.shops = shop;
        this.addresses = addr;
        this.context = context;
        // tvShop and tvAddr are null until ButterKnife.bind in getDefaultView has filled them.
        tvShop.setText(shops);
        tvAddr.setText(addresses);
    }

    /**
     * 重写此方法，将布局的带你放入dialog中
     *
     * @param context
     * @return
     */
    @Override
    protected View getDefaultView(Context context) {
        // Inflated without a parent, so root layout params from XML are not applied. The binder
        // writes the annotated fields from this view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_address, null);
        ButterKnife.bind(this, view);
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored state is read on each tap. "yes" counts as checked, and any other
                // stored value, or none, counts as unchecked.
                String confirm_address = AppPrefs.getInstance().getString("confirm_address", "");
                if (confirm_address.equals("yes")) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
                // Toggles the state. When checked, it shows the empty icon and stores "no";
                // otherwise it shows the ticked icon and stores "yes". The stored value persists
                // for later dialogs.
                if (isChecked) {
                    ivCheck.setImageResource(R.mipmap.cart_choose_no);
                    isChecked = false;
                    AppPrefs.getInstance().putString("confirm_address", "no");
                } else {
                    ivCheck.setImageResource(R.mipmap.cart_choose);
                    isChecked = true;
                    AppPrefs.getInstance().putString("confirm_address", "yes");
                }
            }
        });


        tvOneKeyReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss the dialog; the supplied listener must do that if wanted.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * May be called any time before the tap, because the handler reads the field at click time.
     */
    public void setOKClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
