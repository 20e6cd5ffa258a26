/*
 * Shows a dialog naming a city with a change button and a cancel button whose actions the caller
 * supplies. getDefaultView inflates the layout and binds the three text views; the setters use
 * those fields and return this for chaining, so they work only after construction. The dialog adds
 * no click handling of its own.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseDialog;

public class HomeSwitchCityDialog extends BaseDialog {

    @BindView(R.id.tv_sel_city)
    TextView cityTv;
    @BindView(R.id.tv_change)
    TextView changeTv;
    @BindView(R.id.fg_back)
    TextView cancelBtn;

    public HomeSwitchCityDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
    }

    @Override
    protected View getDefaultView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sel_city, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    public HomeSwitchCityDialog setCity(String city) {
        cityTv.setText(city);
        return this;
    }

    public HomeSwitchCityDialog setChangeTvBtnClickListener(View.OnClickListener listener){
        changeTv.setOnClickListener(listener);
        return this;
    }

    public HomeSwitchCityDialog setCancelBtnClickListener(View.OnClickListener listener){
        cancelBtn.setOnClickListener(listener);
        return this;
    }

}
