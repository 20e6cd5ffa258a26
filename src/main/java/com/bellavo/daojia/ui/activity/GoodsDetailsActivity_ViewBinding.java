/*
 * Connects a GoodsDetailsActivity to the views of its layout. The constructor finds each required
 * view under a root view, casts it to the type of the activity field and stores it there. It also
 * gives a set of views debouncing click listeners that all forward to the activity's single
 * onClick(View). The view7f... fields keep those clicked views so unbind can detach their
 * listeners later. unbind is meant to run once after binding: it nulls the activity fields it set,
 * removes the listeners and drops the target, and a second call throws.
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

import cn.iwgang.countdownview.CountdownView;

import com.youth.banner.Banner;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.MyScrollView;
import com.bellavo.daojia.ui.view.RecommendRecyclerView;
import com.bellavo.daojia.ui.view.ShadowLayout;
import com.bellavo.daojia.ui.widget.FloatBuyHintView;
import com.bellavo.daojia.ui.widget.textbanner.TextBanner;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind when the
 * layout is torn down. A null target field is what marks the bindings as already cleared.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    private GoodsDetailsActivity target;
    /**
     * These references to clicked views are kept here as well as on the activity because unbind
     * has to reach every view that got a listener. For groupLeftLayout and groupRightLayout this
     * binder holds the only reference, since the activity has no field for them.
     */
    private View view7f0805c4;
    private View view7f080149;
    private View view7f080396;
    private View view7f08078d;
    private View view7f0809db;
    private View view7f0809da;
    private View view7f080339;
    private View view7f080282;
    private View view7f080283;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set before this runs. Otherwise the required lookups below find nothing and the
     * constructor throws.
     */
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: if an id is missing under source, the constructor stops with
     * an exception whose message includes the quoted field description, so the layout must contain
     * all of these ids. target is final because each anonymous listener captures it and calls
     * target.onClick.
     */
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one step, so an id that resolves
        // to a widget of a different class fails here with a message naming the field, not later
        // with a ClassCastException.
        target.mTbSearchText = Utils.findRequiredViewAsType(source, R.id.tb_search_text, "field 'mTbSearchText'", TextBanner.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvErrorReload = Utils.findRequiredViewAsType(source, R.id.tv_error_reload, "field 'tvErrorReload'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_my_scroll_view, "field 'scrollView'", MyScrollView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'subTitle'", TextView.class);
        target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
        target.ordinaryPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_ordinary, "field 'ordinaryPrice'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
        target.pickUpTime = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'pickUpTime'", TextView.class);
        target.tvBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_banner_count, "field 'tvBannerCount'", TextView.class);
        target.numPeople = Utils.findRequiredViewAsType(source, R.id.tv_num_people, "field 'numPeople'", TextView.class);
        target.cartNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'cartNum'", TextView.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'groupList'", LinearLayout.class);
        target.groupLayoutParent = Utils.findRequiredViewAsType(source, R.id.groupLayoutParent, "field 'groupLayoutParent'", LinearLayout.class);
        target.groupLayoutLeftHint = Utils.findRequiredViewAsType(source, R.id.groupLayoutLeftHint, "field 'groupLayoutLeftHint'", TextView.class);
        target.groupLayoutLeftPrice = Utils.findRequiredViewAsType(source, R.id.groupLayoutLeftPrice, "field 'groupLayoutLeftPrice'", TextView.class);
        target.groupLayoutRightHint = Utils.findRequiredViewAsType(source, R.id.groupLayoutRightHint, "field 'groupLayoutRightHint'", TextView.class);
        target.groupLayoutRightPrice = Utils.findRequiredViewAsType(source, R.id.groupLayoutRightPrice, "field 'groupLayoutRightPrice'", TextView.class);
        target.couponsAndPremiumBuyLayout = Utils.findRequiredViewAsType(source, R.id.couponsAndPremiumBuyLayout, "field 'couponsAndPremiumBuyLayout'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // kept in view7f0805c4 for unbind. It is then cast separately for the activity field, and
        // the description names both the field and the method so a missing id reports both.
        view7f0805c4 = Utils.findRequiredView(source, R.id.premiumBuyLayout, "field 'premiumBuyLayout' and method 'onClick'");
        target.premiumBuyLayout = Utils.castView(view7f0805c4, R.id.premiumBuyLayout, "field 'premiumBuyLayout'", LinearLayout.class);
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap reaches onClick once. Every listener in this constructor calls the same
        // target.onClick, so that method has to branch on the view it receives.
        view7f0805c4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.premiumBuyType = Utils.findRequiredViewAsType(source, R.id.premiumBuyType, "field 'premiumBuyType'", TextView.class);
        target.premiumBuyContent = Utils.findRequiredViewAsType(source, R.id.premiumBuyContent, "field 'premiumBuyContent'", TextView.class);
        // Same three steps as premiumBuyLayout above: one lookup, one cast for the field, then the
        // shared click listener.
        view7f080149 = Utils.findRequiredView(source, R.id.couponsLayout, "field 'couponsLayout' and method 'onClick'");
        target.couponsLayout = Utils.castView(view7f080149, R.id.couponsLayout, "field 'couponsLayout'", LinearLayout.class);
        view7f080149.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.couponsListLayout = Utils.findRequiredViewAsType(source, R.id.couponsListLayout, "field 'couponsListLayout'", LinearLayout.class);
        target.deletePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_delete, "field 'deletePrice'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mListView'", RecyclerView.class);
        target.goodsDetailData = Utils.findRequiredViewAsType(source, R.id.goodsDetailData, "field 'goodsDetailData'", RecyclerView.class);
        target.goodsDetailDataLayout = Utils.findRequiredViewAsType(source, R.id.goodsDetailDataLayout, "field 'goodsDetailDataLayout'", LinearLayout.class);
        // The share icon is bound and given the shared click listener in the same way.
        view7f080396 = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view7f080396, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view7f080396.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add-to-cart text view is bound and given the shared click listener in the same way.
        view7f08078d = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onClick'");
        target.tvAddCart = Utils.castView(view7f08078d, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
        view7f08078d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llProperty = Utils.findRequiredViewAsType(source, R.id.ll_property, "field 'llProperty'", LinearLayout.class);
        target.llPropertyLayout = Utils.findRequiredViewAsType(source, R.id.ll_property_layout, "field 'llPropertyLayout'", LinearLayout.class);
        target.tvNoCart = Utils.findRequiredViewAsType(source, R.id.tv_no_cart, "field 'tvNoCart'", TextView.class);
        target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.iv_main_image, "field 'ivMainImage'", ImageView.class);
        // No cast is made here, so the activity field is assigned the View exactly as found, and
        // the same object gets the listener.
        view7f0809db = Utils.findRequiredView(source, R.id.view_tools_go_kefu, "field 'viewToolsKefu' and method 'onClick'");
        target.viewToolsKefu = view7f0809db;
        view7f0809db.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View with no listener, so unbind only has to null the field.
        target.viewTools = Utils.findRequiredView(source, R.id.view_tools, "field 'viewTools'");
        // Bound the same way as viewToolsKefu: a plain View that also gets a click listener.
        view7f0809da = Utils.findRequiredView(source, R.id.view_tools_go_cart, "field 'viewToolsGoCart' and method 'onClick'");
        target.viewToolsGoCart = view7f0809da;
        view7f0809da.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cast to ImageView for the field, like ivShare. Its listener again goes through the
        // shared onClick.
        view7f080339 = Utils.findRequiredView(source, R.id.iv_go_cart, "field 'ivGoCart' and method 'onClick'");
        target.ivGoCart = Utils.castView(view7f080339, R.id.iv_go_cart, "field 'ivGoCart'", ImageView.class);
        view7f080339.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", LinearLayout.class);
        target.viewTopShadow = Utils.findRequiredViewAsType(source, R.id.view_top_shadow, "field 'viewTopShadow'", ShadowLayout.class);
        target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
        target.mFloatBuyHintView = Utils.findRequiredViewAsType(source, R.id.float_buy_hint_view, "field 'mFloatBuyHintView'", FloatBuyHintView.class);
        target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecommendRecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.mLlRootPresaleTimeRange = Utils.findRequiredViewAsType(source, R.id.ll_root_presale_time_range, "field 'mLlRootPresaleTimeRange'", LinearLayout.class);
        target.mTvPresaleTime = Utils.findRequiredViewAsType(source, R.id.tv_presale_time, "field 'mTvPresaleTime'", TextView.class);
        target.mLlItemShare = Utils.findRequiredViewAsType(source, R.id.ll_item_share, "field 'mLlItemShare'", LinearLayout.class);
        target.mTvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'mTvShareMoney'", TextView.class);
        target.can_not_buy_hint = Utils.findRequiredViewAsType(source, R.id.can_not_buy_hint, "field 'can_not_buy_hint'", TextView.class);
        target.windowImg = Utils.findRequiredViewAsType(source, R.id.window_img, "field 'windowImg'", ImageView.class);
        target.goodsDetailLabelLayout = Utils.findRequiredViewAsType(source, R.id.goodsDetailLabelLayout, "field 'goodsDetailLabelLayout'", LinearLayout.class);
        // Found without a type, so any widget class under this id is accepted.
        target.goodsDetailLabelLine = Utils.findRequiredView(source, R.id.goodsDetailLabelLine, "field 'goodsDetailLabelLine'");
        target.goodsDetailLabelHint = Utils.findRequiredViewAsType(source, R.id.goodsDetailLabelHint, "field 'goodsDetailLabelHint'", TextView.class);
        target.goodsDetailLabelPriceShow = Utils.findRequiredViewAsType(source, R.id.goodsDetailLabelPriceShow, "field 'goodsDetailLabelPriceShow'", TextView.class);
        target.goodsDetailLabelPriceOriginal = Utils.findRequiredViewAsType(source, R.id.goodsDetailLabelPriceOriginal, "field 'goodsDetailLabelPriceOriginal'", TextView.class);
        target.goodsDetailLabelMall = Utils.findRequiredViewAsType(source, R.id.goodsDetailLabelMall, "field 'goodsDetailLabelMall'", TextView.class);
        target.goodsDetailLabelTitle = Utils.findRequiredViewAsType(source, R.id.goodsDetailLabelTitle, "field 'goodsDetailLabelTitle'", TextView.class);
        // CountdownView comes from an outside library. The cast here only requires that the layout
        // declares that class under this id.
        target.goodsDetailLabelCountdownView = Utils.findRequiredViewAsType(source, R.id.goodsDetailLabelCountdownView, "field 'goodsDetailLabelCountdownView'", CountdownView.class);
        target.goodsDetailLabelSingle = Utils.findRequiredViewAsType(source, R.id.goodsDetailLabelSingle, "field 'goodsDetailLabelSingle'", TextView.class);
        target.timeLimitHint = Utils.findRequiredViewAsType(source, R.id.timeLimitHint, "field 'timeLimitHint'", TextView.class);
        target.goodDetailShareLayout = Utils.findRequiredViewAsType(source, R.id.goodDetailShareLayout, "field 'goodDetailShareLayout'", RelativeLayout.class);
        target.goodDetailShareImg = Utils.findRequiredViewAsType(source, R.id.goodDetailShareImg, "field 'goodDetailShareImg'", ImageView.class);
        target.goodDetailShareTag = Utils.findRequiredViewAsType(source, R.id.goodDetailShareTag, "field 'goodDetailShareTag'", TextView.class);
        target.goodDetailSharePrice = Utils.findRequiredViewAsType(source, R.id.goodDetailSharePrice, "field 'goodDetailSharePrice'", TextView.class);
        target.goodDetailSharePriceLine = Utils.findRequiredViewAsType(source, R.id.goodDetailSharePriceLine, "field 'goodDetailSharePriceLine'", TextView.class);
        // These two layouts get only a click listener and no activity field. The description
        // string names just the method, and the retained reference is the only way unbind can
        // reach them.
        view7f080282 = Utils.findRequiredView(source, R.id.groupLeftLayout, "method 'onClick'");
        view7f080282.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Mirrors groupLeftLayout: a listener only, and the reference is kept solely so unbind can
        // clear it.
        view7f080283 = Utils.findRequiredView(source, R.id.groupRightLayout, "method 'onClick'");
        view7f080283.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes the constructor in two passes: first the activity fields, then the listeners on the
     * retained views.
     */
    @Override
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // The first call sets target to null, so a second call fails loudly here instead of
        // running on with nothing to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop so that, from this point on, this binder no longer holds
        // the activity even though the local variable is still used below.
        this.target = null;

        // After this block, any activity code that reads these fields gets null. Handlers that can
        // run late, such as network callbacks, need a null check or must be stopped before unbind.
        target.mTbSearchText = null;
        target.llError = null;
        target.tvErrorReload = null;
        target.llAddress = null;
        target.scrollView = null;
        target.llBack = null;
        target.banner = null;
        target.title = null;
        target.subTitle = null;
        target.tvYuan = null;
        target.ordinaryPrice = null;
        target.address = null;
        target.pickUpTime = null;
        target.tvBannerCount = null;
        target.numPeople = null;
        target.cartNum = null;
        target.groupList = null;
        target.groupLayoutParent = null;
        target.groupLayoutLeftHint = null;
        target.groupLayoutLeftPrice = null;
        target.groupLayoutRightHint = null;
        target.groupLayoutRightPrice = null;
        target.couponsAndPremiumBuyLayout = null;
        target.premiumBuyLayout = null;
        target.premiumBuyType = null;
        target.premiumBuyContent = null;
        target.couponsLayout = null;
        target.couponsListLayout = null;
        target.deletePrice = null;
        target.mListView = null;
        target.goodsDetailData = null;
        target.goodsDetailDataLayout = null;
        target.ivShare = null;
        target.tvAddCart = null;
        target.llProperty = null;
        target.llPropertyLayout = null;
        target.tvNoCart = null;
        target.ivMainImage = null;
        target.viewToolsKefu = null;
        target.viewTools = null;
        target.viewToolsGoCart = null;
        target.ivGoCart = null;
        target.textView = null;
        target.viewTop = null;
        target.viewTopShadow = null;
        target.tvUnit1 = null;
        target.mFloatBuyHintView = null;
        target.rcvRecommend = null;
        target.llRecommend = null;
        target.mLlRootPresaleTimeRange = null;
        target.mTvPresaleTime = null;
        target.mLlItemShare = null;
        target.mTvShareMoney = null;
        target.can_not_buy_hint = null;
        target.windowImg = null;
        target.goodsDetailLabelLayout = null;
        target.goodsDetailLabelLine = null;
        target.goodsDetailLabelHint = null;
        target.goodsDetailLabelPriceShow = null;
        target.goodsDetailLabelPriceOriginal = null;
        target.goodsDetailLabelMall = null;
        target.goodsDetailLabelTitle = null;
        target.goodsDetailLabelCountdownView = null;
        target.goodsDetailLabelSingle = null;
        target.timeLimitHint = null;
        target.goodDetailShareLayout = null;
        target.goodDetailShareImg = null;
        target.goodDetailShareTag = null;
        target.goodDetailSharePrice = null;
        target.goodDetailSharePriceLine = null;

        // Each listener is removed before its reference is dropped, because the listener captures
        // target. Leaving it on a view that is still alive would keep the activity reachable
        // through that view.
        view7f0805c4.setOnClickListener(null);
        view7f0805c4 = null;
        view7f080149.setOnClickListener(null);
        view7f080149 = null;
        view7f080396.setOnClickListener(null);
        view7f080396 = null;
        view7f08078d.setOnClickListener(null);
        view7f08078d = null;
        view7f0809db.setOnClickListener(null);
        view7f0809db = null;
        view7f0809da.setOnClickListener(null);
        view7f0809da = null;
        view7f080339.setOnClickListener(null);
        view7f080339 = null;
        // The two group layouts are cleared last. They hold listeners but have no activity field,
        // so this is the only cleanup they get.
        view7f080282.setOnClickListener(null);
        view7f080282 = null;
        view7f080283.setOnClickListener(null);
        view7f080283 = null;
    }
}
