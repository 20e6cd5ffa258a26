package com.bellavo.daojia.flutter.plugin;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.retrofit.InterceptorUtil;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.AppUtils;
import com.bellavo.daojia.utils.ImgUtils;
import com.bellavo.daojia.utils.L;
import com.bellavo.daojia.utils.SPUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.VerifyUtils;
import com.bellavo.daojia.utils.WxShareUtil;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Android和Flutter之间的Method通信
 */
public class FlutterMethodHandler implements MethodChannel.MethodCallHandler{

    private static final String CHANNEL_NAME = "com.yp.flutter.method/plugin";
    private static final String GET_APP_VERSION = "yp://flutterToNativeGetAppVersion"; //获取APP版本号
    private static final String GET_APP_VERSION_NAME = "yp://flutterToNativeGetAppVersionName"; //获取APP版本名称
    @Deprecated
    public static final String DATA_STATISTICS = "yp://flutterToNativeDataStatistics"; //数据统计
    public static final String DATA_ANALYSE = "yp://flutterToNativeAnalyse"; //数据分析
    private static final String IS_TOP_VC = "yp://flutterToNativeIsTopVc"; //是否顶层vc
    private static final String GET_CITY_CODE = "yp://flutterToNativeGetCityCode"; //获取城市编码
    private static final String GET_MERCHANT_SCOPE = "yp://flutterToNativeGetMerchantScope"; //获取商户类型
    private static final String GET_SHOP_ID = "yp://flutterToNativeGetShopId"; //获取店铺ID
    private static final String GET_PHONE_NUM = "yp://flutterToNativeGetPhoneNum"; //获取手机号
    private static final String GET_USER_ID = "yp://flutterToNativeGetUserId"; //获取用户ID
    private static final String GET_TOKEN = "yp://flutterToNativeGetToken"; //获取Token
    public static final String SAVE_USER_INFO = "yp://flutterToNativeSaveUserInfo"; //保存用户信息
    private static final String GET_DEVICE_ID = "yp://flutterToNativeGetDeviceId"; //获取设备ID
    private static final String GET_CART_NUM = "yp://flutterToNativeGetShoppingCartNum"; //获取购物车数量
    private static final String GET_API_NUM = "yp://flutterToNativeGetAPINum"; //获取服务器域名
    public static final String SAVE_IMAGE = "yp://flutterToNativeSaveImage"; //保存图片
    public static final String SHARE_IMAGE = "yp://flutterToNativeShareWxImage"; //微信分享图片
    private final String GET_REQUEST_HEADERS = "yp://flutterToNativeGetRequestHeaders"; //获取ApiHeader
    private final String TO_NATIVE_GEETEST_VALUES = "yp://flutterToNativeGetGeetestValue"; //获取极验验证结果
    private static final String GET_RPROXY = "yp://flutterToNativeGetFlutterProxy";

    /**
     * Holds the Result of the latest page-open call; each new page call overwrites it, and nothing
     * in this class replies on it.
     */
    public static MethodChannel.Result resultMethodChannel;

    /**
     * Set by registerWith and used by invokeMethod; a later registerWith replaces it.
     */
    private static MethodChannel methodChannel;

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result){
        if(methodCall == null || result == null)return;

        L.d("---PageRouter---","onMethodCall--methodCall.method==="+methodCall.method+"===methodCall.arguments=="+methodCall.arguments);
        // Uses contains, not startsWith, so the prefix may appear anywhere in the name.
        if (methodCall.method.contains("yp://flutterToNative")){
            // A prefixed name that no case below matches gets a notImplemented reply.
            switch (methodCall.method){
                case GET_APP_VERSION:
                    // The version code goes back as a string, not a number.
                    result.success(String.valueOf(AppUtils.getVersionCode()));
                    break;
                case GET_APP_VERSION_NAME:
                    result.success(AppUtils.getVersionName());
                    break;
                case GET_CITY_CODE:
                    // Each stored-value case falls back to a default when the key is absent; the
                    // shop id defaults to the same code as the city.
                    result.success(AppPrefs.getInstance().getString("home_city_code","C350100"));
                    break;
                case GET_MERCHANT_SCOPE:
                    result.success(AppPrefs.getInstance().getString("home_merchantscope","5"));
                    break;
                case GET_SHOP_ID:
                    result.success(AppPrefs.getInstance().getString("home_shop_id","C350100"));
                    break;
                case GET_PHONE_NUM:
                    result.success(UserInfoUtils.getUserMobile());
                    break;
                case GET_USER_ID:
                    result.success(UserInfoUtils.getUserId());
                    break;
                case GET_TOKEN:
                    result.success(UserInfoUtils.getUserToken());
                    break;
                case SAVE_USER_INFO:
                    // When the map is given, both "avatar" and "nickName" must be present, since
                    // toString on a missing value throws; a null map stores nothing but still
                    // replies success.
                    Map<String,Object> map = (Map<String, Object>) methodCall.arguments;
                    if(map!=null){
                        AppPrefs.getInstance().putString("key_avatar", map.get("avatar").toString());
                        AppPrefs.getInstance().putString("key_nickName", map.get("nickName").toString());
                    }
                    result.success(null);
                    break;
                case GET_DEVICE_ID:
                    result.success(InterceptorUtil.getDeviceId());
                    break;
                case DATA_STATISTICS:
                    T.show("methodCall.method:"+methodCall.method);
                    // Arguments are read as a query string, e.g. "?eventId=click&page=home"
                    // reports event "click" with {page=home}, because eventId is removed before
                    // reporting.
                    Map<String, String> map2 = split(String.valueOf(methodCall.arguments));
                    if (map2!=null&&map2.get("eventId")!=null){
                        String eventname = map2.get("eventId").toString();
                        map2.remove("eventId");
                        StatisticalManager.onEvent(MyApplication.getContext(), eventname, map2);
                    }
                    result.success(null);
                    break;
                case GET_CART_NUM:
                    // The stored count goes back as the string it is stored as. It is "0" when
                    // nothing is stored.
                    result.success(AppPrefs.getInstance().getString("cart_count","0"));
                    break;
                case GET_API_NUM:
                    // The stored int is turned into a string, "4" when unset.
                    result.success(""+AppPrefs.getInstance().getInt("api_num",4));
                    break;
                case SAVE_IMAGE:
                    T.show("保存成功!");
                    // The argument is base64 image data; the decoded bitmap goes into the album
                    // and the reply is the string "true".
                    ImgUtils.insertImageToAlbum(MyApplication.getContext(), ImgUtils.base64ToBitmap(methodCall.arguments.toString()));
                    result.success("true");
                    break;
                case SHARE_IMAGE:
                    Map<String, Object> methodCall_map = (Map<String, Object>) methodCall.arguments;
                    // Arguments must be a map with an "image" key holding base64 data; only
                    // failures raised inside the try by the share call become a SHARE_IMAGE_FAILED
                    // error.
                    Bitmap bitmap = ImgUtils.base64ToBitmap(methodCall_map.get("image").toString());
                    try{
                        WxShareUtil.getInstance(MyApplication.getContext()).sharePic(bitmap, WxShareUtil.WX_FIG);
                        result.success(null);
                    }catch (Exception e){
                        result.error("SHARE_IMAGE_FAILED", e.getMessage(), null);
                    }

                    break;
                case GET_REQUEST_HEADERS:
                    result.success(InterceptorUtil.getHeaderMap());
                    break;
                case TO_NATIVE_GEETEST_VALUES:
                    // The reply is sent only when the verify listener fires, with its JSON result
                    // parsed into a map; if setup throws, the exception is dropped and no reply is
                    // sent.
                    try{
                        VerifyUtils.INSTANCE.init(MyApplication.getContext());
                        VerifyUtils.INSTANCE.start();
                        VerifyUtils.INSTANCE.setVerifyListener(jsonString -> {
                            Map<String,String> geetestMap = new Gson().fromJson(jsonString,Map.class);
                            result.success(geetestMap);
                        });
                    }catch (Exception e){

                    }
                    break;
                case GET_RPROXY:
                    // Both values are read as strings, with empty defaults.
                    String proxyIp = (String) SPUtils.get("flutter_ip","");
                    String proxyPort = (String)SPUtils.get("flutter_proxy","");
                    if(!TextUtils.isEmpty(proxyIp) && !TextUtils.isEmpty(proxyPort)){
                        // Host h and port p give "PROXY h:p". The reply is null unless both
                        // values are stored.
                        String localProxy = "PROXY "+proxyIp+":"+proxyPort;
                        result.success(localProxy);
                    }else {
                        result.success(null);
                    }
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        }else {
            FlutterMethodHandler.resultMethodChannel = result;
            String pageName = methodCall.method;
            if (methodCall!=null&&methodCall.arguments!=null){
                Map<String,Object> addParams =(Map<String, Object>)methodCall.arguments;
                if (addParams!=null) {
                    Set<Map.Entry<String, Object>> entrySet = addParams.entrySet();
                    // Each entry is appended as key=value, with "?" before the first and "&"
                    // after, e.g. "page" with {id=5, t=a} becomes "page?id=5&t=a" in the map's
                    // iteration order.
                    for (Map.Entry<String, Object> set : entrySet) {
                        pageName+=(pageName.indexOf("?")!=-1?"&":"?")+set.getKey()+"="+set.getValue();
                    }
                }
            }

            L.d("---PageRouter---","onMethodCall--pageName==="+pageName);
            PageRouter.openPageByUrl(MyApplication.getContext(), pageName);

        }

    }

    /**
     * Parses the text after the first "?", or the whole string when there is none because indexOf
     * gives -1 and substring starts at 0. Pairs split on "&" and "=" are kept only with exactly
     * one "=", e.g. "a=1&b&c=2=3" gives {a=1}; a repeated key keeps its last value.
     */
    public static Map<String, String> split(String url) {
        Map<String, String> map = new HashMap<String, String>();
        String arr[] = url.substring(url.indexOf("?") + 1).split("&");
        for (String str : arr) {
            String str2[] = str.split("=");
            if (str2.length == 2) {
                map.put(str2[0], str2[1]);
            }
        }
        return map;
    }

    /**
     * Creates the channel on the engine's Dart executor with a new handler; a null engine leaves
     * everything unchanged.
     */
    public static void registerWith(FlutterEngine mFlutterEngine) {
        if (null == mFlutterEngine) return;
        methodChannel = new MethodChannel(mFlutterEngine.getDartExecutor(), CHANNEL_NAME);
        FlutterMethodHandler methodHandler = new FlutterMethodHandler();
        methodChannel.setMethodCallHandler(methodHandler);
    }

    /**
     * Calls a Flutter method with no arguments and sends the outcome to result; before
     * registerWith it does nothing, so result is never called.
     */
    public static void invokeMethod(String method, MethodChannel.Result result) {
        if(methodChannel == null)return;
        methodChannel.invokeMethod(method, null, result);
    }
}
