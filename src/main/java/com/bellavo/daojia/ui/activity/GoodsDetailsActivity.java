/*
 * Shows one product's detail page. initView reads the item and activity ids from the launching
 * Intent, then asks GoodsDetailsPresenter for hot search words, the item detail and a floating ad.
 * The presenter answers through the GoodsDetails.View callbacks showHotWords, onSuccess or
 * onError, and showWindows. onSuccess stores the response and chooses one price layout from the
 * first activity entry's type and the optimal single-item coupon. It then fills the banner,
 * coupons, properties and description images, and prepares the share data that the click handlers
 * later read. onStart and onStop start and stop the banner, and onDestroy releases the coupon
 * dialog and VerifyUtils.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.AnalyseRecyclerViewCallback;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.analyse.YpAnalyseParams;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.request.GoodsItem;
import com.bellavo.daojia.data.request.OrderPreviewReq;
import com.bellavo.daojia.data.response.AdContentModel;
import com.bellavo.daojia.data.response.GoodsSpecificationsBean;
import com.bellavo.daojia.data.response.NewGoodsItemResp;
import com.bellavo.daojia.data.response.RecommendResp;
import com.bellavo.daojia.data.response.SearchHotWordResp;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.adapter.BannerImageAdapter;
import com.bellavo.daojia.ui.adapter.GroupUserAdapter;
import com.bellavo.daojia.ui.contract.GoodsDetails;
import com.bellavo.daojia.ui.coupons.CouponsListDialog;
import com.bellavo.daojia.ui.coupons.model.ItemIdBean;
import com.bellavo.daojia.ui.dialog.GoodsDetailAddressDialog;
import com.bellavo.daojia.ui.dialog.ShareBottomDialog;
import com.bellavo.daojia.ui.dialog.ShareInfo;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.enmu.SuitAllItemType;
import com.bellavo.daojia.ui.presenter.GoodsDetailsPresenter;
import com.bellavo.daojia.ui.storequalification.StoreQualificationActivity;
import com.bellavo.daojia.ui.view.MyScrollView;
import com.bellavo.daojia.ui.view.RecommendRecyclerView;
import com.bellavo.daojia.ui.view.ShadowLayout;
import com.bellavo.daojia.ui.widget.FloatBuyHintView;
import com.bellavo.daojia.ui.widget.textbanner.TextBanner;
import com.bellavo.daojia.ui.widget.textbanner.adapter.TextBannerAdapter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.DateUtils;
import com.bellavo.daojia.utils.GlideImageLoader2;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.H5PageUtils;
import com.bellavo.daojia.utils.ImgUtils;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.StringUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.VerifyUtils;
import com.bellavo.daojia.utils.ViewAddToParent;
import com.bellavo.daojia.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 类描述：商品详情
 */

@YpAnalyse(name = "自提商品详情页",pvKey = "v2_goods_detail")
public class GoodsDetailsActivity extends BaseActivity<GoodsDetailsPresenter> implements GoodsDetails.View {

    /**
     * Header bar whose background the scroll listener in initView fades from transparent to solid
     * white as the page scrolls.
     */
    @BindView(R.id.view_top)
    LinearLayout viewTop;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_main_image)
    ImageView ivMainImage;
    @BindView(R.id.can_not_buy_hint)
    TextView can_not_buy_hint;
    @BindView(R.id.premiumBuyLayout)
    LinearLayout premiumBuyLayout;
    @BindView(R.id.premiumBuyType)
    TextView premiumBuyType;
    @BindView(R.id.premiumBuyContent)
    TextView premiumBuyContent;
    @BindView(R.id.couponsLayout)
    LinearLayout couponsLayout;
    @BindView(R.id.couponsListLayout)
    LinearLayout couponsListLayout;
    @BindView(R.id.couponsAndPremiumBuyLayout)
    LinearLayout couponsAndPremiumBuyLayout;
    @BindView(R.id.tv_sub_title)
    TextView subTitle;
    @BindView(R.id.tv_price_ordinary)
    TextView ordinaryPrice;
    @BindView(R.id.tv_price_delete)
    TextView deletePrice;
    /**
     * Shows the short shop name read from AppPrefs under "home_short_name" in onSuccess, not a
     * value from the item response.
     */
    @BindView(R.id.address)
    TextView address;

    /**
     * Despite its field name, this TextView is bound to tv_sub_desc and receives the response's
     * pick-up tips text in onSuccess.
     */
    @BindView(R.id.tv_sub_desc)
    TextView pickUpTime;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;
    @BindView(R.id.ll_property_layout)
    LinearLayout llPropertyLayout;
    /**
     * Holds the group-buy user rows built by initGroupUserAdapterListView; only filled in the type
     * 3 group branch of onSuccess.
     */
    @BindView(R.id.rv_list_view)
    RecyclerView mListView;

    @BindView(R.id.view_tools)
    View viewTools;
    @BindView(R.id.view_tools_go_cart)
    View viewToolsGoCart;
    @BindView(R.id.view_tools_go_kefu)
    View viewToolsKefu;
    /**
     * Passed with ivMainImage, cartNum and rootView to GlobalAPITools.cartAddGoods whenever an
     * item is added to the cart, and also a click target that opens MainActivity.
     */
    @BindView(R.id.iv_go_cart)
    ImageView ivGoCart;
    /**
     * Cart badge; initialised from the cached "cart_count" preference and later updated by
     * getShoppingCartCount from bus events.
     */
    @BindView(R.id.tv_num)
    TextView cartNum;
    @BindView(R.id.tv_no_cart)
    TextView tvNoCart;
    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;

    /**
     * Two-button bottom bar (left and right layouts); most onSuccess branches show it and hide
     * tvAddCart, while the presale and preview branches do the reverse.
     */
    @BindView(R.id.groupLayoutParent)
    LinearLayout groupLayoutParent;
    @BindView(R.id.groupLayoutLeftHint)
    TextView groupLayoutLeftHint;
    @BindView(R.id.groupLayoutLeftPrice)
    TextView groupLayoutLeftPrice;
    @BindView(R.id.groupLayoutRightHint)
    TextView groupLayoutRightHint;
    @BindView(R.id.groupLayoutRightPrice)
    TextView groupLayoutRightPrice;
    @BindView(R.id.ll_group_list)
    LinearLayout groupList;


    @BindView(R.id.tvAddCart)
    TextView tvAddCart;
    /**
     * Activity price block shared by every branch except the plain-price default; each branch
     * rewrites its hint, price, countdown and single label.
     */
    @BindView(R.id.goodsDetailLabelLayout)
    LinearLayout goodsDetailLabelLayout;
    @BindView(R.id.goodsDetailLabelHint)
    TextView goodsDetailLabelHint;
    @BindView(R.id.goodsDetailLabelPriceShow)
    TextView goodsDetailLabelPriceShow;
    @BindView(R.id.goodsDetailLabelPriceOriginal)
    TextView goodsDetailLabelPriceOriginal;
    @BindView(R.id.goodsDetailLabelSingle)
    TextView goodsDetailLabelSingle;
    @BindView(R.id.goodsDetailLabelCountdownView)
    CountdownView goodsDetailLabelCountdownView;
    @BindView(R.id.goodsDetailLabelTitle)
    TextView goodsDetailLabelTitle;
    @BindView(R.id.goodsDetailLabelLine)
    View goodsDetailLabelLine;
    @BindView(R.id.goodsDetailLabelMall)
    TextView goodsDetailLabelMall;
    @BindView(R.id.tv_num_people)
    TextView numPeople;
    @BindView(R.id.timeLimitHint)
    TextView timeLimitHint;

    @BindView(R.id.tv_error_reload)
    TextView tvErrorReload;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    /**
     * Header shadow; initView offsets it by the status-bar height, and the scroll listener only
     * gives it a visible color after the fade distance is passed.
     */
    @BindView(R.id.view_top_shadow)
    ShadowLayout viewTopShadow;

    /**
     * Image carousel typed to image URL strings; startBanner sets its adapter, onStart and
     * startBanner start it, onStop and onDestroy stop it.
     */
    @BindView(R.id.banner)
    Banner<String, BannerImageAdapter> banner;
    @BindView(R.id.tvBannerCount)
    TextView tvBannerCount;
    /**
     * Description image list filled by initDescListView; nested scrolling is turned off so it
     * scrolls as part of scrollView.
     */
    @BindView(R.id.goodsDetailData)
    RecyclerView goodsDetailData;
    @BindView(R.id.goodsDetailDataLayout)
    LinearLayout goodsDetailDataLayout;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Receives the order buy records from the response and starts its display only when that list
     * is non-empty.
     */
    @BindView(R.id.float_buy_hint_view)
    FloatBuyHintView mFloatBuyHintView;
    /**
     * Rotating search hint whose adapter refreshSearchWords creates once and then only refreshes
     * with new words.
     */
    @BindView(R.id.tbSearchText)
    TextBanner mTbSearchText;
    @BindView(R.id.window_img)
    ImageView windowImg;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    @BindView(R.id.rcv_recommend)
    RecommendRecyclerView rcvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;

    /**
     * Share card filled by initShareImg and captured into a bitmap by processShare; the bitmap is
     * only shared when isLoadShareLayout is true.
     */
    @BindView(R.id.goodDetailShareLayout)
    RelativeLayout goodDetailShareLayout;
    @BindView(R.id.goodDetailShareImg)
    ImageView goodDetailShareImg;
    @BindView(R.id.goodDetailShareTag)
    TextView goodDetailShareTag;
    @BindView(R.id.goodDetailSharePrice)
    TextView goodDetailSharePrice;
    @BindView(R.id.goodDetailSharePriceLine)
    TextView goodDetailSharePriceLine;

    // 优惠券
    private CouponsListDialog couponsListDialog;
    /**
     * The presenter created in initPresenter; every request goes through it and its results return
     * through the View callbacks of this activity.
     */
    private GoodsDetailsPresenter presenter;
    private String PromotionId;
    private String PromotionUserType;
    /**
     * From the "pageSource" extra, defaulting to ""; only sent as item_source in the browse event
     * built in onSuccess.
     */
    private String pageSource;
    private GroupUserAdapter groupUserAdapter;

    /**
     * Adapter of the description image list, replaced each time initDescListView gets a non-empty
     * list.
     */
    private BaseQuickAdapter<String, BaseViewHolder> descAdapter;

    /**
     * Last successful detail response; null until onSuccess stores it, which is why click handlers
     * and processShare check it before use.
     */
    private NewGoodsItemResp newGoodsItemResp;

    /**
     * Empty until an onSuccess branch builds it from the chosen price and the item name; handed
     * unchanged to the share dialog.
     */
    private String shareTitle = "";
    /**
     * Mini-program style path built in onSuccess from item id and home shop id, plus the user id
     * when share earnings exist.
     */
    private String sharePath = "";
    /**
     * First item image URL; shown in ivMainImage and sent as the product image of the share data.
     */
    private String firstBannerPic = "";
    /**
     * Set only by processShareWay when the response supplies a ready share image URL and the item
     * has no single coupon.
     */
    private String shareUrl = "";
    private Boolean isGroupDetail = false;
    /**
     * Copied from the share image data only for single-coupon items; processShare passes it on
     * only in that same case.
     */
    private int bestCouponPrice;

    /**
     * Required: initView finishes the activity when the extra is missing. It is also the analytics
     * skuId parameter.
     */
    @YpAnalyseParams(key = "skuId")
    private String itemId;
    /**
     * Starts as "0" and is replaced only by a non-empty "activity_id" extra, so it is never empty
     * afterwards.
     */
    @YpAnalyseParams(key = "activityId")
    private String activityId = "0";

    /**
     * True only when the first activity has type 26; then tvAddCart goes straight to settlement
     * with the presale trade type instead of adding to the cart.
     */
    private boolean isNewPresale;
    /**
     * Set only in the type 3 group branch; switches the right bottom button to the group-buy trade
     * type and its extra analytics event.
     */
    private boolean isGroup;
    private RelativeLayout rootView;
    /**
     * Redrawn from goodDetailShareLayout at RGB_565 on every processShare call, whether or not it
     * is then used.
     */
    private Bitmap shareBitmap;
    /**
     * True only after initShareImg finds an item image URL, an activity tag and a positive share
     * sale price.
     */
    private boolean isLoadShareLayout;
    /**
     * Zip value of the response QR code, passed to the share dialog; a later response without a QR
     * code leaves the previous value in place.
     */
    private String codeZipString;
    private ShareBottomDialog mShareBottomDialog;

    @BindView(R.id.ll_root_presale_time_range)
    LinearLayout mLlRootPresaleTimeRange;
    @BindView(R.id.tv_presale_time)
    TextView mTvPresaleTime;
    /**
     * Latest non-empty result of the recommend list; the analytics listeners index into it by
     * position.
     */
    private List<RecommendResp.ItemRecommend> mRecommendData;
    /**
     * True while the placeholder search word is shown, so a tap opens search without a keyword.
     */
    private boolean mNoHotWords;

    @BindView(R.id.ll_item_share)
    LinearLayout mLlItemShare;
    @BindView(R.id.tv_share_money)
    TextView mTvShareMoney;
    /**
     * True when the predicted share earning is non-zero; also makes sharePath carry the
     * shareUserId parameter.
     */
    private boolean isHavShareMoney;
    /**
     * Created on the first refreshSearchWords call and reused afterwards so the click listener is
     * attached once.
     */
    private TextBannerAdapter mTextBannerAdapter;

    /**
     * 容错化
     *
     * @param mContext   当前上下文
     * @param itemId     商品ID
     * @param activityId 活动ID
     * @param pageSource 来源页面
     */
    public static void start(Context mContext, String itemId, String activityId, String pageSource) {
        // Launch helper: an empty itemId returns without starting anything, activity id and page
        // source are only put when non-empty so initView's defaults apply, and any exception from
        // building or starting the Intent is swallowed, so callers get no failure signal.
        try {
            if (TextUtils.isEmpty(itemId))
                return;
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("item_id", itemId);
            if (!TextUtils.isEmpty(activityId))
                intent.putExtra("activity_id", activityId);
            if (!TextUtils.isEmpty(pageSource)) {
                intent.putExtra("pageSource", pageSource);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initPresenter() {
        // The activity acts as both the context and the GoodsDetails.View that receives the
        // presenter's results.
        presenter = new GoodsDetailsPresenter(this, this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar is made transparent and system-window fitting is turned off, so the
        // margins below move the header and content out from under it by hand.
        setStatusBarFullTransparent(true);
        setFitSystemWindow(false);
        llBack.setOnClickListener(v -> finish());

        // On Lollipop and later the header shadow and scroll view both start one status-bar height
        // from the top, and the scroll view gets bottom padding of that height plus 45dp; older
        // versions use a fixed 40 in place of the status-bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setMargins(viewTopShadow, 0, getStatusHeight(mContext), 0, 0);
            ViewUtils.setMargins(scrollView, 0, getStatusHeight(mContext), 0, 0);

            scrollView.setPadding(0, 0, 0, getStatusHeight(mContext) + CommonUtil.dip2px(45));
        } else {
            ViewUtils.setMargins(viewTopShadow, 0, 40, 0, 0);
            ViewUtils.setMargins(scrollView, 0, 40, 0, 0);

            scrollView.setPadding(0, 0, 0, CommonUtil.dip2px(45) + 40);
        }

        Bundle bundle = getIntent().getExtras();
        // getSerializable only tests that "item_id" is present; the same key is then read as a
        // String, since a String extra is Serializable.
        if (bundle != null && bundle.getSerializable("item_id") != null) {
            itemId = bundle.getString("item_id");
            // start does not put this extra, so it stays false unless another launcher sets it.
            isGroupDetail = bundle.getBoolean("isGroupDetail", false);

            if (!TextUtils.isEmpty(bundle.getString("activity_id"))) {
                activityId = bundle.getString("activity_id");
            }
            pageSource = bundle.getString("pageSource", "");
            // The three requests are sent back to back; their results arrive through showHotWords,
            // onSuccess or onError, and showWindows in whatever order the presenter delivers them.
            presenter.getSearchHotWords();
            presenter.queryItemDetail(itemId, activityId);
            presenter.getWindows();


            // The recommend strip is horizontal; its result callback hides the whole section when
            // the list is null or empty and otherwise keeps the data for analytics.
            rcvRecommend.setVertical(false);
            rcvRecommend.setMCallback(new RecommendRecyclerView.OnRecommendCallback() {
                @Override
                public void onResult(List<RecommendResp.ItemRecommend> data, boolean hasData) {
                    if (data == null || data.isEmpty()) {
                        llRecommend.setVisibility(View.GONE);
                    } else {
                        mRecommendData = data;
                        llRecommend.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Reports an exposure for the recommended item at the given position; the size check
            // skips positions beyond the stored list.
            rcvRecommend.setAnalyseListener(new AnalyseRecyclerViewCallback() {
                @Override
                public void onEvent(int position) {
                    if (!ListUtil.isEmpty(mRecommendData) && position < mRecommendData.size()) {
                        AnalyseManager.INSTANCE.onEventWithSKU(mContext, "v2_goods_detail_recommend_pv", mRecommendData.get(position).getItemId());
                    }
                }
            });
            // The recommend query is keyed by a one-element list holding the current item id.
            List<String> itemIds = new ArrayList<>();
            itemIds.add(itemId);
            rcvRecommend.queryItemDetail(itemIds, 1, 10);
        } else {
            // finish does not end this method, so the code after this branch still runs and sets
            // up the cart badge and listeners.
            T.show("商品id为空");
            finish();
        }

        rootView = findViewById(R.id.main_root_view);
        // Integer.valueOf needs the stored cart count to be a numeric string; the default "0"
        // hides the badge until a positive count is stored or arrives by bus event.
        String cartCount = AppPrefs.getInstance().getString("cart_count", "0");
        if (cartNum != null) {
            if (Integer.valueOf(cartCount) > 0) {
                cartNum.setText(cartCount);
                cartNum.setVisibility(View.VISIBLE);
            } else {
                cartNum.setVisibility(View.GONE);
            }
        }

        // Fades the header over the first 60dp of scrolling: for example, if 60dp is 180 px, an
        // offset of 90 gives alpha 0.5 of white, and 180 or more switches to solid white with a
        // shadow.
        scrollView.setOnMyScrollListener(new MyScrollView.MyScrollViewListener() {
            int scrollHeight = CommonUtil.dip2px(60);
            boolean isWhite = false;

            @Override
            public void onMyScrollView(int l, int t, boolean isBottom) {
                // At offset zero everything is reset to transparent, including isWhite, so the
                // next pass over the threshold sets the solid color again.
                if (l == 0) {
                    viewTop.setBackgroundColor(Color.TRANSPARENT);
                    isWhite = false;
                    viewTopShadow.setShadowColor(Color.TRANSPARENT);
                } else {
                    if (l < scrollHeight) {
                        float alpha = (float) l / (float) scrollHeight;
                        viewTop.setBackgroundColor(CommonUtil.getColorWithAlpha(alpha, Color.parseColor("#FFFFFF")));
                        isWhite = false;
                        viewTopShadow.setShadowColor(Color.TRANSPARENT);
                    } else if (!isWhite) {
                        viewTop.setBackgroundColor(Color.WHITE);
                        isWhite = true;
                        viewTopShadow.setShadowColor(Color.parseColor("#19000000"));
                    }
                }
            }
        });

        // Opens the pick-up address dialog; fast repeated taps are ignored and the dialog is not
        // shown once the activity is finishing.
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.isFastClick()) {
                    return;
                }
                GoodsDetailAddressDialog goodsDetailAddressDialog = new GoodsDetailAddressDialog(GoodsDetailsActivity.this);
                if (!CommonUtil.isActivityFinish(GoodsDetailsActivity.this)) {
                    goodsDetailAddressDialog.show();
                }
            }
        });
        // Paired with VerifyUtils.INSTANCE.onDestroy in onDestroy; the seller row click in
        // onSuccess initialises it again with mContext before starting verification.
        VerifyUtils.INSTANCE.init(this);
    }


    @Override
    protected void onStart() {
        // Restarts the banner each time the activity becomes visible, and replaces the analytics
        // listener set in initView with an equivalent one.
        super.onStart();
        banner.start();
        if (rcvRecommend != null) {
            rcvRecommend.setAnalyseListener(new AnalyseRecyclerViewCallback() {
                @Override
                public void onEvent(int position) {
                    if (!ListUtil.isEmpty(mRecommendData) && position < mRecommendData.size()) {
                        AnalyseManager.INSTANCE.onEventWithSKU(mContext, "v2_goods_detail_recommend_pv", mRecommendData.get(position).getItemId());
                    }
                }
            });
        }
    }

    /**
     * 初始化banner
     *
     * @param imgs 图片集合
     */
    private void startBanner(List<String> imgs) {
        // Any exception while setting up the banner is swallowed, leaving the banner as it was.
        try {
            if (banner == null) {
                return;
            }
            BannerImageAdapter adapter = new BannerImageAdapter(mContext,imgs);
            banner.setAdapter(adapter);
            //设置图片数目展示相关信息
            if (imgs.size() == 1) {
                tvBannerCount.setVisibility(View.GONE);
            } else {
                tvBannerCount.setVisibility(View.VISIBLE);
                tvBannerCount.setText("1/" + imgs.size());
            }
            // Each call adds one more page listener; onPageSelected turns zero-based position 2 of
            // 5 images into "3/5".
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tvBannerCount.setText((position + 1) + "/" + imgs.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Images load through GlideImageLoader2 and the banner advances every 3000 ms.
            adapter.setImageLoader(new GlideImageLoader2());
            banner.setLoopTime(3000);
            banner.start();

        } catch (Exception e) {
        }
    }

    @Override
    public void showHotWords(List<SearchHotWordResp.HotWord> words) {

        // A non-empty list is shown as is; otherwise one placeholder word with title "商品搜索" is
        // shown and mNoHotWords is set so its tap opens search without a keyword.
        if (!ListUtil.isEmpty(words)) {
            refreshSearchWords(words);
            mNoHotWords = false;
        } else {
            ArrayList<SearchHotWordResp.HotWord> arrayList = new ArrayList<>();
            SearchHotWordResp.HotWord hotWord = new SearchHotWordResp.HotWord();
            hotWord.setTitle("商品搜索");
            arrayList.add(hotWord);
            refreshSearchWords(arrayList);
            mNoHotWords = true;
        }
    }

    @Override
    public void showWindows(String response) {
        // An empty response returns early; any parse or load failure is swallowed, so the floating
        // image simply stays as it was.
        try {
            if (TextUtils.isEmpty(response))
                return;
            // The response is JSON for one AdContentModel; its icon image is loaded into windowImg
            // and its jump value is opened through PageRouter on tap.
            AdContentModel adContentModel = new Gson().fromJson(response, AdContentModel.class);
            if (adContentModel != null) {
                windowImg.setVisibility(View.VISIBLE);
                GlideUtils.load(mContext, adContentModel.getIconImage() + "", windowImg);
                windowImg.setOnClickListener(v -> {
                    PageRouter.openPageByUrl(mContext, adContentModel.getJumpTypeValue() + "");
                });
            }
        } catch (Exception e) {

        }

    }

    private void refreshSearchWords(List<SearchHotWordResp.HotWord> words) {
        // The adapter and its click listener are created only on the first call; later calls just
        // replace the data.
        if (mTextBannerAdapter == null) {
            mTextBannerAdapter = new TextBannerAdapter(mContext, R.layout.item_text_banner_search, words);
            mTbSearchText.setAdapter(mTextBannerAdapter);
            mTextBannerAdapter.setOnItemClickListener(hotWord -> {
                // mNoHotWords is read at tap time, so it reflects the latest showHotWords call
                // rather than the one that created the listener.
                if (mNoHotWords) {
                    PageRouter.openPageByUrl(mContext, "yp://flutterSearch?shipType=1");
                } else {
                    // The tapped HotWord is serialized whole by Gson and appended after keyword=
                    // in the search route.
                    PageRouter.openPageByUrl(mContext, "yp://flutterSearch?shipType=1&keyword=" + new Gson().toJson(hotWord));
                }
                // Each search tap reports two events, one to StatisticalManager and one to
                // AnalyseManager.
                StatisticalManager.onEvent(mContext, "home_page_search_click");
                AnalyseManager.INSTANCE.onEvent(mContext, "v2_classification_search_click");
            });
        } else {
            mTextBannerAdapter.setNewData(words);
        }
    }


    @Override
    public void onSuccess(NewGoodsItemResp newGoodsItemResp) {
        // Hides the error view and loading first; a null response then returns and leaves the
        // previously shown content in place.
        llError.setVisibility(View.GONE);
        hideLoading();
        if (newGoodsItemResp == null) {
            return;
        }

        // 分享预估收益
        {
            // A non-zero predicted share earning shows its formatted amount and sets
            // isHavShareMoney, which sharePath reads a few steps later.
            if (newGoodsItemResp.getItemShareActivity() != null
                    && newGoodsItemResp.getItemShareActivity().predictMoney != 0) {
                mLlItemShare.setVisibility(View.VISIBLE);
                isHavShareMoney = true;
                mTvShareMoney.setText("￥" + CommonUtil.formatPrice(newGoodsItemResp.getItemShareActivity().predictMoney));
            } else {
                mLlItemShare.setVisibility(View.GONE);
                isHavShareMoney = false;
            }
        }

        // Stored only when both the QR code and its zip value are present.
        if (newGoodsItemResp.getQrCode() != null && newGoodsItemResp.getQrCode().getZip() != null) {
            codeZipString = newGoodsItemResp.getQrCode().getZip();
        }
        // Stored before any branch runs, because initShareImg, reached through processShareWay,
        // reads this field rather than the parameter.
        this.newGoodsItemResp = newGoodsItemResp;

        // 分享页路径
        StringBuffer sharePathBuff = new StringBuffer();
        // Example shape: pages/detail/main?id=<itemId>&shopId=<home shop id>, with
        // &shareUserId=<user id> added when share earnings exist; the shop id falls back to the
        // preference default.
        sharePathBuff.append("pages/detail/main?id=")
                .append(newGoodsItemResp.getItemDetail().getItemId())
                .append("&shopId=")
                .append(AppPrefs.getInstance().getString("home_shop_id", "362"));

        if (isHavShareMoney) {
            sharePathBuff.append("&shareUserId=")
                    .append(UserInfoUtils.getUserId());
        }

        sharePath = sharePathBuff.toString();


        // 商品详情浏览上报
        {
            // Browse report with source, name, id and sale price; any failure while building or
            // sending it is swallowed so it cannot stop rendering.
            try {
                Map map = new HashMap<>();
                map.put("item_source", pageSource);
                map.put("item_name", newGoodsItemResp.getItemDetail().getItemName());
                map.put("itme_id", itemId);
                map.put("item_price", newGoodsItemResp.getItemDetail().getSalePrice());
                StatisticalManager.onEvent(mContext, "goods_detail", map);
            } catch (Exception e) {

            }
        }

        // 购买提示
        if (null != newGoodsItemResp.getOrderBuyRecord() && !newGoodsItemResp.getOrderBuyRecord().isEmpty()) {
            // Purchase records scroll in the floating hint only when the list is non-empty.
            mFloatBuyHintView.setHintData(newGoodsItemResp.getOrderBuyRecord());
            mFloatBuyHintView.startShow();
        }

        // 不能购买提示
        {
            // Hidden first so that a later response without a message clears one shown earlier.
            can_not_buy_hint.setVisibility(View.GONE);
            if (null != newGoodsItemResp.getCanNotBuyMsg() && !TextUtils.isEmpty(newGoodsItemResp.getCanNotBuyMsg())) {
                can_not_buy_hint.setVisibility(View.VISIBLE);
                can_not_buy_hint.setText(newGoodsItemResp.getCanNotBuyMsg());
            }
        }

        // Both flags are reset before the branch choice, so a later response cannot keep flags set
        // by an earlier one.
        this.isNewPresale = false;
        this.isGroup = false;
        // Read once here and used by the type 3, 4 and 2 branches, the single-coupon fallback and
        // processShareWay.
        NewGoodsItemResp.OptimalCoupon optimalCoupon = this.newGoodsItemResp.getItemDetail().getOptimalCoupon();
        // The if-else chain looks only at the first activity entry and the first matching
        // condition wins: type 26, type 22, type 3 on a group item, type 4 in the allowed time
        // window, type 21, type 2, then any single-coupon item, and finally the plain price
        // layout.
        if (newGoodsItemResp.getItemDetail() != null && newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0
                && newGoodsItemResp.getItemActivityInfo().get(0).getActivityType() == 26) {
            this.isNewPresale = true;
            tvYuan.setVisibility(View.GONE);
            ordinaryPrice.setVisibility(View.GONE);
            deletePrice.setVisibility(View.GONE);
            tvUnit1.setVisibility(View.GONE);

            goodsDetailLabelLayout.setVisibility(View.VISIBLE);
            NewGoodsItemResp.GroupActivity groupActivity = newGoodsItemResp.getItemActivityInfo().get(0);
            // Hint is "预售价" plus " | tag" when a limit tag exists and " | 已售<num><unit>" when the
            // presale count is positive; a count of zero adds nothing.
            goodsDetailLabelHint.setText("预售价"
                    + (TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? "" :
                    (" | " + newGoodsItemResp.getItemDetail().getLimitBuyTag()))
                    + (newGoodsItemResp.getItemDetail().getPreSaleNum() <= 0 ? "" :
                    (" | 已售" + newGoodsItemResp.getItemDetail().getPreSaleNum() + newGoodsItemResp.getItemDetail().getSaleUnit())));

            // An activity price of 0 falls back to the item sale price; prices are integers in
            // hundredths, formatted by dividing by 100.0.
            int price = groupActivity.getActivityPrice();
            if (price == 0) {
                price = newGoodsItemResp.getItemDetail().getSalePrice();
            }
            // For a price of 1990 and unit "kg", showPrice is "¥19.90" and showText "¥19.90/kg";
            // the unit part is omitted when the sale unit is empty.
            String showPrice = String.format("¥%.2f", price / 100.0);
            String showText = showPrice + (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSaleUnit()) ? ("/" + newGoodsItemResp.getItemDetail().getSaleUnit()) : "");
            SpannableString spannableString = new SpannableString(showText);
            // The span runs from index 1 to the end of showPrice, so the digits after "¥" are
            // drawn at twice the size while "¥" and the unit stay normal.
            spannableString.setSpan(new RelativeSizeSpan(2f), 1, showPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsDetailLabelPriceShow.setText(spannableString);

            // The original price appears struck through only when it exceeds the shown price;
            // otherwise it is hidden.
            if (newGoodsItemResp.getItemDetail().getOriginPrice() > price) {
                goodsDetailLabelPriceOriginal.setText(String.format("¥%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                goodsDetailLabelPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                goodsDetailLabelMall.setVisibility(View.VISIBLE);
            } else {
                goodsDetailLabelPriceOriginal.setVisibility(View.GONE);
            }

            goodsDetailLabelCountdownView.setVisibility(View.VISIBLE);
            // The countdown length is the end timestamp minus the server's current timestamp from
            // the same activity entry, not the device clock.
            long count = groupActivity.getEndTimestamp() - groupActivity.getCurrentTimestamp();
            goodsDetailLabelCountdownView.start(count);
            goodsDetailLabelTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
                // Share title example: price 1990 gives "这里有19.90元" followed by the item name; it
                // is only set when the item name is non-empty.
                shareTitle = "这里有" + String.format("%.2f", price / 100.0) + "元" + newGoodsItemResp.getItemDetail().getItemName();
            }

            mLlRootPresaleTimeRange.setVisibility(View.VISIBLE);
            String startPresale = "";
            try {
                Locale locale = Locale.getDefault();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", locale);
                // Presale date formatted as yyyy.MM.dd in the default locale; a formatting failure
                // leaves the text empty.
                startPresale = dateFormat.format(groupActivity.getPreSaleTimeStamp());
            } catch (Exception e) {
            }
            mTvPresaleTime.setText(startPresale);

            tvAddCart.setVisibility(View.VISIBLE);
            tvNoCart.setVisibility(View.GONE);
            groupLayoutParent.setVisibility(View.GONE);
            // Status "10" enables immediate purchase, "11" shows a disabled not-started button,
            // and any other value, including null, shows a disabled closed button.
            String staus = groupActivity.getActivityStatus();
            if (TextUtils.equals(staus, "10")) {
                goodsDetailLabelTitle.setText("距活动结束还剩");
                tvAddCart.setText("立即购买");
                tvAddCart.setBackgroundResource(R.drawable.bg_add_cart);
                tvAddCart.setClickable(true);
            } else if (TextUtils.equals(staus, "11")) {
                goodsDetailLabelTitle.setText("距活动开始还剩");
                tvAddCart.setText("预售未开始");
                tvAddCart.setBackgroundResource(R.drawable.bg_add_cart_no);
                tvAddCart.setClickable(false);
            } else {
                goodsDetailLabelTitle.setText("距活动结束还剩");
                tvAddCart.setText("已截单");
                tvAddCart.setBackgroundResource(R.drawable.bg_add_cart_no);
                tvAddCart.setClickable(false);
            }
        } else if (newGoodsItemResp.getItemDetail() != null && newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0
                && newGoodsItemResp.getItemActivityInfo().get(0).getActivityType() == 22) {
            // Type 22 shows the activity price with an add-to-cart-ahead button; isNewPresale
            // stays false, so tvAddCart adds to the cart.
            tvYuan.setVisibility(View.GONE);
            ordinaryPrice.setVisibility(View.GONE);
            deletePrice.setVisibility(View.GONE);
            tvUnit1.setVisibility(View.GONE);

            goodsDetailLabelLayout.setVisibility(View.VISIBLE);
            NewGoodsItemResp.GroupActivity groupActivity = newGoodsItemResp.getItemActivityInfo().get(0);
            // Same layout as the presale hint, but labelled "预告价" and using "已加购" for the positive
            // presale count.
            goodsDetailLabelHint.setText("预告价"
                    + (TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? "" :
                    (" | " + newGoodsItemResp.getItemDetail().getLimitBuyTag()))
                    + (newGoodsItemResp.getItemDetail().getPreSaleNum() <= 0 ? "" :
                    (" | 已加购" + newGoodsItemResp.getItemDetail().getPreSaleNum() + newGoodsItemResp.getItemDetail().getSaleUnit())));

            int price = groupActivity.getActivityPrice();
            if (price == 0) {
                price = newGoodsItemResp.getItemDetail().getSalePrice();
            }
            String showPrice = String.format("¥%.2f", price / 100.0);
            String showText = showPrice + (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSaleUnit()) ? ("/" + newGoodsItemResp.getItemDetail().getSaleUnit()) : "");
            SpannableString spannableString = new SpannableString(showText);
            spannableString.setSpan(new RelativeSizeSpan(2f), 1, showPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsDetailLabelPriceShow.setText(spannableString);

            if (newGoodsItemResp.getItemDetail().getOriginPrice() > price) {
                goodsDetailLabelPriceOriginal.setText("¥" + String.format("%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                goodsDetailLabelPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                goodsDetailLabelMall.setVisibility(View.VISIBLE);
            } else {
                goodsDetailLabelPriceOriginal.setVisibility(View.GONE);
            }

            goodsDetailLabelTitle.setVisibility(View.VISIBLE);
            goodsDetailLabelTitle.setText("距活动开始还剩");
            goodsDetailLabelCountdownView.setVisibility(View.VISIBLE);
            // Countdown from the activity's end timestamp minus its server current timestamp,
            // under the "距活动开始还剩" title.
            long count = groupActivity.getEndTimestamp() - groupActivity.getCurrentTimestamp();
            goodsDetailLabelCountdownView.start(count);
            if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
                shareTitle = "这里有" + String.format("%.2f", price / 100.0) + "元" + newGoodsItemResp.getItemDetail().getItemName();
            }

            mLlRootPresaleTimeRange.setVisibility(View.VISIBLE);
            String startPresale = "";
            String endPresale = "";
            try {
                Locale locale = Locale.getDefault();
                // Start and end dates use the MM月dd日 pattern and are shown joined by "-"; a
                // formatting failure leaves both empty, so only "-" appears.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", locale);
                startPresale = dateFormat.format(groupActivity.getStartTimestamp());
                endPresale = dateFormat.format(groupActivity.getEndTimestamp());
            } catch (Exception e) {
            }
            mTvPresaleTime.setText(startPresale + "-" + endPresale);

            tvAddCart.setVisibility(View.VISIBLE);
            tvNoCart.setVisibility(View.GONE);
            groupLayoutParent.setVisibility(View.GONE);

            // Two-line button label; the span starts after the length of the first line including
            // its newline, so only the date line is drawn at 0.8 size.
            String lableStr = "提前加入购物车 \n" + endPresale + "开售";
            SpannableString spannableString1 = new SpannableString(lableStr);
            spannableString1.setSpan(new RelativeSizeSpan(0.8f), "提前加入购物车 \n".length(), (lableStr).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAddCart.setText(spannableString1);
        } else if (newGoodsItemResp.getItemDetail() != null && newGoodsItemResp.getItemDetail().isGroupItem() && newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0
                && newGoodsItemResp.getItemActivityInfo().get(0).getActivityType() == 3) {
            // Group branch: requires a group item with first activity type 3, and sets isGroup so
            // the right button starts a group-buy order.
            this.isGroup = true;
            tvYuan.setVisibility(View.GONE);
            ordinaryPrice.setVisibility(View.GONE);
            deletePrice.setVisibility(View.GONE);
            tvUnit1.setVisibility(View.GONE);

            goodsDetailLabelLayout.setVisibility(View.VISIBLE);
            NewGoodsItemResp.GroupActivity groupActivity = newGoodsItemResp.getItemActivityInfo().get(0);
            // Hint starts with the planned group size, for example "3人团", then the optional limit
            // tag and " | 已售" count when the group user number is positive.
            goodsDetailLabelHint.setText(groupActivity.getGroupInfo().getPlanSize() + "人团"
                    + (TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? "" :
                    (" | " + newGoodsItemResp.getItemDetail().getLimitBuyTag()))
                    + (groupActivity.getGroupInfo().getGroupUserNum() <= 0 ? "" :
                    (" | 已售" + groupActivity.getGroupInfo().getGroupUserNum() + newGoodsItemResp.getItemDetail().getSaleUnit())));

            int price = groupActivity.getActivityPrice();
            if (price == 0) {
                price = newGoodsItemResp.getItemDetail().getSalePrice();
            }
            String showPrice = String.format("¥%.2f", price / 100.0);
            String showText = showPrice + (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSaleUnit()) ? ("/" + newGoodsItemResp.getItemDetail().getSaleUnit()) : "");
            SpannableString spannableString = new SpannableString(showText);
            spannableString.setSpan(new RelativeSizeSpan(2f), 1, showPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsDetailLabelPriceShow.setText(spannableString);

            if (newGoodsItemResp.getItemDetail().getOriginPrice() > price) {
                goodsDetailLabelPriceOriginal.setText("¥" + String.format("%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                goodsDetailLabelPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                goodsDetailLabelMall.setVisibility(View.VISIBLE);
            } else {
                goodsDetailLabelPriceOriginal.setVisibility(View.GONE);
            }

            goodsDetailLabelTitle.setVisibility(View.VISIBLE);
            goodsDetailLabelTitle.setText("距活动结束还剩");
            goodsDetailLabelCountdownView.setVisibility(View.VISIBLE);
            // Unlike the other branches, this countdown parses the endTime string and subtracts
            // the device's current time.
            long count = DateUtils.dateToStamp(groupActivity.getEndTime()) - new Date().getTime();
            goodsDetailLabelCountdownView.start(count);
            if (!TextUtils.isEmpty(groupActivity.getActivityName())) {
                // The title is only built when the activity name is non-empty, though the text
                // itself uses the item name and group price.
                shareTitle = "快来抢" + String.format("%.2f", price / 100.0) + "元拼" + newGoodsItemResp.getItemDetail().getItemName();
            }
            tvAddCart.setVisibility(View.GONE);
            tvNoCart.setVisibility(View.GONE);
            groupLayoutParent.setVisibility(View.VISIBLE);
            // Left button shows the original price for buying alone; right button shows the group
            // price.
            groupLayoutLeftHint.setText("单独购买");
            groupLayoutLeftPrice.setVisibility(View.VISIBLE);
            groupLayoutLeftPrice.setText("¥" + String.format("%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
            groupLayoutRightHint.setText("拼团购买");
            groupLayoutRightPrice.setVisibility(View.VISIBLE);
            groupLayoutRightPrice.setText("¥" + String.format("%.2f", price / 100.0));
            // With a single coupon and a positive post-coupon price, the struck original price
            // becomes a plain "券后价" label; setFlags(0) replaces the paint flags and so removes the
            // strike-through, and the mall label is hidden.
            if (optimalCoupon != null && optimalCoupon.isSingleCoupon() && optimalCoupon.getPostCouponPrice() > 0) {
                goodsDetailLabelPriceOriginal.setText("券后价¥" + String.format("%.2f", optimalCoupon.getPostCouponPrice() / 100.0));
                goodsDetailLabelPriceOriginal.getPaint().setFlags(0);
                goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                goodsDetailLabelMall.setVisibility(View.GONE);
                groupLayoutRightPrice.setText("券后价¥" + String.format("%.2f", optimalCoupon.getPostCouponPrice() / 100.0));
            }

            // The number of people comes from the userImage array length; the group list is hidden
            // when there are no group users and otherwise built by initGroupUserAdapterListView.
            numPeople.setText(groupActivity.getGroupInfo().getUserImage().length + "人正在拼单，可直接参与");
            if (groupActivity.getGroupInfo().getGroupUser().size() == 0) {
                groupList.setVisibility(View.GONE);
            } else {
                groupList.setVisibility(View.VISIBLE);
                initGroupUserAdapterListView(groupActivity.getGroupInfo().getGroupUser());
            }
        } else if (newGoodsItemResp.getItemDetail() != null && newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0
                && newGoodsItemResp.getItemActivityInfo().get(0).getActivityType() == 4
                && (newGoodsItemResp.getItemActivityInfo().get(0).getStartTimestamp() > newGoodsItemResp.getItemActivityInfo().get(0).getCurrentTimestamp() && (optimalCoupon == null || !optimalCoupon.isSingleCoupon())
                || newGoodsItemResp.getItemActivityInfo().get(0).getStartTimestamp() <= newGoodsItemResp.getItemActivityInfo().get(0).getCurrentTimestamp() && newGoodsItemResp.getItemActivityInfo().get(0).getEndTimestamp() > newGoodsItemResp.getItemActivityInfo().get(0).getCurrentTimestamp())) {
            // The outer condition admits type 4 either before its start when there is no single
            // coupon, or between start and end; an ended sale, or a not-started one with a single
            // coupon, falls through to the later branches.
            if (newGoodsItemResp.getItemActivityInfo().get(0).getStartTimestamp() > newGoodsItemResp.getItemActivityInfo().get(0).getCurrentTimestamp()) {
                // Not started yet: the plain price layout is shown, and timeLimitHint announces
                // the start time and the coming flash-sale price.
                tvYuan.setVisibility(View.VISIBLE);
                ordinaryPrice.setVisibility(View.VISIBLE);
                deletePrice.setVisibility(View.VISIBLE);
                tvUnit1.setVisibility(View.VISIBLE);
                goodsDetailLabelLayout.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
                    shareTitle = "这里有" + String.format("%.2f", newGoodsItemResp.getItemDetail().getSalePrice() / 100.0) + "元" + newGoodsItemResp.getItemDetail().getItemName();
                }
                tvUnit1.setText("/" + newGoodsItemResp.getItemDetail().getSaleUnit());
                ordinaryPrice.setText(String.format("%.2f", newGoodsItemResp.getItemDetail().getSalePrice() / 100.0));
                if (newGoodsItemResp.getItemDetail().getOriginPrice() > newGoodsItemResp.getItemDetail().getSalePrice()) {
                    deletePrice.setText(String.format("¥%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                    deletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    deletePrice.setVisibility(View.VISIBLE);
                } else {
                    deletePrice.setVisibility(View.GONE);
                }
                timeLimitHint.setVisibility(View.VISIBLE);
                // Start time is converted by DateUtils from the timestamp's string form, followed
                // by "秒杀价格¥" and the activity price divided by 100.
                timeLimitHint.setText(DateUtils.timeStampToTime(newGoodsItemResp.getItemActivityInfo().get(0).getStartTimestamp() + "") + "秒杀价格¥" + String.format("%.2f", newGoodsItemResp.getItemActivityInfo().get(0).getActivityPrice() / 100.0));
                tvAddCart.setVisibility(View.GONE);
                tvNoCart.setVisibility(View.GONE);
                groupLayoutParent.setVisibility(View.VISIBLE);
                groupLayoutLeftHint.setText("加入购物车");
                groupLayoutRightHint.setText("立即购买");
            } else if (newGoodsItemResp.getItemActivityInfo().get(0).getStartTimestamp() <= newGoodsItemResp.getItemActivityInfo().get(0).getCurrentTimestamp() && newGoodsItemResp.getItemActivityInfo().get(0).getEndTimestamp() > newGoodsItemResp.getItemActivityInfo().get(0).getCurrentTimestamp()) {
                // Running sale: the activity price block replaces the plain price, with a
                // countdown to the end.
                tvYuan.setVisibility(View.GONE);
                ordinaryPrice.setVisibility(View.GONE);
                deletePrice.setVisibility(View.GONE);
                tvUnit1.setVisibility(View.GONE);

                goodsDetailLabelLayout.setVisibility(View.VISIBLE);
                // Sold count comes from the bargain price info of the first activity; zero or less
                // leaves it out.
                goodsDetailLabelHint.setText("秒杀价"
                        + (TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? "" :
                        (" | " + newGoodsItemResp.getItemDetail().getLimitBuyTag()))
                        + (newGoodsItemResp.getItemActivityInfo().get(0).getBargainPriceInfo().getSaleNum() <= 0 ? "" :
                        (" | 已售" + newGoodsItemResp.getItemActivityInfo().get(0).getBargainPriceInfo().getSaleNum() + newGoodsItemResp.getItemDetail().getSaleUnit())));

                int price = newGoodsItemResp.getItemActivityInfo().get(0).getActivityPrice();
                if (price == 0) {
                    price = newGoodsItemResp.getItemDetail().getSalePrice();
                }
                String showPrice = String.format("¥%.2f", price / 100.0);
                String showText = showPrice + (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSaleUnit()) ? ("/" + newGoodsItemResp.getItemDetail().getSaleUnit()) : "");
                SpannableString spannableString = new SpannableString(showText);
                spannableString.setSpan(new RelativeSizeSpan(2f), 1, showPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                goodsDetailLabelPriceShow.setText(spannableString);

                if (newGoodsItemResp.getItemDetail().getOriginPrice() > price) {
                    goodsDetailLabelPriceOriginal.setText("¥" + String.format("%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                    goodsDetailLabelPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                    goodsDetailLabelMall.setVisibility(View.VISIBLE);
                } else {
                    goodsDetailLabelPriceOriginal.setVisibility(View.GONE);
                }

                goodsDetailLabelTitle.setVisibility(View.VISIBLE);
                goodsDetailLabelTitle.setText("距活动结束还剩");
                // Countdown from the parsed endTime string minus the server current timestamp.
                long count = DateUtils.dateToStamp(newGoodsItemResp.getItemActivityInfo().get(0).getEndTime()) - newGoodsItemResp.getItemActivityInfo().get(0).getCurrentTimestamp();
                goodsDetailLabelCountdownView.setVisibility(View.VISIBLE);
                goodsDetailLabelCountdownView.start(count);
                if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
                    shareTitle = "这里有" + String.format("%.2f", price / 100.0) + "元" + newGoodsItemResp.getItemDetail().getItemName();
                }
                tvAddCart.setVisibility(View.GONE);
                tvNoCart.setVisibility(View.GONE);
                groupLayoutParent.setVisibility(View.VISIBLE);
                groupLayoutLeftHint.setText("加入购物车");
                groupLayoutRightHint.setText("立即购买");
                // A single coupon with a positive post-coupon price turns the original price into
                // an unstruck "券后价" label and also shows it on the right button.
                if (optimalCoupon != null && optimalCoupon.isSingleCoupon() && optimalCoupon.getPostCouponPrice() > 0) {
                    goodsDetailLabelPriceOriginal.setText("券后价¥" + String.format("%.2f", optimalCoupon.getPostCouponPrice() / 100.0));
                    goodsDetailLabelPriceOriginal.getPaint().setFlags(0);
                    goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                    goodsDetailLabelMall.setVisibility(View.GONE);
                    groupLayoutRightPrice.setVisibility(View.VISIBLE);
                    groupLayoutRightPrice.setText("券后价¥" + String.format("%.2f", optimalCoupon.getPostCouponPrice() / 100.0));
                }
            }
        } else if (newGoodsItemResp.getItemDetail() != null && newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0
                && newGoodsItemResp.getItemActivityInfo().get(0).getActivityType() == 21) {
            // Type 21 shows only the limit-buy tag as the hint, no fixed label text.
            tvYuan.setVisibility(View.GONE);
            ordinaryPrice.setVisibility(View.GONE);
            tvUnit1.setVisibility(View.GONE);
            deletePrice.setVisibility(View.GONE);

            goodsDetailLabelLayout.setVisibility(View.VISIBLE);
            // The hint and its separator line hide together when the limit-buy tag is empty.
            goodsDetailLabelHint.setVisibility(TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? View.GONE : View.VISIBLE);
            goodsDetailLabelHint.setText(newGoodsItemResp.getItemDetail().getLimitBuyTag());
            goodsDetailLabelLine.setVisibility(TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? View.GONE : View.VISIBLE);
            NewGoodsItemResp.GroupActivity groupActivity = newGoodsItemResp.getItemActivityInfo().get(0);

            int price = groupActivity.getActivityPrice();
            if (price == 0) {
                price = newGoodsItemResp.getItemDetail().getSalePrice();
            }
            String showPrice = String.format("¥%.2f", price / 100.0);
            String showText = showPrice + (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSaleUnit()) ? ("/" + newGoodsItemResp.getItemDetail().getSaleUnit()) : "");
            SpannableString spannableString = new SpannableString(showText);
            spannableString.setSpan(new RelativeSizeSpan(2f), 1, showPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsDetailLabelPriceShow.setText(spannableString);

            if (newGoodsItemResp.getItemDetail().getOriginPrice() > price) {
                goodsDetailLabelPriceOriginal.setText("¥" + String.format("%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                goodsDetailLabelPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                goodsDetailLabelMall.setVisibility(View.VISIBLE);
            } else {
                goodsDetailLabelPriceOriginal.setVisibility(View.GONE);
            }

            // The single label is sized to 18 here because the single-coupon branch sets the same
            // view to 12.
            goodsDetailLabelSingle.setVisibility(View.VISIBLE);
            goodsDetailLabelSingle.setText("新人专享");
            goodsDetailLabelSingle.setTextSize(18);
            if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
                shareTitle = "【新人专享】" + String.format("%.2f", price / 100.0) + "元抢购" + newGoodsItemResp.getItemDetail().getItemName();
            }
            tvAddCart.setVisibility(View.GONE);
            tvNoCart.setVisibility(View.GONE);
            groupLayoutParent.setVisibility(View.VISIBLE);
            groupLayoutLeftHint.setText("加入购物车");
            groupLayoutRightHint.setText("立即购买");
        } else if (newGoodsItemResp.getItemDetail() != null && newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0
                && newGoodsItemResp.getItemActivityInfo().get(0).getActivityType() == 2) {
            // Type 2 shows "活动价" with the optional limit tag and a countdown from the server
            // timestamps.
            tvYuan.setVisibility(View.GONE);
            ordinaryPrice.setVisibility(View.GONE);
            tvUnit1.setVisibility(View.GONE);
            deletePrice.setVisibility(View.GONE);

            goodsDetailLabelLayout.setVisibility(View.VISIBLE);
            NewGoodsItemResp.GroupActivity groupActivity = newGoodsItemResp.getItemActivityInfo().get(0);
            goodsDetailLabelHint.setText("活动价" + (TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? "" :
                    (" | " + newGoodsItemResp.getItemDetail().getLimitBuyTag())));

            int price = groupActivity.getActivityPrice();
            if (price == 0) {
                price = newGoodsItemResp.getItemDetail().getSalePrice();
            }
            String showPrice = String.format("¥%.2f", price / 100.0);
            String showText = showPrice + (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSaleUnit()) ? ("/" + newGoodsItemResp.getItemDetail().getSaleUnit()) : "");
            SpannableString spannableString = new SpannableString(showText);
            spannableString.setSpan(new RelativeSizeSpan(2f), 1, showPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsDetailLabelPriceShow.setText(spannableString);

            if (newGoodsItemResp.getItemDetail().getOriginPrice() > price) {
                goodsDetailLabelPriceOriginal.setText("¥" + String.format("%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                goodsDetailLabelPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                goodsDetailLabelMall.setVisibility(View.VISIBLE);
            } else {
                goodsDetailLabelPriceOriginal.setVisibility(View.GONE);
            }

            goodsDetailLabelTitle.setVisibility(View.VISIBLE);
            goodsDetailLabelTitle.setText("距活动结束还剩");
            long count = groupActivity.getEndTimestamp() - groupActivity.getCurrentTimestamp();
            goodsDetailLabelCountdownView.setVisibility(View.VISIBLE);
            goodsDetailLabelCountdownView.start(count);
            if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
                shareTitle = "这里有" + String.format("%.2f", price / 100.0) + "元抢购" + newGoodsItemResp.getItemDetail().getItemName();
            }

            tvAddCart.setVisibility(View.GONE);
            tvNoCart.setVisibility(View.GONE);
            groupLayoutParent.setVisibility(View.VISIBLE);
            groupLayoutLeftHint.setText("加入购物车");
            groupLayoutRightHint.setText("立即购买");
            if (optimalCoupon != null && optimalCoupon.isSingleCoupon() && optimalCoupon.getPostCouponPrice() > 0) {
                goodsDetailLabelPriceOriginal.setText("券后价¥" + String.format("%.2f", optimalCoupon.getPostCouponPrice() / 100.0));
                goodsDetailLabelPriceOriginal.getPaint().setFlags(0);
                goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                goodsDetailLabelMall.setVisibility(View.GONE);
                groupLayoutRightPrice.setVisibility(View.VISIBLE);
                groupLayoutRightPrice.setText("券后价¥" + String.format("%.2f", optimalCoupon.getPostCouponPrice() / 100.0));
            }
        } else if (optimalCoupon != null && optimalCoupon.isSingleCoupon()) {
            // Reached only when no activity branch matched and the optimal coupon is a single-item
            // coupon.
            tvYuan.setVisibility(View.GONE);
            ordinaryPrice.setVisibility(View.GONE);
            tvUnit1.setVisibility(View.GONE);
            deletePrice.setVisibility(View.GONE);

            goodsDetailLabelLayout.setVisibility(View.VISIBLE);
            goodsDetailLabelHint.setVisibility(TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? View.GONE : View.VISIBLE);
            goodsDetailLabelHint.setText(newGoodsItemResp.getItemDetail().getLimitBuyTag());
            goodsDetailLabelLine.setVisibility(TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getLimitBuyTag()) ? View.GONE : View.VISIBLE);

            // Uses the first activity's price when any activity exists, else 0; 0 then falls back
            // to the sale price.
            int price;
            if (newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0) {
                price = newGoodsItemResp.getItemActivityInfo().get(0).getActivityPrice();
            } else {
                price = 0;
            }
            if (price == 0) {
                price = newGoodsItemResp.getItemDetail().getSalePrice();
            }
            String showPrice = String.format("¥%.2f", price / 100.0);
            String showText = showPrice + (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSaleUnit()) ? ("/" + newGoodsItemResp.getItemDetail().getSaleUnit()) : "");
            SpannableString spannableString = new SpannableString(showText);
            spannableString.setSpan(new RelativeSizeSpan(2f), 1, showPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsDetailLabelPriceShow.setText(spannableString);

            if (newGoodsItemResp.getItemDetail().getOriginPrice() > price) {
                goodsDetailLabelPriceOriginal.setText("¥" + String.format("%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                goodsDetailLabelPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goodsDetailLabelPriceOriginal.setVisibility(View.VISIBLE);
                goodsDetailLabelMall.setVisibility(View.VISIBLE);
            } else {
                goodsDetailLabelPriceOriginal.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
                shareTitle = "这里有" + String.format("%.2f", price / 100.0) + "元" + newGoodsItemResp.getItemDetail().getItemName();
            }

            // Post-coupon price text, for example 1590 becomes "券后价¥15.90"; it is used both in the
            // single label and on the right button.
            String singleName = String.format("券后价¥%.2f", optimalCoupon.getPostCouponPrice() / 100.0);
            String s = "可使用单品券\n" + singleName;
            SpannableString spannableString1 = new SpannableString(s);
            // The span covers everything after "可使用单品券\n", so the price line is drawn at 1.2 times
            // the 12sp label size.
            spannableString1.setSpan(new RelativeSizeSpan(1.2f), "可使用单品券\n".length(), (s).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goodsDetailLabelSingle.setVisibility(View.VISIBLE);
            goodsDetailLabelSingle.setText(spannableString1);
            goodsDetailLabelSingle.setTextSize(12);
            tvAddCart.setVisibility(View.GONE);
            tvNoCart.setVisibility(View.GONE);
            groupLayoutParent.setVisibility(View.VISIBLE);
            groupLayoutLeftHint.setText("加入购物车");
            groupLayoutRightHint.setText("立即购买");
            groupLayoutRightPrice.setVisibility(View.VISIBLE);
            groupLayoutRightPrice.setText(singleName);
        } else {
            // Plain layout: price without the activity block, with the same activity-price
            // fallback as the single-coupon branch.
            tvYuan.setVisibility(View.VISIBLE);
            ordinaryPrice.setVisibility(View.VISIBLE);
            tvUnit1.setVisibility(View.VISIBLE);
            deletePrice.setVisibility(View.VISIBLE);
            goodsDetailLabelLayout.setVisibility(View.GONE);

            tvUnit1.setText("/" + newGoodsItemResp.getItemDetail().getSaleUnit());
            int price;
            if (newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0) {
                price = newGoodsItemResp.getItemActivityInfo().get(0).getActivityPrice();
            } else {
                price = 0;
            }
            if (price == 0) {
                price = newGoodsItemResp.getItemDetail().getSalePrice();
            }
            // Price text without the currency sign, for example 1990 gives "19.90".
            ordinaryPrice.setText(String.format("%.2f", price / 100.0));
            // The struck-through original price is shown only when it is above the displayed
            // price.
            if (newGoodsItemResp.getItemDetail().getOriginPrice() > price) {
                deletePrice.setText(String.format("¥%.2f", newGoodsItemResp.getItemDetail().getOriginPrice() / 100.0));
                deletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                deletePrice.setVisibility(View.VISIBLE);
            } else {
                deletePrice.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
                shareTitle = "这里有" + String.format("%.2f", price / 100.0) + "元" + newGoodsItemResp.getItemDetail().getItemName();
            }

            tvAddCart.setVisibility(View.GONE);
            tvNoCart.setVisibility(View.GONE);
            groupLayoutParent.setVisibility(View.VISIBLE);
            groupLayoutLeftHint.setText("加入购物车");
            groupLayoutRightHint.setText("立即购买");
        }
        // Runs after every branch, so zero or negative stock, or item status 2, always ends with
        // the no-cart view replacing both button layouts.
        if (newGoodsItemResp.getItemDetail().getSaleStock() <= 0 || newGoodsItemResp.getItemDetail().getItemStatus() == 2) {
            tvNoCart.setVisibility(View.VISIBLE);
            tvAddCart.setVisibility(View.GONE);
            groupLayoutParent.setVisibility(View.GONE);
        }
        // The container is visible when either a promotion text or at least one coupon exists; the
        // two inner layouts below are only turned on here, never off.
        couponsAndPremiumBuyLayout.setVisibility(
                (this.newGoodsItemResp.getPromotions() != null && !TextUtils.isEmpty(this.newGoodsItemResp.getPromotions().getInfo()))
                        || (this.newGoodsItemResp.getItemDetail().getCoupons() != null && this.newGoodsItemResp.getItemDetail().getCoupons().size() > 0)
                        ? View.VISIBLE : View.GONE
        );
        if (this.newGoodsItemResp.getPromotions() != null && !TextUtils.isEmpty(this.newGoodsItemResp.getPromotions().getInfo())) {
            premiumBuyLayout.setVisibility(View.VISIBLE);
            // Appending "" makes the setText argument a String rather than a possibly null value.
            premiumBuyType.setText(this.newGoodsItemResp.getPromotions().getTypeDesc() + "");
            premiumBuyContent.setText(this.newGoodsItemResp.getPromotions().getInfo() + "");
        }
        if (this.newGoodsItemResp.getItemDetail().getCoupons() != null && this.newGoodsItemResp.getItemDetail().getCoupons().size() > 0) {
            couponsLayout.setVisibility(View.VISIBLE);
            // initDiscount turns each coupon into one tag view in couponsListLayout.
            initDiscount(this.newGoodsItemResp.getItemDetail().getCoupons());
        }
        // With at least one image the banner starts and the first image also fills ivMainImage;
        // with none the banner is hidden and the main image keeps whatever it showed.
        if (newGoodsItemResp.getItemDetail().getItemImage().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            startBanner(newGoodsItemResp.getItemDetail().getItemImage());
            firstBannerPic = newGoodsItemResp.getItemDetail().getItemImage().get(0);
            GlideUtils.loadMediumPic(mContext, firstBannerPic, ivMainImage);
        } else {
            banner.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemName())) {
            title.setText(newGoodsItemResp.getItemDetail().getItemName());
        }

        if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getItemTitle())) {
            subTitle.setText(newGoodsItemResp.getItemDetail().getItemTitle());
        }
        pickUpTime.setText(newGoodsItemResp.getPickUpTips());
        address.setText(AppPrefs.getInstance().getString("home_short_name", ""));
        // The property section is hidden only when the specification text is empty and the
        // property map is null.
        if (TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSpecificationDesc())
                && newGoodsItemResp.getItemDetail().getItemProperty() == null) {
            llPropertyLayout.setVisibility(View.GONE);
        } else {
            llPropertyLayout.setVisibility(View.VISIBLE);
        }


        // Properties become key and value rows; entries with an empty key or value are skipped.
        List<GoodsSpecificationsBean> specificationsBeanList = new ArrayList<>();
        specificationsBeanList.clear();
        Map specificationsMap = newGoodsItemResp.getItemDetail().getItemProperty();
        Set set = specificationsMap != null ? specificationsMap.keySet() : new HashSet();
        for (Object key : set) {
            String value = (String) specificationsMap.get(key);
            if (!TextUtils.isEmpty((String) key) && !TextUtils.isEmpty(value)) {
                // The "商家名称" entry is renamed "销售者" and inserted at index 0, so it is always the
                // first row whatever the map's key order.
                if ("商家名称".equals(key)) {
                    specificationsBeanList.add(0, new GoodsSpecificationsBean("销售者", value));
                } else {
                    specificationsBeanList.add(new GoodsSpecificationsBean((String) key, value));
                }
            }
        }
        // The specification text is added last under the key "规格".
        if (!TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getSpecificationDesc())) {
            String value = newGoodsItemResp.getItemDetail().getSpecificationDesc();
            specificationsBeanList.add(new GoodsSpecificationsBean("规格", value));
        }

        // Each row is inflated from item_goods_detail_property and appended to llProperty.
        for (int i = 0; i < specificationsBeanList.size(); i++) {
            View itemView = View.inflate(this, R.layout.item_goods_detail_property, null);
            TextView llPropertyName = itemView.findViewById(R.id.tv_property_name);
            TextView llPropertyValue = itemView.findViewById(R.id.tv_property_value);
            View goodDetailPropertyHint = itemView.findViewById(R.id.goodDetailPropertyHint);
            llPropertyName.setText(specificationsBeanList.get(i).getKey());
            llPropertyValue.setText(specificationsBeanList.get(i).getValues());
            // The hint marker beside a row is shown only on the seller row.
            goodDetailPropertyHint.setVisibility("销售者".equals(llPropertyName.getText().toString()) ? View.VISIBLE : View.GONE);
            llProperty.addView(itemView);
            // Only the seller row reacts to taps: it starts verification, and the verify listener
            // opens the store qualification page for the item's merchant id.
            itemView.setOnClickListener(view -> {
                if ("销售者".equals(llPropertyName.getText().toString())) {
                    VerifyUtils.INSTANCE.init(mContext);
                    VerifyUtils.INSTANCE.start();
                    VerifyUtils.INSTANCE.setVerifyListener(member -> StoreQualificationActivity.Companion.start(mContext,
                            newGoodsItemResp.getItemDetail().getMerchantId(),
                            ""));
                }
            });
        }
        // Only description entries of type 2 are collected; their values are loaded as images by
        // initDescListView.
        List<String> imagList = new ArrayList<>();
        for (int i = 0; i < newGoodsItemResp.getItemDetail().getItemDesc().size(); i++) {
            if (newGoodsItemResp.getItemDetail().getItemDesc().get(i).getType() == 2) {
                imagList.add(newGoodsItemResp.getItemDetail().getItemDesc().get(i).getValue());
            }
        }
        initDescListView(imagList);

        // Called last because it relies on newGoodsItemResp already being stored and the detail
        // views already filled.
        processShareWay(newGoodsItemResp);
    }

    private void processShareWay(NewGoodsItemResp newGoodsItemResp) {
        // Without share image data nothing changes, so shareUrl stays as before and the share card
        // is not prepared.
        NewGoodsItemResp.ShareImage shareImage = newGoodsItemResp.getShareImage();
        if (shareImage == null) {
            return;
        }

        NewGoodsItemResp.OptimalCoupon optimalCoupon = newGoodsItemResp.getItemDetail().getOptimalCoupon();
        // Single-coupon items keep only the best coupon price; others use the ready share URL if
        // given, else build the share card with initShareImg.
        if (optimalCoupon != null && optimalCoupon.isSingleCoupon()) {
            bestCouponPrice = shareImage.getBestCouponPrice();
        } else {
            if (!TextUtils.isEmpty(shareImage.getShareImageUrl())) {
                shareUrl = shareImage.getShareImageUrl();
            } else {
                initShareImg();
            }
        }
    }


    @Override
    public void onError(String errorMsg) {
        // Shows the error view and sets a retry button that shows loading and repeats the detail
        // query with the same item and activity ids; onSuccess hides it again.
        llError.setVisibility(View.VISIBLE);
        tvErrorReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.queryItemDetail(itemId, activityId);
            }
        });
    }

    private void initDescListView(List<String> descList) {
        // Null or empty lists hide the description section; otherwise a new adapter loads each URL
        // with Glide into its own row.
        if (descList != null && descList.size() != 0) {
            goodsDetailDataLayout.setVisibility(View.VISIBLE);
            descAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_image, descList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    ImageView imageView = helper.getView(R.id.iv_goods_image);
                    GlideUtils.load(mContext, item, imageView);
                }
            };
            goodsDetailData.setAdapter(descAdapter);
            //设置布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            goodsDetailData.setLayoutManager(linearLayoutManager);
            descAdapter.setNewData(descList);
            // Nested scrolling is turned off so the list moves with the outer scroll view instead
            // of scrolling by itself.
            goodsDetailData.setNestedScrollingEnabled(false);
            goodsDetailData.setHasFixedSize(true);
        } else {
            goodsDetailDataLayout.setVisibility(View.GONE);
        }
    }

    private void initDiscount(List<NewGoodsItemResp.Coupons> model) {
        // Builds two parallel lists, coupon type and description at the same index, for
        // ViewAddToParent to render.
        List<Integer> types = new ArrayList<>();
        List<String> prices = new ArrayList<>();

        for (NewGoodsItemResp.Coupons couponsItem : model) {
            types.add(couponsItem.getType());
            prices.add(couponsItem.getDesc());
        }
        ViewAddToParent.INSTANCE.addCouponsView(mContext, couponsListLayout, types, prices);
    }

    /**
     * 拼团用户列表
     */
    private void initGroupUserAdapterListView(List<NewGoodsItemResp.GroupUser> groupUsers) {
        // Sets a vertical layout manager and a new adapter over the given group users each time it
        // is called.
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        groupUserAdapter = new GroupUserAdapter(mContext, R.layout.item_group_people, groupUsers);
        mListView.setAdapter(groupUserAdapter);
        mListView.setNestedScrollingEnabled(false);
        groupUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // AntiShake checks by view id, so repeated taps on the same button are dropped.
                if (AntiShake.getInstance().check(view.getId())) {
                    return;
                }
                // The tapped row is looked up in the list captured when the adapter was built.
                NewGoodsItemResp.GroupUser groupUser = groupUsers.get(position);
                switch (view.getId()) {
                    case R.id.tv_go_group: // 参与拼团
                        if (UserInfoUtils.getUserIsLogin()) {
                            Intent intent = new Intent(mContext, PayGroupActivity.class);
                            // The group payment page gets the first activity's id, the tapped
                            // row's group id and ship type "1"; users not logged in go to
                            // LoginActivity instead.
                            intent.putExtra("activity_id", newGoodsItemResp.getItemActivityInfo().get(0).getActivityId());
                            intent.putExtra("group_id", groupUser.getGroupId());
                            intent.putExtra("ship_type", "1");
                            startActivity(intent);
                        } else {
                            AppManager.start(mContext, LoginActivity.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * One handler for every bound button, dispatched on view id after a fast-click check that
     * drops rapid repeats.
     */
    @OnClick({R.id.tvAddCart, R.id.couponsLayout, R.id.groupLeftLayout, R.id.groupRightLayout, R.id.iv_go_cart, R.id.view_tools_go_cart, R.id.iv_share, R.id.view_tools_go_kefu, R.id.premiumBuyLayout})
    public void onClick(View view) {
        if (AntiShake.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.couponsLayout:
                // 优惠券列表
                if (newGoodsItemResp != null && newGoodsItemResp.getItemDetail() != null
                        && !TextUtils.isEmpty(newGoodsItemResp.getItemDetail().getCategoryId())) {
                    List<ItemIdBean> categoryIdList = new ArrayList<>();
                    categoryIdList.clear();
                    categoryIdList.add(new ItemIdBean(newGoodsItemResp.getItemDetail().getItemId(), newGoodsItemResp.getItemDetail().categoryId));
                    couponsListDialog = new CouponsListDialog(GoodsDetailsActivity.this, true);
                    couponsListDialog.setItemsParams(categoryIdList).show(getSupportFragmentManager(), "tagGoodDetails");
                }
                break;
            case R.id.groupLeftLayout:
                // The left bottom button adds to the cart in every branch that shows it.
                processAddCart();
                break;
            case R.id.groupRightLayout:
                // isGroup chooses the group-buy trade type and sends a group_goods_pay event with
                // the first activity's name and price; otherwise the detail-buy trade type is
                // used.
                if (this.isGroup) {
                    processByAtOnce(OrderTradeType.USER_GROUP_BUY.getType());
                    try {
                        Map map = new HashMap<>();
                        map.put("item_name", this.newGoodsItemResp.getItemActivityInfo().get(0).getActivityName());
                        map.put("item_id", itemId);
                        map.put("price", this.newGoodsItemResp.getItemActivityInfo().get(0).getActivityPrice());
                        map.put("source_id", "detail");
                        StatisticalManager.onEvent(mContext, "group_goods_pay", map);
                    } catch (Exception e) {

                    }
                } else {
                    processByAtOnce(OrderTradeType.USER_GOODS_DETAIL_TO_BUY.getType());
                }
                break;
            case R.id.iv_go_cart:
            case R.id.view_tools_go_cart:
                // Both cart entries open MainActivity with index 3.
                MainActivity.show(mContext, 3);
                break;
            case R.id.iv_share:
                processShare();
                break;
            case R.id.view_tools_go_kefu:
                // Customer service receives the item id and the home shop id from preferences,
                // with the same default as sharePath.
                GlobalAPITools.jumpCustomService(this, 1, "", itemId, AppPrefs.getInstance().getString("home_shop_id", "362"));
                break;
            case R.id.premiumBuyLayout:
                if (null != newGoodsItemResp && null != newGoodsItemResp.getPromotions()) {
                    // Promotions that apply to all items open MainActivity with index 0; others
                    // open the full-reduction H5 page with the promotion's activity id.
                    if (SuitAllItemType.ALL.getType() == newGoodsItemResp.getPromotions().suitAllItem) {
                        MainActivity.show(mContext, 0);
                    } else {
                        H5PageUtils.INSTANCE.fullReduction(mContext,
                                newGoodsItemResp.getPromotions().activityId,
                                newGoodsItemResp.getPromotions().suitAllItem);
                    }
                }
                break;
            case R.id.tvAddCart:
                // isNewPresale sends the presale trade type straight to settlement; any other
                // branch that shows tvAddCart adds the item to the cart.
                if (isNewPresale) {
                    processByAtOnce(OrderTradeType.USER_PRE_SALE.getType());
                } else {
                    processAddCart();
                }
                break;
        }
    }

    private void processAddCart() {
        // Cart add goes through GlobalAPITools with the image and badge views; the two analytics
        // events that follow catch and print their own failures.
        GlobalAPITools.cartAddGoods(itemId, mContext, ivMainImage, ivGoCart, cartNum, rootView);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("skuId", itemId);
            // activityId is never empty at this point, so activityId is always included in the
            // event.
            if (!TextUtils.isEmpty(activityId)) {
                params.put("activityId", activityId);
            }
            StatisticalManager.onEvent(mContext, "add_to_cart", params);
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_goods_detail_cart_click", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processByAtOnce(int tradeType) {
        try {
            // Logged-in users get one settlement request for this item with quantity 1 and ship
            // type 1; others are sent to LoginActivity.
            if (UserInfoUtils.getUserIsLogin()) {
                OrderPreviewReq orderPreviewReq = new OrderPreviewReq();
                List<GoodsItem> items = new ArrayList<>();
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.setItemId(itemId);
                goodsItem.setQuantity(1);
                items.add(goodsItem);
                // The first activity's id is attached when the response has any activity;
                // otherwise the request has no activity id.
                if (this.newGoodsItemResp != null && this.newGoodsItemResp.getItemActivityInfo() != null && this.newGoodsItemResp.getItemActivityInfo().size() > 0) {
                    orderPreviewReq.setActivityId(this.newGoodsItemResp.getItemActivityInfo().get(0).getActivityId());
                }
                orderPreviewReq.setItems(items);
                orderPreviewReq.setShipType(1);
                orderPreviewReq.setTradeType(tradeType);
                Gson gson = new Gson();
                // The request travels as Gson JSON to OrderSettlementActivity; any exception while
                // building it is swallowed and nothing opens.
                String productItems = gson.toJson(orderPreviewReq);
                OrderSettlementActivity.show(mContext, productItems);
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }
        } catch (Exception e) {

        }
    }

    public void processShare() {
        // The share card is redrawn into a bitmap on every call so it reflects the latest data
        // from initShareImg.
        shareBitmap = ImgUtils.getBitmapFromView(goodDetailShareLayout, Bitmap.Config.RGB_565);

        if (null == mShareBottomDialog) {
            mShareBottomDialog = new ShareBottomDialog(mContext);
        }

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareImageUrl(shareUrl);
        // The bitmap is only passed when initShareImg loaded the card; otherwise the dialog gets
        // null along with the share URL.
        shareInfo.setShareBitmap(isLoadShareLayout ? shareBitmap : null);
        shareInfo.setProductImageUrl(firstBannerPic);
        shareInfo.setSharePath(sharePath);
        shareInfo.setShareTitle(shareTitle);
        shareInfo.setProductId(itemId);
        // Without a response only the URL, path, title, product image and id are set, and the
        // prices are left unset.
        if (newGoodsItemResp != null) {
            NewGoodsItemResp.OptimalCoupon optimalCoupon = newGoodsItemResp.getItemDetail().getOptimalCoupon();
            if (optimalCoupon != null && optimalCoupon.isSingleCoupon()) {
                shareInfo.setSingleCouponProduct(true);
                shareInfo.setBestCouponPrice(this.bestCouponPrice);
            } else {
                shareInfo.setSingleCouponProduct(false);
            }
            shareInfo.setProductTitle(newGoodsItemResp.getItemDetail().getItemName());
            int salePrice = newGoodsItemResp.getItemDetail().getSalePrice();
            int originPrice = newGoodsItemResp.getItemDetail().getOriginPrice();
            int activityPrice = ListUtil.isEmpty(newGoodsItemResp.getItemActivityInfo()) ? 0 : newGoodsItemResp.getItemActivityInfo().get(0).getActivityPrice();
            // Single coupon uses the post-coupon price; otherwise activity price 0 means the sale
            // price, else the lower of the two, for example sale 2000 and activity 1500 give 1500.
            if (optimalCoupon != null && optimalCoupon.isSingleCoupon()) {
                shareInfo.setSalePrice(optimalCoupon.getPostCouponPrice());
            } else if (activityPrice == 0) {
                shareInfo.setSalePrice(salePrice);
            } else {
                shareInfo.setSalePrice(Math.min(salePrice, activityPrice));
            }
            // The original price is the higher of sale and origin price, for example sale 2000 and
            // origin 1800 give 2000.
            shareInfo.setOriginalPrice(Math.max(salePrice, originPrice));
        }

        mShareBottomDialog.refreshShareData(shareInfo, codeZipString);
        // The dialog is reused; it is shown only if it is not already showing and the activity is
        // not finishing.
        if (!mShareBottomDialog.isShowing() && !CommonUtil.isActivityFinish(this)) {
            mShareBottomDialog.show();
        }
        new Gson().toJson("");
        Map map = new HashMap<>();
        // The share event carries the item id only when the detail is loaded; the SKU event always
        // uses itemId.
        if (newGoodsItemResp != null && newGoodsItemResp.getItemDetail() != null) {
            map.put("id", newGoodsItemResp.getItemDetail().getItemId());
        }
        StatisticalManager.onEvent(mContext, "share_detail", map);
        AnalyseManager.INSTANCE.onEventWithSKU(this, "v2_goods_detail_share_click", itemId);
    }

    /**
     * RxBus subscriber for the "shopping_cart_count" tag; it updates the same badge initialised
     * from preferences in initView.
     */
    @Subscribe(tags = {@Tag("shopping_cart_count")})
    public void getShoppingCartCount(String count) {
        // A count above zero shows the badge with the raw string; anything else hides it.
        if (MathUtil.parseInt(count) > 0) {
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setText(count);
        } else {
            cartNum.setVisibility(View.GONE);
        }
    }

    /**
     * All loading starts in initView, so nothing runs here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views after the base
        // onCreate.
        ButterKnife.bind(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner while hidden; onStart starts it again.
        banner.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        banner.stop();

        // Dismisses the coupon dialog only when it has a dialog that is still showing.
        if (null != couponsListDialog && null != couponsListDialog.getDialog() && couponsListDialog.getDialog().isShowing()) {
            couponsListDialog.dismiss();
        }
        // Releases what VerifyUtils.INSTANCE.init set up in initView and in the seller row click.
        VerifyUtils.INSTANCE.onDestroy();
    }

    /**
     * 初始化分享图片
     */
    private void initShareImg() {
        try {
            // The card is prepared only with a response that has share data, an item image URL, an
            // activity tag and a positive sale price; any exception afterwards is swallowed.
            isLoadShareLayout = newGoodsItemResp != null
                    && newGoodsItemResp.getShareImage() != null
                    && !TextUtils.isEmpty(newGoodsItemResp.getShareImage().getItemImageUrl())
                    && !TextUtils.isEmpty(newGoodsItemResp.getShareImage().getActivityTag())
                    && newGoodsItemResp.getShareImage().getSalePrice() > 0;

            if (isLoadShareLayout) {
                GlideUtils.load(mContext, newGoodsItemResp.getShareImage().getItemImageUrl(), goodDetailShareImg);

                String leftTitle = "抢购价";
                // The tag defaults to "抢购价" and is replaced by a label for activity types 26, 2, 3
                // and 4; the activity tag itself is only checked, not displayed.
                if (newGoodsItemResp.getItemActivityInfo() != null && newGoodsItemResp.getItemActivityInfo().size() > 0) {
                    int activityType = newGoodsItemResp.getItemActivityInfo().get(0).getActivityType();
                    if (activityType == 26) {
                        leftTitle = "预售价";
                    } else if (activityType == 2) {
                        leftTitle = "活动价";
                    } else if (activityType == 3) {
                        leftTitle = "拼团价";
                    } else if (activityType == 4) {
                        leftTitle = "秒杀价";
                    }
                }
                goodDetailShareTag.setText(leftTitle);

                // Example: a share sale price of 1990 becomes "¥ " plus the price from
                // priceFormatDiv_100, and the span shrinks only the "¥" at index 0 to 0.6 size.
                String showPrice = "¥ " + StringUtils.priceFormatDiv_100(newGoodsItemResp.getShareImage().getSalePrice());
                SpannableString spannableString = new SpannableString(showPrice);
                spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodDetailSharePrice.setText(spannableString);

                // A positive origin price is shown struck through; otherwise the view is
                // INVISIBLE, so it keeps its space in the card layout.
                if (newGoodsItemResp.getShareImage().getOriginPrice() > 0) {
                    goodDetailSharePriceLine.setVisibility(View.VISIBLE);
                    goodDetailSharePriceLine.setText("¥" + StringUtils.priceFormatDiv_100(Integer.valueOf(newGoodsItemResp.getShareImage().getOriginPrice())));
                    goodDetailSharePriceLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    goodDetailSharePriceLine.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }
}
