package com.bellavo.daojia.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.retrofit.InterceptorUtil;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.fragment.QuickSettlementUtils;
import com.bellavo.daojia.ui.view.ShareDialog;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.AppUtils;
import com.bellavo.daojia.utils.ImgUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.WxShareUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 功能描述:    网页
 **/
public class WebViewActivity extends BaseActivity {
    /**
     * Request code for the image picker; onActivityResult uses it to tell picker results apart
     * from REQUEST_CODE_LOGIN results.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_request)
    TextView tvRequest;
    @BindView(R.id.iv_share_btn)
    ImageView ivShareBtn;
    ShareDialog shareDialog;
    /**
     * Callback for the untyped openFileChooser overloads; it is answered once in onActivityResult
     * and then set to null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser; onActivityResultAboveL answers it exactly once, then sets
     * it to null so a later result cannot reuse it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Initial address taken from the webUrl extra. It is also the reference host for
     * exposeBridgeFor and the page that tvRequest reloads. If the extra is absent it stays null,
     * and openPageByUrl then loads nothing.
     */
    private String url;
    private final int REQUEST_CODE_LOGIN = 1111;

    /**
     * Puts only the is_questions extra and no webUrl, so initView leaves url null and
     * openPageByUrl returns without loading.
     */
    public static void start(Context context, Boolean isQuestions) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("is_questions", isQuestions);
        context.startActivity(intent);
    }

    /**
     * initView reads this webUrl extra back from the extras bundle.
     */
    public static void start(Context context, String webUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

    /**
     * The share button hands the string from configShare to the router. Strings shorter than 10
     * characters are ignored.
     */
    @OnClick({R.id.iv_share_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_btn:
                if (shareUrl.length() < 10) return;
                PageRouter.openPageByUrl(this, shareUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_h5_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Set from the page by configShare; it stays empty until the page calls it.
     */
    private String shareUrl = "";
    /**
     * initView replaces this with the pageSource extra, which is null when the extra is missing;
     * setCookieManager writes it into a cookie.
     */
    private String page_source = " ";
    /**
     * -1 means nothing is pending. toLogin sets it to 1, and onResume reloads once a token exists,
     * then resets it to -1.
     */
    private int reTodo = -1;//重做的动作

    /**
     * Addresses at which the next back press is passed to the page instead of moving back in
     * history. interceptGoBackOnce adds them and processNeedIntercept removes each one when it is
     * used.
     */
    private HashSet<String> mInterceptOnceUrlSet = new HashSet<>();

    /**
     * Default page name; setNativeTitle overwrites it with the title the page supplies.
     */
    private String pageName = "H5";

    /**
     * For addresses containing customH5, returns a label plus the id query value parsed by
     * PageRouter.split. Any exception, including a null url, is caught, and the method falls back
     * to pageName.
     */
    public String getPageName() {
        try {
            if (url.contains("customH5")) {
                return "自定义H5页" + String.valueOf(PageRouter.split(url).get("id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageName;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Remote debugging of page contents is switched on only when the app is built debuggable
        // and runs on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The toolbar back arrow behaves like the hardware back key: a registered intercept comes
        // first, then history. The bridge is adjusted for the previous entry before goBack so that
        // page loads with the right exposure. Example: history [siteA/x, other/y] at index 1 looks
        // at index 0, siteA/x, whose host matches, so the bridge is re-added.
        navView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (processNeedIntercept()) return;
                if (webView.canGoBack()) {
                    WebBackForwardList history = webView.copyBackForwardList();
                    exposeBridgeFor(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        ivShareBtn.setVisibility(View.GONE);
        page_source = getIntent().getStringExtra("pageSource");
        Bundle bundle = getIntent().getExtras();
        // String is Serializable, so this checks that webUrl is present before reading it as a
        // String with an empty default.
        if (bundle != null && bundle.getSerializable("webUrl") != null) {
            url = bundle.getString("webUrl", "");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                ivShareBtn.setVisibility(View.GONE);
                if (url.startsWith("http://tencentmap/callback")) {
                    processMapCallBack(url);
                } else {
                    openPageByUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                setCookieManager();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                setCookieManager();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        onErrorReport("onReceivedError", "errorCode: " + error.getErrorCode()
                                + "\t\t\t,description: " + error.getDescription()
                                + "\t\t\t,uri: " + request.getUrl().toString());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    onErrorReport("onReceivedError", "errorCode: " + errorCode
                            + "\t\t\t,description: " + description
                            + "\t\t\t,failingUrl: " + failingUrl);
                } catch (Exception e) {
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        onErrorReport("onReceivedHttpError", "statusCode: " + errorResponse.getStatusCode()
                                + "\t\t\t,url: " + request.getUrl().toString());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                try {
                    handler.cancel();
                    onErrorReport("onReceivedSslError", error.toString());
                } catch (Exception e) {
                }
            }
        });
        WebSettings settings = webView.getSettings();
        // With no settings object, all the remaining setup (bridge, retry button, chrome client
        // and the initial load) is skipped.
        if (settings == null) return;
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);//设置缓冲大小
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        // Replaces the default user agent string entirely with a fixed prefix plus the app version
        // name.
        String webUserAgent = "ypsx/android/" + AppUtils.getVersionName();
        webView.getSettings().setUserAgentString(webUserAgent);
        // The bridge is installed up front; openPageByUrl calls exposeBridgeFor before the first
        // load, which removes it again if the first host differs.
        webView.addJavascriptInterface(new AndroidInterface(), "ypsxBridge");
        // Retry button: shows the WebView again and reloads the initial address.
        tvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.setVisibility(View.VISIBLE);
                openPageByUrl(url);
            }
        });
        //加载图片和内容
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //warning: 5.0以上要加上这一句话，否则图片无法加载，这是因为Android5.0 以后 WebView 默认不允许加载 Http 与 Https 混合内容。
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles that are null or contain http (for example a raw address shown as the
                // title) leave the toolbar title unchanged.
                super.onReceivedTitle(view, title);
                Log.d("aaaaaaaaaaaaaaa", "receive:" + title);
                if (title != null && !title.contains("http")) {
                    navView.setTitle(title);
                }
            }

            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                // Legacy picker entry points are not overrides; each only stores the callback and
                // opens the same image picker.
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // For Android  >= 3.0
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            //For Android  >= 4.1
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                uploadMessage = uploadMsg;
                openImageChooserActivity();

            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means the app now owns the callback and must answer it, including
                // with null on cancel, or the page cannot start another upload.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });
        // Initial load; it goes through the same routing, bridge check and timestamp as in-page
        // links.
        openPageByUrl(url);
    }

    /**
     * Decodes the whole callback address and returns it to the caller under map_call_back with
     * RESULT_OK. If decoding throws, no result is set, but the final finish still closes the page.
     */
    private void processMapCallBack(String url) {
        try {
            String decodedURL = URLDecoder.decode(url, "UTF-8");
            Intent mapCallBackIntent = getIntent();
            mapCallBackIntent.putExtra("map_call_back", decodedURL);
            setResult(RESULT_OK, mapCallBackIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Set by toLogin; read when the login screen returns code 2222, and reset after every login
     * result.
     */
    private boolean mNeedClose;

    /**
     * Set by the order bridge calls; onResume reloads the page once and clears it.
     */
    private boolean mNeedAuxiliaryRefresh;

    private void openPageByUrl(String url) {
        if (url == null) return;
        if (url.contains("yp://")) {
            PageRouter.openPageByUrl(mContext, url);
        } else {
            exposeBridgeFor(url);
            webView.loadUrl(addCustomInfo(url));
        }
    }

    /**
     * ypsxBridge 只开放给打开本页时所在主机的页面：加载或退回外站页面前移除，回到本站前重新加上
     */
    private void exposeBridgeFor(String url) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(this.url).getHost())) {
            webView.addJavascriptInterface(new AndroidInterface(), "ypsxBridge");
        } else {
            webView.removeJavascriptInterface("ypsxBridge");
        }
    }

    /**
     * The login reload runs first and rewrites cookies so the new token is sent. If both flags are
     * pending, the page reloads twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (reTodo != -1 && !TextUtils.isEmpty(UserInfoUtils.getUserToken())) {
            setCookieManager();
            webView.reload();
            reTodo = -1;
        }
        if (mNeedAuxiliaryRefresh) {
            mNeedAuxiliaryRefresh = false;
            webView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by an intercept or by history; otherwise, or when webView is null, the
        // superclass handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            if (processNeedIntercept()) return true;
            if (webView.canGoBack()) {
                WebBackForwardList history = webView.copyBackForwardList();
                exposeBridgeFor(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only an exact match with the current address counts. The page's nativeGoBackClick function
     * is called instead of navigating, and the entry is removed, so the next back press on that
     * page goes through history unless the page registers again.
     */
    private boolean processNeedIntercept() {
        if (webView == null) return false;
        if (mInterceptOnceUrlSet.size() == 0) return false;
        Iterator<String> iterator = mInterceptOnceUrlSet.iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            if (TextUtils.equals(url, webView.getUrl())) {
                webView.loadUrl("javascript:nativeGoBackClick()");
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 按当前页面地址在两个domain中选一个写入cookie
     */
    public void setCookieManager() {
        // Posted to the UI thread because bridge calls arrive on another thread and the WebView
        // may only be read on the UI thread. Before any page has an address, nothing is written.
        runOnUiThread(() -> {
            String currentUrl = webView.getUrl();
            if (currentUrl == null) return;

            // A current address containing the first domain writes there; every other address,
            // including other hosts, falls back to the second domain.
            String domain = ".internal-shop.example";
            if (!currentUrl.contains(".internal-shop.example")) {
                domain = ".fresh-shop.example";
            }
            CookieManager instance = CookieManager.getInstance();
            // One cookie is written per call. Missing preferences become an empty string or 0, so
            // every key is always written.
            instance.setCookie(domain, "page_source = " + page_source);
            instance.setCookie(domain, "tel = " + UserInfoUtils.getUserMobile());
            instance.setCookie(domain, "token = " + UserInfoUtils.getUserToken());
            instance.setCookie(domain, "userId = " + UserInfoUtils.getUserId());
            instance.setCookie(domain, "appDeviceId = " + InterceptorUtil.getDeviceId());
            instance.setCookie(domain, "app-device-id = " + InterceptorUtil.getDeviceId());
            instance.setCookie(domain, "latitude = " + AppPrefs.getInstance().getString("home_latitude", ""));
            instance.setCookie(domain, "longitude = " + AppPrefs.getInstance().getString("home_longitude", ""));
            instance.setCookie(domain, "shopId = " + AppPrefs.getInstance().getString("home_shop_id", ""));
            instance.setCookie(domain, "cityCode=" + AppPrefs.getInstance().getString("home_city_code", ""));
            instance.setCookie(domain, "businessDepartmentId=" + AppPrefs.getInstance().getLong("businessDepartmentId", 0L));
            instance.setCookie(domain, "operationGroupId=" + AppPrefs.getInstance().getLong("operationGroupId ", 0L));
            instance.getCookie(domain);
        });
    }

    /**
     * 给本站域名下的url追加时间戳参数rt
     *
     * @param url
     * @return
     */
    public String addCustomInfo(String url) {
        // Only addresses on the two site domains are changed. Example: .../p gets ? added, then
        // rt=millis, giving .../p?rt=millis. .../p?a=1 gets & added, giving .../p?a=1&rt=millis.
        if (!url.contains(".internal-shop.example") && !url.contains(".fresh-shop.example")) {
            return url;
        }
        //url地址处理
        if (!url.contains("?")) {
            url = url + "?";
        }
        if (!url.endsWith("?")) {
            url = url + "&";
        }
        if (!url.contains("rt=")) {
            url = url + "rt=" + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * Opens the system picker for openable images, wrapped in a chooser; the result returns to
     * onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no upload pending the result is dropped. A cancel or missing intent yields
            // null, which tells the page that nothing was picked.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The newer array callback takes precedence; the single-Uri callback gets the data Uri
            // and is then cleared.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_CODE_LOGIN) {
            //远程登录
            if (resultCode == 2222 && mNeedClose) {
                finish();
            }
            mNeedClose = false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void setContentView(View view) {
        // Pan mode is set before the content view so the focused web field is scrolled above the
        // keyboard instead of the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.setContentView(view);
    }

    class AndroidInterface {
        @JavascriptInterface
        public void openPageByUrl(final String url) {
            PageRouter.openPageByUrl(mContext, url);
        }

        @JavascriptInterface
        public boolean refreshCookie() {
            setCookieManager();
            return true;
        }

        @JavascriptInterface
        public void goPageHome() {
            // Index 0 selects the first main tab.
            MainActivity.show(mContext, 0);
        }

        @JavascriptInterface
        public void logoutGoPageHome() {
            // Clears the stored user info before going to the first main tab.
            UserInfoUtils.removeUserInfo(true);
            MainActivity.show(mContext, 0);
        }

        @JavascriptInterface
        public void goShare(String img, String title, String url) {
            //点击分享
            WxShareUtil.getInstance(WebViewActivity.this).shareWxXcx(title, url, "www", img);
            HashMap<String, String> map = new HashMap<>();
            map.put("connectUrl", url);
            StatisticalManager.onEvent(mContext, "share_campaign", map);
        }

        @JavascriptInterface
        public void saveImage(String base64) {
            // Decodes the base64 text to a bitmap and saves it to the album; a confirmation shows
            // only on success, and failure is silent.
            if (ImgUtils.insertImageToAlbum(mContext, ImgUtils.base64ToBitmap(base64))) {
                T.show("保存成功");
            }
        }

        @JavascriptInterface
        public void goGoodsDetail(boolean isBusinessUnit, String spId, String activityId, String page_source) {
            PageRouter.openPageByUrl(mContext, "yp://nativeGoodsPage?id=" + spId + "&activityId=" + activityId + "&page_source=" + page_source);
        }

        @JavascriptInterface
        public void interceptGoBackOnce() {
            // Registers the current address on the UI thread; an empty address is not added.
            runOnUiThread(() -> {
                if (webView == null) return;
                String url = webView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    mInterceptOnceUrlSet.add(url);
                }
            });
        }

        @JavascriptInterface
        public void goShopCar() {
            //跳转到购物车页面
            MainActivity.show(mContext, 3);
        }


        @JavascriptInterface
        public void PluginNavigation_pageHome() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new dialog is built on every call and shown at the bottom of the rl_parent
                    // view.
                    shareDialog = new ShareDialog(WebViewActivity.this);
                    if (shareDialog != null && !shareDialog.isShowing()) {
                        shareDialog.showAtLocation((View) findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });

        }

        /**
         * 跳转到登录页
         *
         * @param needClose h5登录成功后是否需要关闭中间页
         */
        @JavascriptInterface
        public void toLogin(boolean needClose) {
            // Flags are set before login starts: reTodo makes onResume reload with fresh cookies,
            // and mNeedClose decides whether the 2222 result closes this page.
            mNeedClose = needClose;
            reTodo = 1;
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(loginIntent, REQUEST_CODE_LOGIN);
        }

        @JavascriptInterface
        public void setNativeTitle(String title, String backgroundColor, String titleColor) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Colors arrive as hex without #, for example FF5500 becomes #FF5500, and must
                    // be valid for Color.parseColor. If either color is empty, the default white
                    // scheme with the dark back icon is used.
                    Log.d("aaaaaaaaaaaaaaa", "setNativeTitle:" + title);
                    pageName = title;
                    navView.setTitle(title);
                    if (TextUtils.isEmpty(backgroundColor) || TextUtils.isEmpty(titleColor)) {
                        navView.setTitleColor(Color.parseColor("#474245"));
                        navView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        navView.setLeftImageResource(R.mipmap.yp_nav_back);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = ((Activity) mContext).getWindow();
                            window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        navView.setTitleColor(Color.parseColor("#" + titleColor));
                        navView.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                        navView.setLeftImageResource(R.mipmap.back_white);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = ((Activity) mContext).getWindow();
                            // 沉浸式 - 修改状态栏背景颜色
                            window.setStatusBarColor(Color.parseColor("#" + backgroundColor));
                        }
                    }

                }
            });
        }

        /**
         * h5 设置分享规则
         *
         * @param msg 配置数据，长度大于10时显示分享按钮
         */
        @JavascriptInterface
        public void configShare(final String msg) {
            // shareUrl is written on the bridge thread, while button visibility changes on the UI
            // thread. The button shows only above 10 characters, so a 10-character string hides
            // it.
            shareUrl = msg;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg.length() > 10) {
                        ivShareBtn.setVisibility(View.VISIBLE);
                    } else {
                        ivShareBtn.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * h5选择收货地址
         *
         * @param msg 配置数据，作为结果回传选中数据字段
         */
        @JavascriptInterface
        public void postMessage(String msg) {
            // Only messages containing address set a result: the launching intent with msg added
            // under RESULT_OK. The page is not closed here, so the caller gets the result when the
            // page finishes.
            if (msg.contains("address")) {
                Intent intent = getIntent();
                Bundle tempBundle = intent.getExtras();
                tempBundle.putString("msg", msg);
                intent.putExtras(tempBundle);
                setResult(RESULT_OK, intent);
            }
        }

        @JavascriptInterface
        public void goOrderCommit(String orderData, boolean needRefresh) {
            // needRefresh makes onResume reload this page once after returning from settlement.
            mNeedAuxiliaryRefresh = needRefresh;
            Intent intent = new Intent(mContext, OrderSettlementActivity.class);
            intent.putExtra("order_other_from_data", orderData);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goOrderCommitPage(boolean needRefresh) {
            // Same refresh rule; settlement starts from the cart query instead of data supplied by
            // the page.
            mNeedAuxiliaryRefresh = needRefresh;
            QuickSettlementUtils.cartListQuery(WebViewActivity.this);
        }

        @JavascriptInterface
        public void goToWxLive(String data) {
            PageRouter.goToWxLive(mContext, data);
        }

        /**
         * 保存所选门店信息
         */
        @JavascriptInterface
        public void changeShopAndEnter(String city) {
            // JSON from the page is parsed and saved on the UI thread.
            runOnUiThread(() -> {
                Gson gson = new Gson();
                CityNearByShopResp cityNearByShopResp = gson.fromJson(city, CityNearByShopResp.class);
                ShopInfoManager.saveShopInfo(mContext, cityNearByShopResp);
            });
        }

        @JavascriptInterface
        public void updateShopId(String city) {
            // The try block covers only posting the task; parsing and saving run later on the UI
            // thread, outside it. The extra false argument is the only difference from
            // changeShopAndEnter.
            try {
                runOnUiThread(() -> {
                    Gson gson = new Gson();
                    CityNearByShopResp cityNearByShopResp = gson.fromJson(city, CityNearByShopResp.class);
                    ShopInfoManager.saveShopInfo(mContext, cityNearByShopResp, false);
                });
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void callPhone(final String phone) {
            // Asks for confirmation before opening the dialer with the number filled in.
            // ACTION_DIAL does not place the call itself.
            runOnUiThread(() -> new AlertDialog.Builder(mContext)
                    .setTitle("呼叫")
                    .setMessage(phone)
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // 点击“取消”后的操作
                                }
                            })
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // 点击“确定”后打开拨号页
                                    Intent phoneIntent = new Intent("android.intent.action.DIAL");
                                    phoneIntent.setData(Uri.parse("tel:" + phone));
                                    startActivity(phoneIntent);
                                }
                            }).create().show());
        }
    }

    /**
     * webview  加载错误统计
     *
     * @param method            错误方法名
     * @param errorMessageAbout 错误信息
     */
    private void onErrorReport(String method, String errorMessageAbout) {
        // Sends the method name and error text as one analytics event.
        HashMap<String, String> map = new HashMap<>();
        map.put("method", method);
        map.put("errorMessageAbout", errorMessageAbout);
        AnalyseManager.INSTANCE.onEvent(mContext, "v2_webview_error_report", map);
    }
}
