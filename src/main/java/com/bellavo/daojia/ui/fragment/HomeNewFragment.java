/*
 * Drives the home screen: it builds a stack of sections in one RecyclerView from data that a
 * HomePresenter loads, pages a hot-sale product feed, fades the top bar in as the list scrolls,
 * and logs view events for hot-sale items. initView sets up the layout manager, the
 * DelegateAdapter and the presenter, then calls reqNetWorkData. The Home.View callbacks, such as
 * processRefreshMainView, showHotSaleTitle and showHotSale, then rebuild the chain of section
 * adapters. RxBus subscriptions for login, shop change, cart count and promotions start reloads or
 * partial updates. mHotSalePage and mHotSaleTitleInsertPosition are shared between the scroll
 * listener and these callbacks, and reqNetWorkData resets both.
 */
package com.bellavo.daojia.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.base.BaseFragment;
import com.bellavo.daojia.common.DialogManager;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.response.BargainPriceResp;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.CommonResourceResp;
import com.bellavo.daojia.data.response.ContentResource;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.data.response.HomeGroupV2Resp;
import com.bellavo.daojia.data.response.HotSaleResp;
import com.bellavo.daojia.data.response.SearchHotWordResp;
import com.bellavo.daojia.data.rxbus.LoginEvent;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.PickGoodsActivity;
import com.bellavo.daojia.ui.cart.ProductCartEventInfo;
import com.bellavo.daojia.ui.contract.Home;
import com.bellavo.daojia.ui.home.HomeBannerAdapter;
import com.bellavo.daojia.ui.home.HomeCardPromotionAdapter;
import com.bellavo.daojia.ui.home.HomeGroupBooking2Adapter;
import com.bellavo.daojia.ui.home.HomeLocationAdapter;
import com.bellavo.daojia.ui.home.HomeNavigationAdapter;
import com.bellavo.daojia.ui.home.HomeNewUserExclusiveAdapter;
import com.bellavo.daojia.ui.home.HomeSkyEyeAdapter;
import com.bellavo.daojia.ui.home.HomeWindowAdapter;
import com.bellavo.daojia.ui.home.HotSaleDataAdapter;
import com.bellavo.daojia.ui.home.HotSaleTitleAdapter;
import com.bellavo.daojia.ui.home.OnDestroyCallBack;
import com.bellavo.daojia.ui.home.merchantssolitaire.MerchantsSolitaireAdapter;
import com.bellavo.daojia.ui.home.model.HomeListType;
import com.bellavo.daojia.ui.home.model.HomeMainListInfo;
import com.bellavo.daojia.ui.home.model.HotBannerListInfo;
import com.bellavo.daojia.ui.home.model.HotSaleBaseInfo;
import com.bellavo.daojia.ui.home.model.NeighborBuyListInfo;
import com.bellavo.daojia.ui.home.model.NewUserExclusiveResponse;
import com.bellavo.daojia.ui.home.model.SingleCouponHintResponse;
import com.bellavo.daojia.ui.home.model.SkyEyeAndCommonResource;
import com.bellavo.daojia.ui.presenter.HomePresenter;
import com.bellavo.daojia.ui.widget.FloatBuyHintView;
import com.bellavo.daojia.ui.widget.PagerIndicator;
import com.bellavo.daojia.ui.widget.textbanner.TextBanner;
import com.bellavo.daojia.ui.widget.textbanner.adapter.TextBannerAdapter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.ColorUtil;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.ScreenUtil;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.ViewUtils;
import com.bellavo.daojia.zxing.android.ScanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pvKey names the page-view event for this screen in the analytics layer that reads this
 * annotation.
 */
@YpAnalyse(name = "自提首页", pvKey = "v2_home")
public class HomeNewFragment extends BaseFragment<HomePresenter> implements Home.View {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.cf_foot)
    ClassicsFooter cfFoot;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.view_top_bg)
    View viewTopBg;
    @BindView(R.id.ll_nav_bg)
    LinearLayout navBg;
    @BindView(R.id.iv_image_right)
    ImageView nameRight;
    @BindView(R.id.ll_state_view)
    LinearLayout stateView;
    @BindView(R.id.iv_saoma)
    ImageView ivSaoma;
    @BindView(R.id.iv_top_btn)
    ImageView topBtn;
    @BindView(R.id.tv_saoma)
    TextView tvSaoma;
    @BindView(R.id.sv_bg)
    ScrollView scrollViewBg;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.ll_home_doodle)
    LinearLayout llHomeDoodle;
    @BindView(R.id.ll_map)
    ImageView goMap;
    @BindView(R.id.iv_home_top)
    ImageView ivHomeTop;
    @BindView(R.id.float_buy_hint_view)
    FloatBuyHintView mFloatBuyHintView;
    @BindView(R.id.ll_single_coupon_container)
    LinearLayout mLlSingleCouponContainer;
    @BindView(R.id.layout_home_quick)
    RelativeLayout layout_home_quick;
    @BindView(R.id.ll_no)
    LinearLayout noNet;
    @BindView(R.id.tb_search_text)
    TextBanner mTbSearchText;
    //显示固定title位置
    @BindView(R.id.v_float_show_position)
    View mVFloatShowPosition;
    @BindView(R.id.v_cart_location)
    View vCartLocation;

    /**
     * Vertical scroll offset summed from onScrolled deltas. The top-bar alpha and the top
     * background margin are computed from it, and it is reset to 0 on refresh or when the list is
     * back at its top.
     */
    private int mDistance = 0;
    /**
     * Scroll distance in pixels at which the top bar reaches full colour. Because it equals 255,
     * the computed alpha equals mDistance.
     */
    private int maxDistance = 255;
    /**
     * Set by processHomeBackground when a timed background image is shown. Section adapters read
     * it once, when processRefreshMainView builds them.
     */
    private boolean mIsDarkModel;
    private HomeLocationAdapter locationAdapter;
    private DelegateAdapter mDelegateAdapter;
    private TextBannerAdapter mTextBannerAdapter;
    /**
     * Adapter position where the hot-sale tab row starts. processHotSaleSticky uses it to find the
     * sticky helper, and tab clicks scroll back to it.
     */
    private int mHotSaleTitleInsertPosition;
    /**
     * The next hot-sale page to request. Scroll-triggered loading runs only while this is above 1,
     * so it starts after addPage has moved it to 2.
     */
    private int mHotSalePage = 1;
    private HomeCardPromotionAdapter mHomeCardPromotionAdapter;
    private List<HomeListType> mHomeListTypes;
    private boolean mIsLoginSuccess;
    private VirtualLayoutManager mVirtualLayoutManager;
    private HomeGroupBooking2Adapter mHomeGroupBookingAdapter2;
    /**
     * Hot-sale data indices already reported as viewed, so each item logs one event per visible
     * session. onResume and setUserVisibleHint(true) replace it with an empty list.
     */
    private List<Integer> hasReportedListPv = new ArrayList<>();
    private HotSaleTitleAdapter mHotSaleTitleAdapter;
    private HomeNavigationAdapter mHomeNavigationAdapter;
    /**
     * Tracks setUserVisibleHint, while isShow tracks onResume/onPause. The quick-settlement bar
     * refreshes only when both hold.
     */
    private boolean isVisible; // 判断页面是否可见
    /**
     * Makes the no-more-data footer show once per load cycle, even if several empty later pages
     * arrive. reqNetWorkData clears it.
     */
    private boolean mIfShowedBottonLine;
    /**
     * True when the search banner holds only the placeholder word. The banner click then opens
     * plain search instead of searching for a keyword.
     */
    private boolean mNoHotWords;
    private MerchantsSolitaireAdapter merchantsSolitaireAdapter;
    // 记录第一个HotSaleDataAdapter的展示位置
    private int firstHotSaleRealPosition = 0;
    /**
     * Shared with MerchantsSolitaireAdapter and HotSaleDataAdapter, which are handed this list
     * when built. onDestroy calls every non-null entry.
     */
    private List<OnDestroyCallBack> mOnDestroyCallBackList = new ArrayList<>();
    private HotSaleDataAdapter mHotSaleDataAdapter;
    /**
     * Banner content for the hot-sale area, kept from the last main-data load. showHotSale uses it
     * to build the banner header and to decide whether an empty response still shows the list.
     */
    private ContentResource.ContentList mHotBanner;
    //一键结算view
    private View viewAddView;
    private boolean isShow;
    private boolean mClosedSingleCoupon;

    /**
     * The Bundle is empty; it is attached only so that getArguments is non-null.
     */
    public static HomeNewFragment newInstance() {
        HomeNewFragment fragment = new HomeNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 逻辑写在这不要写在initData里
     */
    @Override
    protected void initView(View view) {
        // Views are bound before anything below touches them; every view field is null until this
        // runs.
        ButterKnife.bind(this, view);
        //统计首页
        StatisticalManager.onEvent(mContext, "home");
        DialogManager.getInstance().getNewUserWelfare(mContext, true);
        // From Lollipop on, the fake status-bar view and the nav bar are offset by the real
        // status-bar height. Older versions use a fixed 30 px. The list's top padding leaves room
        // for the overlaid bar, so the first section starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setHeight(stateView, getStatusHeight(mContext) + CommonUtil.dip2px(41));
            ViewUtils.setMargins(navBg, 0, getStatusHeight(mContext), 0, 0);
            mRecyclerView.setPadding(0, BaseActivity.getStatusHeight(mContext) + ScreenUtil.dip2Px(40), 0, 0);
        } else {
            ViewUtils.setHeight(stateView, CommonUtil.dip2px(41) + 30);
            ViewUtils.setMargins(navBg, 0, 30, 0, 0);
            mRecyclerView.setPadding(0, BaseActivity.getStatusHeight(mContext) + ScreenUtil.dip2Px(65), 0, 0);
        }
        locationAdapter = new HomeLocationAdapter(mContext);
        mRecyclerView.setFocusable(false);
        mVirtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mVirtualLayoutManager);
        // With no item animator, whole-list rebuilds after each load redraw at once rather than
        // animating.
        mRecyclerView.setItemAnimator(null);
        // The second argument is false, which turns off sharing of view pools between
        // sub-adapters. Each section adapter keeps its own view types.
        mDelegateAdapter = new DelegateAdapter(mVirtualLayoutManager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);
        // The presenter must exist before reqNetWorkData below, because that call uses mPresenter.
        // setUserVisibleHint checks for null because it can run before this.
        mPresenter = new HomePresenter(getActivity(), this);
        //导航栏背景初始为透明
        setSystemBarAlpha(0);

        mRecyclerView.addOnScrollListener(mOnScrollListener);
        reqNetWorkData();

        // Pull-to-refresh resets the scroll-driven bar state, reloads everything and ends the
        // refresh animation at once, without waiting for the data to arrive.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mDistance = 0;
                setSystemBarAlpha(0);
                reqNetWorkData();
                mRefreshLayout.finishRefresh();
                //一键结算
                QuickSettlementUtils.getQuickSettelement(mContext, viewAddView, onclickOrderSettlement);
            }
        });
        // Footer load-more ends its animation at once, asks for the current page of the selected
        // tab, then moves the page counter on.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore();
                mPresenter.getHotSale(mHotSalePage, mPresenter.currentTypeId);
                mHotSalePage++;
            }
        });
        // 禁止ScrollView滚动
        scrollViewBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the background ScrollView behind the
                // list never scrolls by hand.
                return true;
            }
        });
        //增加一键结算view
        viewAddView = QuickSettlementUtils.initViewQuick(mContext, layout_home_quick);
    }

    /**
     * On each scroll it updates the top-bar fade, the background offset and the sticky tab
     * styling, pages the hot-sale feed, and logs a view event for the last fully visible hot-sale
     * item.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private LinearLayoutManager layoutManager;
        // The next page is requested when the last fully visible item is this many positions from
        // the end of the list.
        private int minLeftItemCount = 3;  //判断条件：最后一屏最少显示数目

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // When the list cannot scroll up any further, it is at the top. Resetting here stops
            // drift in the summed deltas from leaving the bar tinted.
            if (!mRecyclerView.canScrollVertically(-1)) {
                mDistance = 0;
            }

            mDistance = mDistance + dy;
            // Example: with mDistance at 100 and maxDistance at 255, alpha is (100/255)*255 = 100.
            // Nothing clamps this value, so past 255 px of scroll it keeps growing.
            int alpha = (int) ((1.0f * mDistance / maxDistance) * 255);
            setSystemBarAlpha(alpha);
            // While viewTopBg is shown, it slides up by the scroll distance. For example, with
            // mDistance 50 and a height of 200 its top margin becomes -50. Past its height the
            // margin stays at the last value set.
            if (viewTopBg.getVisibility() == View.VISIBLE) {
                if (mDistance <= 0) {
                    ViewUtils.setMargins(viewTopBg, 0, 0, 0, 0);
                } else if (mDistance <= viewTopBg.getHeight()) {
                    ViewUtils.setMargins(viewTopBg, 0, -mDistance, 0, 0);
                }
            }
            processHotSaleSticky();

            if (layoutManager == null) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }
            //防止快速滑动时出现多次请求商品列表数据
            if (AntiShake.isFast2Click()) {
                return;
            }

            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // Paging from scroll runs only after the first page has loaded. In the last
                // branch, when the list holds no more than minLeftItemCount items, each throttled
                // scroll event requests a page.
                if (mHotSalePage > 1) {
                    if (lastVisibleItem == totalItemCount - minLeftItemCount) {
                        mPresenter.getHotSale(mHotSalePage, mPresenter.currentTypeId);
                        mHotSalePage++;
                    } else if (totalItemCount > minLeftItemCount) {
                        if (lastVisibleItem == totalItemCount - minLeftItemCount) {
                            mPresenter.getHotSale(mHotSalePage, mPresenter.currentTypeId);
                            mHotSalePage++;
                        }
                    } else {
                        mPresenter.getHotSale(mHotSalePage, mPresenter.currentTypeId);
                        mHotSalePage++;
                    }
                }
            }

            //统计热销轮播图、热销商品浏览量pv
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            if (mDelegateAdapter != null && mDelegateAdapter.findAdapterByPosition(lastVisibleItem) != null
                    && mDelegateAdapter.findAdapterByPosition(lastVisibleItem).second instanceof HotSaleDataAdapter) {
                //第一个HomeDataAdapter不是第一个判定，向上面遍历一个
                if (lastVisibleItem > 0 && mDelegateAdapter.findAdapterByPosition(lastVisibleItem - 1) != null
                        && !(mDelegateAdapter.findAdapterByPosition(lastVisibleItem - 1).second instanceof HotSaleDataAdapter)) {
                    firstHotSaleRealPosition = lastVisibleItem - 1;
                }
                // Example: the item before the hot-sale block is at 19 and the last visible item
                // is at 25, so position is 6. The subtraction below makes it 5, which is then used
                // as an index into the adapter data.
                int position = lastVisibleItem - firstHotSaleRealPosition;
                // 排除推荐商品品牌
                if (position > 0) {
                    position = position - 1;
                }
                //兼容处理：因为没法判定每对应的热门二级类目数据是否为空，通过获取数据头以判定
                if (position >= 0 && mHotSaleDataAdapter != null && mHotSaleDataAdapter.getData() != null && position < mHotSaleDataAdapter.getData().size()) {
                    HotSaleBaseInfo hotSaleBaseInfo = mHotSaleDataAdapter.getData().get(position);
                    if (hotSaleBaseInfo instanceof HotSaleResp.HotSale.Content) {
                        HotSaleResp.HotSale.Content content = (HotSaleResp.HotSale.Content) hotSaleBaseInfo;
                        // A list that is either empty or non-empty both lead to the first report
                        // of an index. A null or empty list is replaced by a fresh one holding
                        // this index. Otherwise an index is logged only if it is not already
                        // present.
                        if (hasReportedListPv != null && !hasReportedListPv.isEmpty()) {
                            if (!hasReportedListPv.contains(position)) {
                                hasReportedListPv.add(position);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("plate", String.valueOf(position));
                                // "plate" carries the data index computed above. The SKU id comes
                                // from the item, and the activity id is added only when the item
                                // has an activity.
                                map.put("skuId", content.getItem().getItemId());
                                // 营销活动
                                if (content.activity != null) {
                                    map.put("activityId", content.activity.activityId);
                                }
                                AnalyseManager.INSTANCE.onEvent(mContext, "v2_hot_floor_pv", map);
                            }
                        } else {
                            hasReportedListPv = new ArrayList<>();
                            hasReportedListPv.add(position);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("plate", String.valueOf(position));
                            map.put("skuId", content.getItem().getItemId());
                            // 营销活动
                            if (content.activity != null) {
                                map.put("activityId", content.activity.activityId);
                            }
                            AnalyseManager.INSTANCE.onEvent(mContext, "v2_hot_floor_pv", map);
                        }
                    } else if (hotSaleBaseInfo instanceof HotBannerListInfo) {
                        if (hasReportedListPv == null) {
                            hasReportedListPv = new ArrayList<>();
                        }
                        if (!hasReportedListPv.contains(position)) {
                            hasReportedListPv.add(position);
                            AnalyseManager.INSTANCE.onEvent(mContext, "v2_hot_banner_PV", null);
                        }
                    }
                }
            }
        }
    };
    // 一键结算回调
    private QuickSettlementUtils.OnclickOrderSettlement onclickOrderSettlement = new QuickSettlementUtils.OnclickOrderSettlement() {
        @Override
        public void orderSettlementStart() {
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_home_settlement");
            showLoading();
        }

        @Override
        public void orderSettlementEnd() {
            hideLoading();
        }
    };

    /**
     * 处理热销固定效果
     */
    private void processHotSaleSticky() {
        // The tab indicator is looked up inside the list's view tree, so this does nothing while
        // the tab row is not bound to a view.
        PagerIndicator viewById = mRecyclerView.findViewById(R.id.pi_hot_sale_title);
        if (viewById == null) {
            return;
        }
        LayoutHelper layoutHelper = mVirtualLayoutManager.findLayoutHelperByPosition(mHotSaleTitleInsertPosition);
        // The sticky state comes from the layout helper covering the tab row's start position.
        // This holds only if showHotSaleTitle placed the row under a StickyLayoutHelper.
        if (layoutHelper instanceof StickyLayoutHelper) {
            boolean stickyNow = ((StickyLayoutHelper) layoutHelper).isStickyNow();
            // While pinned, the tab row gets a white background and the marker view is shown. When
            // unpinned, the row turns transparent so the section behind shows through.
            if (stickyNow) {
                mVFloatShowPosition.setVisibility(View.VISIBLE);
                viewById.setBackgroundColor(ColorUtil.parseColor("#FFFFFF"));
            } else {
                mVFloatShowPosition.setVisibility(View.GONE);
                viewById.setBackgroundColor(ColorUtil.parseColor("#00000000"));
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void setSystemBarAlpha(float alpha) {
        // The nav bar and the fake status-bar view get the same colour with the same alpha, so
        // they fade as one strip.
        navBg.setBackgroundColor(CommonUtil.getColorWithAlpha(alpha, getResources().getColor(R.color.color_ff4400)));
        stateView.setBackgroundColor(CommonUtil.getColorWithAlpha(alpha, getResources().getColor(R.color.color_ff4400)));
    }

    /**
     * These are raw resource ids, and each case in the switch below must match one of them for its
     * click to reach this method.
     */
    @OnClick({2131231829, 2131232804, 2131231285, 2131231286, 2131231939, 2131231582, 2131231653, 2131231633,
            2131233032, 2131233066, 2131231646})
    public void onClick(View view) {
        // Taps that repeat too fast on the same view id are dropped before any navigation starts.
        if (AntiShake.getInstance().check(view.getId())) { // 判断是否连续点击
            return;
        }
        switch (view.getId()) {
            case R.id.go_pick_page:
            case R.id.go_pick_page_icon:
                // Both the pickup entry and the scan entry send logged-out users to the login
                // screen instead. The pickup tap is logged either way.
                if (UserInfoUtils.getUserIsLogin()) {
                    Intent intent = new Intent(mContext, PickGoodsActivity.class);
                    mContext.startActivity(intent);
                } else {
                    AppManager.start(mContext, LoginActivity.class);
                }
                //统计首页-扫码按钮
                StatisticalManager.onEvent(mContext, "homepage_qrcode");
                break;
            case R.id.iv_saoma:
            case R.id.tv_saoma:
                if (UserInfoUtils.getUserIsLogin()) {
                    startActivity(new Intent(mContext, ScanActivity.class));
                } else {
                    AppManager.start(mContext, LoginActivity.class);
                }
                break;
            case R.id.iv_top_btn:
                mRecyclerView.scrollToPosition(0);
                break;
            // Hides the coupon entry for the rest of this fragment's life and records that the
            // user closed it.
            case R.id.iv_single_coupon_close: //点击关闭单品券领取入口
                mLlSingleCouponContainer.setVisibility(View.GONE);
                mClosedSingleCoupon = true;
                break;
            case R.id.tv_error_page_refresh_btn:
                reqNetWorkData();
                break;
            case R.id.tv_show_single_coupon_page:  //点击前往单品券领取页面
                if (UserInfoUtils.getUserIsLogin()) {
                    AnalyseManager.INSTANCE.onEvent(mContext, "v2_home_collect_coupons");
                    // Shop and city come from stored home prefs, with fixed defaults when none are
                    // saved. They are appended as query parameters to the coupon centre page.
                    String cityCode = AppPrefs.getInstance().getString("home_city_code", "C350100");
                    String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/coupon.html#/center?shopId="
                            + shopId + "&cityCode=" + cityCode);
                } else {
                    AppManager.start(mContext, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 获取当前购物车商品总数量
     */
    @Subscribe(tags = {@Tag("shopping_cart_count")})
    public void getShoppingCartCount(String cartCount) {
        // The count is saved as a string and shown as a badge on bottom-nav item 3.
        // MathUtil.parseInt turns it into the number shown.
        AppPrefs.getInstance().putString("cart_count", cartCount);
        MainActivity.getNavigationBar().setMsgPointCount(3, MathUtil.parseInt(cartCount));
    }

    /**
     * 刷新店铺信息
     */
    @Subscribe(tags = {@Tag("sel_shop")})
    public void setShopInfo(CityNearByShopResp shop) {
        // Redraws the location header with the newly picked shop.
        if (locationAdapter != null) {
            locationAdapter.notifyDataSetChanged();
        }
        //变更后更新页面数据
        String scope = AppPrefs.getInstance().getString("home_merchantscope", "1");
        // A full reload and the welfare check run only when the stored merchant scope is not "1".
        // The scope also defaults to "1" when unset.
        if (!scope.equals("1")) {
            reqNetWorkData();
            DialogManager.getInstance().getNewUserWelfare(mContext, false);
        }
    }

    private void reqNetWorkData() {
        // Calls that come too close together are dropped, so a refresh, a login event and a shop
        // change landing at once make one request.
        if (AntiShake.isFastClick()) {
            return;
        }
        // Paging, dark mode and the bottom-line flag are reset before the new request, so the
        // callbacks that follow build the list from a clean state.
        mHotSaleTitleInsertPosition = 0;
        mHotSalePage = 1;
        mIsDarkModel = false;
        mIfShowedBottonLine = false;
        mRefreshLayout.setNoMoreData(false);
        mPresenter.getMainListData();
        showLoading();
    }

    /**
     * 限时优惠
     */
    @Subscribe(tags = {@Tag("limited_time_preferential")})
    public void bargainPrice(String message) {
        // Waits two seconds before scrolling to the top and reloading the whole home page.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新整个首页
                mRecyclerView.scrollToPosition(0);
                reqNetWorkData();
            }
        }, 2000);
    }

    @Override
    public void showErrorPage() {
        noNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorPage() {
        noNet.setVisibility(View.GONE);
    }

    @Override
    public void showBottomLine() {
        // Switches the footer to its no-more-data state, which also stops footer load-more from
        // firing.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void addPage(int page) {
        // Only a first-page load moves the counter, to 2. That turns on scroll paging in
        // onScrolled, which waits for mHotSalePage > 1.
        if (page == 1) {
            mHotSalePage = page + 1;
        }
    }

    @Override
    public void onDestroy() {
        // Dialog state is reset before the fragment tears down. Countdown timers and the
        // registered destroy callbacks are then stopped, so none outlive the view.
        DialogManager.reset();
        super.onDestroy();
        if (mHomeCardPromotionAdapter != null) {
            mHomeCardPromotionAdapter.stopCountdown();
        }
        if (!ListUtil.isEmpty(mOnDestroyCallBackList)) {
            for (OnDestroyCallBack onDestroyCallBack : mOnDestroyCallBackList) {
                if (onDestroyCallBack != null) {
                    onDestroyCallBack.onDestroy();
                }
            }
        }
    }

    /**
     * 监听当前登录变化
     */
    @Subscribe(tags = {@Tag("login_success")})
    public void upLoginChanged(LoginEvent event) {
        // Ignored when the host activity is already destroyed. Otherwise the list returns to the
        // top and reloads, and the login result is kept for processLoginChangeNewUserWelfare.
        if (mContext != null) {
            if (CommonUtil.activityIsDestroy(mContext)) {
                return;
            }
            mRecyclerView.scrollToPosition(0);
            reqNetWorkData();
            mIsLoginSuccess = event.isSuccess();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initView, so the presenter is checked for null. The PV list is
        // reset so that items log again each time the page becomes visible.
        isVisible = isVisibleToUser;
        if (isVisible) {
            processLoginChangeNewUserWelfare();
            if (mPresenter != null) {
                mPresenter.getSearchHotWords();
            }
            hasReportedListPv = new ArrayList<>();
            if (isShow) {
                //一键结算数据刷新
                QuickSettlementUtils.getQuickSettelement(mContext, viewAddView, onclickOrderSettlement);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        processLoginChangeNewUserWelfare();
        if (mPresenter != null) {
            mPresenter.getSearchHotWords();
        }
        // Same refresh as in setUserVisibleHint. isShow is set here and cleared in onPause, so the
        // settlement refresh below runs only while the fragment is both resumed and visible.
        hasReportedListPv = new ArrayList<>();
        isShow = true;
        if (isVisible) {
            //一键结算数据刷新
            QuickSettlementUtils.getQuickSettelement(mContext, viewAddView, onclickOrderSettlement);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    /**
     * 页面可见时处理新人福利弹窗
     */
    private void processLoginChangeNewUserWelfare() {
        // The flag is one-shot: after a login the welfare dialog is requested once and the flag is
        // cleared. Logged-out users get the next queued dialog instead.
        if (mIsLoginSuccess) {
            DialogManager.getInstance().getNewUserWelfare(mContext, false);
            mIsLoginSuccess = false;
        } else if (!UserInfoUtils.getUserIsLogin()) {
            DialogManager.getInstance().showNextDialog();
        }
    }

    @Override
    public void processRefreshMainView(HomeMainListInfo homeMainListInfo) {
        // The adapter chain is rebuilt from nothing on each load, in a fixed order: location,
        // new-user section or banner, window, navigation, sky-eye, merchants, group booking, card
        // promotion, then the hot-sale tabs. showHotSale later adds the hot-sale list after them.
        hideLoading();
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(locationAdapter);
        //注册 - 新人专享
        NewUserExclusiveResponse newUserExclusiveResponse = homeMainListInfo.getNewUserExclusiveResponse();
        boolean hasNewUser = false;
        // The new-user section is added when it has items or promotions. In that case the banner
        // is skipped and the navigation adapter is told so.
        if (newUserExclusiveResponse != null && (!ListUtil.isEmpty(newUserExclusiveResponse.getItemList()) || !ListUtil.isEmpty(newUserExclusiveResponse.getActivityPromotion()))) {
            HomeNewUserExclusiveAdapter adapter = new HomeNewUserExclusiveAdapter(mContext, vCartLocation, newUserExclusiveResponse);
            mDelegateAdapter.addAdapter(adapter);
            hasNewUser = true;
        }

        HomeFloorResp homeFloorResp = homeMainListInfo.getHomeFloorResp();
        if (homeFloorResp != null) {
            if (!ListUtil.isEmpty(homeFloorResp.getOrderBuyRecord())) {
                //最新成交记录数据处理
                mFloatBuyHintView.setHintData(homeFloorResp.getOrderBuyRecord());
                mFloatBuyHintView.startShow();
            }

            if (!ListUtil.isEmpty(homeFloorResp.getBanner()) && !hasNewUser) {
                mDelegateAdapter.addAdapter(new HomeBannerAdapter(mContext, homeFloorResp.getBanner(), mIsDarkModel, new HomeBannerAdapter.OnBannerBgChange() {
                    @Override
                    public void onChange(Drawable drawable) {
                        viewTopBg.setBackground(drawable);
                    }
                }));
            }
        }

        if (homeMainListInfo.getContentResource() != null) {
            ContentResource contentResource = homeMainListInfo.getContentResource();
            // The window section needs more than one content entry; zero or one entry shows
            // nothing.
            if (contentResource.windowForHomePage != null && contentResource.windowForHomePage.getContentList() != null && contentResource.windowForHomePage.getContentList().size() > 1) {
                HomeWindowAdapter adapter = new HomeWindowAdapter(mContext, contentResource.windowForHomePage);
                mDelegateAdapter.addAdapter(adapter);
            }
        }

        //首页Nav
        if (homeFloorResp != null) {
            // More than 9 navigation entries posts "visiable" on the bus; otherwise "invisiable"
            // is posted.
            if (homeFloorResp.getNavigationInfo() != null && homeFloorResp.getNavigationInfo().size() > 9) {
                RxBus.get().post("home_navigation_count", "visiable");
            } else {
                RxBus.get().post("home_navigation_count", "invisiable");
            }
        }
        if (homeFloorResp != null) {
            if (!ListUtil.isEmpty(homeFloorResp.getNavigationInfo()) || !ListUtil.isEmpty(homeFloorResp.getPostNavigationInfo())) {
                mHomeNavigationAdapter = new HomeNavigationAdapter(mContext, homeFloorResp, mIsDarkModel, hasNewUser);
                mDelegateAdapter.addAdapter(mHomeNavigationAdapter);
            }
        }
        SkyEyeAndCommonResource skyEyeAndCommonResource = homeMainListInfo.getSkyEyeAndCommonResource();
        //招商品牌 - 好店好品
        if (skyEyeAndCommonResource != null && skyEyeAndCommonResource.getSkyEye() != null) {
            HomeSkyEyeAdapter adapter = new HomeSkyEyeAdapter(mContext, skyEyeAndCommonResource.getSkyEye());
            mDelegateAdapter.addAdapter(adapter);
        }
        //招商品牌 - 商家招商
        if (homeMainListInfo.getMerchantsSolitaireBean() != null) {
            merchantsSolitaireAdapter = new MerchantsSolitaireAdapter(mContext, homeMainListInfo.getMerchantsSolitaireBean(), mOnDestroyCallBackList);
            mDelegateAdapter.addAdapter(merchantsSolitaireAdapter);
        }
        if (homeFloorResp != null && homeMainListInfo.getMarketContent() != null && !ListUtil.isEmpty(homeMainListInfo.getMarketContent().getContentList())) {
            mHomeGroupBookingAdapter2 = new HomeGroupBooking2Adapter(mContext, homeMainListInfo.getMarketContent().getContentList(), homeFloorResp);
            mDelegateAdapter.addAdapter(mHomeGroupBookingAdapter2);
        }

        HomeGroupV2Resp homeGroupV2Resp = homeMainListInfo.getHomeGroupV2Resp();
        BargainPriceResp bargainPriceResp = homeMainListInfo.getBargainPriceResp();
        // && binds tighter than ||, so the card section appears when either the group list or the
        // bargain list is non-empty. Its PV event is logged on every rebuild that adds it.
        if (homeGroupV2Resp != null && !ListUtil.isEmpty(homeGroupV2Resp.getGroupItem()) || bargainPriceResp != null && !ListUtil.isEmpty(bargainPriceResp.getBargainPriceItem())) {
            mHomeCardPromotionAdapter = new HomeCardPromotionAdapter(mContext, bargainPriceResp, homeGroupV2Resp, mIsDarkModel);
            mDelegateAdapter.addAdapter(mHomeCardPromotionAdapter);
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_card_pv");
        }

        //初始化数据标签
        if (homeMainListInfo.getContentResource() != null) {
            ContentResource contentResource = homeMainListInfo.getContentResource();
            if (contentResource.hotFloorTab != null && contentResource.hotFloorTab.getContentList() != null && !contentResource.hotFloorTab.getContentList().isEmpty()) {
                mHomeListTypes = new ArrayList<>();
                for (ContentResource.ContentData contentData : contentResource.hotFloorTab.getContentList()) {
                    // Each tab's metaValue is parsed as JSON into a Map. Entries that parse to
                    // null or have contentId 0 are skipped, and "image" is copied only when
                    // present.
                    Map map = new Gson().fromJson(contentData.getMetaValue(), Map.class);
                    if (map == null || contentData.getContentId() == 0) {
                        continue;
                    }
                    HomeListType homeListType = new HomeListType();
                    homeListType.title = (String) map.get("title");
                    if (map.containsKey("image")) {
                        homeListType.imageTag = (String) map.get("image");
                    }
                    homeListType.contentId = contentData.getContentId();
                    mHomeListTypes.add(homeListType);
                }
                // The hot-floor banner is stored before the first page is requested, because
                // showHotSale reads it.
                mHotBanner = homeMainListInfo.getContentResource().getBannerForHotFloor20();
                if (!ListUtil.isEmpty(mHomeListTypes)) {
                    showHotSaleTitle(mHomeListTypes);
                    // The tab row is added first, so its insert position is known. Then page 1 of
                    // the first tab is requested.
                    mPresenter.getHotSale(1, mHomeListTypes.get(0).contentId);
                }
            }
        }
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a background image only while the resource's end time is still in the future and its
     * JSON has a non-empty "image". That sets dark mode and hides the plain top background. A JSON
     * syntax error is printed and falls through to the default.
     */
    public void processHomeBackground(CommonResourceResp.ResourceContentData.ResourceContent resourceContent) {
        long nowTime = System.currentTimeMillis();
        mIsDarkModel = false;
        if (resourceContent != null && resourceContent.getEndTime() > nowTime) {
            try {
                Gson gson = new Gson();
                HashMap<String, String> map = gson.fromJson(resourceContent.getResourceJson(), HashMap.class);
                if (map.containsKey("image") && !TextUtils.isEmpty(map.get("image"))) {
                    mIsDarkModel = true;
                    Glide.with(mContext).load(map.get("image")).into(ivBackground);
                    viewTopBg.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }

        // Clears any earlier image and restores the plain top background.
        if (!mIsDarkModel) {
            ivBackground.setImageDrawable(null);
            viewTopBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHotSaleTitle(List<HomeListType> homeListTypes) {
        // The row is added at the end of the chain, so the current item count becomes its first
        // position.
        mHotSaleTitleInsertPosition = mDelegateAdapter.getItemCount();
        // Any earlier tab row is removed, so a repeated call leaves only one.
        if (mHotSaleTitleAdapter != null) {
            mDelegateAdapter.removeAdapter(mHotSaleTitleAdapter);
        }
        mHotSaleTitleAdapter = new HotSaleTitleAdapter(mContext, homeListTypes);
        mHotSaleTitleAdapter.setOnHotSaleListener(homeListType -> {
            // Picking a tab restarts paging for that tab. If the list is already scrolled below
            // the tab row, it jumps back so the row is at the top, with a -2 offset.
            mHotSalePage = 1;
            mPresenter.getHotSale(mHotSalePage, homeListType.contentId);
            //滑动到热销顶部显示的时候 需要移动到下文的第一个显示点
            if (mVirtualLayoutManager.findFirstVisibleItemPosition() > mHotSaleTitleInsertPosition) {
                mVirtualLayoutManager.scrollToPositionWithOffset(mHotSaleTitleInsertPosition, -2);
            }

        });
        mDelegateAdapter.addAdapter(mHotSaleTitleAdapter);
    }

    @Override
    public List<HomeListType> getHomeListTypes() {
        return mHomeListTypes;
    }

    @Override
    public void showHotSale(HotSaleResp response, int page) {

        // An empty or missing page after the first shows the no-more-data footer once per load
        // cycle.
        if ((response == null || response.getResult() == null || response.getResult().getContents() == null || response.getResult().getContents().size() == 0) && page > 1) {
            if (!mIfShowedBottonLine) {
                showBottomLine();
                mIfShowedBottonLine = true;
            }
        }
        // A first page clears the old list before anything else, even if the response then turns
        // out to be empty.
        if (page == 1) {
            if (mHotSaleDataAdapter != null) {
                mHotSaleDataAdapter.clearDataAndRefresh();
            }
        }
        boolean isEnd = false;
        if (response != null && response.getPageInfo() != null) {
            isEnd = response.getPageInfo().getIsEnd();
        }
        try {
            // With no hot-sale data and no banner, nothing more is built. When a banner exists,
            // the adapter is still built with an empty list so the banner shows.
            if (response == null || !response.getSuccess() || response.getResult() == null
                    || ListUtil.isEmpty(response.getResult().getHotSales()) && ListUtil.isEmpty(response.getResult().getContents())) {
                if (mHotBanner == null || ListUtil.isEmpty(mHotBanner.getContentList())) {
                    return;
                }
            }
            // A new data adapter replaces the old one on page 1, or when none exists. Later pages
            // append to the same adapter. Neighbour-buy data and the hot banner are attached as
            // headers with item types 12 and 14.
            if (page == 1 || mHotSaleDataAdapter == null) {
                if (mHotSaleDataAdapter != null) {
                    mDelegateAdapter.removeAdapter(mHotSaleDataAdapter);
                }
                mHotSaleDataAdapter = new HotSaleDataAdapter(mContext, vCartLocation, mOnDestroyCallBackList);
                if (response != null && response.getResult() != null && !ListUtil.isEmpty(response.getResult().getHotSales())) {
                    NeighborBuyListInfo neighborBuyListInfo = new NeighborBuyListInfo();
                    neighborBuyListInfo.setItemType(12);
                    neighborBuyListInfo.setNeighborBuyList(response.getResult().getHotSales());
                    mHotSaleDataAdapter.setNeighborBuyListInfo(neighborBuyListInfo);
                }
                if (mHotBanner != null && !ListUtil.isEmpty(mHotBanner.getContentList())) {
                    HotBannerListInfo bannerListInfo = new HotBannerListInfo();
                    bannerListInfo.setItemType(14);
                    bannerListInfo.setBannerList(mHotBanner.getContentList());
                    mHotSaleDataAdapter.setHotBanner(bannerListInfo);
                }
                mDelegateAdapter.addAdapter(mHotSaleDataAdapter);
            }
            // Contents are appended with the end flag from pageInfo. A missing list is passed as
            // empty, so the adapter still gets the end state.
            List<HotSaleResp.HotSale.Content> hotsaleContent = (response != null && response.getResult() != null) ? response.getResult().getContents() : null;
            if (!ListUtil.isEmpty(hotsaleContent)) {
                mHotSaleDataAdapter.addListAndRefreshView(hotsaleContent, isEnd);
            } else {
                mHotSaleDataAdapter.addListAndRefreshView(new ArrayList<>(), isEnd);
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(tags = {@Tag("change_product_cart_count")})
    public void changeProductCartCount(ProductCartEventInfo productCartEventInfo) {
        // Ignores null events and destroyed hosts. Otherwise the cart count is updated on the
        // hot-sale items, and the settlement bar is refreshed only while the page is resumed and
        // visible.
        if (productCartEventInfo == null) {
            return;
        }
        if (CommonUtil.activityIsDestroy(mContext)) {
            return;
        }
        if (mHotSaleDataAdapter != null) {
            mHotSaleDataAdapter.changeCartNum(productCartEventInfo);
        }
        if (isVisible && isShow) {
            //结算数据刷新
            QuickSettlementUtils.getQuickSettelement(mContext, viewAddView, onclickOrderSettlement);
        }
    }

    @Override
    public void showHotWords(List<SearchHotWordResp.HotWord> hotWords) {
        // With no hot words, a single placeholder entry is shown, and mNoHotWords makes a click
        // open plain search.
        if (!ListUtil.isEmpty(hotWords)) {
            refreshSearchWords(hotWords);
            mNoHotWords = false;
        } else {
            List<SearchHotWordResp.HotWord> defaultList = new ArrayList<>();
            SearchHotWordResp.HotWord hotWord = new SearchHotWordResp.HotWord();
            hotWord.setTitle("商品搜索");
            defaultList.add(hotWord);
            refreshSearchWords(defaultList);
            mNoHotWords = true;
        }
    }

    private void refreshSearchWords(List<SearchHotWordResp.HotWord> hotWords) {
        // The banner adapter and its click listener are made once. Later calls only swap in the
        // new data.
        if (mTextBannerAdapter == null) {
            mTextBannerAdapter = new TextBannerAdapter(mContext, R.layout.item_text_banner_search, hotWords);
            // 刷新轮播数据
            mTbSearchText.setAdapter(mTextBannerAdapter);
            // 轮播条目的点击事件
            mTextBannerAdapter.setOnItemClickListener(hotWord -> {
                // The listener reads mNoHotWords when clicked, so it follows the latest
                // showHotWords result. A real word is passed as the keyword after being converted
                // to JSON with Gson.
                if (mNoHotWords) {
                    // 进入商品搜索页
                    PageRouter.openPageByUrl(mContext, "yp://flutterSearch?shipType=1");
                } else {
                    // 进入商品搜索页并直接跳转到指定搜索结果页
                    PageRouter.openPageByUrl(mContext, "yp://flutterSearch?shipType=1&keyword=" + new Gson().toJson(hotWord));
                }
                // Each search-banner click is logged twice, through StatisticalManager and through
                // AnalyseManager.
                StatisticalManager.onEvent(mContext, "home_page_search_click");
                AnalyseManager.INSTANCE.onEvent(mContext, "v2_home_page_search_click");
            });
        } else {
            mTextBannerAdapter.setNewData(hotWords);
        }
    }

    @Override
    public void processSingleCouponHint(SingleCouponHintResponse response) {
        // The coupon entry shows only when at least one coupon can be claimed. A null response
        // hides it.
        if (response == null) {
            mLlSingleCouponContainer.setVisibility(View.GONE);
            return;
        }
        if (response.getCanReceiveNum() > 0) {
            mLlSingleCouponContainer.setVisibility(View.VISIBLE);
        } else {
            mLlSingleCouponContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initImmersionBar() {
    }
}
