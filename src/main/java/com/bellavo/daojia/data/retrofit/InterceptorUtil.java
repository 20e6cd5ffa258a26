/*
 * Builds two OkHttp interceptors that rewrite outgoing requests. One points any request at the
 * configured API host and stamps app and token headers. The other turns each POST's JSON body into
 * a signed gateway envelope, sends it to the gateway host with common headers, then inspects the
 * response. Failed calls, at the HTTP level or the business level, are reported as an analytics
 * event unless their api name is in the filter list. The gateway path relies on callers marking
 * each request with an "api" header, and on the token, device uuid and cached challenge data kept
 * in preferences and cache.
 */
package com.bellavo.daojia.data.retrofit;

import android.provider.Settings;

import com.google.gson.Gson;
import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.data.Gw.GWErrorReport;
import com.bellavo.daojia.data.request.GwApiReq;
import com.bellavo.daojia.data.response.ProcessResp;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.AppUtils;
import com.bellavo.daojia.utils.L;
import com.bellavo.daojia.utils.SignUtil;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * Retrofit拦截器
 */

public class InterceptorUtil {
    public static String TAG = InterceptorUtil.class.getSimpleName() + ": ";

    /*通过拦截器来重新构造请求*/

    public static Interceptor tokenInterceptor() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                //添加通用的header 和 token信息
                //构建新的HttpUrl，修改需要修改的url部分
                //已登陆
                String token = UserInfoUtils.getUserIsLogin() ? UserInfoUtils.getUserToken() : "";
                // Only scheme, host and port come from the configured host; the path and query of
                // the original URL are kept, so whatever host Retrofit was built with is
                // overridden on every call.
                HttpUrl oldHttpUrl = oldRequest.url();
                String apiHost = GlobalAPITools.getApiHost();
                // HttpUrl.parse returns null for a string it cannot parse, and the builder calls
                // below would then throw.
                HttpUrl newBaseUrl = HttpUrl.parse(apiHost);
                HttpUrl newFullUrl = oldHttpUrl
                        .newBuilder()
                        .scheme(newBaseUrl.scheme())
                        .host(newBaseUrl.host())
                        .port(newBaseUrl.port())
                        .build();
                // header() replaces any existing value of the same name; the token is an empty
                // string when the user is not logged in, so the header is always present.
                Request newRequest = oldRequest
                        .newBuilder()
                        .url(newFullUrl)
                        .header("Accept", "application/json")
                        .header("type", "app")
                        .header("token", token)
                        .header("app-id", "ypdj")
                        .header("app-platform", "android")
                        .header("app-version", String.valueOf(AppUtils.getVersionCode()))
                        .build();
                return chain.proceed(newRequest);
            }
        };
        return interceptor;
    }


    /*网关签名及remote*/

    public static Interceptor reqInterceptor() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                if (oldRequest == null) {
                    return null;
                }
                String requestMethod = oldRequest.method();
                Request newRequest;
                Request.Builder builder = oldRequest.newBuilder();
                // Only POST bodies are rewritten; every other method passes through unchanged but
                // still goes through the reporting step below.
                if ("POST".equals(requestMethod)) {
                    RequestBody postBody = oldRequest.body();
                    Buffer postBuffer = new Buffer();
                    // The body is copied into a buffer and read as UTF-8 JSON; Gson turns it into
                    // an untyped map, in which JSON numbers become Double, so an integer 5 is sent
                    // on as 5.0.
                    postBody.writeTo(postBuffer);
                    String oldPostBody = postBuffer.readUtf8();
                    Gson gson = new Gson();
                    HashMap<String, Object> paramsMap = gson.fromJson(oldPostBody, HashMap.class);
                    String api = "";
                    // The "api" header is a marker set by callers: it is removed from the outgoing
                    // request, and its first value names the gateway method. Without it, api stays
                    // empty, no special case below matches, and an envelope with an empty api is
                    // still sent.
                    List<String> apiList = oldRequest.headers("api");
                    if (apiList != null && apiList.size() > 0) {
                        builder.removeHeader("api");
                        api = apiList.get(0);  //手动添加的头部信息，在实际提交请求时需要去除动态添加的key
                    }
                    String version = "1.0";
                    // Matching here is by substring, not equality, unlike the filter list used
                    // when reporting.
                    if (api.contains("usercenter.sms.sendVerifyCode")) {
                        version = "1.1";
                    }
                    //除以下接口外不需要传cityCode
                    if (!(api.contains("store.shop.queryShopByName") || api.contains("store.shop.getShopListV2"))) {
                        // A null map, from an empty body or a JSON null, is left as it is.
                        if (paramsMap != null && paramsMap.containsKey("cityCode")) {
                            paramsMap.remove("cityCode");
                        }
                    }
                    HttpUrl oldHttpUrl = oldRequest.url();
                    // Same scheme, host and port swap as tokenInterceptor, but to the gateway
                    // host.
                    String gwHost = GlobalAPITools.getNewGwApiHost();
                    HttpUrl newBaseUrl = HttpUrl.parse(gwHost);
                    HttpUrl newFullUrl = oldHttpUrl
                            .newBuilder()
                            .scheme(newBaseUrl.scheme())
                            .host(newBaseUrl.host())
                            .port(newBaseUrl.port())
                            .build();
                    String token = UserInfoUtils.getUserToken();
                    // The stored device uuid doubles as the nonce; it is an empty string if it was
                    // never saved.
                    String deviceUuid = AppPrefs.getInstance().getString("device_uuid", "");
                    String dataStr = ACache.get(MyApplication.getContext()).getAsString("key_challenge_resp");
                    // Cached result of an earlier challenge step; if nothing is cached, Gson
                    // returns null and the behavior fields stay unset.
                    ProcessResp processResp = new Gson().fromJson(dataStr, ProcessResp.class);
                    GwApiReq gwApiReq = new GwApiReq();
                    gwApiReq.setApi(api);
                    gwApiReq.setVersion(version);
                    // Milliseconds since the epoch; ResponseTime later formats this value as the
                    // call's start time.
                    gwApiReq.setTimestamp(String.valueOf(new Date().getTime()));
                    gwApiReq.setToken(token);
                    gwApiReq.setNonce(deviceUuid);
                    gwApiReq.setParams(paramsMap);
                    if ((processResp != null)) {
                        if (api.contains("usercenter.sms.sendVerifyCode") ||
                                api.contains("usercenter.user.updateMobile") ||
                                api.contains("usercenter.sms.callVerifyCode") ||
                                api.contains("userceneter.login.mobileLogin") ||
                                api.contains("store.item.queryBusinessLicenseUrl")
                                ) {
                            gwApiReq.setBehaviorChallenge(processResp.getGeetest_challenge());
                            gwApiReq.setBehaviorValidate(processResp.getGeetest_validate());
                            gwApiReq.setBehaviorSeccode(processResp.getGeetest_seccode());
                        }
                    }
                    // The signature is computed before sign is set, so it covers the other
                    // envelope fields; changing any field after this line would leave the
                    // signature stale.
                    String sign = SignUtil.formatUrlParam(gwApiReq);
                    gwApiReq.setSign(sign);
                    /*处理之前post json数据，重新构造*/
                    String newPostBody = gson.toJson(gwApiReq);
                    // The request is built once here. If common headers exist, the builder is
                    // built again; it already holds the new body and URL, so the second build
                    // carries both the body and the headers.
                    newRequest = builder.post(RequestBody.create(JSON, newPostBody)).url(newFullUrl).build();
                    Map<String, String> headerMap = getHeaderMap();
                    if (headerMap != null && headerMap.size() != 0) {
                        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                            //设置网关公共请求头
                            builder.header(entry.getKey(), entry.getValue());
                        }
                        newRequest = builder.build();
                    }
                } else {
                    newRequest = oldRequest;
                }
                Response response = chain.proceed(newRequest);
                // Reporting runs after the response arrives and before it is returned; it buffers
                // the body without consuming it.
                ResponseTime(newRequest, response);
                return response;
            }
        };
        return interceptor;
    }

    public static Map<String, String> getHeaderMap() {
        // Rebuilt on every call, so version, device id and the department ids reflect the current
        // state.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("app-id", "ypdj");
        headerMap.put("app-platform", "android");
        headerMap.put("app-version-name", AppUtils.getVersionName());
        headerMap.put("app-device-id", InterceptorUtil.getDeviceId());
        headerMap.put("app-version", String.valueOf(AppUtils.getVersionCode()));
        //配置项业务部门id和运质小组id
        long businessDepartmentId = AppPrefs.getInstance().getLong("businessDepartmentId", 0);
        long operationGroupId = AppPrefs.getInstance().getLong("operationGroupId ", 0);
        // The two ids are added only when both are nonzero; if either is missing, neither is sent.
        if (!(businessDepartmentId == 0 || operationGroupId == 0)) {
            //两者都有值时才添加
            headerMap.put("business-department-id", businessDepartmentId + "");
            headerMap.put("operation-group-id", operationGroupId + "");
        }
        return headerMap;
    }

    public static String getDeviceId() {
        boolean isShowPrivacy = AppPrefs.getInstance().getBoolean("isShowPrivacy", false);
        // Until the privacy flag is set, the literal "default" is sent instead of any device data.
        if (!isShowPrivacy) {
            return "default";
        }
        String android_id = Settings.System.getString(MyApplication.getContext().getContentResolver(), "android_id");
        String UUID = AppPrefs.getInstance().getString("device_id", "");
        StringBuilder deviceId = new StringBuilder();
        // The format is uuid:1, followed by android_id:0, or by uuid:0 again when android_id is
        // missing or at most five characters long; for example, uuid abc and android_id 1234567890
        // give abc:1,1234567890:0.
        deviceId.append(UUID).append(":1,");
        if (android_id != null && android_id.length() > 5) {
            deviceId.append(android_id).append(":0");
        } else {
            deviceId.append(UUID).append(":0");
        }
        return deviceId.toString();
    }

    /**
     * Shared Gson used to serialize report fields.
     */
    private static Gson gson = new Gson();

    /**
     * Reads the signed envelope back from the request body to get the api name and start
     * timestamp, then reports the call if it failed. It is synchronized because SimpleDateFormat
     * is not thread-safe, and all formatting with the shared instance happens under this lock. Any
     * failure while reading or parsing, including a request with no body, ends in the catch and is
     * only logged, so reporting never changes the response returned.
     */
    private static synchronized void ResponseTime(Request request, Response response) {
        try {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            String oldPostBody = buffer.readUtf8();
            GwApiReq gwApiReq = new Gson().fromJson(oldPostBody, GwApiReq.class);
            // Exact match against the filter list; listed login, verification, push and share
            // calls are never reported.
            if (listFilterApi().contains(gwApiReq.getApi())) {
                return;
            }
            // Any status other than exactly 200, including other 2xx codes, counts as a server
            // failure.
            if (response.code() != 200) {
                //服务器异常
                GWErrorReport errorReport = new GWErrorReport(response.code(), response.message());
                AnalyseUpload(request.headers().toString(), gson.toJson(errorReport), gson.toJson(gwApiReq), gwApiReq.getApi(),
                        simpleDateFormat.format(new Date(Long.parseLong(gwApiReq.getTimestamp()))),
                        simpleDateFormat.format(new Date(System.currentTimeMillis())));
            } else {
                // 读取服务器返回的结果
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer; the
                // clone below lets this code read a copy while the caller still reads the original
                // body.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                // A length of -1 (unknown, as with chunked bodies) still goes on to the check;
                // only an explicit zero skips it.
                if (responseBody.contentLength() != 0) {
                    Buffer chareBuffer = source.buffer().clone();
                    String body = chareBuffer.readUtf8();
                    if (body == null) {
                        return;
                    }
                    JSONObject object = new JSONObject(body);
                    boolean flag = true;
                    // A call is reported when the top-level success is false, or when it is true
                    // and result.success is false; for example,
                    // {"success":true,"result":{"success":false}} is reported. A missing key
                    // throws a JSONException, which is caught and logged without a report.
                    if (object.getBoolean(SUCCESS)) {
                        String result = object.getString(RESULT);
                        if (result == null) {
                            return;
                        }
                        result = new JSONObject(result).getBoolean(SUCCESS) + "";
                        flag = !Boolean.parseBoolean(result); //业务失败
                    }
                    if (flag) {
                        // Gson wraps the raw body as a JSON string literal, so the report holds it
                        // escaped.
                        AnalyseUpload(request.headers().toString(), gson.toJson(body), gson.toJson(gwApiReq), gwApiReq.getApi(),
                                simpleDateFormat.format(new Date(Long.parseLong(gwApiReq.getTimestamp()))),
                                simpleDateFormat.format(new Date(System.currentTimeMillis())));
                    }
                }
            }
        } catch (Exception e) {
            L.d(TAG, e.toString());
        }
    }

    /**
     * Millisecond pattern for start and end times; the instance is shared, so it is used only
     * inside the synchronized ResponseTime.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Packs one failure into a string map together with the current shop name and user mobile, and
     * sends it as the v2_apigateway_error analytics event; its own failures are only logged.
     */
    private static void AnalyseUpload(String head, String content, String body, String apiName, String begin, String end) {
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("headers", head);
            hashMap.put("response", content);
            hashMap.put("params", body);
            hashMap.put("shopName", AppPrefs.getInstance().getString("home_short_name", ""));
            hashMap.put("mobile", UserInfoUtils.getUserMobile());
            hashMap.put("apiName", apiName);
            hashMap.put("startTime", begin);
            hashMap.put("endTime", end);
            L.d(TAG, apiName);
            AnalyseManager.INSTANCE.onEvent(MyApplication.getContext(), "v2_apigateway_error", hashMap);
        } catch (Exception e) {
            L.d(TAG, e.toString());
        }
    }

    private static final String SUCCESS = "success";
    private static final String RESULT = "result";
    /**
     * Content type of the rewritten gateway body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Rebuilt on every call; an entry must equal the envelope's api exactly to suppress a report.
     */
    private static List<String> listFilterApi() {
        List<String> mapList = new ArrayList<>();
        mapList.add("userceneter.login.wxOAuthLogin");
        mapList.add("userceneter.login.mobileLogin");
        mapList.add("usercenter.sms.sendVerifyCode");
        mapList.add("usercenter.sms.callVerifyCode");
        mapList.add("usercenter.behavior.preProcess");
        mapList.add("usercenter.user.updateMobile");
        mapList.add("userceneter.login.wxOAuthBind");
        mapList.add("dot.base.push");
        mapList.add("elsa.share.getShareUserInfo");
        mapList.add("elsa.share.getTodaySum");
        return mapList;
    }

    /**
     * Puts shopId, read from the stored home shop id, only when api exactly equals one of the
     * listed names; the given map is changed in place and also returned.
     */
    private static Map addShopId(String api, Map paramsMap) {
        List<String> mapList = new ArrayList<>();
        mapList.add("store.group.usergroupshare");
        mapList.add("store.activity.pageQueryShopActivityItem");
        mapList.add("store.cart.addGoods");
        mapList.add("store.index.queryIndexLayout");
        mapList.add("store.index.pageQueryLayoutDetail");
        mapList.add("store.index.bargainPriceActivity");
        mapList.add("store.index.queryLimitedTimeHotSale");
        mapList.add("store.item.searchItemListByName");
        
        mapList.add("store.index.queryLayoutList");
        mapList.add("store.index.queryGroupList");
        mapList.add("store.index.queryIndexConfig");
        mapList.add("store.index.queryGroupListV2");
        mapList.add("store.item.searchItemNameList");
        mapList.add("store.activity.queryActivityInfo");
        mapList.add("store.user.couponList");
        mapList.add("store.promotion.queryNewUserPromotion");
        mapList.add("store.user.validCouponCount");
        /*手动添加shop_id*/
        if (mapList.contains(api)) {
            L.d("addShopId是" + api);
            paramsMap.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        }
        return paramsMap;
    }

}
