/*
 * Plain View that inflates layout_sel_city and binds a city label, a change button and a cancel
 * button from it. It offers chained setters for the label text and both click handlers.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavo.daojia.R;

public class TestView extends View {
    @BindView(R.id.tv_sel_city)
    TextView cityTv;
    @BindView(R.id.tv_change)
    TextView changeTv;
    @BindView(2131232690)
    TextView cancelBtn;

    public TestView(Context context) {
        super(context);
        // Inflated with no parent, so the tree is not attached to this View and is reached only
        // through the bound fields.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sel_city, null);
        // The two-argument bind searches the inflated tree rather than this View, which has no
        // children.
        ButterKnife.bind(this, view);
    }

    public TestView setCity(String city) {
        cityTv.setText(city);
        return this;
    }

    public TestView setChangeTvBtnClickListener(View.OnClickListener listener) {
        changeTv.setOnClickListener(listener);
        return this;
    }

    public TestView setCancelBtnClickListener(View.OnClickListener listener) {
        cancelBtn.setOnClickListener(listener);
        return this;
    }

}
