/*
 * Inflates the share dialog layout and binds three text views: the city label, the change action
 * and cancel. Shown code attaches no click handlers to them. The fields are package-private, so
 * code in this package can reach them after binding.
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

public class FlutterShareDialog extends BaseDialog {

    @BindView(R.id.tv_sel_city)
    TextView cityTv;
    @BindView(R.id.tv_change)
    TextView changeTv;
    @BindView(R.id.tv_cancel)
    TextView cancelBtn;

    public FlutterShareDialog(Context context,int style) {
        super(context,style);
    }

    @Override
    protected View getDefaultView(Context context) {
        // Inflated without a parent, so XML layout params on the root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_flutter_share,null);
        ButterKnife.bind(this,view);
        return view;
    }
}
