/*
 * Shows a payment popup with the amount due and a PaymentListView of payment methods. The popup
 * creates and fills that list, then exposes it so the caller can wire the confirm button and the
 * selection listener. Construction inflates the layout, fills the list, sizes the popup to the
 * screen width and dims the host window. dismiss() undoes the dimming. The Context passed in must
 * be an Activity, because the dimming casts it.
 */
package com.bellavo.daojia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.utils.CommonUtil;

import java.util.List;

public class PayPopDialog extends PopupWindow {

    private Context mContext;
    private double payPrice;
    private List<OrderPreviewResp.payType> payTypeList;
    private int FromWhere;
    private TextView tv_money_amount, tv_sure_pay;
    private LinearLayout ll_pay_way;
    private Handler mHandler;
    private PaymentListView plv;

    public PayPopDialog(Context ctx, double payPrice, List<OrderPreviewResp.payType> payTypeList, int FromWhere) {
        this(ctx, payTypeList, payPrice, FromWhere, null);
    }

    /**
     * The list is filled here, before any caller can register a SeletePayType, so the default
     * method's callback goes unheard. Callers should read the preset choice through
     * getPayListView().PayChecked().
     */
    public PayPopDialog(Context ctx, List<OrderPreviewResp.payType> payTypeList, double payPrice, int FromWhere, Handler mHandler) {
        super();
        this.mContext = ctx;
        this.payTypeList = payTypeList;
        this.payPrice = payPrice;
        this.FromWhere = FromWhere;
        // 导入布局
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View pickerView = inflater.inflate(R.layout.pay_pop_dialog, new LinearLayout(ctx), false);
        // 设置弹出窗体的布局
        setContentView(pickerView);

        // 获取控件
        View exitBtn = pickerView.findViewById(R.id.iv_exit);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_money_amount = pickerView.findViewById(R.id.tv_money_amount);
        tv_sure_pay = pickerView.findViewById(R.id.tv_sure_pay);
        ll_pay_way = pickerView.findViewById(R.id.ll_pay_way);
        plv = new PaymentListView(mContext, FromWhere);
        ll_pay_way.addView(plv);
        plv.setDate(this.payTypeList, this.payPrice);
        // payPrice is divided by 100 and shown with two decimals, so 1999 becomes ¥19.99.
        // PaymentListView compares the same raw value against account balances.
        tv_money_amount.setText("¥" + String.format("%.2f", payPrice / 100.0));
        // 设置弹出窗体的宽
        this.setWidth(CommonUtil.getScreenProperty(ctx).x);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        // Focusable lets the popup take key input such as back. With outside touches enabled,
        // tapping outside closes it through the dismiss() override below.
        this.setFocusable(true);
        // 显示时背景变暗
        darkenBackground(0.2f);
    }


    /**
     * 设置窗口背景透明度
     * @param bgcolor 透明度
     */
    public void darkenBackground(Float bgcolor) {
        // Throws ClassCastException if the context is not an Activity. Sets the alpha of the whole
        // window, 0.2 while shown and 1 to restore it. The dim-behind flag is added on each call.
        Activity act = (Activity) mContext;
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgcolor;
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        act.getWindow().setAttributes(lp);
    }

    /**
     * 重置背景
     */
    @Override
    public void dismiss() {
        // Restores full opacity before the platform dismissal, so the host window is not left
        // dimmed whatever closed the popup.
        darkenBackground(1f);
        super.dismiss();
    }

    public PaymentListView getPayListView() {
        return plv;
    }

    /**
     * No listener is attached to the confirm button here; the caller attaches the pay action.
     */
    public TextView PayButton() {
        return tv_sure_pay;
    }

    public PayPopDialog getPayPopView() {
        return this;
    }
}
