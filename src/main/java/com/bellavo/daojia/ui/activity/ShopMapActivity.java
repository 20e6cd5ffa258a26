/*
 * Shows pickup shops for a city on a Tencent map and lets the user choose one as the home shop. At
 * start it reads the city and shop settings from AppPrefs, fetches the stored shop by id after a
 * short delay, and starts location updates. The first location callback, whether it succeeds or
 * fails, records the user's coordinates and asks the presenter for the city's shop list. The
 * presenter answers in onNearBySuccess, which picks a shop and adds markers. Marker taps and
 * results from city selection, search and shop details all replace the selected model, which
 * setShopInfo shows in the panel; the done button saves it through ShopInfoManager.
 */
package com.bellavo.daojia.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.SearchShopResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.adapter.InfoWinAdapter;
import com.bellavo.daojia.ui.contract.SelectStores;
import com.bellavo.daojia.ui.presenter.SelectStoresPresenter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 腾讯地图
 */
@YpAnalyse(name = "地址选择页")
public class ShopMapActivity extends BaseActivity<SelectStoresPresenter> implements LocationSource, SelectStores.View, TencentLocationListener {
    @BindView(R.id.map_view)
    MapView mapview;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_divide)
    TextView tvDivide;
    @BindView(R.id.ll_location_btn)
    LinearLayout llLocationBtn;
    @BindView(R.id.tv_num_mi)
    TextView tvNumMi;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_map_ok)
    TextView tvMapOk;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;

    /**
     * Set in initMap. Camera and marker code use it, so initMap must run before any of them.
     */
    private TencentMap mTencentMap;
    /**
     * Loaded from AppPrefs in initView and replaced by a city selection result. It is passed to
     * search along with realCode and cityName.
     */
    private String cityCode;
    /**
     * City code sent to the presenter whenever the shop list is requested.
     */
    private String realCode = "";
    private String cityName;
    /**
     * Defaults to "5". It is overwritten from each shop shown or marked, and written into the
     * model before the model is saved.
     */
    private String merchantScope = "5";
    /**
     * Currently selected shop. It stays null until a list, a marker tap, the by-id fetch or a
     * screen result sets it, and the done button refuses to save while it is null.
     */
    private CityNearByShopResp model;
    /**
     * startLocation rebuilds this and mLocationManager. stopLocation and deactivate set both to
     * null.
     */
    private TencentLocationRequest locationRequest;
    /**
     * Set by activate. onLocationChanged forwards only the first successful fix to it, so the map
     * can draw the user's position.
     */
    private LocationSource.OnLocationChangedListener mChangedListener;
    private TencentLocationManager mLocationManager;
    /**
     * Mirrors the stored "home_has_location" flag. It decides whether the location button restarts
     * location or goes to app settings, and whether a zero-distance shop shows the enable-location
     * hint.
     */
    private Boolean isLocation = true;
    /**
     * When true, the next location callback requests the shop list and clears this flag. The
     * location button sets it again.
     */
    private Boolean isReAddrss = true;
    /**
     * Cleared on the first successful fix and never set back here, so later fixes skip the map
     * listener and return early.
     */
    private Boolean isMyLocation = true;
    /**
     * True when a real shop id is stored. This makes onNearBySuccess keep that shop instead of the
     * list's first one.
     */
    private Boolean isNo1 = true;
    /**
     * Created once by buildProgressDialog and reused for every later load.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initPresenter() {
        mPresenter = new SelectStoresPresenter(this, this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_shop_map;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        buildProgressDialog();
        // With nothing stored, location is assumed to be available.
        isLocation = AppPrefs.getInstance().getBoolean("home_has_location", true);
        cityCode = AppPrefs.getInstance().getString("home_city_code", "");
        realCode = AppPrefs.getInstance().getString("real_city_code", "");
        cityName = AppPrefs.getInstance().getString("home_city_name", "");
        merchantScope = AppPrefs.getInstance().getString("home_merchantscope", "5");
        tvCityName.setText(cityName);

        // "0" is the default meaning no shop has been stored yet.
        final String shopId = AppPrefs.getInstance().getString("home_shop_id", "0");
        isNo1 = !shopId.equals("0");
        if (!shopId.equals("0") || shopId.length() > 2) {
            // Runs once after 800 ms on the Timer's own thread. The Timer is not kept, so it
            // cannot be cancelled from here.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    groupOrderGetShop(mContext, shopId);
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 800);
        }
        // updateLocation runs after initMap, so the location label first reflects the flag stored
        // by earlier visits.
        initMap();
        updateLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapview.onStart();
        // On first launch, startLocation has already run from initMap, so this builds a second
        // request. After the first fix, later successful fixes return before stopLocation, so
        // these updates go on every 1000 ms until onPause removes them.
        startLocation();
    }

    private void initMap() {
        mTencentMap = mapview.getMap();
        // Must come before setLocationSource. The map then calls activate, which uses
        // mLocationManager and locationRequest without a null check.
        startLocation();
        mTencentMap.setMyLocationEnabled(true);
        mTencentMap.setLocationSource(this);

        //添加自定义的infoWindow
        InfoWinAdapter infoWindowAdapter = new InfoWinAdapter();
        mTencentMap.setInfoWindowAdapter(infoWindowAdapter);
        // The tag read below is the shop attached by setMoreMarker or setCenterMarker. Returning
        // true marks the click as handled.
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                setMapCenter(marker.getPosition());
                marker.showInfoWindow();
                model = (CityNearByShopResp) marker.getTag();
                setShopInfo(model);
                return true;
            }
        });
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        locationRequest = TencentLocationRequest.create();
        //设置定位周期
        locationRequest.setInterval(1000);
        //设置定位的类型
        locationRequest.setRequestLevel(1);
        //通过单例获取定位管理器
        mLocationManager = TencentLocationManager.getInstance(this);
        //开始定位
        mLocationManager.requestLocationUpdates(locationRequest, this);
    }

    /**
     * 设置地图中心
     */
    private void setMapCenter(LatLng latLng) {
        // Zoom 14 with no tilt or rotation. moveCamera jumps to the position without animating.
        CameraUpdate cameraSigma =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        latLng, 14f, 0f, 0f));//缩放值
        mTencentMap.moveCamera(cameraSigma);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            mapview.onDestroy();
            // Only drops the reference. Updates were already removed in onPause, and any exception
            // here is ignored.
            if (mLocationManager != null) {
                mLocationManager = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
        try {

            // Stops callbacks while the screen is hidden. onStart starts a fresh request when it
            // returns.
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mapview.onResume();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapview.onStop();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        try {
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(this);
            }
            // Both are nulled after removal, so the next location start has to go through
            // startLocation again.
            locationRequest = null;
            mLocationManager = null;
        } catch (Exception e) {

        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Zero is treated as success. On failure the stored coordinates become "0" and the
        // location flag becomes false.
        if (error == 0) {
            AppPrefs.getInstance().putBoolean("home_has_location", true);
            AppPrefs.getInstance().putString("home_latitude_self", tencentLocation.getLatitude() + "");
            AppPrefs.getInstance().putString("home_longitude_self", tencentLocation.getLongitude() + "");
            // Both branches request the shop list at most once per isReAddrss, whether or not a
            // position was found.
            if (isReAddrss) {
                mPresenter.getCityFirstShopAndNearByShopList(realCode);
                isReAddrss = false;
            }
            if (isMyLocation == false) {
                return;
            }
            isMyLocation = false;
            // Converts the Tencent fix into an android Location with latitude, longitude and
            // accuracy, as the map's listener expects.
            Location location = new Location(tencentLocation.getProvider());
            //设置经纬度以及精度
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            mChangedListener.onLocationChanged(location);
        } else {
            AppPrefs.getInstance().putBoolean("home_has_location", false);
            AppPrefs.getInstance().putString("home_latitude_self", "0");
            AppPrefs.getInstance().putString("home_longitude_self", "0");
            if (isReAddrss) {
                mPresenter.getCityFirstShopAndNearByShopList(realCode);
                isReAddrss = false;
            }
        }
        // Reached after any error or after the first successful fix. The label is refreshed from
        // the flag written above, then updates are removed.
        updateLocation();
        stopLocation();
    }

    /**
     * 更新定位
     */
    private void updateLocation() {
        // Reads back the flag that onLocationChanged has just written, or the stored value when
        // called from initView.
        isLocation = AppPrefs.getInstance().getBoolean("home_has_location", true);
        if (isLocation) {
            tvLocation.setText("重新定位");
        } else {
            tvLocation.setText("打开定位");
        }
    }

    /**
     * 初始化权限
     */
    private void initPermissions() {
        // Runtime requests apply only from API 23. Only coarse location is checked, but all three
        // permissions are requested with code 0, and onRequestPermissionsResult passes the result
        // straight to super.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (checkSelfPermission(mPermissionList[0])
                        != PackageManager.PERMISSION_GRANTED) {//检查权限
                requestPermissions(mPermissionList, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.tv_city_name, R.id.ll_location_btn,
                     R.id.tv_map_ok, R.id.tv_shop_desc,
                     R.id.et_search, R.id.address_btn,R.id.sel_ctiy_btn})
    public void onClick(View view) {
        // Clicks are dropped whenever AntiShake.check returns true for this view id.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        Intent intent;
        Bundle mbundle;
        switch (view.getId()) {
            case R.id.sel_ctiy_btn://切换城市
            case R.id.tv_city_name://切换城市
            case R.id.address_btn://切换城市
                // Request code 0 matches the city branch in onActivityResult.
                intent = new Intent(mContext, SelectCityActivity.class);
                mbundle = new Bundle();
                intent.putExtras(mbundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.et_search://搜索
                // Request code 1 matches the search branch in onActivityResult.
                intent = new Intent(mContext, SearchStoresActivity.class);
                mbundle = new Bundle();
                intent.putExtras(mbundle);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("realCode", realCode);
                intent.putExtra("cityName", cityName);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_location_btn://定位
                // Lets the next location callback reload the shop list. With location off, the
                // presenter's settings call runs instead.
                isReAddrss = true;
                if (isLocation) {
                    startLocation();
                } else {
                    mPresenter.getAppDetailSettingIntent();
                }

                break;
            case R.id.tv_map_ok://完成
                if (model == null) {
                    T.show("请选择自提点");
                    return;
                }
                try {
                    // If the selection differs from the stored shop, showAlert asks for
                    // confirmation and saves. The same shop is saved directly, without setting
                    // "shop_is_select".
                    String shopId = AppPrefs.getInstance().getString("home_shop_id", "0");
                    if (!shopId.equals(model.getId())) {
                        showAlert("切换自提点后，商品信息将发生变更");
                        return;
                    }
                    // A city name shorter than two characters leaves the model's own city
                    // unchanged.
                    if (cityName != null && cityName.length() > 1) {
                        model.setCityName(cityName);
                    }
                    model.setMerchantScope(merchantScope);
                    ShopInfoManager.saveShopInfo(mContext, model);
                    finish();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_shop_desc://描述
                try {
                    Gson gson = new GsonBuilder().create();
                    if (cityName != null && cityName.length() > 1) {
                        model.setCityName(cityName);
                    }
                    // The selected shop's JSON goes into the route URL as is. Any exception is
                    // swallowed, so the click then does nothing.
                    String shopStr = gson.toJson(model);
                    String url = "yp://nativeShopDetailsActivity?shop=" + shopStr;
                    PageRouter.openPageByUrl(mContext, url);//门店详情
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onSuccess(String cityCode, String cityName, String shopCode) {
    }

    @Override
    public void onSuccess(List<SearchShopResp> models) {
    }

    @Override
    public void onNearBySuccess(final List<CityNearByShopResp> resp) {
        // Dismisses the dialog shown by initView or by a city change.
        cancelProgressDialog();
        if (resp != null && resp.size() > 0) {
            // With a stored shop id, the first non-empty list does not replace the selection,
            // which keeps the shop loaded from that id. Other lists, such as the first one
            // without a stored shop or one after a city change, select their first shop.
            if (!isNo1) {
                model = resp.get(0);
                setShopInfo(model);
            } else {
                isNo1 = false;
            }
        }
        //添加marker，数量按内存大小限制
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The cap depends on total memory. For example, with 800 shops, a total of
                    // 5000 adds all 800, 2000 adds 500, and 1000 adds 140. Below 4000, lists
                    // smaller than the cap are added in full.
                    long totalMin = AppManager.getTotalMemorySize(mContext);
                    int forSize = 20;
                    if (totalMin > 4000) {
                        forSize = resp.size();
                    } else if (totalMin > 1500 && Build.VERSION.SDK_INT < 4000) {
                        if (resp.size() > 500) {
                            forSize = 500;
                        } else {
                            forSize = resp.size();
                        }
                    } else {
                        if (resp.size() > 140) {
                            forSize = 140;
                        } else {
                            forSize = resp.size();
                        }
                    }
                    // One bad shop, such as unparsable coordinates, throws into the catch below,
                    // and the remaining markers are not added.
                    for (int i = 0; i < forSize; i++) {
                        CityNearByShopResp markerOne = resp.get(i);
                        setMoreMarker(markerOne);
                    }
                } catch (Exception e) {
                }
            }
        };
        // Markers are added 600 ms later on the UI thread, after the selected shop has been
        // shown.
        new Handler(Looper.getMainLooper()).postDelayed(task, 600);
    }

    /**
     * 显示门店信息并居中
     */
    private void setShopInfo(CityNearByShopResp model) {
        // Only shopLat is checked for null, so shopLng must also parse, or Double.valueOf throws
        // to the caller.
        cancelProgressDialog();
        if (model != null && model.getShopLat() != null) {
            LatLng latLng = new LatLng(Double.valueOf(model.getShopLat()), Double.valueOf(model.getShopLng()));
            String juli = "";
            // Distances over 1000 are shown in km with one decimal, so 1500 gives "1.5 km".
            // Smaller non-zero values are shown as they are, in metres.
            if (model.getDistance() > 1000) {
                juli = "距您" + String.format("%.1f", model.getDistance() / 1000d) + " km";
                tvDivide.setVisibility(View.VISIBLE);
            } else if (model.getDistance() == 0) {
                if (!isLocation) {
                    tvDivide.setVisibility(View.VISIBLE);
                    juli = "请开启定位";
                } else {
                    tvDivide.setVisibility(View.GONE);
                }
            } else {
                tvDivide.setVisibility(View.VISIBLE);
                juli = "距您" + model.getDistance() + " m";
            }
            tvMapOk.setVisibility(View.VISIBLE);
            // A non-null status other than "1" hides the done button and replaces the distance
            // with the closed notice. A null status keeps the button.
            if (model.getStatus() != null && !model.getStatus().equals("1")) {
                tvMapOk.setVisibility(View.GONE);
                juli = "暂停营业";
            }
            tvNumMi.setText(juli);
            tvShopName.setText(model.getShopName());
            tvAddress.setText(model.getShopAddress());
            merchantScope = model.getMerchantScope();
            // Each call also adds a new centre marker, so showing the same shop again places
            // another marker on it.
            setMapCenter(latLng);
            setCenterMarker(model);
        }
    }

    /**
     * 实时门店
     *
     * @param shopId 门店id
     */
    public void groupOrderGetShop(final Context context, String shopId) {
        Map<String, Object> map = new HashMap<>();
        // The shop is requested by its stored id alone.
        map.put("id", shopId);
        GwApi.get().getShopById(map).compose(RxHelper.<CityNearByShopResp>handleResultGw2())
                .subscribe(new RxSubscribe<CityNearByShopResp>(context, null) {
                    @Override
                    public void _onNext(CityNearByShopResp resp) {
                        model = resp;
                        // The response's distance is replaced by the stored "home_distance" value,
                        // which defaults to 100 and so shows in metres.
                        float distance = AppPrefs.getInstance().getFloat("home_distance", 100);
                        resp.setDistance(distance);
                        setShopInfo(resp);
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });
    }

    /**
     * 添加门店marker
     */
    private void setMoreMarker(CityNearByShopResp marker) {
        // Parsed outside the try, so bad coordinates throw to onNearBySuccess, which stops adding
        // markers.
        LatLng latLng = new LatLng(Double.valueOf(marker.getShopLat()), Double.valueOf(marker.getShopLng()));
        try {
            Marker lastMarker =
                    mTencentMap.addMarker(new MarkerOptions().position(latLng).
                            title(marker.getShopName()));
            // A fresh view is inflated for each marker and turned into its icon. The tag lets the
            // click listener recover the shop.
            View lastMarkView = getLayoutInflater().inflate(R.layout.view_marker_yp, null);
            if (lastMarker != null) {
                lastMarker.setIcon(BitmapDescriptorFactory.fromView(lastMarkView));
                lastMarker.setTag(marker);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onMyShopSuccess(List<CityNearByShopResp> models) {

    }

    @Override
    public void onStatusUpdate(String status, int type, String code) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {//切换城市
            // The new name is stored under "home_city_name_tm", not "home_city_name". The list
            // that follows selects its first shop once isNo1 has been cleared by an earlier list.
            buildProgressDialog();
            Bundle bundle = data.getExtras();
            cityName = bundle.getString("selCityName");
            cityCode = bundle.getString("selCityCode");
            realCode = bundle.getString("selRealCode");
            tvCityName.setText(cityName);
            AppPrefs.getInstance().putString("home_city_name_tm", cityName);//切换城市名称
            mPresenter.getCityFirstShopAndNearByShopList(realCode);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {//门店搜索
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The string round trip gives the same value as getBoolean, so a missing "isShop"
                // key means false.
                String isShopStr = bundle.getBoolean("isShop") + "";
                Boolean isShop = Boolean.valueOf(isShopStr);
                if (isShop) {
                    String shopMode = bundle.getString("shopInfo");
                    // setShopInfo already centres the map and adds a marker, so the two calls
                    // after it repeat that work for the same shop.
                    model = new Gson().fromJson(shopMode, CityNearByShopResp.class);
                    model.setMerchantScope(merchantScope);
                    LatLng latLng = new LatLng(Double.valueOf(model.getShopLat()), Double.valueOf(model.getShopLng()));
                    setShopInfo(model);
                    setMapCenter(latLng);
                    setCenterMarker(model);
                } else {
                    // A plain location result only moves the camera. The selected shop stays the
                    // same.
                    String latitude = bundle.getString("latitude");
                    String longitude = bundle.getString("longitude");
                    LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    setMapCenter(latLng);
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {//门店详情
            // Code 2 carries the same shop JSON as search. Here the city label and merchantScope
            // come from the parsed shop.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String shopMode = bundle.getString("shopInfo");
                model = new Gson().fromJson(shopMode, CityNearByShopResp.class);
                if (model.getCityName() != null && model.getCityName().length() > 1) {
                    tvCityName.setText(model.getCityName());
                }
                merchantScope = model.getMerchantScope();
                LatLng latLng = new LatLng(Double.valueOf(model.getShopLat()), Double.valueOf(model.getShopLng()));
                setShopInfo(model);
                setCenterMarker(model);
                setMapCenter(latLng);
            }
        }
    }

    /**
     * 选择自提点
     */
    private void setCenterMarker(CityNearByShopResp model) {
        try {
            LatLng latLng = new LatLng(Double.valueOf(model.getShopLat()), Double.valueOf(model.getShopLng()));

            // Same marker as setMoreMarker, but it also sets merchantScope from the shop and opens
            // the info window at once.
            Marker lastMarker = mTencentMap.addMarker(new MarkerOptions().position(latLng).
                    title(model.getShopName()));
            View lastMarkView = getLayoutInflater().inflate(R.layout.view_marker_yp, null);
            if (lastMarker != null) {
                lastMarker.setIcon(BitmapDescriptorFactory.fromView(lastMarkView));
                merchantScope = model.getMerchantScope();
                lastMarker.setTag(model);
                lastMarker.showInfoWindow();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {//激活
        this.mChangedListener = listener;
        mLocationManager.requestLocationUpdates(locationRequest, this);
    }

    @Override
    public void deactivate() {
        // Removes updates and clears the listener, request and manager, so only a later
        // startLocation can begin updates again.
        try {
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(this);
            }
            this.mChangedListener = null;
            locationRequest = null;
            mLocationManager = null;
        } catch (Exception e) {

        }
    }

    /**
     * 弹框
     *
     * @param message 提示内容
     */
    private void showAlert(String message) {
        // There is no cancel button. Confirming saves the shop with the current city and scope,
        // sets "shop_is_select", and closes the screen.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        if (cityName != null && cityName.length() > 1) {
                            model.setCityName(cityName);
                        }
                        model.setMerchantScope(merchantScope);
                        ShopInfoManager.saveShopInfo(mContext, model);
                        AppPrefs.getInstance().putBoolean("shop_is_select", true);
                        finish();
                    }
                }).create().show();
    }

    /**
     * 加载弹框
     */
    public void buildProgressDialog() {
        // One dialog is reused. It cannot be cancelled by the user, so it stays up until
        // cancelProgressDialog runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 取消
     */
    public void cancelProgressDialog() {
        // Leaves the dialog alone once the activity is finishing or destroyed, so it is never
        // dismissed after its window is gone.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
