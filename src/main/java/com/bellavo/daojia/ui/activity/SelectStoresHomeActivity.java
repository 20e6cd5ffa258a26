/*
 * Lets the user pick a city from a horizontal tab list and then a shop from that city's paged
 * nearby-shop list, saving the chosen shop and closing the screen. initView requests the open-city
 * list, and its first entry (or a tapped tab) drives getCityFirstShopAndNearByShopList, which
 * fills cityNearByShopRespList for the vertical adapter. The fields index and mCurrentPage are
 * shared by the tab adapter, the click handlers and the network callbacks. A shop response is
 * dropped when they no longer match the values captured when it was requested. Location callbacks
 * store the device position in AppPrefs and stop updates after the first successful fix.
 */
package com.bellavo.daojia.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.OpeningCityResp;
import com.bellavo.daojia.data.response.SearchShopResp;
import com.bellavo.daojia.data.response.ShopListResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.contract.SelectStores;
import com.bellavo.daojia.ui.presenter.SelectStoresPresenter;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市+店铺选择 Home 页面
 */

public class SelectStoresHomeActivity extends BaseActivity<SelectStoresPresenter>
        implements SelectStores.View, TencentLocationListener {

    @BindView(R.id.rv_list_horizontal)
    RecyclerView mListView;
    @BindView(R.id.rv_list_vertical)
    RecyclerView mShopListView;
    @BindView(R.id.iv_no_location)
    ImageView noLocation;
    @BindView(R.id.refresh_layout)
     RefreshLayout mRefreshLayout;

    private TencentLocationRequest locationRequest;
    private TencentLocationManager mLocationManager;
    /**
     * Position of the selected city tab: convert highlights the row whose layout position equals
     * it, and each shop request captures it so replies for a city no longer selected are ignored.
     */
    private int index = 0;
    /**
     * Cities from getOpeningCityList; stays null until that call returns a non-empty list, and the
     * tab adapter and its click handler are only created after it is set.
     */
    private List<OpeningCityResp> openingCityRespList;
    /**
     * Backing list of mAdapter2, passed by reference on every setNewData call; page 1 results
     * replace its contents and later pages append to it.
     */
    private List<CityNearByShopResp> cityNearByShopRespList = new ArrayList<>();
    private BaseQuickAdapter<OpeningCityResp, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<CityNearByShopResp, BaseViewHolder> mAdapter2;
    private String cityName;
    private String cityCode;
    private String merchantScope;
    /**
     * Next shop page to request, starting at 1; it grows only after a non-empty page is appended,
     * and a tab click resets it to 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected void initPresenter() {
        mPresenter = new SelectStoresPresenter(this, this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_select_stores_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("果蔬超市");
        navView.setLeftVisible(false);

        getOpeningCityList();
        // Applies the stored "city_shop_open" flag, default "0", through the same method the
        // "shop_address" bus tag calls.
        setShopIsOpen(AppPrefs.getInstance().getString("city_shop_open", "0"));
        // The shop callback calls mAdapter2 without a null check, so this adapter has to exist
        // before any shop response is handled.
        initPickListView2();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_no_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_location:   // 免邮费页面
                PageRouter.openPageByUrl(mContext, "yp://nativeFreeShippingPage");
                break;
            default:
                break;
        }
    }

    /**
     * 开始腾讯定位
     */
    private void startLocation() {
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(500000);
        locationRequest.setRequestLevel(1);
        mLocationManager = TencentLocationManager.getInstance(this);
        // Fixes arrive in onLocationChanged on this activity, which removes the updates after the
        // first success; onPause removes them too.
        mLocationManager.requestLocationUpdates(locationRequest, this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only error code 0 stores the position; on any other code nothing is written and updates
        // keep running. Coordinates are saved as strings by joining them with "".
        if (error == 0) {
            AppPrefs.getInstance().putString("home_latitude_self", "" + location.getLatitude());
            AppPrefs.getInstance().putString("home_longitude_self", "" + location.getLongitude());
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mLocationManager is only assigned by startLocation, so it can still be null here.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onMyShopSuccess(List<CityNearByShopResp> entityList) {

    }

    @Override
    public void onNearBySuccess(List<CityNearByShopResp> entityList) {

    }

    /**
     * RxBus delivers strings posted with the "shop_address" tag to this method; initView also
     * calls it directly with the stored flag.
     */
    @Subscribe(tags = {@Tag("shop_address")})
    public void setShopIsOpen(String isOpen) {
    }

    @Override
    public void onSuccess(String merchantScope, String realCode, String merchantName) {

    }

    @Override
    public void onSuccess(List<SearchShopResp> entityList) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onStatusUpdate(String msg, int status, String clsName) {

    }

    /**
     * 支持城市列表
     */
    public void getOpeningCityList() {
        Map<String, Object> map = new HashMap<>();
        // The city list is always requested with merchantScope set to "99".
        map.put("merchantScope", "99");
        GwApi.get().getOpeningCityList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<OpeningCityResp>>(null, null) {
                    @Override
                    public void _onNext(List<OpeningCityResp> openingCityResps) {
                        // The result is ignored if the activity is finishing or destroyed, or if
                        // the list is empty, so views are not touched after teardown and get(0)
                        // below always has an element.
                        if (!isFinishing() && !isDestroyed() && !ListUtil.isEmpty(openingCityResps)) {
                            openingCityRespList = openingCityResps;
                            initTitleListView();
                            cityName = openingCityRespList.get(0).getName();

                            // The first city is the default selection, but its shops load only
                            // when its merchantScope is non-null; otherwise the tabs show and the
                            // shop list stays as it was.
                            if (openingCityRespList != null && openingCityRespList.size() > 0
                                    && openingCityRespList.get(0).getMerchantScope() != null) {
                                merchantScope = openingCityRespList.get(0).getMerchantScope();
                                getCityFirstShopAndNearByShopList(openingCityRespList.get(0).getCode(),
                                        openingCityRespList.get(0).getRealCode(),
                                        openingCityRespList.get(0).getMerchantScope());
                            }
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    private void initTitleListView() {
        mAdapter = new BaseQuickAdapter<OpeningCityResp, BaseViewHolder>(R.layout.item_select_shop_home_a, openingCityRespList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OpeningCityResp shopResp) {
                // The highlight depends on comparing the layout position with index, so after a
                // tab click every row must be rebound to clear the old highlight.
                int position = baseViewHolder.getLayoutPosition();
                TextView tvCity = baseViewHolder.getView(R.id.tv_sel_city);
                if (position == index) {
                    baseViewHolder.getView(R.id.tv_sel_line).setVisibility(View.VISIBLE);
                    tvCity.setTextColor(Color.parseColor("#FF4400"));
                } else {
                    baseViewHolder.getView(R.id.tv_sel_line).setVisibility(View.GONE);
                    tvCity.setTextColor(Color.parseColor("#444444"));
                }
                baseViewHolder.setText(R.id.tv_sel_city, shopResp.getName());
            }
        };
        mListView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mListView.setLayoutManager(linearLayoutManager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // index and mCurrentPage change before the request so the request captures the new
                // values; for example, tapping tab 2 while page 3 of tab 0 is loading makes that
                // older reply fail the stale check.
                index = i;
                cityName = openingCityRespList.get(i).getName();
                merchantScope = openingCityRespList.get(i).getMerchantScope();
                mCurrentPage = 1;
                getCityFirstShopAndNearByShopList(openingCityRespList.get(i).getCode(),
                        openingCityRespList.get(i).getRealCode(), merchantScope);
                // Rebinds all tabs so only the newly selected one shows the underline and the
                // highlight colour.
                mAdapter.setNewData(openingCityRespList);
            }
        });
        mAdapter.setNewData(this.openingCityRespList);
    }

    /**
     * 附近商铺列表
     */
    private void getCityFirstShopAndNearByShopList(String cityCode, String realCode, String merchantScope) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", cityCode);
        map.put("realCode", realCode);
        // Latitude and longitude come from the "home_latitude" and "home_longitude" preferences,
        // default "0.0"; Double.valueOf throws NumberFormatException if a stored value is not
        // numeric.
        map.put("lat", Double.valueOf(AppPrefs.getInstance().getString("home_latitude", "0.0")));
        map.put("lng", Double.valueOf(AppPrefs.getInstance().getString("home_longitude", "0.0")));
        map.put("merchantScope", merchantScope);
        map.put("page", mCurrentPage);
        map.put("pageSize", 20);

        // A null cityCode or one shorter than 5 characters, such as "" or "C35", is replaced by
        // the stored "home_city_code", or "C350100" if none is stored.
        if (map.get("cityCode") == null || map.get("cityCode").toString().length() < 5) {
            map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        }
        // An empty or null scope falls back to the stored "home_merchantscope", which the shop
        // click handler saves, or "5".
        if (map.get("merchantScope") == null || map.get("merchantScope").toString().length() < 1) {
            map.put("merchantScope", AppPrefs.getInstance().getString("home_merchantscope", "5"));
        }
        // Request page and tab are captured here for the stale check in the callback.
        final int requestPage = mCurrentPage;
        final int requestIndex = index;
        GwApi.get().getNearestShopListV2(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<ShopListResp>(null, null) {
                    @Override
                    public void _onNext(ShopListResp shopListResp) {
                        // A response for a city or page that is no longer current is dropped.
                        if (requestPage != mCurrentPage || requestIndex != index) {
                            return;
                        }
                        // An empty or missing result on page 1 clears the list so the previous
                        // city's shops disappear; on a later page the rows already shown stay.
                        if (shopListResp == null || shopListResp.getResult() == null || shopListResp.getResult().isEmpty()) {
                            if (mCurrentPage == 1) {
                                cityNearByShopRespList.clear();
                                mAdapter2.setNewData(cityNearByShopRespList);
                            }
                            return;
                        }

                        // Page 1 replaces the list and later pages append: a first reply of 20
                        // shops leaves 20 rows and mCurrentPage 2, and the next reply of 20 makes
                        // 40 rows and page 3.
                        if (mCurrentPage == 1) {
                            cityNearByShopRespList.clear();
                        }
                        cityNearByShopRespList.addAll(shopListResp.getResult());
                        mCurrentPage++;
                        mAdapter2.setNewData(cityNearByShopRespList);
                        // A missing page info counts as the last page, so load-more ends in its
                        // no-more-data state.
                        if (shopListResp.getPageInfo() == null || shopListResp.getPageInfo().isEnd()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // Failures show a toast and leave mCurrentPage unchanged, so the next
                        // request asks for the same page again.
                        T.show(msg);
                    }
                });
    }

    private void initPickListView2() {
        mAdapter2 = new BaseQuickAdapter<CityNearByShopResp, BaseViewHolder>(R.layout.item_select_shop_home, cityNearByShopRespList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CityNearByShopResp shopResp) {
                baseViewHolder.setText(R.id.tv_title, shopResp.getShopName())
                        .setText(R.id.tv_sub_title, shopResp.getShopAddress());
            }
        };
        mShopListView.setAdapter(mAdapter2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mShopListView.setLayoutManager(linearLayoutManager);
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the shared list directly, which matches the adapter because
                // every setNewData call passes that same list. The shop gets the current city
                // name, the scope and selection flag are stored, the shop is saved through
                // ShopInfoManager, and the screen closes.
                CityNearByShopResp shopResp = cityNearByShopRespList.get(i);
                shopResp.setCityName(cityName);
                AppPrefs.getInstance().putString("home_merchantscope", merchantScope);
                AppPrefs.getInstance().putBoolean("shop_is_select", true);
                ShopInfoManager.saveShopInfo(mContext, shopResp);
                finish();
            }
        });
        mAdapter2.setNewData(cityNearByShopRespList);
    }
}
