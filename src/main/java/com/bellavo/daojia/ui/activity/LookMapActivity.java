/*
 * Shows one shop on a Tencent map and offers a route or outside navigation to it. showStart packs
 * the shop into a JSON extra; initView unpacks it into the header texts and, through
 * setMoreMarker, places a custom marker, stores its position in twoLatLng and centres the camera
 * there. The panel bgView opens from iv_show_list and closes from its background, the overlay or
 * any of its items. Those items pass twoLatLng and address to an installed map app, or plan a
 * walking route that falls back to driving and is drawn as a polyline. The MapView is driven from
 * the activity's start, resume, pause, stop and destroy callbacks.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.ui.adapter.DrivingParam;
import com.bellavo.daojia.utils.MapUtil;
import com.bellavo.daojia.utils.T;

import java.util.List;

/**
 * 功能：腾讯地图
 */

public class LookMapActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mapview;
    @BindView(R.id.bg_ll)
    LinearLayout bgView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    /**
     * Taken from mapview in initMap; every marker, camera move and polyline goes through it, so
     * initMap has to run before setMoreMarker.
     */
    private TencentMap mTencentMap;
    /**
     * Start point for tv_show_line; while it is null that item only shows a toast and plans no
     * route.
     */
    private LatLng oneLatLng;
    /**
     * Shop position set by setMoreMarker; it is the destination for the three navigation items and
     * for both route planners.
     */
    private LatLng twoLatLng;
    /**
     * Stays null when the intent has no usable "city_near_shop" extra.
     */
    private CityNearByShopResp model;
    /**
     * Starts as "" so the navigation calls receive a non-null address even when no shop was
     * loaded.
     */
    private String address = "";

    /**
     * Null or empty arguments become "" so the JSON always carries all four fields. Non-empty shopLat
     * and shopLng must still be decimal text, because setMoreMarker parses them with Double.valueOf.
     */
    public static void showStart(Context context, String shopName, String shopAddress, String shopLat, String shopLng) {
        CityNearByShopResp model = new CityNearByShopResp();
        model.setShopName(TextUtils.isEmpty(shopName) ? "" : shopName);
        model.setShopAddress(TextUtils.isEmpty(shopAddress) ? "" : shopAddress);
        model.setShopLat(TextUtils.isEmpty(shopLat) ? "" : shopLat);
        model.setShopLng(TextUtils.isEmpty(shopLng) ? "" : shopLng);
        Intent intent = new Intent(context, LookMapActivity.class);
        // The key has to match the one read back in initView.
        intent.putExtra("city_near_shop", new Gson().toJson(model));
        context.startActivity(intent);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_look_map;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .init();
        // The option panel starts hidden and only iv_show_list shows it.
        bgView.setVisibility(View.GONE);
        // Runs before the extras are parsed because setMoreMarker needs mTencentMap.
        initMap();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String cityNearByShop = bundle.getString("city_near_shop");
            // Short payloads are ignored: "{}" has length 2 and shows nothing, while the JSON from
            // showStart carries four named fields and passes easily.
            if (cityNearByShop != null && cityNearByShop.length() > 10) {
                model = new Gson().fromJson(cityNearByShop, CityNearByShopResp.class);
                tvShopName.setText(model.getShopName());
                tvAddress.setText(model.getShopAddress());
                address = model.getShopAddress();
                // Returns early when either coordinate is empty, so the texts can be filled
                // without any marker appearing.
                setMoreMarker(model);
            }
        }
    }


    private void setMoreMarker(CityNearByShopResp model) {
        // With no marker drawn, twoLatLng keeps its earlier value and the camera does not move.
        if (TextUtils.isEmpty(model.getShopLat()) || TextUtils.isEmpty(model.getShopLng())) {
            return;
        }
        // Double.valueOf throws NumberFormatException when a coordinate is not decimal text, e.g.
        // "30.5" parses but "abc" does not.
        LatLng shop = new LatLng(Double.valueOf(model.getShopLat()), Double.valueOf(model.getShopLng()));
        Marker marker = mTencentMap.addMarker(new MarkerOptions()
                .position(shop)
                .title(model.getShopName()));
        // A custom layout holding the shop name is inflated and turned into the marker's bitmap
        // icon, replacing the default pin.
        View mOriginView = getLayoutInflater().inflate(R.layout.view_marker_yp, null);
        TextView mTextView = mOriginView.findViewById(R.id.markShopName);
        mTextView.setText("" + model.getShopName());
        marker.setIcon(BitmapDescriptorFactory.fromView(mOriginView));
        // The marker carries its whole shop model as its tag.
        marker.setTag(model);
        twoLatLng = shop;
        setMapCenter(shop);
    }

    @OnClick({R.id.bg_ll, R.id.tv_show_line, R.id.tv_show_bd_map, R.id.tv_show_photo, R.id.tv_show_tx_map, R.id.tv_show_gd_map, R.id.overlay, R.id.iv_back, R.id.iv_show_list})
    public void onClick(View view) {
        // Every case except iv_back and iv_show_list hides the panel before or instead of doing
        // anything else.
        switch (view.getId()) {
            case R.id.bg_ll:
            case R.id.overlay:
                bgView.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show_list:
                bgView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_show_line:
                bgView.setVisibility(View.GONE);
                if (oneLatLng == null) {
                    T.show("未开启定位!");
                    return;
                }
                // Uses the stored fields rather than new positions, so both must be set
                // beforehand.
                walking(oneLatLng, twoLatLng);
                break;
            case R.id.tv_show_bd_map:
                bgView.setVisibility(View.GONE);
                if (MapUtil.isBaiduMapInstalled()) {
                    // Each navigation case first checks that its app is installed and only shows a
                    // toast when it is not.
                    MapUtil.openBaiDuNavi(mContext, 0, 0, null, twoLatLng.latitude, twoLatLng.longitude, address);
                } else {
                    T.show("尚未安装百度地图");
                }
                break;
            case R.id.tv_show_gd_map:
                bgView.setVisibility(View.GONE);
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(mContext, 0, 0, null, twoLatLng.latitude, twoLatLng.longitude, address);
                } else {
                    T.show("尚未安装高德地图");
                }
                break;
            case R.id.tv_show_tx_map:
                bgView.setVisibility(View.GONE);
                if (MapUtil.isTencentMapInstalled()) {
                    MapUtil.openTencentMap(mContext, 0, 0, null, twoLatLng.latitude, twoLatLng.longitude, address);
                } else {
                    T.show("尚未安装腾讯地图");
                }
                break;
            case R.id.tv_show_photo:
                bgView.setVisibility(View.GONE);
                // Street view only shows a notice; nothing is opened.
                T.show("暂无街景!");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mTencentMap = mapview.getMap();//获取地图对象
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapview.onStart();
    }

    /**
     * 设置地图中心点
     *
     * @param shop 店铺位置
     */
    private void setMapCenter(LatLng shop) {
        // Zoom level 14 with no tilt or rotation, centred on the shop.
        CameraUpdate cameraSigma =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(shop,
                        14, 0, 0));
        // moveCamera jumps at once, with no animation.
        mTencentMap.moveCamera(cameraSigma);
    }


    /**
     * 腾讯步行路线规划
     */
    private void walking(LatLng startPos, LatLng endPos) {
        TencentSearch tencentSearch = new TencentSearch(this);
        WalkingParam walking =
                new WalkingParam();
        walking.from(startPos);
        walking.to(endPos);
        // The plan is requested asynchronously; the result arrives in one of the two callbacks
        // below.
        tencentSearch.getRoutePlan(walking, new HttpResponseListener<WalkingResultObject>() {

            @Override
            public void onSuccess(int arg0, WalkingResultObject obj) {
                if (obj == null) {
                    return;
                }

                // Only the first returned route is drawn.
                List<WalkingResultObject.Route> routes = obj.result.routes;
                List<LatLng> mLatLngs = routes.get(0).polyline;
                drawSolidLine(mLatLngs);
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                // On failure the driving planner is tried with the stored oneLatLng and twoLatLng
                // fields, not with this method's parameters.
                driving(oneLatLng, twoLatLng);
            }
        });
    }

    //驾车路线规划
    private void driving(LatLng startPos, LatLng endPos) {
        TencentSearch tencentSearch = new TencentSearch(this);
        //设置驾车规划的起点、终点，有称出发点与目的地，对应的名字称呼是多样的
        DrivingParam driving = new DrivingParam();
        driving.from(startPos);
        driving.to(endPos);
        //调用路线规划,参数2为自己实现的HttpResponseListener
        tencentSearch.getRoutePlan(driving, new HttpResponseListener<WalkingResultObject>() {

            @Override
            public void onSuccess(int arg0, WalkingResultObject obj) {
                // A null result draws nothing and shows no message.
                if (obj == null) {
                    return;
                }
                //路线规划结束后可以解析出规划的线路，然后可以通过drawSolidLine画到地图上
                List<WalkingResultObject.Route> routes = obj.result.routes;
                List<LatLng> mLatLngs = routes.get(0).polyline;
                drawSolidLine(mLatLngs);
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                // Only when the driving fallback also fails does the user see an error.
                T.show("线路规划失败,请稍后重试!");
            }
        });
    }

    /**
     * 画实线
     *
     */
    protected void drawSolidLine(List<LatLng> latLngs) {
        // Each call adds a new polyline and never removes earlier ones, so repeated route requests
        // stack lines on the map.
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(latLngs)
                .color(0xFFFF4400)
                .width(20f);
        mTencentMap.addPolyline(polylineOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onStop() {
        // The map is stopped before the activity's own onStop, the reverse of onStart.
        mapview.onStop();
        super.onStop();
    }

    private void stopLocation() {
    }
}
