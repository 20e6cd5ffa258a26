/*
 * Connects a PaySuccessActivity to its layout. The constructor looks up eighteen views by id,
 * casts each one to its declared type and stores it in the activity's fields. It also makes clicks
 * on the go-home and go-order buttons call the activity's onClick. unbind undoes all of this by
 * nulling every field and removing both listeners, and it can run only once per binding.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.order.ShareAndGetCouponView;
import com.bellavo.daojia.ui.view.RecommendRecyclerView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is what makes a second unbind throw.
     */
    private PaySuccessActivity target;

    /**
     * These two fields keep the clickable views so that unbind can still reach them and remove
     * their listeners after the activity's own fields have been nulled.
     */
    private View view7f08082b;
    private View view7f08082e;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set; otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, quoting the description string, when
        // the id is missing from source or the view has another type. A layout without any of
        // these ids therefore fails here instead of leaving a null field.
        target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // The go-home button needs both a field and a listener, so it is found once, cast on the
        // next line, and the same View object gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onClick'");
        target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
        view7f08082b = view;
        // DebouncingOnClickListener drops a click that comes too soon after another and passes the
        // clicked view to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons forward to the same target.onClick, which gets the clicked view p0
                // as its argument.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_order, "field 'tvGoOrder' and method 'onClick'");
        target.tvGoOrder = Utils.castView(view, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
        view7f08082e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecommendRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
        target.mShareAndGetCouponView = Utils.findRequiredViewAsType(source, R.id.sagcv_share_and_get_coupon, "field 'mShareAndGetCouponView'", ShareAndGetCouponView.class);
        target.paySuccessOrderLayout = Utils.findRequiredViewAsType(source, R.id.paySuccessOrderLayout, "field 'paySuccessOrderLayout'", RelativeLayout.class);
        target.paySuccessOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.paySuccessOrderRecyclerView, "field 'paySuccessOrderRecyclerView'", RecyclerView.class);
        target.paySuccessOrderLookTxt = Utils.findRequiredViewAsType(source, R.id.paySuccessOrderLookTxt, "field 'paySuccessOrderLookTxt'", TextView.class);
        target.paySuccessShareLayout = Utils.findRequiredViewAsType(source, R.id.paySuccessShareLayout, "field 'paySuccessShareLayout'", RelativeLayout.class);
        target.paySuccessShareImg = Utils.findRequiredViewAsType(source, R.id.paySuccessShareImg, "field 'paySuccessShareImg'", ImageView.class);
        target.paySuccessShareTxt = Utils.findRequiredViewAsType(source, R.id.paySuccessShareTxt, "field 'paySuccessShareTxt'", TextView.class);
        target.paySuccessSharePrice = Utils.findRequiredViewAsType(source, R.id.paySuccessSharePrice, "field 'paySuccessSharePrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPickTime = null;
        target.tvShopName = null;
        target.tvGoHome = null;
        target.tvGoOrder = null;
        target.llTime = null;
        target.llAddress = null;
        target.llRecommend = null;
        target.rcvRecommend = null;
        target.smartRefreshLayout = null;
        target.llPayInfo = null;
        target.mShareAndGetCouponView = null;
        target.paySuccessOrderLayout = null;
        target.paySuccessOrderRecyclerView = null;
        target.paySuccessOrderLookTxt = null;
        target.paySuccessShareLayout = null;
        target.paySuccessShareImg = null;
        target.paySuccessShareTxt = null;
        target.paySuccessSharePrice = null;

        // The anonymous listeners hold the final constructor parameter target, so removing them
        // cuts the link from the views back to the activity.
        view7f08082b.setOnClickListener(null);
        view7f08082b = null;
        view7f08082e.setOnClickListener(null);
        view7f08082e = null;
    }
}
