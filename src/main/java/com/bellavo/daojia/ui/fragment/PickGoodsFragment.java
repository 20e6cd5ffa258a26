/*
 * Shows the pickup center: it fetches the user's pickup orders from the gateway, then shows one of
 * two states. The empty state is a card with the home shop's name and address. The other state is
 * a horizontal list of order cards with a second horizontal strip of item images. Each card shows
 * order details and either a QR code built from the order's mix code or a placeholder image. The
 * image strip follows the card scrolled into view. The fetch runs when the view is created and
 * again when a "login_success" event reports success. The network callback writes isEmpty and
 * orderList, and initSubView and the scroll listener read them.
 */
package com.bellavo.daojia.ui.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseFragment;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.OrderTakeResp;
import com.bellavo.daojia.data.rxbus.LoginEvent;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.view.TitleBar;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.ViewUtils;
import com.bellavo.daojia.zxing.common.ZXingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：取货中心
 */
@Deprecated
public class PickGoodsFragment extends BaseFragment  {


    /**
     * Attaches an empty argument Bundle, so no values are passed to the fragment this way.
     */
    public static PickGoodsFragment newInstance() {
        PickGoodsFragment fragment = new PickGoodsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.nav_view)
    TitleBar navView;
    @BindView(R.id.empty_card)
    LinearLayout emptyCard;
    @BindView(R.id.has_pick)
    LinearLayout hasPick;
    @BindView(R.id.add_goods)
    LinearLayout addGoods;
    @BindView(R.id.rv_list_view)
    RecyclerView goodsListView;

    @BindView(R.id.rv_list_view2)
    RecyclerView pickListView;
    @BindView(R.id.tv_shop_name)
    TextView shopName;
    @BindView(R.id.tv_shop_address)
    TextView shopAddress;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Starts true, is recomputed from the size of each successful response, and is set true on a
     * request error.
     */
    private boolean isEmpty = true;
    /**
     * Image URLs of the order card in view; null until initPickListView copies the first order's
     * images.
     */
    private List<String> goodses;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<OrderTakeResp.OrderList, BaseViewHolder> pickAdapter;
    /**
     * Replaced wholesale by the response list in _onNext; the pick adapter and the scroll listener
     * both index into whatever list is current.
     */
    private List<OrderTakeResp.OrderList> orderList = new ArrayList<>();
    /**
     * Position of the order whose images the strip shows; derived in the scroll listener from the
     * first visible card.
     */
    private int index = 0;

    @Override
    protected int inflateContentView() {
        return R.layout.activity_pick_goods;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // From Lollipop on, the title bar is pushed down by the measured status bar height; older
        // versions use a fixed top margin of 40.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setMargins(navView, 0, getStatusHeight(mContext), 0, 0);
        } else {
            ViewUtils.setMargins(navView, 0, 40, 0, 0);
        }
        navView.setTitle("取货中心");
        navView.setLeftVisible(false);
        // The request is asynchronous, so the item added below goes into the current list before a
        // response replaces it.
        getNetData();
        OrderTakeResp.OrderList list = new OrderTakeResp.OrderList();
        orderList.add(list);
    }

    /**
     * Chooses between the two states from isEmpty. In the empty state the shop texts come from
     * AppPrefs, with a single space when a key is absent. The non-empty state builds the pick list
     * from orderList.
     */
    private void initSubView() {
        if (isEmpty) {
            emptyCard.setVisibility(View.VISIBLE);
            hasPick.setVisibility(View.GONE);
            addGoods.setVisibility(View.VISIBLE);
            goodsListView.setVisibility(View.GONE);
            shopName.setText(AppPrefs.getInstance().getString("home_short_name", " "));
            shopAddress.setText(AppPrefs.getInstance().getString("home_address", " "));
        } else {
            emptyCard.setVisibility(View.GONE);
            hasPick.setVisibility(View.VISIBLE);
            addGoods.setVisibility(View.GONE);
            goodsListView.setVisibility(View.VISIBLE);
            initPickListView();
        }
    }

    private void getNetData() {
        // Sends an empty parameter map. On success the response list replaces orderList, and an
        // empty list selects the empty state. On error only isEmpty changes, so the views keep
        // their previous state, and the message goes to T.show with a leading space.
        GwApi.get().orderTakeList(new HashMap<>())
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<OrderTakeResp>(mContext, PickGoodsFragment.this) {
                    @Override
                    public void _onNext(OrderTakeResp orderTakeResp) {
                        orderList = orderTakeResp.getList();
                        isEmpty = orderList.size() == 0;
                        initSubView();
                    }

                    @Override
                    public void _onError(String message) {
                        isEmpty = true;
                        T.show(" " + message);
                    }
                });
    }

    /**
     * Builds the horizontal image strip over goodses, loading each URL with Glide into
     * goods_image. It must run before the scroll listener first fires, because that listener calls
     * mAdapter.setNewData.
     */
    private void initGoodsListView() {
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image67, goodses) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(mContext)
                        .load(item)
                        .into((ImageView) helper.getView(R.id.goods_image));
            }
        };
        goodsListView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        goodsListView.setLayoutManager(linearLayoutManager);
        mAdapter.setNewData(goodses);

    }

    /**
     * Builds the horizontal order-card list over orderList, seeds the image strip with the first
     * order's images, and then installs the listener that keeps the strip in step with scrolling.
     */
    private void initPickListView() {
        pickAdapter = new BaseQuickAdapter<OrderTakeResp.OrderList, BaseViewHolder>(R.layout.item_pick_goods, orderList) {

            @Override
            protected void convert(BaseViewHolder helper, OrderTakeResp.OrderList item) {
                helper.setText(R.id.tv_order_id, "订单号：" + item.getOrderId())
                        .setText(R.id.tv_shop_name, item.getShopName())
                        .setText(R.id.tv_shop_address, item.getShopAddress())
                        .setText(R.id.tv_pickup_data, item.getPickUpDateDesc());
                // Orders that can be picked up get a 520 by 520 QR bitmap encoded from getMixCode.
                // Other orders get a placeholder background.
                if (item.getCanPickUp()) {
                    helper.setText(R.id.tv_pic_code, "请尽快到门店取货");
                    try {
                        Bitmap bitmap = ZXingUtils.createQRImage(item.getMixCode(), 520, 520);

                        ((ImageView) helper.getView(R.id.tv_code_pic)).setImageBitmap(bitmap);
                    } catch (Exception e) {
                    }
                } else {
                    helper.setText(R.id.tv_pic_code, "取货当日生成取货码");
                    helper.getView(R.id.tv_code_pic).setBackgroundResource(R.mipmap.pic_up_no_goods);
                }
            }
        };
        pickListView.setAdapter(pickAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        pickListView.setLayoutManager(linearLayoutManager);
        pickAdapter.setNewData(orderList);
        // Seeding from order 0 makes the strip match the first card before any scroll. With an
        // empty list, goodses keeps its previous value.
        if (orderList.size() > 0) {
            goodses = orderList.get(0).getItemImgs();
        }
        initGoodsListView();
        // Show the goods images of the order card currently in view
        pickListView.clearOnScrollListeners();
        // Clearing first leaves a single listener when initPickListView runs again after a later
        // fetch.
        pickListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Plus one treats a card partly scrolled off the left as already passed. Example:
                // first visible 2, first fully visible 3 gives index 3. First visible 0, first
                // fully visible 0 gives 0. First visible 0, first fully visible 1 gives 1. When no
                // card is fully visible, the fully visible position is -1 and firstPosition is
                // used.
                int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
                int firstCompletelyPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                int currIndex = firstPosition;
                if (firstCompletelyPosition == 0)
                    currIndex = 0;
                if (index != currIndex) {
                    index = currIndex;
                }
                // The guard skips indexes past the end. When the last card is first visible,
                // firstPosition equals the size, so the previous images stay.
                if (orderList.size() > index)
                    goodses = orderList.get(index).getItemImgs();

                // Runs on every scroll callback, even when the index did not change.
                mAdapter.setNewData(goodses);
            }
        });
    }

    /**
     * Both views switch MainActivity to tab 0. A click is dropped when AntiShake's check returns
     * true for the view id.
     */
    @OnClick({R.id.add_goods, R.id.tv_go_home})
    public void onClick(View view) {
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_goods:
            case R.id.tv_go_home:
                MainActivity.changeTab(0);
                break;

        }
    }

    @Subscribe(tags = {@Tag("sel_shop")})
    public void setShopInfo(CityNearByShopResp info) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On success the orders are fetched again. On failure the empty-state views are shown
     * directly, without changing isEmpty or orderList.
     */
    @Subscribe(tags = {@Tag("login_success")})
    public void wxLogin(LoginEvent event) {
        if (event.isSuccess()) {
            getNetData();
        } else {
            emptyCard.setVisibility(View.VISIBLE);
            hasPick.setVisibility(View.GONE);
            addGoods.setVisibility(View.VISIBLE);
            goodsListView.setVisibility(View.GONE);
            shopName.setText(AppPrefs.getInstance().getString("home_short_name", " "));
            shopAddress.setText(AppPrefs.getInstance().getString("home_address", " "));
        }
    }

    @Override
    public void initImmersionBar() {
    }


}
