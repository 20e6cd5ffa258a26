/*
 * Dialog whose content is the dialog_setting_password layout; taps on its tv_setting_code text are
 * forwarded to a listener the caller supplies.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseDialog;

/**
 * 设置支付密码
 */
public class SettingPassWordDialog extends BaseDialog {

    private View.OnClickListener onClickListener;

    public SettingPassWordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected View getDefaultView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_password, null);
        TextView tvCode = view.findViewById(R.id.tv_setting_code);
        // The listener field is read at click time, so a listener set after inflation still
        // receives taps; with none set, taps are ignored.
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onClick(v);
                }
            }
        });
        return view;
    }

    /**
     * Stores the tap handler; passing null turns forwarding off.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
