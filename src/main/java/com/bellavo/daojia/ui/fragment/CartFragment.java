/*
 * Shopping-cart screen that asks CartPresenter for the cart list and draws each response into a
 * list of cart modules, a list of unavailable items, an add-on purchase list, a coupon strip and a
 * price bar. onSuccess(ShoppingCartListResp) replaces the stored modules, unavailable items,
 * add-on data and coupon item ids, and later clicks read those fields: checkout builds an
 * OrderPreviewReq from the selected items, delete and clear collect cart ids for
 * CartHelper.cartDeleteGoods, and select-all sends ids to the presenter. Selection and quantity
 * changes are sent to the presenter or CartHelper rather than applied to the local lists. RxBus
 * subscriptions (login, shop change, count changes, countdown end, payment result) and the
 * visibility and resume hooks trigger fresh list requests, and a separate request fills the
 * neighbor-buy carousel.
 */
package com.bellavo.daojia.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseItemInfo;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.analyse.YpAnalyseParams;
import com.bellavo.daojia.base.BaseFragment;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.request.GoodsItem;
import com.bellavo.daojia.data.request.OrderPreviewReq;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.ShoppingCartListResp;
import com.bellavo.daojia.data.rxbus.LoginEvent;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.OrderSettlementActivity;
import com.bellavo.daojia.ui.adapter.CartAdapter;
import com.bellavo.daojia.ui.cart.AdditionalPurchaseAdapter;
import com.bellavo.daojia.ui.cart.CartHelper;
import com.bellavo.daojia.ui.cart.NeighborBuyResponse;
import com.bellavo.daojia.ui.cart.ProductCartChangedInfo;
import com.bellavo.daojia.ui.cart.ProductCartEventInfo;
import com.bellavo.daojia.ui.contract.ShoppingCart;
import com.bellavo.daojia.ui.coupons.CouponsListDialog;
import com.bellavo.daojia.ui.coupons.model.CouponsData;
import com.bellavo.daojia.ui.coupons.model.ItemIdBean;
import com.bellavo.daojia.ui.coupons.presenter.CouponsListPresenter;
import com.bellavo.daojia.ui.coupons.view.CouponsListView;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.home.NeighborBuyProductAdapter;
import com.bellavo.daojia.ui.presenter.CartPresenter;
import com.bellavo.daojia.ui.view.CartPopUpWindow;
import com.bellavo.daojia.ui.view.ShadowLayout;
import com.bellavo.daojia.ui.widget.LinearDecoration;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.ScreenUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.ViewAddToParent;
import com.bellavo.daojia.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */

@YpAnalyse(name = "自提购物车", pvKey= "v2_cart")
public class CartFragment extends BaseFragment<CartPresenter> implements ShoppingCart.View,
        CouponsListView.View {

    /**
     * Shows the cart modules through cartAdapter; hidden at start and made visible by onSuccess
     * once modules or unavailable items exist.
     */
    @BindView(R.id.list_view2)
    RecyclerView effectiveRecyclerView;
    /**
     * Shows unavailable items through the read-only adapter built in initListView3; how many rows
     * it shows follows isExpand.
     */
    @BindView(R.id.list_view3)
    RecyclerView mListView3;
    /**
     * Add-on purchase section; visible whenever the latest response carries add-on data, and
     * hidden on logout.
     */
    @BindView(R.id.additionalPurchaseRecyclerView)
    RecyclerView additionalPurchaseRecyclerView;
    /**
     * Its checked state is recomputed in onSuccess from the items' selected flags; tapping
     * fl_cb_all_real flips it and calls setAllSel.
     */
    @BindView(R.id.cb_all_real)
    CheckBox mCbAllReal; // 全选
    /**
     * onClick handles this same resource id as the checkout branch; edit mode hides it and shows
     * mTvDeleteCart instead.
     */
    @BindView(2131232135)
    TextView mTvSubmit;  // 去结算
    /**
     * Shows the response total with the ¥ sign removed, or 0 when the total is empty.
     */
    @BindView(2131232664)
    TextView allPrice;   // 总价格

    /**
     * Starts from the home_short_name preference and is replaced by a sel_shop event that passes
     * the merchant scope check.
     */
    @BindView(2131233058)
    TextView shopName; // 店名

    /**
     * Filled with the unavailable count, e.g. three unavailable items give 失效商品3件.
     */
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount; // 失效商品总数

    /**
     * Visible only when there are at least three unavailable items; tapping it flips isExpand.
     */
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;// 展开和收缩

    @BindView(R.id.tv_expand)
    TextView tvExpand;// 展开和收缩--提示文案

    @BindView(R.id.iv_expand)
    ImageView ivExpand;// 展开和收缩--箭头

    /**
     * Shown only while the unavailable list is non-empty; hidden on logout.
     */
    @BindView(R.id.ll_failure_goods)
    LinearLayout llFailureGoods;// 失效商品集合

    /**
     * Hidden when there are no coupon item ids or no coupons come back; showList makes it visible,
     * and tapping it opens CouponsListDialog.
     */
    @BindView(R.id.cartCouponsLayout)
    LinearLayout cartCouponsLayout;//优惠券

    /**
     * Container that ViewAddToParent fills from the coupon types and descriptions collected in
     * showList.
     */
    @BindView(R.id.cartCouponsListLayout)
    LinearLayout cartCouponsListLayout;//优惠券列表

    /**
     * Its click leads home when logged in and to LoginActivity otherwise, so its text is set to
     * match the login state.
     */
    @BindView(R.id.tv_empty_hint)
    TextView mEmptyHint;     // 登陆--空提示

    @BindView(R.id.ll_root_empty)
    LinearLayout mLlRootEmpty;    //空视图根布局

    /**
     * Hidden in edit mode and restored by initEditAllDone.
     */
    @BindView(R.id.ll_root_price_info)
    LinearLayout mLlRootPriceInfo;    //价格信息布局

    /**
     * Visible only while the latest response has cart modules.
     */
    @BindView(R.id.fl_edit_car)
    FrameLayout mFlEditCar;    //编辑购物车

    @BindView(R.id.fl_root_cart_title)
    FrameLayout mFlRootCartTitle;    //购物车顶部布局

    /**
     * mTvEditDone, mTvEditAll and mTvDeleteCart are toggled together with the price bar and
     * checkout button: tv_edit_all enters delete mode and initEditAllDone leaves it.
     */
    @BindView(R.id.tv_edit_done)
    TextView mTvEditDone;   //编辑完成

    @BindView(R.id.tv_edit_all)
    TextView mTvEditAll;   //全部编辑

    @BindView(R.id.tv_delete_cart)
    TextView mTvDeleteCart;    //购物车删除

    /**
     * Horizontal neighbor-buy product list, filled by showNeighborBuy.
     */
    @BindView(2131232362)
    RecyclerView mRvNeighborBuy;

    /**
     * Shown only when the neighbor-buy response has sale items.
     */
    @BindView(R.id.ll_root_neighbor_buy)
    LinearLayout mLlRootNeighborBuy;

    /**
     * The same id is an onClick target that opens the discount breakdown popup.
     */
    @BindView(2131231894)
    LinearLayout mLlRootAllDiscountInfo;// 全部优惠, 自身

    /**
     * Shows ¥ plus the item discount price when that price is non-empty and not "0.00".
     */
    @BindView(2131232663)
    TextView mTvAllDiscount; // 全部优惠

    /**
     * Anchor for the discount popup; its on-screen y position is read once when the popup is
     * created.
     */
    @BindView(R.id.sl_bottom_view)
    ShadowLayout mSlBottomView;
    /**
     * Handed to NeighborBuyProductAdapter at construction.
     */
    @BindView(R.id.v_cart_location)
    View vCartLocation;

    /**
     * Switched to the down arrow while the discount popup is shown and back to the up arrow when
     * it is dismissed.
     */
    @BindView(R.id.iv_down_arrow)
    ImageView mIvDiscountArrow;

    /**
     * Created anew by each initListView3 call with non-empty data and null before that, which is
     * why the expand click checks it.
     */
    private BaseQuickAdapter<ShoppingCartListResp.CartItem, BaseViewHolder> shoppingCartAdapter3;


    /**
     * Starts with an empty list; onSuccess passes it the module list, and its row clicks go to the
     * listener built in initView.
     */
    private CartAdapter cartAdapter;
    /**
     * Created in initPresenter; visibility, resume and change-count hooks check it for null before
     * use.
     */
    private CartPresenter cartPresenter;

    // 失效 商品
    boolean isExpand = true;
    // 总价
    String totalPrice = "";

    // 购物车列表
    private List<ShoppingCartListResp.CartModuleInfo> mCartModuleList;
    // 失效商品集合
    private List<ShoppingCartListResp.CartItem> unavailableItems;

    /**
     * JSON array of AnalyseItemInfo holding the sku id of every item in every module, rebuilt on
     * each onSuccess and tagged for analytics under the skuList key.
     */
    @YpAnalyseParams(key = "skuList")
    private String mSkuListStr; //购物车skuList
    /**
     * Receives the add-on data together with a list of view types that says which add-on blocks
     * are present.
     */
    private AdditionalPurchaseAdapter additionalPurchaseAdapter;
    /**
     * Starts as an empty object so the adapter in initView has data; each onSuccess replaces it
     * with the response value, and when that is null the section is hidden and checkout adds no
     * add-on items.
     */
    private ShoppingCartListResp.AdditionalPurchase additionalPurchaseData = new ShoppingCartListResp.AdditionalPurchase();

    /**
     * Requests coupons for itemIdCoupons; results come back through showList.
     */
    private CouponsListPresenter couponsListPresenter;
    /**
     * Created on the first onSuccess, then cleared and refilled with an item id and category id
     * pair for every cart item, so ids do not pile up across refreshes; the coupon dialog reads
     * the same list.
     */
    private List<ItemIdBean> itemIdCoupons;
    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    private CouponsListDialog couponsListDialog;
    /**
     * Latest cart response; the discount popup reads its promotions and prices.
     */
    private ShoppingCartListResp mShoppingCartListResp;
    /**
     * Also updated directly by change_product_cart_count events.
     */
    private NeighborBuyProductAdapter mNeighborBuyProductAdapter;
    /**
     * Created lazily on the first discount tap and reused afterwards.
     */
    private CartPopUpWindow mDiscountDesPop;
    /**
     * Set true when the popup is shown and reset to false by its dismiss listener.
     */
    boolean mDiscountDesPopIsShow;

    /**
     * Attaches an empty Bundle, so getArguments() returns a non-null bundle.
     */
    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_cart;
    }

    /**
     * Left empty, so this fragment sets up no immersion bar of its own.
     */
    @Override
    public void initImmersionBar() {
    }

    /**
     * Binds views, offsets the title bar, wires the three adapters and their listeners, requests
     * the first cart list and applies the login state before any data arrives.
     */
    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // From API 21 the title is pushed down by the measured status bar height; older versions
        // get a fixed top margin of 40.
        if(Build.VERSION.SDK_INT >= 21){
            int statusHeight = getStatusHeight(mContext);
            ViewUtils.setMargins(mFlRootCartTitle,0,statusHeight,0,0);
        }else {
            ViewUtils.setMargins(mFlRootCartTitle,0,40,0,0);
        }

        StatisticalManager.onEvent(mContext, "cart");

        couponsListPresenter = new CouponsListPresenter(getActivity(), this);
        // position indexes the item list of the module (info) whose row was tapped; checkbox taps
        // on items with activityType 22 are ignored.
        CartAdapter.CartOnItemChildClickListener listener = (adapter1, view, position, info, viewHolder) -> {
            ShoppingCartListResp.CartItem shopItem = info.getItem().get(position);
            switch (view.getId()) {
                case R.id.fl_real_cb://选中/取消这个商品
                    if (shopItem.getItemActivityBase().activityType != 22) {
                        Map map = new HashMap();
                        List<String> ids = new ArrayList<String>();
                        ids.add(shopItem.getId());
                        map.put("ids", ids);
                        // The item's current flag picks the direction, so a selected item is
                        // deselected and an unselected one selected; the request body is {"ids":
                        // [cart id]} and the local flag is not changed here.
                        if (shopItem.getSelected()) {
                            //取消
                            cartPresenter
                                    .cartDeselectGoods(map);
                        } else {
                            //选中
                            cartPresenter
                                    .cartSelectGoods(map);
                        }
                    }
                    break;
                case R.id.fl_decrease://减少
                    // CartHelper gets the item id, cart id and current quantity; the fifth
                    // argument is false for decrease here and true for increase below.
                    CartHelper.processEditCart(mContext, shopItem.getItemId(), shopItem.getId(), shopItem.getNum(), false, true,null);
                    break;
                case R.id.fl_plus://增加
                    CartHelper.processEditCart(mContext, shopItem.getItemId(), shopItem.getId(), shopItem.getNum(), true, true,null);
                    break;
                default:
                    break;
            }
        };
        cartAdapter = new CartAdapter(new ArrayList<>(), listener);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        effectiveRecyclerView.setLayoutManager(manager);
        // Nested scrolling is disabled on each of these lists, as it is for the add-on and
        // unavailable lists.
        effectiveRecyclerView.setNestedScrollingEnabled(false);
        effectiveRecyclerView.setAdapter(cartAdapter);
        effectiveRecyclerView.setVisibility(View.GONE);

        // Starts with the empty add-on object and no view types until onSuccess supplies both.
        additionalPurchaseAdapter = new AdditionalPurchaseAdapter(mContext, additionalPurchaseData, new ArrayList<Integer>());
        additionalPurchaseRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        additionalPurchaseRecyclerView.setNestedScrollingEnabled(false);
        additionalPurchaseRecyclerView.setAdapter(additionalPurchaseAdapter);
        additionalPurchaseRecyclerView.setVisibility(View.GONE);
        additionalPurchaseAdapter.setGoodsSelectListener(new AdditionalPurchaseAdapter.GoodsSelectListener() {
            @Override
            public void addCartGoods(String imageUrl, String itemId) {
                // Choosing an add-on product adds it to the cart with quantity 1.
                CartHelper.processAddCart(mContext, imageUrl, itemId, 1, null);
            }

            @Override
            public void cancelSelect(String imageUrl, String itemId) {
                // Deselecting an add-on removes it from the cart by id, with tracking info whose
                // quantity is 0.
                List<String> ids = new ArrayList<>();
                ids.add(itemId);
                //删除商品埋点
                List<ProductCartChangedInfo> items = new ArrayList<>();
                ProductCartChangedInfo changedInfo = new ProductCartChangedInfo(imageUrl, itemId, 0);
                items.add(changedInfo);
                CartHelper.cartDeleteGoods( mContext, ids,items, null);
            }
        });
        // First cart list request; the reply arrives in onSuccess(ShoppingCartListResp).
        cartPresenter.cartNewList();

        // Falls back to 选择自提点 when no short shop name is stored.
        shopName.setText(AppPrefs.getInstance().getString("home_short_name", "选择自提点"));


        mListView3.setVisibility(View.GONE);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvNeighborBuy.setLayoutManager(layoutManager);
        // No item animator, so count changes on neighbor products redraw without change
        // animations.
        mRvNeighborBuy.setItemAnimator(null);

        // Adds 10dp of transparent spacing, converted through ScreenUtil.dip2Px.
        RecyclerView.ItemDecoration decoration = new LinearDecoration(0, ScreenUtil.dip2Px(10.0F), ContextCompat.getColor(mContext, R.color.transparent));
        mRvNeighborBuy.addItemDecoration(decoration);

        mNeighborBuyProductAdapter = new NeighborBuyProductAdapter(mContext, vCartLocation, false, 2);
        mRvNeighborBuy.setAdapter(mNeighborBuyProductAdapter);

        // Logged out: the empty view shows the login prompt, select-all and checkout are disabled
        // and the discount row is hidden; logged in enables them before the list arrives.
        if (!UserInfoUtils.getUserIsLogin()) {
            mEmptyHint.setText("去登录");
            mLlRootEmpty.setVisibility(View.VISIBLE);
            mCbAllReal.setEnabled(false);
            mTvSubmit.setEnabled(false);
            mLlRootAllDiscountInfo.setVisibility(View.GONE);
        } else {
            mCbAllReal.setEnabled(true);
            mTvSubmit.setEnabled(true);
            mLlRootAllDiscountInfo.setVisibility(View.VISIBLE);
        }
        // The screen always starts outside edit mode.
        initEditAllDone();
        // 展开和收缩
        llExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips isExpand, updates the label and arrow, and notifies the adapter
                // so getItemCount is read again.
                isExpand = !isExpand;
                if (isExpand) {
                    tvExpand.setText("收起所有商品");
                    ivExpand.setImageResource(R.mipmap.arrow_black_up);
                } else {
                    tvExpand.setText("查看所有商品");
                    ivExpand.setImageResource(R.mipmap.arrow_black_down);
                }
                if (shoppingCartAdapter3 != null) {
                    shoppingCartAdapter3.notifyDataSetChanged();
                }
            }
        });

        StatisticalManager.onEvent(mContext, "cart_pv");


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initPresenter() {
        cartPresenter = new CartPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
        // Loads only the neighbor-buy carousel; the cart list is requested from initView.
        cartPresenter.getNeighborBuy();
    }

    /**
     * Builds a read-only adapter for unavailable items; returns early on null or empty data,
     * leaving any previous adapter in place.
     */
    private void initListView3(List<ShoppingCartListResp.CartItem> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // The toggle is shown from three items up, e.g. 2 items hide it and 3 show it.
        if (data.size() >= 3) {
            llExpand.setVisibility(View.VISIBLE);
        } else {
            llExpand.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mListView3.setLayoutManager(manager);
        mListView3.setNestedScrollingEnabled(false);
        shoppingCartAdapter3 = new BaseQuickAdapter<ShoppingCartListResp.CartItem, BaseViewHolder>(R.layout.item_shopping_car, data) {
            @Override
            protected void convert(BaseViewHolder viewHelper, ShoppingCartListResp.CartItem item) {
                // Hides the middle block and the quantity controls and shows the unavailable
                // reason from getExtMessage.
                viewHelper.setVisible(R.id.fl_middle, false)
                        .setGone(R.id.ll_bottom, false)
                        .setVisible(R.id.ll_cart_count, false)
                        .setVisible(R.id.tv_unavailable, true);
                // Price is divided by 100 and formatted with two decimals, e.g. 1299 becomes
                // 12.99.
                viewHelper.setText(R.id.tv_title, item.getItemName()).setText(R.id.tv_shop_count, "" + item.getNum()).
                        setText(R.id.tv_price, String.format("%.2f", (item.getPrice() / 100.00)))
                        .setText(R.id.tv_unavailable, "" + item.getExtMessage())


                        .setGone(R.id.tv_preferential, false)
                        .setGone(R.id.ll_overdue, true);

                CheckBox cbReal = viewHelper.getView(R.id.cb_real);
                // The checkbox is disabled so unavailable items cannot be selected.
                cbReal.setEnabled(false);


                // 图片
                ImageView imgView = viewHelper.getView(R.id.iv_shop_image);
                GlideUtils.loadMediumPic(mContext, item.getThumbnail(),imgView);
            }

            @Override
            public int getItemCount() {
                // When collapsed the list reports a fixed two rows, e.g. five unavailable items
                // show only the first two.
                if (isExpand) {
                    return super.getItemCount();
                } else {
                    return 2;
                }
            }
        };

        mListView3.setAdapter(shoppingCartAdapter3);
    }

    @Override
    public void onSuccess() {
        cartPresenter.cartNewList();
    }

    // 购物车列表回调
    @Override
    public void onSuccess(ShoppingCartListResp info) {
        // Stored for the discount popup, which reads promotions and prices from it.
        mShoppingCartListResp = info;
        additionalPurchaseData = info.getAdditionalPurchase();
        mCartModuleList = info.getCartModules();
        //防止后台给空对像, 报错
        if (mCartModuleList == null) {
            mCartModuleList = new ArrayList<>();
        }
        // An empty cart hides the edit button and forces normal mode, so the delete button is not
        // left showing with nothing to delete.
        if (mCartModuleList.isEmpty()){
            //没有购物车数据，隐藏编辑按钮
            mFlEditCar.setVisibility(View.GONE);
            //设置默认编辑状态
            initEditAllDone();
        }else {
            //有购物车数据，显示编辑按钮
            mFlEditCar.setVisibility(View.VISIBLE);
        }
        unavailableItems = info.getUnavailableItems();
        //防止后台给空对像, 报错
        if (unavailableItems == null) {
            // A null unavailable list is replaced the same way.
            unavailableItems = new ArrayList<>();
        }
        //更新购物车数量
        MainActivity.getNavigationBar().setMsgPointCount(3,info.getCartTotalCount());


        // Shows the limit message and the add-on tips as toasts when present.
        if (!TextUtils.isEmpty(info.getLimitCartMsg()))
            T.show(info.getLimitCartMsg());

        if (additionalPurchaseData != null && !TextUtils.isEmpty(additionalPurchaseData.getTips()))
            T.show(additionalPurchaseData.getTips());
        if(itemIdCoupons == null){
            itemIdCoupons = new ArrayList<>();
        }
        itemIdCoupons.clear();
        // allSel starts true and drops at the first unselected item whose activityType is not 22;
        // isSelSelfLack starts true and drops at the first item of any other type.
        boolean allSel = true;
        boolean isSelSelfLack = true;
        List<AnalyseItemInfo> itemInfos = new ArrayList<>();
        for (ShoppingCartListResp.CartModuleInfo info1 : mCartModuleList) {
            // Modules with an empty item list are skipped and add nothing to the analytics or
            // coupon lists.
            if (ListUtil.isEmpty(info1.getItem())) {
                continue;
            }
            for (ShoppingCartListResp.CartItem item : info1.getItem()) {
                if (allSel) {
                    if (!item.getSelected() && item.getItemActivityBase().activityType != 22) { // 非全选
                        allSel = false;
                    }
                }
                // Every item, including activityType 22, goes into the analytics list and the
                // coupon id list.
                AnalyseItemInfo itemInfo = new AnalyseItemInfo();
                itemInfo.setSkuId(item.getItemId());
                itemInfos.add(itemInfo);
                if (isSelSelfLack) {
                    if (item.getItemActivityBase().activityType != 22) { // 活动自提缺货
                        isSelSelfLack = false;
                    }
                }
                itemIdCoupons.add(new ItemIdBean(item.getItemId(), item.getCategoryId()));
            }
        }

        // Example: A selected (type 0) and B unselected (type 22) give allSel true and
        // isSelSelfLack false, so it is checked; a cart of only type-22 items or an empty cart
        // stays unchecked.
        mCbAllReal.setChecked(allSel && !isSelSelfLack);

        // With no item ids the coupon strip is hidden and no request is made; otherwise showList
        // decides visibility.
        if(itemIdCoupons == null || itemIdCoupons.size() == 0){
            cartCouponsLayout.setVisibility(View.GONE);
        }
        else{
            couponsListPresenter.getCouponsList(itemIdCoupons);
        }

        mSkuListStr = new Gson().toJson(itemInfos);

        // The empty view shows only when both the modules and the unavailable items are empty; its
        // text follows the login state.
        if (ListUtil.isEmpty(mCartModuleList) && ListUtil.isEmpty(unavailableItems)) {
            effectiveRecyclerView.setVisibility(View.GONE);
            mListView3.setVisibility(View.GONE);
            mLlRootEmpty.setVisibility(View.VISIBLE);
            if (UserInfoUtils.getUserIsLogin()) {
                mEmptyHint.setText("去首页逛逛");
            } else {
                mEmptyHint.setText("去登录");
            }

        } else {
            mLlRootEmpty.setVisibility(View.GONE);
            effectiveRecyclerView.setVisibility(View.VISIBLE);
            mListView3.setVisibility(View.VISIBLE);
        }

        // 价格显示
        totalPrice = info.getTotalPrice();
        // Example: "¥25.80" shows as 25.80, and a null or empty total shows 0.
        if (!TextUtils.isEmpty(info.getTotalPrice())) {
            allPrice.setText(info.getTotalPrice().replace("¥", ""));
        } else {
            allPrice.setText("0");
        }
        // A cart holding only unavailable items keeps select-all and checkout disabled.
        if (!ListUtil.isEmpty(mCartModuleList)) {
            mCbAllReal.setEnabled(true);
            mTvSubmit.setEnabled(true);
        } else {
            mCbAllReal.setEnabled(false);
            mTvSubmit.setEnabled(false);
        }


        // Example: "0.00" or an empty value hides the row, "3.50" shows ¥3.50.
        if (!TextUtils.isEmpty(info.getItemDiscountPrice()) && !info.getItemDiscountPrice().equals("0.00")) {
            mTvAllDiscount.setText("¥" + info.getItemDiscountPrice());
            mLlRootAllDiscountInfo.setVisibility(View.VISIBLE);
        } else {
            mLlRootAllDiscountInfo.setVisibility(View.GONE);
        }

        cartAdapter.setNewData(mCartModuleList);
        // A null add-on block hides the section and skips the adapter update, so the adapter keeps
        // its previous data.
        additionalPurchaseRecyclerView.setVisibility((additionalPurchaseData == null) ? View.GONE : View.VISIBLE);
        if (additionalPurchaseData != null) {
            // 加价购各模块的视图类型
            List<Integer> viewTypeList = new ArrayList<>();
            // View types 0, 1 and 2 stand for the description, items and chosen items, added only
            // when present, e.g. description and items without chosen items give [0, 1].
            if (additionalPurchaseData.getModuleDesc() != null) {
                viewTypeList.add(0);
            }
            if (additionalPurchaseData.getItem() != null) {
                viewTypeList.add(1);
            }
            if (additionalPurchaseData.getChosenItems() != null) {
                viewTypeList.add(2);
            }
            additionalPurchaseAdapter.setNewData(additionalPurchaseData, viewTypeList);
        }
        // The unavailable list is rebuilt only when items exist; otherwise its whole block is
        // hidden.
        if (unavailableItems != null && unavailableItems.size() > 0) {
            initListView3(unavailableItems);
            tvGoodsCount.setText("失效商品" + unavailableItems.size() + "件");
            llFailureGoods.setVisibility(View.VISIBLE);
        } else {
            llFailureGoods.setVisibility(View.GONE);
        }


    }


    @OnClick({2131232135, R.id.tv_clean_goods, R.id.tv_empty_hint, 2131231925, R.id.fl_cb_all_real, 2131231200, R.id.tv_delete_cart, R.id.tv_edit_all, R.id.tv_edit_done, 2131231894, 2131232909, R.id.cartCouponsLayout})
    public void onClick(View view) {
        // Taps that AntiShake reports as too fast are dropped before any branch runs.
        if (AntiShake.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // 弹出优惠券列表
            case R.id.cartCouponsLayout:
                // A new dialog is made on each tap and given the current itemIdCoupons.
                couponsListDialog = new CouponsListDialog(getActivity(), false);
                couponsListDialog.setItemsParams(itemIdCoupons).show(getActivity().getSupportFragmentManager(), "tagCart");
                break;
            case R.id.fl_cb_all_real:
                // The box is flipped locally first, then setAllSel asks the server to apply the
                // same state to every eligible item.
                boolean b = !mCbAllReal.isChecked();
                mCbAllReal.setChecked(b);
                setAllSel(b);
                break;
            // 全部优惠, 与具体优惠
            case 2131231894:
                // Tap on the discount row (same id as mLlRootAllDiscountInfo); the popup is built
                // once, placed from mSlBottomView's y position.
                if (mDiscountDesPop == null) {
                    int[] loc = new int[2];
                    mSlBottomView.getLocationOnScreen(loc);
                    mDiscountDesPop = new CartPopUpWindow(mContext, loc[1]);
                    mDiscountDesPop.setOnDismissListener(() -> {
                        mDiscountDesPopIsShow = false;
                        mIvDiscountArrow.setImageResource(R.drawable.ic_orange_arrow_up);
                    });
                }

                // The popup is refreshed with promotions, item total and total on each tap, and
                // only shown once a response exists.
                if (mShoppingCartListResp != null) {
                    mDiscountDesPopIsShow = true;
                    mIvDiscountArrow.setImageResource(R.drawable.ic_orange_arrow_down);
                    mDiscountDesPop.refreshDiscountData(
                            mShoppingCartListResp.getPromotions(),
                            mShoppingCartListResp.getItemTotalPrice(),
                            mShoppingCartListResp.getTotalPrice());
                    mDiscountDesPop.showPopView(mSlBottomView);
                }
                break;
            case R.id.tv_empty_hint:
                // Logged in selects navigation tab 0; otherwise LoginActivity is started.
                if (UserInfoUtils.getUserIsLogin()) {
                    MainActivity.getNavigationBar().selectTab(0);
                } else {
                    AppManager.start(mContext, LoginActivity.class);
                }
                break;
            case 2131232135: {
                // Checkout does nothing before the first list has arrived.
                if (mCartModuleList == null) {
                    return;
                }

                AnalyseManager.INSTANCE.onEvent(mContext, "v2_cart_to_pay");
                StatisticalManager.onEvent(mContext, "cart_to_pay");
                try {
                    HashMap<String, String> orderHashMap = new HashMap<>();
                    orderHashMap.put("price", totalPrice);
                    StatisticalManager.onEvent(mContext, "cart_pay");
                } catch (Exception e) {

                }

                OrderPreviewReq orderPreviewReq = new OrderPreviewReq();
                List<GoodsItem> items = new ArrayList<>();
                // Only selected items go into the request, each with its cart quantity, e.g. a
                // module with X selected (num 2) and Y unselected yields one GoodsItem X×2.
                for (int i = 0; i < mCartModuleList.size(); i++) {

                    for (int j = 0; j < mCartModuleList.get(i).getItem().size(); j++) {
                        if (mCartModuleList.get(i).getItem().get(j).getSelected()) {
                            GoodsItem goodsItem = new GoodsItem();
                            goodsItem.setItemId(mCartModuleList.get(i).getItem().get(j).getItemId());
                            goodsItem.setQuantity(mCartModuleList.get(i).getItem().get(j).getNum());
                            items.add(goodsItem);
                        }

                    }

                }

                // With nothing selected a toast is shown and settlement is not opened.
                if (items.size() == 0) {
                    T.show("请选择要购买的商品");
                    return;
                }

                // Add-on items are appended after the selected items, each tagged with the
                // activity id from the add-on module description.
                if (additionalPurchaseData != null) {
                    for (ShoppingCartListResp.CartItem item : additionalPurchaseData.getItem()) {
                        GoodsItem goodsItem = new GoodsItem();
                        goodsItem.setItemId(item.getItemId());
                        goodsItem.setQuantity(item.getNum());
                        goodsItem.setActivityId(additionalPurchaseData.getModuleDesc().getActivityId());
                        items.add(goodsItem);
                    }
                }
                orderPreviewReq.setItems(items);
                // Cart checkout always sends ship type 1 and trade type USER_CART_BUY.
                orderPreviewReq.setShipType(1);
                orderPreviewReq.setTradeType(OrderTradeType.USER_CART_BUY.getType());

                // The settlement screen receives the request as a JSON string.
                String json = new Gson().toJson(orderPreviewReq);

                OrderSettlementActivity.show(mContext, json);
                break;
            }

            /**
             * 清除失效商品
             */
            case R.id.tv_clean_goods: {
                // Nothing to clear returns at once; otherwise clearing waits for the dialog's
                // confirm button.
                if (unavailableItems == null || unavailableItems.size() == 0) {
                    return;
                }

                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要清除失效商品吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<String> ids = new ArrayList<>();
                                
                                List<ProductCartChangedInfo> items = new ArrayList<>();
                                // Every unavailable item's cart id is collected, with tracking
                                // info built from item id, cart id and quantity 0.
                                for (int i = 0; i < unavailableItems.size(); i++) {
                                    //删除的数据
                                    String id = unavailableItems.get(i).getId();
                                    ids.add(id);
                                    //删除的埋点
                                    String itemId = unavailableItems.get(i).getItemId();
                                    items.add(new ProductCartChangedInfo(itemId, id, 0));
                                }
                                CartHelper.cartDeleteGoods(mContext, ids,items, null);
                            }
                        })
                        .create().show();

                break;
            }

            case R.id.tv_delete_cart: {
                // Delete is a no-op for an empty cart; otherwise it waits for confirmation.
                if (ListUtil.isEmpty(mCartModuleList)) {
                    return;
                }
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定删除选中的商品吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<String> ids = new ArrayList<>();
                                
                                List<ProductCartChangedInfo> items = new ArrayList<>();
                                //遍历数据
                                for (ShoppingCartListResp.CartModuleInfo info : mCartModuleList) {
                                    if (ListUtil.isEmpty(info.getItem())) {
                                        continue;
                                    }
                                    for (ShoppingCartListResp.CartItem item : info.getItem()) {
                                        if (item.getSelected()) {
                                            ids.add(item.getId());
                                            ProductCartChangedInfo changedInfo = new ProductCartChangedInfo(item.getItemId(), item.getId(), 0);
                                            items.add(changedInfo);
                                        }
                                    }
                                }
                                // With nothing selected a toast is shown and no delete request is
                                // made.
                                if(ids.size() == 0){
                                    T.show("请选择要一键删除的商品");
                                    return;
                                }

                                CartHelper.cartDeleteGoods( mContext, ids,items, null);
                                // The delete click is reported only while the fragment is attached
                                // to an activity.
                                if (getActivity() != null) AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_cart_delete_click",null);
                            }
                        })
                        .create().show();

                break;
            }


            case R.id.tv_edit_all:
                // Edit mode hides the price bar and checkout button and shows the delete button.
                mTvEditAll.setVisibility(View.GONE);
                mTvEditDone.setVisibility(View.VISIBLE);
                mLlRootPriceInfo.setVisibility(View.GONE);
                mTvSubmit.setVisibility(View.GONE);
                mTvDeleteCart.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_edit_done:
                initEditAllDone();
                break;

            case 2131232909:
                //跳转到热销商品H5页面
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/hotProduct.html#/index");
                AnalyseManager.INSTANCE.onEvent(mContext, "v2_cart_neighbor_more_click");
                break;
        }
    }

    /**
     * Restores normal mode; called from initView, from the done button and when the cart becomes
     * empty.
     */
    private void initEditAllDone(){
        mTvEditDone.setVisibility(View.GONE);
        mTvEditAll.setVisibility(View.VISIBLE);
        mLlRootPriceInfo.setVisibility(View.VISIBLE);
        mTvSubmit.setVisibility(View.VISIBLE);
        mTvDeleteCart.setVisibility(View.GONE);
    }

    /**
     * Sends one request covering the cart ids of every item whose activityType is not 22, using
     * the same {"ids": ...} body as a single-item select.
     */
    private void setAllSel(boolean sel) {
        if (ListUtil.isEmpty(mCartModuleList)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (ShoppingCartListResp.CartModuleInfo item : mCartModuleList) {
            if (ListUtil.isEmpty(item.getItem())) {
                continue;
            }
            for (ShoppingCartListResp.CartItem cartItem : item.getItem()) {
                if (cartItem.getItemActivityBase().activityType != 22) {
                    ids.add(cartItem.getId());
                }
            }
        }

        // When every item is excluded no request is sent, though the checkbox has already been
        // flipped by the caller.
        if (ListUtil.isEmpty(ids)) {
            return;
        }
        Map map = new HashMap();
        map.put("ids", ids);
        cartPresenter.selectGoods(sel, map);
    }


    // 优化tab切收刷新
    //是否可见状态
    private boolean mIsVisibleToUser;

    /**
     * Records visibility for onResume and count events; becoming visible reloads the cart list and
     * the neighbor-buy carousel once the presenter exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (cartPresenter != null) {
                cartPresenter.cartNewList();
                cartPresenter.getNeighborBuy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if the last visibility hint was true; before any hint the flag is false and
        // resume loads nothing.
        if (mIsVisibleToUser && cartPresenter != null)
            cartPresenter.cartNewList();
    }

    /**
     * Count string from the bus is parsed with MathUtil.parseInt and passed to the navigation bar.
     */
    @Subscribe(tags = {@Tag("shopping_cart_count")})
    public void getShoppingCartCount(String cartCount) {
        /*
         * 刷新购物车数量
         * */
        MainActivity.getNavigationBar().setMsgPointCount(3, MathUtil.parseInt(cartCount));
    }

    @Subscribe(tags = {@Tag("login_success")})
    public void wxLogin(LoginEvent loginEvent) {
        // Login success reloads the list and re-enables select-all, checkout and the discount row.
        if (loginEvent.isSuccess()) {
            if (cartPresenter != null)
                cartPresenter.cartNewList();
            mCbAllReal.setEnabled(true);
            mTvSubmit.setEnabled(true);
            mLlRootAllDiscountInfo.setVisibility(View.VISIBLE);
        } else {
            // Any other login result resets the screen to the logged-out empty state, stores "0"
            // as cart_count and zeroes the navigation count.
            llFailureGoods.setVisibility(View.GONE);
            additionalPurchaseRecyclerView.setVisibility(View.GONE);
            effectiveRecyclerView.setVisibility(View.GONE);
            mListView3.setVisibility(View.GONE);
            mCbAllReal.setEnabled(false);
            mTvSubmit.setEnabled(false);
            mLlRootAllDiscountInfo.setVisibility(View.GONE);
            mEmptyHint.setText("去登录");
            mLlRootEmpty.setVisibility(View.VISIBLE);
            AppPrefs.getInstance().putString("cart_count", "0");
            MainActivity.getNavigationBar().setMsgPointCount(3, 0);
            cartCouponsLayout.setVisibility(View.GONE);
        }
        // Neighbor-buy is reloaded after either outcome.
        cartPresenter.getNeighborBuy();

    }


    @Subscribe(tags = {@Tag("sel_shop")})
    public void setShopInfo(CityNearByShopResp response) {
        // Runs only when the stored merchant scope is not "1"; a missing preference counts as "1"
        // and skips the update.
        if (!AppPrefs.getInstance().getString("home_merchantscope", "1").equals("1")) {
            GlobalAPITools.getCartCount();
            shopName.setText(response.getShopName());
            cartPresenter.cartNewList();
            cartPresenter.getNeighborBuy();
        }

    }


    @Subscribe(tags = {@Tag("change_product_cart_count")})
    public void changeProductCartCount(ProductCartEventInfo eventInfo) {

        // Ignored for a null event or when the context's activity is destroyed; the list reloads
        // only while visible, but the neighbor adapter is updated either way.
        if (eventInfo != null && !CommonUtil.activityIsDestroy(mContext)) {
            if (mIsVisibleToUser) {
                if (cartPresenter != null) {
                    cartPresenter.cartNewList();
                }
            }
            if (mNeighborBuyProductAdapter != null) {
                mNeighborBuyProductAdapter.changeCartNum(eventInfo);
            }

        }
    }


    @Subscribe(tags = {@Tag("car_countdown_over")})
    public void countDownOver(String cartCount) {
        // A finished countdown reloads the cart list, with no visibility check.
        cartPresenter.cartNewList();

    }

    @Subscribe(tags = {@Tag("wx_pay")})
    public void payResults(String number) {
        // Only the payment result string "0" reloads the cart.
        if (number.equals("0")) {
            cartPresenter.cartNewList();
        }
    }

    /**
     * Left empty, so no loading indicator is shown.
     */
    @Override
    public void showLoading() {

    }


    @Override
    public void showNeighborBuy(NeighborBuyResponse response) {
        // The row shows only when the response has sale items; otherwise it is hidden.
        if (response != null && !ListUtil.isEmpty(response.saleItems)) {
            mLlRootNeighborBuy.setVisibility(View.VISIBLE);
            mNeighborBuyProductAdapter.setNewDataAndRefresh(response.saleItems);
        } else {
            mLlRootNeighborBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the coupon dialog only if its inner dialog exists and is showing.
        if (couponsListDialog != null && couponsListDialog.getDialog() != null && couponsListDialog.getDialog().isShowing()) {
            couponsListDialog.dismiss();
        }
    }

    @Override
    public void showList(List<CouponsData> couponsDataList) {
        // No coupons hides the strip and leaves the list views unchanged.
        if(couponsDataList == null || couponsDataList.size() == 0){
            cartCouponsLayout.setVisibility(View.GONE);
            return;
        }
        cartCouponsLayout.setVisibility(View.VISIBLE);
        // Builds parallel lists of coupon types and descriptions in response order for
        // ViewAddToParent.
        List<Integer> couponsType = new ArrayList<>();
        List<String> couponsDes = new ArrayList<>();
        for (CouponsData couponsData : couponsDataList){
            couponsType.add(couponsData.getCouponType());
            couponsDes.add(couponsData.getDiscountDesc());
        }
        ViewAddToParent.INSTANCE.addCouponsView(mContext,cartCouponsListLayout,couponsType,couponsDes);
    }

    @Override
    public void receivePromotionSuccess(int couponsType) {

    }
}
