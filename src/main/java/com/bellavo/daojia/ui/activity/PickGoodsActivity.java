/*
 * Shows the user's pickup orders. Once storage permission is settled, it fetches the order list
 * from GwApi and shows one of two states: an empty card with the saved home shop's name, address
 * and a map link, or a horizontal list of order cards, each with a QR pickup code or a placeholder
 * image. A second horizontal list shows the item images of the order card currently in view and
 * switches them as the order list scrolls. The network callback, both adapters and the scroll
 * listener share the orderList, goodses and index fields. A login_success bus event starts the
 * fetch again.
 */
package com.bellavo.daojia.ui.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.OrderTakeResp;
import com.bellavo.daojia.data.rxbus.LoginEvent;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.view.TitleBar;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.zxing.common.ZXingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@YpAnalyse(name = "取货码页")
public class PickGoodsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.nav_view)
    TitleBar        navView;
    @BindView(R.id.empty_card)
    LinearLayout    emptyCard;
    @BindView(R.id.has_pick)
    LinearLayout    hasPick;
    @BindView(R.id.add_goods)
    LinearLayout    addGoods;
    @BindView(R.id.rv_list_view)
    RecyclerView    goodsListView;
    @BindView(R.id.rv_list_view2)
    RecyclerView    pickListView;
    @BindView(R.id.tv_shop_name)
    TextView        shopName;
    @BindView(R.id.tv_shop_address)
    TextView        shopAddress;
    @BindView(R.id.location_navigation)
    TextView        locationNavigation;
    @BindView(R.id.viewPager)
    ViewPager       viewPager;

    /**
     * Set from each fetch result: true for an empty list or an error, false otherwise. initSubView
     * chooses its branch from this flag.
     */
    private boolean isEmpty = true;//是否空取货码
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<OrderTakeResp.OrderList, BaseViewHolder> pickAdapter;
    private List<OrderTakeResp.OrderList> orderList = new ArrayList<>();
    /**
     * Image URLs of the order currently in view; this list is what mAdapter displays.
     */
    private List<String> goodses;
    /**
     * Position of the order whose images are shown; only the scroll listener updates it.
     */
    private int index = 0;

    @Override
    protected int inflateContentView() {
        return R.layout.activity_pick_goods;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        /**
         * 6.0 才用动态权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /**
             * 通过 ContextCompat.checkSelfPermission 方法判断是否已经授权
             */
            if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The data is fetched at once only when both storage permissions are already
                // granted; otherwise the fetch waits for onPermissionsGranted.
                getNetData();
            } else {
                requestStoragePermissions();
            }
        } else {
            getNetData();
        }
        navView.setTitle("取货中心");

        // Placeholder entry; getNetData replaces the whole list when a result arrives.
        OrderTakeResp.OrderList list = new OrderTakeResp.OrderList();
        orderList.add(list);
    }

    private void initSubView() {
        // Empty state: the order cards and image strip are hidden and the saved home shop is shown
        // instead, with a single space as the text when nothing is saved.
        if (isEmpty) {
            emptyCard.setVisibility(View.VISIBLE);
            hasPick.setVisibility(View.GONE);
            addGoods.setVisibility(View.VISIBLE);
            goodsListView.setVisibility(View.GONE);
            shopName.setText(AppPrefs.getInstance().getString("home_short_name", " "));
            shopAddress.setText(AppPrefs.getInstance().getString("home_address", " "));
            locationNavigation.setBackgroundResource(R.drawable.bg_stroke_red_solid_white);
            locationNavigation.setOnClickListener(v -> {
                // The preferences are read again when the link is clicked, so the map gets
                // whatever shop is saved at that moment rather than at display time.
                AppPrefs preferences = AppPrefs.getInstance();
                String shopName = preferences.getString("home_short_name", "");
                String shopAddress = preferences.getString("home_address", "");
                String home_latitude = preferences.getString("home_latitude", "");
                String home_longitude = preferences.getString("home_longitude", "");
                LookMapActivity.showStart(mContext, shopName, shopAddress, home_latitude, home_longitude);
            });
        } else {
            emptyCard.setVisibility(View.GONE);
            hasPick.setVisibility(View.VISIBLE);
            addGoods.setVisibility(View.GONE);
            goodsListView.setVisibility(View.VISIBLE);
            // Every call builds new adapters and replaces the scroll listeners, so repeated
            // fetches do not stack them.
            initPickListView();
        }
    }


    private void getNetData() {
        // Sends an empty parameter map; the result arrives in _onNext, or a message arrives in
        // _onError.
        GwApi.get().orderTakeList(new HashMap<>())
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<OrderTakeResp>(mContext, this) {

                    @Override
                    public void _onNext(OrderTakeResp orderTakeResp) {
                        orderList = orderTakeResp.getList();
                        isEmpty = orderList.size() == 0;
                        initSubView();
                    }

                    @Override
                    public void _onError(String msg) {
                        // On error only the flag and a toast change, and initSubView is not
                        // called, so the views keep whatever state they had before.
                        isEmpty = true;
                        T.show(" " + msg);
                    }
                });
    }

    private void initGoodsListView() {
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image67, goodses) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Glide loads each image URL into the item's goods_image view.
                Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.goods_image));
            }
        };
        goodsListView.setAdapter(mAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsListView.setLayoutManager(manager);
        mAdapter.setNewData(goodses);
    }

    private void initPickListView() {
        pickAdapter = new BaseQuickAdapter<OrderTakeResp.OrderList, BaseViewHolder>(R.layout.item_pick_goods, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, OrderTakeResp.OrderList item) {
                helper.setText(R.id.tv_order_id, "订单号：" + item.getOrderId())
                        .setText(R.id.tv_shop_name, item.getShopName())
                        .setText(R.id.tv_shop_address, item.getShopAddress())
                        .setText(R.id.tv_pickup_data, item.getPickUpDateDesc());
                ImageView codePic = helper.getView(R.id.tv_code_pic);
                // A recycled holder may still show the previous order's QR bitmap or placeholder,
                // so both are cleared before this order decides what to show.
                codePic.setImageDrawable(null);
                codePic.setBackgroundResource(0);
                if (item.getCanPickUp()) {
                    helper.setText(R.id.tv_pic_code, "请尽快到门店取货");

                    Bitmap bitmap = null;
                    try {
                        // Encodes the order's mix code as a QR bitmap of 520 by 520 pixels.
                        bitmap = ZXingUtils.createQRImage(item.getMixCode(), 520, 520);
                        codePic.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        // the QR code is simply not shown if it can't be generated
                    }

                } else {
                    helper.setText(R.id.tv_pic_code, "取货当日生成取货码");
                    // Orders that cannot be picked up yet get a placeholder background instead of
                    // a code.
                    codePic.setBackgroundResource(R.mipmap.pic_up_no_goods);
                }

                TextView locationNavigation = (TextView) helper.getView(R.id.location_navigation);
                locationNavigation.setBackgroundResource(R.drawable.bg_stroke_red_solid_white);
                locationNavigation.setOnClickListener(v -> {
                    // This link uses the order's own shop coordinates, unlike the empty-state
                    // link, which reads the saved preferences.
                    LookMapActivity.showStart(mContext, item.getShopName(), item.getShopAddress(),item.getShopLat(), item.getShopLng());
                });
            }
        };
        pickListView.setAdapter(pickAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pickListView.setLayoutManager(manager);
        pickAdapter.setNewData(orderList);

        // The image strip starts with the first order, which is the card shown before any scroll;
        // with no orders, goodses keeps its previous value, which may be null.
        if (orderList.size() > 0) {
            goodses = orderList.get(0).getItemImgs();
        }
        initGoodsListView();

        // Removes earlier listeners so each rebuild leaves exactly one.
        pickListView.clearOnScrollListeners();
        pickListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: after a swipe away from order 0, firstCompletely is 1, so index = 1.
                // With no fully visible item, index = firstPosition + 1.
                int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int firstCompletely = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // This local index is compared with the field of the same name, which holds the
                // last position shown.
                int index = 0;
                if (firstCompletely != RecyclerView.NO_POSITION) {//有完全可见的页时,index 为该页
                    index = firstCompletely;
                } else {
                    index = firstPosition + 1;
                }

                if (PickGoodsActivity.this.index != index) {
                    PickGoodsActivity.this.index = index;
                }
                // firstPosition + 1 can point past the last order; this guard then leaves goodses
                // as it was.
                if (orderList.size() > PickGoodsActivity.this.index) {//不超出范围
                    goodses = orderList.get(PickGoodsActivity.this.index).getItemImgs();
                }
                // mAdapter is refreshed on every scroll callback, even when the order in view has
                // not changed.
                mAdapter.setNewData(goodses);
            }
        });


    }

    @OnClick({R.id.add_goods, R.id.tv_go_home})
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the click is dropped before any
        // action.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_goods:
            case R.id.tv_go_home:
                // The add-goods button and tv_go_home both open MainActivity with argument 0.
                MainActivity.show(this, 0);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe(
            tags = {
                    @Tag("login_success"),
            }
    )
    public void wxLogin(LoginEvent result) {
        // A successful login runs the fetch again. A failed one sets up the empty state as
        // initSubView does, but without the navigation link's background or click handler.
        if (result.isSuccess()) {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermission
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Runs the fetch for any grant report, whatever the request code.
        getNetData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // No fetch happens on denial, so the views keep their layout defaults until a login event
        // or a later grant.
        T.show("权限拒绝将可能无法合成并读取二维码，请到设置页面打开存储权限");
    }

    /**
     * Asks for read and write together with request code 0. The request is made only when either
     * permission is missing.
     */
    private void requestStoragePermissions() {
        /**
         *  6.0 才用动态权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /**
             * 判断是否已经赋予权限
             */
            String[] permission_read = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
            if (checkSelfPermission(permission_read[0]) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(permission_read[1]) != PackageManager.PERMISSION_GRANTED) {
                // The result of this platform request comes back through
                // onRequestPermissionsResult above, with request code 0.
                requestPermissions(permission_read, 0);
            }
        }
    }

}
