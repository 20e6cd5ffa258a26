/*
 * Supplies one vertical vlayout section of hot-sale product cards, each showing a video player or
 * an image, a price block, presale or normal details, buyer avatars and cart controls.
 * onCreateViewHolder attaches every click listener once per holder, and each listener reads
 * holder.hotSaleContent at click time. onBindViewHolder sets that field on each bind, so a
 * recycled holder acts on the item it currently shows. Binding picks the new presale layout (ship
 * type "1" with activity type 26) or the other layout; the other layout then splits into the old
 * presale view (type 22) or the normal view, which ends in processOperation for the cart buttons.
 * Cart, order and hit actions go through GwApi and report results via RxBus, animations, toasts or
 * new screens, while countdown stoppers go into a callback list owned by the caller.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.request.GoodsItem;
import com.bellavo.daojia.data.request.OrderPreviewReq;
import com.bellavo.daojia.data.response.AddCartResp;
import com.bellavo.daojia.data.response.HotSaleResp;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.OrderSettlementActivity;
import com.bellavo.daojia.ui.cart.CartDeleteResponse;
import com.bellavo.daojia.ui.cart.ProductCartChangedInfo;
import com.bellavo.daojia.ui.cart.ProductCartEventInfo;
import com.bellavo.daojia.ui.enummethods.OrderTradeType;
import com.bellavo.daojia.utils.AddCartAnimation;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.ColorUtil;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every card uses the same view type and layout file, so all holders are interchangeable when
 * recycled.
 */
public class HomeHotSaleAdapter extends DelegateAdapter.Adapter<HomeHotSaleHolder> {

    public final String TAG = "HomeHotSaleAdapter";
    /**
     * Used for inflation, Glide loads, font assets, routing and startActivity; a non-Activity
     * context would need FLAG_ACTIVITY_NEW_TASK for the direct startActivity call in
     * jumpToGoodsDetail.
     */
    private Context mContext;

    /**
     * Target view of the fly-to-cart animation that runs after a successful add in processAddCart
     * and processEditCart.
     */
    private View vCart;

    /**
     * Backing list for every position; it grows only through addListAndRefreshView, and getData
     * hands out this same list, so outside edits skip the adapter notifications.
     */
    private List<HotSaleResp.HotSale.Content> mHotSaleList = new ArrayList<>();

    /**
     * Shared with the caller, which decides when to run the entries; each created holder appends
     * one entry here and nothing in this class removes them.
     */
    private final List<OnDestroyCallBack> mOnDestroyCallBackList;

    public HomeHotSaleAdapter(Context context, View vCart, List<OnDestroyCallBack> onDestroyCallBackList) {
        this.mContext = context;
        this.vCart = vCart;
        this.mOnDestroyCallBackList = onDestroyCallBackList;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Ten dp of margin on all four sides of the section and ten dp of space between
        // consecutive cards.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(CommonUtil.dip2px(10),
                CommonUtil.dip2px(10),
                CommonUtil.dip2px(10),
                CommonUtil.dip2px(10));
        linearLayoutHelper.setDividerHeight(CommonUtil.dip2px(10));
        return linearLayoutHelper;
    }


    @Override
    public HomeHotSaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final HomeHotSaleHolder holder = new HomeHotSaleHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_home_hot_sale, parent, false));

        // The lambda captures this holder, so the caller can stop its presale countdown when the
        // screen is torn down even if the holder is no longer bound.
        mOnDestroyCallBackList.add(() -> {
            if (holder.rcvNewPresaleCountdown != null) {
                holder.rcvNewPresaleCountdown.realStop();
            }
        });

        // The cover is a separate view handed to the player as its thumbnail; processVideoAndImage
        // fills its two images only for items that have a video.
        holder.coverRoot = View.inflate(mContext, R.layout.hot_sale_vide_cover, null);
        holder.ivCoverImg = holder.coverRoot.findViewById(R.id.iv_cover_main_image);
        holder.ivCoverTag = holder.coverRoot.findViewById(R.id.iv_cover_tag_image);

        // 左上角的退出按钮
        holder.videoPlayer.getBackButton().setVisibility(View.GONE);
        // The built helper is stored on the holder so that each bind can reuse it with a new
        // position and URL instead of configuring the player again.
        holder.videoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        holder.videoHelperBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(false) // 是否需要全屏锁定屏幕功能
                .setLockLand(true) // 是否需要自动旋转，横屏显示，这个在全屏的时候才会生效，
                .setCacheWithPlay(true)//边播边缓存
                .setShowFullAnimation(false)//是否开启全屏动画效果
                .setRotateViewAuto(false) // 是否自动旋转
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setPlayTag(TAG)
                .setThumbImageView(holder.coverRoot)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Resetting the UI state after playback ends puts the player back to its
                        // initial look, with the thumbnail cover visible again.
                        holder.videoPlayer.initUIState();
                    }
                })
                .build(holder.videoPlayer);

        // 点击进入全屏模式
        holder.videoPlayer.getFullscreenButton().setOnClickListener(view -> resolveFullBtn(holder.videoPlayer));

        // Both the card body and the video cover lead to the same detail page; a holder with null
        // content does nothing on click.
        holder.llGoodsItem.setOnClickListener(view -> {
            // 整个点击跳转
            jumpToGoodsDetail(holder.hotSaleContent);
        });

        holder.coverRoot.setOnClickListener(view -> {
            jumpToGoodsDetail(holder.hotSaleContent);
        });

        //立即预约
        holder.tvReserveAtOnce.setOnClickListener(view -> {
            // Only shown by the new presale layout when the activity status is "10" and the item
            // has stock.
            processPresaleByAtOnce(holder.hotSaleContent);
        });

        //预售立即加购-老
        holder.llPresaleAddCart.setOnClickListener(view -> {
            // Listeners on both the has-button and no-button variants are wired here because
            // processNormal decides per bind which variant is visible.
            processAddCart(view, holder, false);
        });

        //去购买
        holder.tvAddCartHasBtn.setOnClickListener(view -> {
            processAddCart(view, holder, true);
        });
        holder.tvAddCartNoBtn.setOnClickListener(view -> {
            processAddCart(view, holder, true);
        });

        //打开配置的链接
        holder.llGoPage.setOnClickListener(view -> {
            if (holder.hotSaleContent == null) {
                return;
            }
            // The suffix joins with "&" when the configured link already has a query string, else
            // it starts one with "?".
            String link = holder.hotSaleContent.getLinkUrl();
            PageRouter.openPageByUrl(mContext, link + (link.contains("?") ? "&" : "?") + "page_source=card");
        });

        //有按钮，有加减按钮
        holder.ivProductAddHasBtn.setOnClickListener(view -> {
            // true means plus and false means minus; the has-button and no-button steppers share
            // one handler.
            processEditCart(view, holder, true);
        });
        holder.ivProductAddNoBtn.setOnClickListener(view -> {
            processEditCart(view, holder, true);
        });
        holder.ivProductMinusHasBtn.setOnClickListener(view -> {
            processEditCart(view, holder, false);
        });
        holder.ivProductMinusNoBtn.setOnClickListener(view -> {
            processEditCart(view, holder, false);
        });

        return holder;
    }

    /**
     * 点击立即预约
     *
     * @param content
     */
    private void processPresaleByAtOnce(HotSaleResp.HotSale.Content content) {
        // A tap before any bind, or on a null item, is ignored.
        if (content == null) {
            return;
        }
        // A logged-out user is sent to the login screen and the tap is dropped, so it must be
        // repeated after logging in.
        if (!UserInfoUtils.getUserIsLogin()) {
            AppManager.start(mContext, LoginActivity.class);
            return;
        }
        OrderPreviewReq orderPreviewReq = new OrderPreviewReq();
        List<GoodsItem> items = new ArrayList<>();
        // The order preview always holds exactly one unit of this single item.
        GoodsItem goodsItem = new GoodsItem();
        goodsItem.setItemId(content.getItem().getItemId());
        goodsItem.setQuantity(1);
        items.add(goodsItem);
        orderPreviewReq.setItems(items);
        // Ship type 1 matches the layout that shows this button, which onBindViewHolder selects
        // only when the item's ship type is "1".
        orderPreviewReq.setShipType(1);
        orderPreviewReq.setTradeType(OrderTradeType.USER_PRE_SALE.getType());

        HotSaleResp.HotSale.Content.ActivityModel activityModel = content.getActivity();
        if (activityModel != null) {
            // The activity id is attached only when the activity exists and its id is non-empty;
            // otherwise the request goes without it.
            if (!TextUtils.isEmpty(activityModel.getActivityId())) {
                orderPreviewReq.setActivityId(activityModel.getActivityId());
            }
        }

        // The settlement screen receives the request as a JSON string rather than as an object.
        Gson gson = new Gson();
        String request = NBSGsonInstrumentation.toJson(gson, orderPreviewReq);
        OrderSettlementActivity.show(mContext, request);
    }

    /**
     * 修改购物车数量
     *
     * @param holder
     * @param isAdd
     */
    private void processEditCart(View startView, HomeHotSaleHolder holder, boolean isAdd) {
        // Same login and null-content guards as processAddCart, in the reverse order.
        if (!UserInfoUtils.getUserIsLogin()) {
            AppManager.start(mContext, LoginActivity.class);
            return;
        }
        HotSaleResp.HotSale.Content content = holder.hotSaleContent;
        if (content == null) {
            return;
        }
        //本地地址
        String cityCode = AppPrefs.getInstance().getString("home_city_code", "C350100");
        String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");
        String num;
        //如果数量是1个,直接删除购物车
        if (!isAdd && 1 == content.getCartNum()) {
            Map<String, Object> param = new HashMap<>();
            List<String> ids = new ArrayList<>();
            ids.add(content.getCartId());
            param.put("ids", ids);
            param.put("shipType", "1");
            param.put("shopId", shopId);
            param.put("cityCode", cityCode);
            GwApi.get()
                    .cartDeleteGoods(param)
                    .compose(RxHelper.handleResultGw2())
                    .subscribe(new RxSubscribe<CartDeleteResponse>(mContext, null) {
                        @Override
                        public void _onNext(CartDeleteResponse response) {
                            // An empty total is replaced by "0" so subscribers of
                            // "shopping_cart_count" always receive a numeric string.
                            String countStr = response.getCartTotalCount();
                            if (TextUtils.isEmpty(countStr)) {
                                countStr = "0";
                            }
                            RxBus.get().post("shopping_cart_count", countStr);
                        }

                        @Override
                        public void _onError(String error) {
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null to the toast.
                            T.show(error + "");
                        }
                    });
            return;
        }

        //否则按增减更新购物车数量
        if (isAdd) {
            num = "1";
        } else {
            num = "-1";
        }
        Map<String, Object> param = new HashMap<>();
        param.put("num", num);
        param.put("cartId", content.getCartId());
        param.put("currentNum", content.getCartNum() + "");
        param.put("shopId", shopId);
        param.put("cityCode", cityCode);
        GwApi.get()
                .cartPutGoodsNum(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<AddCartResp>(mContext, null) {
                    @Override
                    public void _onNext(AddCartResp response) {
                        String countStr = response.getCartTotalCount();
                        if (TextUtils.isEmpty(countStr)) {
                            countStr = "0";
                        }
                        // Only the add path plays the fly-to-cart animation (its end posts the stored
                        // count); the minus path posts the new total to "shopping_cart_count". It never
                        // changes content.getCartNum() itself; the shown count changes only
                        // through changeCartNum.
                        if (isAdd) {
                            try {
                                AddCartAnimation.addToCartWithoutPic(startView, vCart, mContext);
                            } catch (Exception e) {
                            }
                        } else {
                            RxBus.get().post("shopping_cart_count", countStr);
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        T.show(error);
                    }
                });
    }

    /**
     * 有按钮的，加车操作展示
     *
     * @param holder  - 点击的holder
     * @param cartNum - 购物车中的数量
     */
    private void processOperation(HomeHotSaleHolder holder, int cartNum) {
        // The order matters: the add/go container is shown and the stepper hidden first, and the
        // branches below only override those defaults. Both variants are set together because the
        // visible one was chosen by processNormal.
        holder.flRootOperationHasBtn.setVisibility(View.VISIBLE);
        holder.flRootOperationNoBtn.setVisibility(View.VISIBLE);
        holder.llRootAddOrMinusHasBtn.setVisibility(View.GONE);
        holder.llRootAddOrMinusNoBtn.setVisibility(View.GONE);
        if (holder.hasStock) {
            holder.tvNoSaleHasBtn.setVisibility(View.GONE);
            holder.tvNoSaleNoBtn.setVisibility(View.GONE);
            // Only called from processNormal, after onBindViewHolder has set hasStock and a
            // non-null hotSaleContent.
            HotSaleResp.HotSale.Content.ActivityModel activityModel = holder.hotSaleContent.getActivity();
            String shipType = holder.hotSaleContent.getItem().getShipType();

            // && binds tighter than ||, so this reads as (activity present and type 3 or 4) or
            // ship type "2"; such items get the go-to-goods button in place of add-to-cart.
            if (activityModel != null && (activityModel.getActivityType() == 3 || activityModel.getActivityType() == 4) || TextUtils.equals(shipType, "2")) {
                holder.tvGoGoodsHasBtn.setVisibility(View.VISIBLE);
                holder.tvGoGoodsNoBtn.setVisibility(View.VISIBLE);
                holder.tvAddCartHasBtn.setVisibility(View.GONE);
                holder.tvAddCartNoBtn.setVisibility(View.GONE);
            } else {
                holder.tvGoGoodsHasBtn.setVisibility(View.GONE);
                holder.tvGoGoodsNoBtn.setVisibility(View.GONE);
                //加车按钮
                holder.tvAddCartHasBtn.setVisibility(View.VISIBLE);
                holder.tvAddCartNoBtn.setVisibility(View.VISIBLE);
                //已经添加加减的size
                if (cartNum > 0) {
                    holder.flRootOperationHasBtn.setVisibility(View.GONE);
                    holder.flRootOperationNoBtn.setVisibility(View.GONE);
                    holder.llRootAddOrMinusHasBtn.setVisibility(View.VISIBLE);//展示加减
                    holder.llRootAddOrMinusNoBtn.setVisibility(View.VISIBLE);//展示加减

                    // The text comes from the content's cartNum, which is the same value
                    // processNormal passes in as cartNum.
                    String cartNumStr = holder.hotSaleContent.getCartNum() + "";
                    holder.tvCartNumHasBtn.setText(cartNumStr);
                    holder.tvCartNumNoBtn.setText(cartNumStr);
                }
            }
        } else {
            // Without stock only the sold-out labels are switched on; the go and add buttons are
            // not touched in this branch.
            holder.tvNoSaleHasBtn.setVisibility(View.VISIBLE);
            holder.tvNoSaleNoBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 带按钮的，加车操作
     *
     * @param startView - 动画开始view
     * @param holder    - holder
     * @param hasBtn    - 是否有按钮
     */
    private void processAddCart(View startView, HomeHotSaleHolder holder, boolean hasBtn) {
        // hasBtn only selects which listener called in; the request is the same for both variants.
        if (!UserInfoUtils.getUserIsLogin()) {
            AppManager.start(mContext, LoginActivity.class);
            return;
        }
        HotSaleResp.HotSale.Content content = holder.hotSaleContent;
        if (content == null) {
            return;
        }
        //本地地址
        String cityCode = AppPrefs.getInstance().getString("home_city_code", "C350100");
        String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");
        // An add is always one unit of the item; the stepper and count come later from
        // changeCartNum.
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", content.getItem().getItemId());
        param.put("num", "1");
        param.put("shopId", shopId);
        param.put("cityCode", cityCode);
        GwApi.get()
                .cartAddGoods(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<AddCartResp>(null, null) {
                    @Override
                    public void _onNext(AddCartResp response) {
                        try {
                            AddCartAnimation.addToCartWithoutPic(startView, vCart, mContext);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        T.show(error);
                    }
                });
        // The analytics events are sent right after the request is subscribed, without waiting for
        // its result, and both events share one parameter map in which skuId repeats the item id.
        HashMap<String, String> params = new HashMap<>();
        params.put("item_name", holder.hotSaleContent.getItem().getSaleName());
        params.put("item_id", holder.hotSaleContent.getItem().getItemId());
        params.put("sale_price", String.valueOf(holder.hotSaleContent.getItem().getSalePrice()));
        params.put("source_id", "platform");
        params.put("skuId", holder.hotSaleContent.getItem().getItemId());
        StatisticalManager.onEvent(mContext, "add_to_cart", params);
        AnalyseManager.INSTANCE.onEvent(mContext, "v2_hot_floor_cart_click", params);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<HotSaleResp.HotSale.Content> getData() {
        return mHotSaleList;
    }


    /**
     * Matches cart events to cards by item id; an empty list, a null event or an empty change list
     * returns without work.
     */
    public void changeCartNum(ProductCartEventInfo event) {
        if (ListUtil.isEmpty(mHotSaleList)) {
            return;
        }
        if (event == null || ListUtil.isEmpty(event.getChangedList())) {
            return;
        }

        List<ProductCartChangedInfo> cartChangedInfoList = event.getChangedList();
        // Each card takes the first matching change and then breaks; the same item listed twice
        // updates both cards.
        for (int i = 0; i < mHotSaleList.size(); i++) {
            for (ProductCartChangedInfo cartChangedInfo : cartChangedInfoList) {
                String productId = cartChangedInfo.getProductId();
                HotSaleResp.HotSale.Content contentBean = mHotSaleList.get(i);
                String bannerProductId = contentBean.getItem().getItemId();
                if (TextUtils.equals(productId, bannerProductId)) {
                    int num = 0;
                    // Event types 1 and 2 zero the count and clear the cartId; any other type
                    // takes currentCount and keeps the old cartId when the event carries none. For
                    // example currentCount 4 with cartId "c1" sets cartNum 4, cartId "c1", and the
                    // rebind shows the stepper with "4".
                    if (event.getEventType() == 1 || event.getEventType() == 2) {
                        num = 0;
                        contentBean.setCartId("");
                    } else {
                        num = cartChangedInfo.getCurrentCount();
                        if (!TextUtils.isEmpty(cartChangedInfo.getCartId())) {
                            contentBean.setCartId(cartChangedInfo.getCartId());
                        }
                    }
                    contentBean.setCartNum(num);
                    // i is the position inside this adapter, which is what notifyItemChanged
                    // expects here.
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the player's own fullscreen window from the current card.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list even though the field starts as an empty list.
        return mHotSaleList == null ? 0 : mHotSaleList.size();
    }

    // 追加数据
    public void addListAndRefreshView(List<HotSaleResp.HotSale.Content> list) {
        if (mHotSaleList == null) {
            mHotSaleList = new ArrayList<>();
        }
        // For example with 5 cards and 3 new ones, oldSize is 5 and positions 5 to 7 are reported
        // as inserted.
        int oldSize = mHotSaleList.size();
        mHotSaleList.addAll(list);
        // The inserted range starts at the old size and spans the number of appended items.
        notifyItemRangeInserted(oldSize, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The constant keeps every card in a single recycling pool.
        return 11;
    }


    @Override
    public void onBindViewHolder(HomeHotSaleHolder holder, int position) {
        // The content is stored before anything else so that the click listeners see this item; a
        // null entry returns early and leaves the holder's views and listeners on the values from
        // the previous bind.
        holder.hotSaleContent = mHotSaleList.get(position);
        if (holder.hotSaleContent == null) {
            return;
        }
        //提供方
        holder.tvSource.setText(holder.hotSaleContent.getItemSupplier());

        // 视频或图片
        processVideoAndImage(holder, position);

        //商详-是否库存
        holder.hasStock = holder.hotSaleContent.getItem().getStock() > 0 && holder.hotSaleContent.getItem().getItemStatus() != 2;

        //无库存且无视频时展示售罄
        if (!holder.hasStock && TextUtils.isEmpty(holder.hotSaleContent.getVideoUrl())) {
            holder.flSaleOut.setVisibility(View.VISIBLE);
        } else {
            holder.flSaleOut.setVisibility(View.GONE);
        }
        try {
            // The font is read from assets on each bind; any failure is swallowed and the views
            // keep their current typeface.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "DIN-Bold.otf");
            if (typeface != null) {
                holder.tvCountHasBtn.setTypeface(typeface);
                holder.tvCountNoBtn.setTypeface(typeface);
                holder.tvNumAttention.setTypeface(typeface);
            }
        } catch (Exception e) {
        }
        //处理价格
        String price;
        String unit;
        // A reference price is split on "/"; "12.5元/500g" gives price "12.5" and unit "元/500g",
        // "8/box" gives "8" and "/box", and "8" alone gives "8" with an empty unit. Segments after
        // the second are dropped.
        if (holder.hotSaleContent.getItem().isShowReferencePrice()) {
            String str = holder.hotSaleContent.getItem().getReferencePrice();
            String[] priceStr = str.split("/");
            if (priceStr.length > 0) {
                price = priceStr[0];
            } else {
                price = "";
            }
            if (priceStr.length > 1) {
                if (price.contains("元")) {
                    price = price.replaceAll("元", "");
                    unit = "元/" + priceStr[1];
                } else {
                    unit = "/" + priceStr[1];
                }
            } else {
                unit = "";
            }
        } else {
            // The sale price is in cents, so 1990 becomes "19.90"; the unit always starts with
            // "/".
            price = String.format("%.2f", holder.hotSaleContent.getItem().getSalePrice() / 100.00);
            unit = "/" + holder.hotSaleContent.getItem().getSaleUnit();
        }

        String shipType = holder.hotSaleContent.getItem().getShipType();
        HotSaleResp.HotSale.Content.ActivityModel activityModel = holder.hotSaleContent.getActivity();

        //优惠券提示
        String couponDesc = holder.hotSaleContent.getItem().getCouponDesc();
        // The coupon hint is decided before the layout choice, so it applies to both layouts.
        if (!TextUtils.isEmpty(couponDesc)) {
            holder.llSingleCouponHint.setVisibility(View.VISIBLE);
            holder.tvSingleCouponHint.setText(couponDesc);
        } else {
            holder.llSingleCouponHint.setVisibility(View.GONE);
        }

        // Only this combination uses the new presale layout; every other case, the old presale
        // type 22 included, goes through showOtherStyle.
        if (TextUtils.equals(shipType, "1") && activityModel != null && activityModel.getActivityType() == 26) {
            //预售新增的样式
            showNewPresaleStyle(holder, price, unit, activityModel);
        } else {
            showOtherStyle(holder, price, unit, shipType, activityModel);
        }
    }

    //之前的预售和其余的样式
    private void showOtherStyle(HomeHotSaleHolder holder, String price, String unit, String shipType, HotSaleResp.HotSale.Content.ActivityModel activityModel) {

        // The new presale roots must be hidden here because a recycled holder may have shown them
        // on a previous bind.
        holder.llRootOtherStyle.setVisibility(View.VISIBLE);
        holder.llRootNewPresaleStyle.setVisibility(View.GONE);
        holder.llRootNewPresaleHint.setVisibility(View.GONE);

        //处理标题
        holder.tvTitle.setText(holder.hotSaleContent.getItem().getSaleName());
        // Ship type "1" items get a single-line title plus a pickup time row; every other type
        // gets two lines and no time row.
        if (TextUtils.equals(shipType, "1")) {
            holder.tvTitle.setMaxLines(1);
            //提货时间
            holder.tvTimeDate.setText("提货时间:" + holder.hotSaleContent.getPickUpTime());
            holder.llRootTimeInfo.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setMaxLines(2);
            holder.tvTimeDate.setText("");
            holder.llRootTimeInfo.setVisibility(View.GONE);
        }

        //处理关注人数
        if (holder.hotSaleContent.getFollowNum() > 9999) {
            holder.tvNumAttention.setText((holder.hotSaleContent.getFollowNum() / 10000) + "万+");
        } else {
            holder.tvNumAttention.setText(holder.hotSaleContent.getFollowNum() + "");
        }

        // The old presale view needs both ship type "1" and activity type 22; processNormal
        // handles everything else.
        if (TextUtils.equals(shipType, "1") && activityModel != null && activityModel.getActivityType() == 22) {
            //预售样式
            processPresale(holder, price, unit, activityModel);
        } else {
            //普通的样式
            processNormal(holder, price, unit);
        }
    }

    //新预售的样式
    private void showNewPresaleStyle(HomeHotSaleHolder holder, String price, String unit, HotSaleResp.HotSale.Content.ActivityModel activityModel) {
        // The inverse of showOtherStyle's visibility block, so switching layouts on a recycled
        // holder leaves no stale root visible.
        holder.llRootNewPresaleStyle.setVisibility(View.VISIBLE);
        holder.llRootNewPresaleHint.setVisibility(View.VISIBLE);
        holder.llRootOtherStyle.setVisibility(View.GONE);

        //处理底部提示
        String activityStatus = activityModel.getActivityStatus();
        // Any status other than "10" and "11" falls into the closed state, which keeps the "end"
        // prefix.
        if (TextUtils.equals(activityStatus, "10")) {
            //10表示预售中，显示立即预约
            holder.llRootNewPresaleHint.setBackgroundResource(R.drawable.bg_gradient_fc2e1f_to_ff8048);
            holder.tvNewPresaleHintPrefix.setText("距离预售结束：");
            holder.tvReserveAtOnce.setVisibility(View.VISIBLE);
            holder.tvPresaleNotSale.setVisibility(View.GONE);
        } else if (TextUtils.equals(activityStatus, "11")) {
            // 11表示预售未开始，显示“预售未开始”
            holder.llRootNewPresaleHint.setBackgroundColor(ColorUtil.parseColor("#66020202"));
            holder.tvNewPresaleHintPrefix.setText("距离预售开始：");
            holder.tvReserveAtOnce.setVisibility(View.GONE);
            holder.tvPresaleNotSale.setVisibility(View.VISIBLE);
            holder.tvPresaleNotSale.setText("预售未开始");
        } else {
            //不在预售时间内----已截单
            holder.llRootNewPresaleHint.setBackgroundColor(ColorUtil.parseColor("#66020202"));
            holder.tvNewPresaleHintPrefix.setText("距离预售结束：");
            holder.tvReserveAtOnce.setVisibility(View.GONE);
            holder.tvPresaleNotSale.setVisibility(View.VISIBLE);
            holder.tvPresaleNotSale.setText("已截单");
        }

        //已经抢光的状态也不能下单了
        if (!holder.hasStock) {
            holder.tvReserveAtOnce.setVisibility(View.GONE);
            holder.tvPresaleNotSale.setVisibility(View.VISIBLE);
            holder.tvPresaleNotSale.setText("已抢光");
        }

        //倒计时
        long end = activityModel.getEndTimestamp() - System.currentTimeMillis();
        holder.rcvNewPresaleCountdown.start(end);

        //限购处理，<=0则是不限购
        int limitNum = holder.hotSaleContent.getPreLimitNum();
        // A limit of zero or less hides the limit label.
        if (limitNum > 0) {
            holder.tvNewPresaleLimit.setText("限购" + limitNum + "份");
            holder.tvNewPresaleLimit.setVisibility(View.VISIBLE);
        } else {
            holder.tvNewPresaleLimit.setVisibility(View.GONE);
        }

        //时间格式化
        String preSaleTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            // DateFormat.format accepts a Number as epoch milliseconds; any failure leaves the
            // date text empty.
            preSaleTime = sdf.format(activityModel.getPreSaleTimeStamp());
        } catch (Exception e) {
        }

        //标题
        holder.tvNewPresaleTitle.setText(holder.hotSaleContent.getItem().getSaleName());

        //预约时间,提货时间
        holder.tvNewPresaleTime.setText(String.format("预售时间：%s  ｜  提货时间：%s", preSaleTime, holder.hotSaleContent.getPickUpTime()));

        //现价，单位
        holder.tvPriceNewPresale.setText(price);
        holder.tvSkuNewPresale.setText(unit);

        //原价
        holder.tvPriceDeleteNewPresale.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
        // The original price is in cents and is always shown here, with no comparison against the
        // sale price.
        holder.tvPriceDeleteNewPresale.setText("¥" + String.format("%.2f", holder.hotSaleContent.getItem().getOriginPrice() / 100.00));


        //处理已领取数量<= 0 不显示
        if (holder.hotSaleContent.getTodaySoldStock() > 0) {
            holder.llRootNewPresaleNum.setVisibility(View.VISIBLE);
            //已经领取人数
            holder.tvCountNewPresale.setText(holder.hotSaleContent.getTodaySoldStock() + "");
        } else {
            holder.llRootNewPresaleNum.setVisibility(View.GONE);
        }

        //处理用户头像
        if (!ListUtil.isEmpty(holder.hotSaleContent.getUserImage())) {
            holder.llUserListNewPresale.setVisibility(View.VISIBLE);
            //处理头像图片
            Glide
                    .with(mContext)
                    .asBitmap()
                    .load(holder.hotSaleContent.getUserImage().get(0))
                    .placeholder(R.drawable.small_logo_circle)
                    .into(holder.ivIconUser1NewPresale);

            if (holder.hotSaleContent.getUserImage().size() > 1) {
                Glide
                        .with(mContext)
                        .asBitmap()
                        .load(holder.hotSaleContent.getUserImage().get(1))
                        .placeholder(R.drawable.small_logo_circle)
                        .into(holder.ivIconUser2NewPresale);
                holder.ivIconUser2NewPresale.setVisibility(View.VISIBLE);
            } else {
                holder.ivIconUser2NewPresale.setVisibility(View.GONE);
            }

            if (holder.hotSaleContent.getUserImage().size() > 2) {
                Glide
                        .with(mContext)
                        .asBitmap()
                        .load(holder.hotSaleContent.getUserImage().get(2))
                        .placeholder(R.drawable.small_logo_circle)
                        .into(holder.ivIconUser3NewPresale);
                holder.ivIconUser3NewPresale.setVisibility(View.VISIBLE);
            } else {
                holder.ivIconUser3NewPresale.setVisibility(View.GONE);
            }
        } else {
            holder.llUserListNewPresale.setVisibility(View.GONE);
        }
    }


    //普通的商品展示
    private void processNormal(HomeHotSaleHolder holder, String price, String unit) {

        //预售有关的信息不显示
        holder.rlRootPresaleInfo.setVisibility(View.GONE);
        holder.tvPresaleTime.setVisibility(View.GONE);
        //展示价格
        holder.tvPriceHasBtn.setText(price);
        holder.tvSkuHasBtn.setText(unit);

        // Both variants get the same price, unit and sold count because either of them may be the
        // visible one.
        holder.tvCountHasBtn.setText(holder.hotSaleContent.getTodaySoldStock() + "");

        holder.tvPriceNoBtn.setText(price);
        holder.tvSkuNoBtn.setText(unit);
        //今日已领取
        holder.tvCountNoBtn.setText(holder.hotSaleContent.getTodaySoldStock() + "");

        //原价
        holder.tvPriceDeleteNoBtn.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
        holder.tvPriceDeleteNoBtn.setText("¥" + String.format("%.2f", holder.hotSaleContent.getItem().getOriginPrice() / 100.00));
        holder.tvPriceDeleteHasBtn.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
        holder.tvPriceDeleteHasBtn.setText("¥" + String.format("%.2f", holder.hotSaleContent.getItem().getOriginPrice() / 100.00));

        // The struck-through price appears only when it is higher; for example 2990 over 1990
        // shows it, and equal prices hide it.
        if (holder.hotSaleContent.getItem().getOriginPrice() > holder.hotSaleContent.getItem().getSalePrice()) {
            holder.tvPriceDeleteNoBtn.setVisibility(View.VISIBLE);
            holder.tvPriceDeleteHasBtn.setVisibility(View.VISIBLE);
        } else {
            holder.tvPriceDeleteNoBtn.setVisibility(View.GONE);
            holder.tvPriceDeleteHasBtn.setVisibility(View.GONE);
        }

        //如果是0的就全部隐藏掉，不然单位是灰色的
        if (holder.hotSaleContent.getTodaySoldStock() == 0) {
            holder.llTodayHasBtn.setVisibility(View.GONE);
            holder.tvCountHasBtn.setVisibility(View.GONE);
            holder.llTodaySkuHasBtn.setVisibility(View.GONE);

            // 今日领取隐藏
            holder.llRootTodayNumNoBtn.setVisibility(View.GONE);
        } else {
            holder.llTodayHasBtn.setVisibility(View.VISIBLE);
            holder.tvCountHasBtn.setVisibility(View.VISIBLE);
            holder.llTodaySkuHasBtn.setVisibility(View.VISIBLE);

            // 今日领取展示
            holder.llRootTodayNumNoBtn.setVisibility(View.VISIBLE);
        }

        // Both strings must be non-null here; the button variant needs a name of at least two
        // characters and a link longer than three, otherwise the no-button variant is used.
        if (holder.hotSaleContent.getButtonName().length() > 1
                && holder.hotSaleContent.getLinkUrl().length() > 3) {

            holder.tvBtnTitle.setText(holder.hotSaleContent.getButtonName());
            holder.llHasBtn.setVisibility(View.VISIBLE);
            holder.llNoBtn.setVisibility(View.GONE);

            if (!ListUtil.isEmpty(holder.hotSaleContent.getUserImage())) {
                holder.llUserListHasBtn.setVisibility(View.VISIBLE);
                //处理头像图片
                Glide
                        .with(mContext)
                        .asBitmap()
                        .load(holder.hotSaleContent.getUserImage().get(0))
                        .placeholder(R.drawable.small_logo_circle)
                        .into(holder.ivIconUser1HasBtn);

                if (holder.hotSaleContent.getUserImage().size() > 1) {
                    Glide
                            .with(mContext)
                            .asBitmap()
                            .load(holder.hotSaleContent.getUserImage().get(1))
                            .placeholder(R.drawable.small_logo_circle)
                            .into(holder.ivIconUser2HasBtn);
                    holder.ivIconUser2HasBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.ivIconUser2HasBtn.setVisibility(View.GONE);
                }

                if (holder.hotSaleContent.getUserImage().size() > 2) {
                    Glide
                            .with(mContext)
                            .asBitmap()
                            .load(holder.hotSaleContent.getUserImage().get(2))
                            .placeholder(R.drawable.small_logo_circle)
                            .into(holder.ivIconUser3HasBtn);
                    holder.ivIconUser3HasBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.ivIconUser3HasBtn.setVisibility(View.GONE);
                }
            } else {
                holder.llUserListHasBtn.setVisibility(View.GONE);
            }
        } else {
            holder.llHasBtn.setVisibility(View.GONE);
            holder.llNoBtn.setVisibility(View.VISIBLE);

            if (!ListUtil.isEmpty(holder.hotSaleContent.getUserImage())) {
                holder.llUserListNoBtn.setVisibility(View.VISIBLE);

                //处理头像图片
                Glide
                        .with(mContext)
                        .asBitmap()
                        .load(holder.hotSaleContent.getUserImage().get(0))
                        .placeholder(R.drawable.small_logo_circle)
                        .into(holder.ivIconUser1NoBtn);

                if (holder.hotSaleContent.getUserImage().size() > 1) {
                    Glide
                            .with(mContext)
                            .asBitmap()
                            .load(holder.hotSaleContent.getUserImage().get(1))
                            .placeholder(R.drawable.small_logo_circle)
                            .into(holder.ivIconUser2NoBtn);
                    holder.ivIconUser2NoBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.ivIconUser2NoBtn.setVisibility(View.GONE);
                }

                if (holder.hotSaleContent.getUserImage().size() > 2) {
                    Glide
                            .with(mContext)
                            .asBitmap()
                            .load(holder.hotSaleContent.getUserImage().get(2))
                            .placeholder(R.drawable.small_logo_circle)
                            .into(holder.ivIconUser3NoBtn);
                    holder.ivIconUser3NoBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.ivIconUser3NoBtn.setVisibility(View.GONE);
                }
            } else {
                holder.llUserListNoBtn.setVisibility(View.GONE);
            }
        }

        //处理加车有关的操作
        processOperation(holder, holder.hotSaleContent.getCartNum());
    }

    //预售时候的情况
    private void processPresale(HomeHotSaleHolder holder, String price, String unit, HotSaleResp.HotSale.Content.ActivityModel activityModel) {
        // Both button variants are hidden and processOperation is not called, so the old presale
        // card shows no cart controls.
        holder.rlRootPresaleInfo.setVisibility(View.VISIBLE);
        //预售时间
        holder.tvPresaleTime.setVisibility(View.VISIBLE);
        holder.llHasBtn.setVisibility(View.GONE);
        holder.llNoBtn.setVisibility(View.GONE);
        Format sdf1;
        String startString = "";
        String endString = "";
        // Start and end are shown as month and day; if formatting fails the text reads "预售时间：-".
        try {
            sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
            startString = sdf1.format(activityModel.getStartTimestamp());
            endString = sdf1.format(activityModel.getEndTimestamp());
        } catch (Exception e) {
        }

        holder.tvPresaleTime.setText("预售时间：" + startString + "-" + endString);

        // Shows the activity's item stock, not the general stock used for hasStock.
        holder.tvPresaleLimitSum.setText(holder.hotSaleContent.getItem().getActivityItemStock() + "");
        holder.tvPresalePrice.setText(price);
        holder.tvPresaleUnit.setText(unit);
        //已加购人数
        if (holder.hotSaleContent.getPreSaleNum() > 0) {
            holder.tvPresalePurchasedNum.setVisibility(View.VISIBLE);
            holder.tvPresalePurchasedNum.setText(holder.hotSaleContent.getPreSaleNum() + "人已加购");
        } else {
            holder.tvPresalePurchasedNum.setVisibility(View.GONE);
        }

        //原价
        holder.tvPresaleOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
        holder.tvPresaleOriginalPrice.setText("¥" + String.format("%.2f", holder.hotSaleContent.getItem().getOriginPrice() / 100.00));

        // Same rule as processNormal: the original price is shown only when it is above the sale
        // price.
        if (holder.hotSaleContent.getItem().getOriginPrice() > holder.hotSaleContent.getItem().getSalePrice()) {
            holder.tvPresaleOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvPresaleOriginalPrice.setVisibility(View.GONE);
        }
    }

    private void processVideoAndImage(HomeHotSaleHolder holder, int position) {
        // Choosing between video and image depends only on whether the video URL is empty.
        String url = holder.hotSaleContent.getVideoUrl();
        if (TextUtils.isEmpty(holder.hotSaleContent.getVideoUrl())) {
            //不展示视频
            holder.videoPlayer.initUIState();
            holder.videoPlayer.setVisibility(View.GONE);

            //展示图片
            holder.ivMainImage.setVisibility(View.VISIBLE);
            GlideUtils.load(mContext, holder.hotSaleContent.getScenePic(),
                    holder.ivMainImage, R.mipmap.baokuan_default_pic);
            //展示标签
            if (holder.hotSaleContent.getResourceTag() != null && !TextUtils.isEmpty(holder.hotSaleContent.getResourceTag().getTagImageUrl())) {
                holder.ivTagImage.setVisibility(View.VISIBLE);
                GlideUtils.loadWithoutGifCache(mContext, holder.hotSaleContent.getResourceTag().getTagImageUrl(), holder.ivTagImage, 0);
            } else {
                holder.ivTagImage.setVisibility(View.GONE);
            }
        } else {
            //处理视频
            holder.ivMainImage.setVisibility(View.GONE);
            holder.ivTagImage.setVisibility(View.GONE);

            //展示视频
            holder.videoPlayer.setVisibility(View.VISIBLE);
            // In video mode the scene picture and tag are loaded into the cover view that the
            // builder set as the player thumbnail.
            GlideUtils.load(mContext, holder.hotSaleContent.getScenePic(), holder.ivCoverImg, R.mipmap.baokuan_default_pic);
            if (holder.hotSaleContent.getResourceTag() != null && !TextUtils.isEmpty(holder.hotSaleContent.getResourceTag().getTagImageUrl())) {
                GlideUtils.loadWithoutGifCache(mContext, holder.hotSaleContent.getResourceTag().getTagImageUrl(), holder.ivCoverTag, 0);
            }
            // Position and URL are applied again on each bind because the same builder stays with
            // the holder across recycling.
            holder.videoHelperBuilder
                    .setPlayPosition(position)
                    .setUrl(url)
                    .setup(holder.videoPlayer);
        }
    }

    /**
     * 跳转到商品详情页
     */
    private void jumpToGoodsDetail(HotSaleResp.HotSale.Content content) {
        // A null item does nothing, so no hit is saved and no event is sent.
        if (content == null) {
            return;
        }
        // The hit is saved first, as a request that does not wait for its result, before the
        // detail page opens.
        saveHits(content.getContentId());
        String shipType = content.getItem().getShipType();
        // Ship type "2" items open through a route URL; all others open the native detail activity
        // with the item id, the activity id when present, and a fixed page source.
        if (shipType != null && shipType.equals("2")) {
            String url = "yp://nativeFreeShippingProductDetailPage?id=" + content.getItem().getItemId();
            PageRouter.openPageByUrl(mContext, url);
        } else {
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("item_id", content.getItem().getItemId());
            HotSaleResp.HotSale.Content.ActivityModel activityModel = content.getActivity();

            if (activityModel != null) {
                if (!TextUtils.isEmpty(activityModel.getActivityId())) {
                    intent.putExtra("activity_id", activityModel.getActivityId());
                }
            }
            intent.putExtra("pageSource", "hotflooor");
            mContext.startActivity(intent);
        }
        // This event is sent on both branches, after navigation starts.
        AnalyseManager.INSTANCE.onEventWithSKU(mContext, "v2_hot_floor_click", content.getItem().getItemId());
    }

    /**
     * Both callbacks are empty, so a failed hit request gives the user no feedback and changes
     * nothing in the adapter.
     */
    private void saveHits(String contentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        GwApi.get()
                .saveHits(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<NoResp>(mContext, null) {
                    @Override
                    public void _onNext(NoResp resp) {
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }
}
