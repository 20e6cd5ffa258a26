/*
 * Renders up to four payment-method rows from one layout and tracks which one is selected. setDate
 * stores the list and the amount due, then calls showView for each row present. showView sets the
 * icon, name, balance and status, marks the default, and installs a tap handler. The selection
 * lives in pt and changes through row taps or PayChangeCheck. Both reset all four check marks,
 * mark one, and notify the optional SeletePayType. A member-card row can't be picked when it is
 * frozen or when its balance is below the amount due.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.T;

import java.util.List;

public class PaymentListView extends LinearLayout {

    /**
     * These are codes compared against payType.getPayType(); only PAY_TYPE_VIP drives behaviour in
     * this class.
     */
    public static final String PAY_TYPE_WX = "2";
    public static final String PAY_TYPE_ALI = "1";
    public static final String PAY_TYPE_COMBINATION = "3";
    public static final String PAY_TYPE_VIP = "4";

    LinearLayout llPaymentWay0, llPaymentWay1, llPaymentWay2, llPaymentWay3;
    ImageView ivIconPay0, ivIconPay3, ivIconPay2, ivIconPay1;
    TextView tvNamePay0, tvNamePay3, tvNamePay2, tvNamePay1;
    TextView tv_tips3, tv_tips2, tv_tips1, tv_tips0;
    ImageView tv_checked0, tv_checked1, tv_checked2, tv_checked3;
    View vParent;
    Context context;
    int whereFrom;
    private SeletePayType seletePayType;
    List<OrderPreviewResp.payType> payTypeList;
    /**
     * Copied from the most recently shown member-card row.
     */
    boolean hasPassword = false;
    double shouldPayprice;
    /**
     * The chosen method. It is null until a default row is shown or a row is picked, and it stays
     * unchanged when a pick is refused.
     */
    private OrderPreviewResp.payType pt;

    public PaymentListView(Context context, int whereFrom) {
        super(context);
        this.context = context;
        this.whereFrom = whereFrom;
        initView();
    }

    public void initView() {
        vParent = inflate(context, R.layout.paylist_layout, this);
        llPaymentWay1 = vParent.findViewById(R.id.ll_payment_way1);
        llPaymentWay2 = vParent.findViewById(R.id.ll_payment_way2);
        llPaymentWay3 = vParent.findViewById(R.id.ll_payment_way3);
        llPaymentWay0 = vParent.findViewById(R.id.ll_payment_way0);
        ivIconPay0 = vParent.findViewById(R.id.iv_icon_pay0);
        ivIconPay3 = vParent.findViewById(R.id.iv_icon_pay3);
        ivIconPay2 = vParent.findViewById(R.id.iv_icon_pay2);
        ivIconPay1 = vParent.findViewById(R.id.iv_icon_pay1);
        tvNamePay0 = vParent.findViewById(R.id.tv_name_pay0);
        tvNamePay3 = vParent.findViewById(R.id.tv_name_pay3);
        tvNamePay2 = vParent.findViewById(R.id.tv_name_pay2);
        tvNamePay1 = vParent.findViewById(R.id.tv_name_pay1);
        tv_tips3 = vParent.findViewById(R.id.tv_tips3);
        tv_tips2 = vParent.findViewById(R.id.tv_tips2);
        tv_tips1 = vParent.findViewById(R.id.tv_tips1);
        tv_tips0 = vParent.findViewById(R.id.tv_tips0);

        tv_checked0 = vParent.findViewById(R.id.tv_checked0);
        tv_checked1 = vParent.findViewById(R.id.tv_checked1);
        tv_checked2 = vParent.findViewById(R.id.tv_checked2);
        tv_checked3 = vParent.findViewById(R.id.tv_checked3);
        // Every check mark starts unselected; showView later marks the default.
        tv_checked0.setImageResource(R.drawable.ic_coupon_red_nor);
        tv_checked1.setImageResource(R.drawable.ic_coupon_red_nor);
        tv_checked2.setImageResource(R.drawable.ic_coupon_red_nor);
        tv_checked3.setImageResource(R.drawable.ic_coupon_red_nor);


    }

    public void setDate(List<OrderPreviewResp.payType> payTypeList, double shouldPayprice) {
        this.payTypeList = payTypeList;
        this.shouldPayprice = shouldPayprice;
        // A null or empty list shows no rows but still replaces the stored list and amount.
        if (payTypeList == null || payTypeList.size() <= 0) {
            return;
        }
        // Cases fall through, so a list of size n shows rows n-1 down to 0; size 3, for example,
        // shows rows 2, 1 and 0. Row 0 is handled last, so if several entries are defaults the
        // lowest index ends up in pt. A list longer than four matches no case and shows nothing.
        switch (payTypeList.size()) {
            case 4:
                showView(llPaymentWay3, ivIconPay3, tvNamePay3, tv_tips3, tv_checked3, 3);
            case 3:
                showView(llPaymentWay2, ivIconPay2, tvNamePay2, tv_tips2, tv_checked2, 2);
            case 2:
                showView(llPaymentWay1, ivIconPay1, tvNamePay1, tv_tips1, tv_checked1, 1);
            case 1:
                showView(llPaymentWay0, ivIconPay0, tvNamePay0, tv_tips0, tv_checked0, 0);
        }
    }

    //每个item 的 view
    public void showView(LinearLayout llPaymentWay, ImageView ivIconPay, TextView tvNamePay, TextView tv_tips, ImageView tv_checked, int index) {
        llPaymentWay.setVisibility(VISIBLE);
        GlideUtils.load(context, payTypeList.get(index).getIconUrl(), ivIconPay);
        // The balance uses the same hundredths scale as the price, so 2550 shows as "（余额¥25.50）".
        // A zero balance shows the bare name.
        if (payTypeList.get(index).getPayBalance() > 0) {
            tvNamePay.setText(payTypeList.get(index).getPayName() + "（余额¥" + String.format("%.2f", payTypeList.get(index).getPayBalance() / 100.0) + "）");
        } else {
            tvNamePay.setText(payTypeList.get(index).getPayName());
        }
        // Only member-card rows are checked for frozen state and balance. Every other type shows
        // its check mark and hides the tip.
        if (payTypeList.get(index).getPayType().equals(PAY_TYPE_VIP)) {
            hasPassword = payTypeList.get(index).isHasPayPwd();
            if (payTypeList.get(index).getState() != 0) {//判断是否冻结
                tv_tips.setText("已冻结");
                tv_tips.setVisibility(VISIBLE);
                tv_checked.setVisibility(GONE);
                llPaymentWay.setClickable(false);
            } else {
                // The balance is too low when the amount due exceeds it. Due 5000 against a
                // balance of 3000 is refused, while equal amounts pass.
                if (shouldPayprice > payTypeList.get(index).getPayBalance()) {//余额足够吗?
                    tv_tips.setVisibility(VISIBLE);
                    tv_checked.setVisibility(GONE);
                    tv_tips.setText("当前余额不足");
                } else {
                    tv_tips.setVisibility(GONE);
                    tv_checked.setVisibility(VISIBLE);
                }
            }
            payTypeList.get(index).isHasPayPwd();
        } else {
            tv_tips.setVisibility(GONE);
            tv_checked.setVisibility(VISIBLE);
        }
        // Marking the default also notifies seletePayType. When PayPopDialog calls setDate no
        // listener is set yet, so callers learn of the default only through PayChecked().
        if (payTypeList.get(index).isDefault()) {
            tv_checked.setImageResource(R.drawable.ic_coupon_red_sel);
            pt = payTypeList.get(index);
            if (seletePayType != null) {
                seletePayType.selete(payTypeList.get(index).getPayType());
            }
        } else {
            tv_checked.setImageResource(R.drawable.ic_coupon_red_nor);
        }
        llPaymentWay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is refused by comparing the tip text, so these strings must match the ones
                // set above. A refused tap only shows a toast and leaves pt as it was.
                if (tv_tips.getText().toString().equals("已冻结") || tv_tips.getText().toString().equals("当前余额不足")) {
                    T.show(tv_tips.getText().toString());
                } else {
                    // Clears all four marks, including rows not shown, so exactly one mark appears
                    // selected.
                    tv_checked0.setImageResource(R.drawable.ic_coupon_red_nor);
                    tv_checked1.setImageResource(R.drawable.ic_coupon_red_nor);
                    tv_checked2.setImageResource(R.drawable.ic_coupon_red_nor);
                    tv_checked3.setImageResource(R.drawable.ic_coupon_red_nor);
                    tv_checked.setImageResource(R.drawable.ic_coupon_red_sel);
                    pt = payTypeList.get(index);
                    if (seletePayType != null) {
                        seletePayType.selete(payTypeList.get(index).getPayType());
                    }
                }

            }
        });
    }

    /**
     * Attaches to the check-mark image of row 0, not to the row itself; the row keeps the handler
     * set in showView.
     */
    public PaymentListView setChangePayWay0ClickListener(OnClickListener onClickListener) {
        tv_checked0.setOnClickListener(onClickListener);
        return this;
    }

    public PaymentListView setChangePayWay1ClickListener(OnClickListener onClickListener) {
        tv_checked1.setOnClickListener(onClickListener);
        return this;
    }


    /**
     * Positions 0, 1 and 2 map to their own rows; any other number, negatives included, returns
     * row 3.
     */
    public LinearLayout getPayListView(int num) {
        if (num == 0) return llPaymentWay0;
        if (num == 1) return llPaymentWay1;
        if (num == 2) return llPaymentWay2;
        return llPaymentWay3;
    }

    /**
     * Does in code what a row tap does and returns the resulting selection. Unlike showView, it
     * checks frozen state for every payment type; the balance check applies only to the member
     * card. On refusal it shows a toast and returns the previous pt, which may be null. position
     * must lie within the list, or get throws.
     */
    public OrderPreviewResp.payType PayChangeCheck(int position) {
        //判断当前支付方式是否冻结，会员卡还需判断余额
        if (payTypeList.get(position).getState() != 0) {
            T.show("已冻结");
            return pt;
        } else {
            if (payTypeList.get(position).getPayType().equals(PAY_TYPE_VIP) && shouldPayprice > payTypeList.get(position).getPayBalance()) {
                T.show("当前账户余额不足");
                return pt;
            }
        }

        tv_checked0.setImageResource(R.drawable.ic_coupon_red_nor);
        tv_checked1.setImageResource(R.drawable.ic_coupon_red_nor);
        tv_checked2.setImageResource(R.drawable.ic_coupon_red_nor);
        tv_checked3.setImageResource(R.drawable.ic_coupon_red_nor);
        // The default branch also covers positions beyond 3, which mark row 3 while pt takes the
        // list entry.
        switch (position) {
            case 0:
                tv_checked0.setImageResource(R.drawable.ic_coupon_red_sel);
                break;
            case 1:
                tv_checked1.setImageResource(R.drawable.ic_coupon_red_sel);
                break;
            case 2:
                tv_checked2.setImageResource(R.drawable.ic_coupon_red_sel);
                break;
            default:
                tv_checked3.setImageResource(R.drawable.ic_coupon_red_sel);
        }
        pt = payTypeList.get(position);
        if (seletePayType != null) {
            seletePayType.selete(payTypeList.get(position).getPayType());
        }
        return payTypeList.get(position);

    }

    public OrderPreviewResp.payType PayChecked() {
        return pt;
    }

    /**
     * Register before setDate to hear about the default row; after that, the listener hears only
     * taps and PayChangeCheck.
     */
    public void setOnclickSelete(SeletePayType seletePayType) {
        this.seletePayType = seletePayType;
    }

    /**
     * Receives the getPayType() code of the newly selected method.
     */
    public interface SeletePayType {
        void selete(String type);
    }

}
