/*
 * Shows a full-width, bottom-anchored dialog for entering a payment password. onCreateDialog
 * builds the window and calls initView, which sets an optional title from EXTRA_CONTENT. initView
 * also links the PayPwdView to its on-screen PwdInputMethodView and installs the stored input
 * callback. Because of this, setPaySuccessCallBack must be called before the dialog is created.
 * The close icon posts "1" on the password_keyboard bus tag and dismisses, and the forgot-password
 * link opens an H5 page carrying the user's mobile number.
 */
package com.bellavo.daojia.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bellavo.daojia.R;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.view.PayPwdView;
import com.bellavo.daojia.ui.view.PwdInputMethodView;
import com.bellavo.daojia.utils.UserInfoUtils;

public class PayFragment extends DialogFragment implements View.OnClickListener {
    public static final String EXTRA_CONTENT = "extra_content";


    private PayPwdView psw_input;
    /**
     * Held only until initView passes it to the password view; it stays null there if
     * setPaySuccessCallBack was not called first.
     */
    private PayPwdView.InputCallBack inputCallBack;
    private ImageView iv_close;
    private TextView tv_forgot_password;
    private Context myContext;

    public PayFragment() {
    }

    public PayFragment(Context myContext) {
        this.myContext = myContext;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay);
        // Taps outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, anchored to the bottom of the window.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        initView(dialog);
        // Records a statistics event each time the dialog is built.
        StatisticalManager.onEvent(getContext(), "payment_code_wid");
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle bundle = getArguments();
        // Without arguments, the title keeps whatever text the layout gives it.
        if (bundle != null) {
            TextView tex = (TextView) dialog.findViewById(R.id.tv_title);
            tex.setText(bundle.getString(EXTRA_CONTENT));
        }
        psw_input = (PayPwdView) dialog.findViewById(R.id.payPwdView);
        PwdInputMethodView inputMethodView = (PwdInputMethodView) dialog.findViewById(R.id.inputMethodView);
        // Links the password field to the keypad view from the same layout.
        psw_input.setInputMethodView(inputMethodView);
        psw_input.setInputCallBack(inputCallBack);
        tv_forgot_password = dialog.findViewById(R.id.tv_forgot_password);

        dialog.findViewById(R.id.iv_close).setOnClickListener(this);
        tv_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticalManager.onEvent(getContext(), "forgot_payment_code");
                // The URL is the market H5 host plus the password page, with the user's mobile
                // appended as the query value.
                PageRouter.openH5Page(getContext(), AppConstant.H5_HOST_MARKET + "/password.html#/?mobile=" + UserInfoUtils.getUserMobile());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                StatisticalManager.onEvent(getContext(), "close_payment_code");
                // Notifies password_keyboard subscribers with "1" before dismissing.
                RxBus.get().post("password_keyboard", "1");
                dismiss();
                break;
        }
    }

    public void setPaySuccessCallBack(PayPwdView.InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * Works only after onCreateDialog has run, since psw_input is assigned in initView.
     */
    public void clearInput() {
        psw_input.clearResult();
    }
}
