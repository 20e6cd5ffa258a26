/*
 * Connects ApplyForRefundActivity's view fields to the views of its layout and sends taps on
 * fourteen views to the activity's single onViewClicked method. The constructor looks up each view
 * by id, checks its type, stores it in the activity's field and, for clickable views, attaches a
 * debouncing listener and keeps the view in one of this class's own fields. unbind reverses this:
 * it nulls the activity's fields and removes every listener it attached. The activity's fields
 * stay usable from the end of the constructor until unbind, and unbind may run only once.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

/**
 * 申请退款
 */

public class ApplyForRefundActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its marker that the
     * bindings were already cleared.
     */
    private ApplyForRefundActivity target;

    /**
     * These fourteen fields each hold a view that received a click listener. They are kept only so
     * unbind can remove exactly those listeners.
     */
    private View view7f0804ca;
    private View view7f0804cb;
    private View view7f0804cc;
    private View view7f080329;
    private View view7f08037d;
    private View view7f08048d;
    private View view7f080403;
    private View view7f080484;
    private View view7f080423;
    private View view7f080407;
    private View view7f080412;
    private View view7f08031b;
    private View view7f0808ab;
    private View view7f080913;

    @UiThread
    public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after the activity has
        // set its content view. Otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyForRefundActivity_ViewBinding(final ApplyForRefundActivity target, View source) {
        // The listeners below capture the target parameter directly rather than this field.
        // Clearing this field alone therefore does not free the activity from the views.
        this.target = target;

        View view;
        // In ButterKnife, findRequiredViewAsType throws IllegalStateException when the id is
        // absent or the view is not of the given class, and the quoted text names the field in
        // that message. Fields are filled in order, so a failure part way leaves the earlier ones
        // set.
        target.ivShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'ivShopImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvItemUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_unit_price, "field 'tvItemUnitPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAfterSales = Utils.findRequiredViewAsType(source, R.id.tv_after_sales, "field 'tvAfterSales'", TextView.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
            // Clickable fields are found as a plain View first and cast separately, so the same
            // view can be stored for the listener. The description names both the field and the
            // method, so a lookup error reports both.
            view = Utils.findRequiredView(source, R.id.ll_tip1, "field 'llTip1' and method 'onViewClicked'");
        target.llTip1 = Utils.castView(view, R.id.ll_tip1, "field 'llTip1'", LinearLayout.class);
        view7f0804ca = view;
        // ButterKnife's debouncing listener drops further clicks until a re-enable posted to the
        // main thread has run. That flag is shared by all such listeners, so two taps on different
        // views in the same frame deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // Every clickable view ends up in the same onViewClicked call. p0 is the tapped view,
            // so the activity can only tell the callers apart by that view.
            target.onViewClicked(p0);
          }
        });
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
            view = Utils.findRequiredView(source, R.id.ll_tip2, "field 'llTip2' and method 'onViewClicked'");
        target.llTip2 = Utils.castView(view, R.id.ll_tip2, "field 'llTip2'", LinearLayout.class);
        view7f0804cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
            view = Utils.findRequiredView(source, R.id.ll_tip3, "field 'llTip3' and method 'onViewClicked'");
        target.llTip3 = Utils.castView(view, R.id.ll_tip3, "field 'llTip3'", LinearLayout.class);
        view7f0804cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.rlPare = Utils.findRequiredViewAsType(source, R.id.rl_pare, "field 'rlPare'", RelativeLayout.class);
        target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips, "field 'tvNoticeTips'", TextView.class);
            view = Utils.findRequiredView(source, R.id.iv_decrease, "field 'ivDecrease' and method 'onViewClicked'");
        target.ivDecrease = Utils.castView(view, R.id.iv_decrease, "field 'ivDecrease'", ImageView.class);
        view7f080329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tvShopCount'", TextView.class);
            view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
        target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
        view7f08037d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
        target.llIssueGoodsPct = Utils.findRequiredViewAsType(source, R.id.ll_issue_goods_pct, "field 'llIssueGoodsPct'", LinearLayout.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
            view = Utils.findRequiredView(source, R.id.ll_reason, "field 'llReason' and method 'onViewClicked'");
        target.llReason = Utils.castView(view, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        view7f08048d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
            view = Utils.findRequiredView(source, R.id.ll_back_time, "field 'llBackTime' and method 'onViewClicked'");
        target.llBackTime = Utils.castView(view, R.id.ll_back_time, "field 'llBackTime'", LinearLayout.class);
        view7f080403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.tvShopTips = Utils.findRequiredViewAsType(source, R.id.tv_shop_tips, "field 'tvShopTips'", TextView.class);
        target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
        target.etDescIssue = Utils.findRequiredViewAsType(source, R.id.et_desc_issue, "field 'etDescIssue'", EditText.class);
        target.rlvPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlvPhoto'", RecyclerView.class);
        target.rlvNum = Utils.findRequiredViewAsType(source, R.id.rlv_num, "field 'rlvNum'", RecyclerView.class);
        target.rlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'rlvReason'", RecyclerView.class);
        target.tvCanApplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_can_apply_amount, "field 'tvCanApplyAmount'", TextView.class);
        target.photoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'photoNum'", TextView.class);
        target.qaDesc = Utils.findRequiredViewAsType(source, R.id.tv_choose_qa, "field 'qaDesc'", TextView.class);
        target.qaNor = Utils.findRequiredViewAsType(source, R.id.tv_choose_qa_nor, "field 'qaNor'", TextView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
        target.timeDesc = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'timeDesc'", TextView.class);
        target.timeNor = Utils.findRequiredViewAsType(source, R.id.tv_choose_nor, "field 'timeNor'", TextView.class);
            view = Utils.findRequiredView(source, R.id.ll_plus, "field 'llPlus' and method 'onViewClicked'");
        // Cast as TextView despite the name, so the layout must provide a TextView under ll_plus
        // or castView throws. The same holds for llDecrease below.
        target.llPlus = Utils.castView(view, R.id.ll_plus, "field 'llPlus'", TextView.class);
        view7f080484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
            view = Utils.findRequiredView(source, R.id.ll_decrease, "field 'llDecrease' and method 'onViewClicked'");
        target.llDecrease = Utils.castView(view, R.id.ll_decrease, "field 'llDecrease'", TextView.class);
        view7f080423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.itemGoods = Utils.findRequiredViewAsType(source, R.id.item_goods, "field 'itemGoods'", LinearLayout.class);
            view = Utils.findRequiredView(source, R.id.ll_bg_reason, "field 'bgReason' and method 'onViewClicked'");
        target.bgReason = Utils.castView(view, R.id.ll_bg_reason, "field 'bgReason'", LinearLayout.class);
        view7f080407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.llDescIssue = Utils.findRequiredViewAsType(source, R.id.ll_desc_tip, "field 'llDescIssue'", LinearLayout.class);
            view = Utils.findRequiredView(source, R.id.ll_choose_pic, "field 'choosePic' and method 'onViewClicked'");
        target.choosePic = Utils.castView(view, R.id.ll_choose_pic, "field 'choosePic'", LinearLayout.class);
        view7f080412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.goodsProportionHint = Utils.findRequiredViewAsType(source, R.id.goodsProportionHint, "field 'goodsProportionHint'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // iv_back, tv_ok and tv_settlement are bound only for clicks: the description names just
        // the method, and no activity field receives them. Only the view fields here keep them for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f08031b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
            view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        view7f0808ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
            view = Utils.findRequiredView(source, R.id.tv_settlement, "method 'onViewClicked'");
        view7f080913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyForRefundActivity target = this.target;
        // A second call throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields gets null, so it must not touch
        // them once unbind has run.
        target.ivShopImage = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvWeight = null;
        target.tvItemUnitPrice = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.tvAfterSales = null;
        target.llParent = null;
        target.tvTip1 = null;
        target.llTip1 = null;
        target.tvTip2 = null;
        target.llTip2 = null;
        target.tvTip3 = null;
        target.llTip3 = null;
        target.rlPare = null;
        target.tvNoticeTips = null;
        target.ivDecrease = null;
        target.tvShopCount = null;
        target.ivPlus = null;
        target.rlAccount = null;
        target.llIssueGoodsPct = null;
        target.tvRefundAmount = null;
        target.llAmount = null;
        target.llReason = null;
        target.llBackTime = null;
        target.tvShopTips = null;
        target.llShop = null;
        target.etDescIssue = null;
        target.rlvPhoto = null;
        target.rlvNum = null;
        target.rlvReason = null;
        target.tvCanApplyAmount = null;
        target.photoNum = null;
        target.qaDesc = null;
        target.qaNor = null;
        target.shopName = null;
        target.timeDesc = null;
        target.timeNor = null;
        target.llPlus = null;
        target.llDecrease = null;
        target.itemGoods = null;
        target.bgReason = null;
        target.llDescIssue = null;
        target.choosePic = null;
        target.goodsProportionHint = null;
        target.scrollView = null;

        // Each listener holds the activity through its captured target. Removing it stops views
        // that outlive unbind from keeping the activity reachable or calling onViewClicked after
        // teardown. Each field is then nulled as well.
        view7f0804ca.setOnClickListener(null);
        view7f0804ca = null;
        view7f0804cb.setOnClickListener(null);
        view7f0804cb = null;
        view7f0804cc.setOnClickListener(null);
        view7f0804cc = null;
        view7f080329.setOnClickListener(null);
        view7f080329 = null;
        view7f08037d.setOnClickListener(null);
        view7f08037d = null;
        view7f08048d.setOnClickListener(null);
        view7f08048d = null;
        view7f080403.setOnClickListener(null);
        view7f080403 = null;
        view7f080484.setOnClickListener(null);
        view7f080484 = null;
        view7f080423.setOnClickListener(null);
        view7f080423 = null;
        view7f080407.setOnClickListener(null);
        view7f080407 = null;
        view7f080412.setOnClickListener(null);
        view7f080412 = null;
        view7f08031b.setOnClickListener(null);
        view7f08031b = null;
        view7f0808ab.setOnClickListener(null);
        view7f0808ab = null;
        view7f080913.setOnClickListener(null);
        view7f080913 = null;
    }
}
