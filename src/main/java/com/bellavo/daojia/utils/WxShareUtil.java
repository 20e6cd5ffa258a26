/*
 * Sends share requests to WeChat through the app-wide API object in MyApplication: web page links,
 * images and mini program cards, plus opening a mini program or the WeChat app itself. Each share
 * first checks that WeChat is installed with isInstallWxApp, then wraps a media object in a
 * WXMediaMessage, attaches a thumbnail and posts a SendMessageToWX.Req for the chosen scene.
 * Overloads that take an image URL download and decode it on a background thread. The web page and
 * picture variants send from that thread, while the mini program variant packs the bitmap into a
 * Bundle and passes it to mHandler, which calls the Bitmap overload. Static helpers fetch bytes
 * over HTTP and shrink a bitmap to a JPEG under a byte limit by binary-searching the quality.
 */
package com.bellavo.daojia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WxShareUtil {

    /**
     * Fallback image downloaded whenever a given image URL is empty, does not contain "http", or
     * fails to parse.
     */
    public static final String SHARE_DEFAULT_IMAGE_URL = "https://static.shop.example/app_icon/ic_launcher.png";
    /**
     * Message codes read by mHandler; WX_XCX_SHARE is posted by the URL-based shareWxXcx and
     * WX_WEB_SHARE would reach the Bitmap shareUrl.
     */
    private static final int WX_WEB_SHARE = 100;
    private static final int WX_XCX_SHARE = 101;
    /**
     * Passed unchanged into req.scene; 0 and 1 match the SDK's session and timeline scene
     * constants.
     */
    public static final int WX_FIG = 0;
    public static final int WX_PYQ_FIG = 1;

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static WxShareUtil instance;
    private Context mContext;
    /**
     * Outer thread of the most recent URL-based share; each new share replaces the reference, so
     * destory can reach only the latest one.
     */
    private Thread mThread;

    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that first calls
     * getInstance, and shares it dispatches run there. The Bundle keys it reads are the instance
     * fields declared below, the same ones the download thread writes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case WX_WEB_SHARE:
                    // Calls the Bitmap overload of shareUrl, which scales the bitmap to a 60x60
                    // thumbnail.
                    shareUrl(bundle.getString(SHARE_URL), bundle.getString(SHARE_TITLE), bundle.getString(SHARE_CONTENT),
                            (Bitmap) bundle.getParcelable(SHARE_IMAGEURL), bundle.getInt(SHARE_SCENE));
                    break;
                case WX_XCX_SHARE:
                    // The value stored under SHARE_URL becomes the webpage argument, i.e. the
                    // fallback link for clients that cannot open the mini program.
                    shareWxXcx((Bitmap) bundle.getParcelable(SHARE_IMAGEURL), bundle.getString(SHARE_URL),
                            bundle.getString(SHARE_XCX_PATH), bundle.getString(SHARE_TITLE));
                    break;
            }
        }
    };

    /**
     * Bundle keys shared by the download threads and handleMessage; writer and reader must use the
     * same field for each value or the handler gets null.
     */
    private String SHARE_URL = "shareUrl";
    private String SHARE_TITLE = "shareTitle";
    private String SHARE_CONTENT = "shareContent";
    private String SHARE_IMAGEURL = "shareImageUrl";
    private String SHARE_SCENE = "scene";
    private String SHARE_XCX_PATH = "path";


    private WxShareUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Only the application context is kept, so the singleton never holds on to a caller's
     * Activity; the context passed on later calls is ignored.
     */
    public static WxShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WxShareUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 判断设备是否安装微信
     */
    private boolean isInstallWxApp() {
        // MyApplication.api must already be initialised; a missing app shows the localized hint
        // toast and returns false.
        if (MyApplication.api.isWXAppInstalled()) {
            return true;
        } else {
            T.show(mContext.getString(R.string.module_wx_not_installed_hint));
            return false;
        }
    }

    /**
     * Removes every queued message so a pending mini program share will not fire after teardown,
     * then interrupts the stored outer thread.
     */
    public void destory() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    /**
     * 微信分享
     *
     * @param shareUrl     跳转链接
     * @param shareTitle   标题
     * @param shareContent 内容
     * @param shareBitmap  Bitmap图片
     * @param state        WX_FIG-好友 ,WX_PYQ_FIG 朋友圈
     */
    public void shareUrl(final String shareUrl, final String shareTitle, final String shareContent, final Bitmap shareBitmap, final int state) {
        // Runs fully on the caller's thread. A given bitmap is scaled to exactly 60x60, stretching
        // non-square images, and the caller keeps ownership because it is not recycled here.
        if (isInstallWxApp()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareContent;
            // The cast requires the launcher mipmap to resolve to a BitmapDrawable; it is loaded
            // even when a bitmap was passed.
            BitmapDrawable wxCommonBitmap = (BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.ic_launcher);
            if (shareBitmap != null) {
                msg.setThumbImage(Bitmap.createScaledBitmap(shareBitmap, 60, 60, true)); // 分享网页图片
            } else {
                msg.setThumbImage(wxCommonBitmap.getBitmap()); // 分享网页图片
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Current time in milliseconds as a string, so the SDK's response can be matched to
            // this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = state;
            MyApplication.api.sendReq(req);
        } else {
            T.show("用户未安装微信");
        }
    }

    /**
     * 微信分享
     *
     * @param shareUrl      跳转链接
     * @param shareTitle    标题
     * @param shareContent  内容
     * @param shareImageUrl 图片链接
     * @param state         WX_FIG-好友 ,WX_PYQ_FIG 朋友圈
     */
    public void shareUrl(final String shareUrl, final String shareTitle, final String shareContent, final String shareImageUrl, final int state) {
        if (isInstallWxApp()) {
            // The outer thread only starts an inner thread and returns; the download, scaling and
            // sendReq all happen on the inner thread.
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Thread(new Runnable() {
                            public void run() {
                                //下载分享图片
                                URL url = null;
                                //初始化路径
                                try {
                                    // Any string without the "http" substring falls back to the
                                    // default image, e.g. "//cdn/a.png" does, while both http and
                                    // https URLs pass.
                                    if (TextUtils.isEmpty(shareImageUrl) || !shareImageUrl.contains("http")) {
                                        url = new URL(SHARE_DEFAULT_IMAGE_URL);
                                    } else {
                                        url = new URL(shareImageUrl);
                                    }
                                } catch (MalformedURLException e1) {
                                    e1.printStackTrace();
                                }
                                //创建链接
                                try {
                                    // A null url here means the parse above threw, so the default
                                    // image is used instead.
                                    if (url == null) url = new URL(SHARE_DEFAULT_IMAGE_URL);
                                    else if (url == null) return;
                                    HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
                                    //使用  URL  连接进行输入
                                    urlConn.setDoInput(true);
                                    //if already connected, it's ignored.
                                    urlConn.connect();
                                    //下面对获取到的输入流进行读取
                                    InputStream in = urlConn.getInputStream();
                                    //读取输入流
                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                    Matrix matrix = new Matrix();
                                    // The scale factor depends only on height and applies to both
                                    // sides: an 800px-high image is scaled by 0.1 to 80px, a 400px
                                    // one by 0.2 to 80px, a 250px one by 0.3 to 75px.
                                    if (bitmap != null && bitmap.getHeight() > 600) {
                                        matrix.setScale(0.1f, 0.1f);
                                    } else if (bitmap != null && bitmap.getHeight() > 300) {
                                        matrix.setScale(0.2f, 0.2f);
                                    } else {
                                        matrix.setScale(0.3f, 0.3f);
                                    }
                                    if (bitmap != null) {
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                    }
                                    in.close();

                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = shareUrl;
                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    msg.title = shareTitle;
                                    msg.description = shareContent;
                                    // The downloaded image is used only if both scaled sides are
                                    // under 220px. For 1000x2000 the factor is 0.1, giving
                                    // 100x200, which passes; for 3000x500 it is 0.2, giving
                                    // 600x100, so the launcher icon is used.
                                    if (bitmap != null && bitmap.getHeight() < 220 && bitmap.getWidth() < 220) {
                                        msg.setThumbImage(bitmap); // 分享网页图片
                                    } else {
                                        BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.ic_launcher);
                                        msg.setThumbImage(bitmapDrawable.getBitmap()); // 分享网页图片
                                    }

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = String.valueOf(System.currentTimeMillis());
                                    req.message = msg;
                                    req.scene = state;
                                    MyApplication.api.sendReq(req);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            });
            mThread.start();
        }
    }

    /**
     * 分享图片（PNG）
     *
     * @param state 分享状态：WX_FIG-好友 ,WX_PYQ_FIG 朋友圈
     * @param url   图片网络地址
     */
    public void sharePic(final String url, final int state) {
        // Same download and height-based scaling as the URL overload of shareUrl, but with no size
        // check: the scaled bitmap becomes both the shared image and its thumbnail.
        if (isInstallWxApp()) {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Thread(new Runnable() {
                            public void run() {
                                //下载分享图片
                                URL myFileUrl = null;
                                //初始化路径
                                try {
                                    if (TextUtils.isEmpty(url) || !url.contains("http")) {
                                        myFileUrl = new URL(SHARE_DEFAULT_IMAGE_URL);
                                    } else {
                                        myFileUrl = new URL(url);
                                    }
                                } catch (MalformedURLException e1) {
                                    e1.printStackTrace();
                                }
                                //创建链接
                                try {
                                    if (myFileUrl == null) myFileUrl = new URL(SHARE_DEFAULT_IMAGE_URL);
                                    else if (myFileUrl == null) return;
                                    HttpURLConnection urlConn = (HttpURLConnection)myFileUrl.openConnection();
                                    //使用  URL  连接进行输入
                                    urlConn.setDoInput(true);
                                    //if already connected, it's ignored.
                                    urlConn.connect();
                                    //下面对获取到的输入流进行读取
                                    InputStream in = urlConn.getInputStream();
                                    //读取输入流
                                    Bitmap bitmap = BitmapFactory.decodeStream(in);

                                    Matrix matrix = new Matrix();
                                    if (bitmap != null && bitmap.getHeight() > 600) {
                                        matrix.setScale(0.1f, 0.1f);
                                    } else if (bitmap != null && bitmap.getHeight() > 300) {
                                        matrix.setScale(0.2f, 0.2f);
                                    } else {
                                        matrix.setScale(0.3f, 0.3f);
                                    }
                                    if (bitmap != null) {
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                    }
                                    in.close();
                                    // An undecodable download ends the thread silently without
                                    // sending anything.
                                    if (bitmap == null) {
                                        return;
                                    }

                                    WXImageObject imgObj = new WXImageObject(bitmap);
                                    // The scaled bitmap is recycled as soon as sendReq returns, so
                                    // it must not be kept or reused after this call.
                                    share(imgObj, bitmap, state);
                                    bitmap.recycle();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            });
            mThread.start();
        } else {
            T.show("用户未安装微信");
        }
    }

    /**
     * 分享图片（PNG）
     *
     * @param state 分享状态：WX_FIG-好友 ,WX_PYQ_FIG 朋友圈
     * @param bmp   所要分享的图片
     */
    public void sharePic(final Bitmap bmp, final int state) {
        // Runs on the caller's thread; a null bitmap sends nothing. The caller's bitmap is
        // recycled after sending, so the caller must not draw or reuse it afterwards.
        if (!isInstallWxApp())
            return;

        if (bmp != null) {
            WXImageObject imgObj = new WXImageObject(bmp);
            share(imgObj, bmp, state);
            // 删除掉释放多余的获取到的图片信息
            bmp.recycle();
        }
    }

    /**
     * Sends with empty title and description strings.
     */
    private void share(final WXMediaMessage.IMediaObject mediaObj, final Bitmap shareBmp, final int state) {
        share(mediaObj, "", shareBmp, "", state);
    }


    /**
     * A null title or content leaves the WXMediaMessage field at its default; a null bitmap sends
     * no thumbnail.
     */
    private void share(final WXMediaMessage.IMediaObject mediaObj, final String title,
                       final Bitmap shareBmp, final String content, final int state) {
        WXMediaMessage msg = new WXMediaMessage(mediaObj);
        if (title != null) {
            msg.title = title;
        }
        if (content != null) {
            msg.description = content;
        }
        if (shareBmp != null) {
            msg.setThumbImage(shareBmp); // 分享图片内容
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = state;
        MyApplication.api.sendReq(req);
    }


    /**
     * Crops the top-left corner toward a 5:4 landscape shape. Portrait 400x1000 gives width 400
     * and height 400/5*4 = 320. Landscape 1000x600 keeps height 600, and 600/4*5 = 750 is under
     * 1000, so the result is 750x600. For 700x600, 750 is over 700, so the full 700x600 is kept.
     * Integer division truncates first: a width of 403 gives 403/5 = 80, then 320. The source is
     * recycled only on success; any exception, including a null bmp, returns null.
     */
    private Bitmap shareBitmapTailor(Bitmap bmp) {
        Bitmap bitmap = null;
        int width, height;
        try {
            if (bmp.getWidth() < bmp.getHeight()) {
                width = bmp.getWidth();
                height = width / 5 * 4;
            } else {
                height = bmp.getHeight();
                if (bmp.getWidth() < height / 4 * 5) {
                    width = bmp.getWidth();
                } else {
                    width = height / 4 * 5;
                }
            }
            bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);
            bmp.recycle();
        } catch (Exception e) {
            // 裁剪失败时返回 null
        }
        return bitmap;
    }

    /**
     * 分享小程序
     *
     * @param isHead   分享正面还是反面
     * @param path     小程序路径,如：/pages/index/index?operator_id=xxx&user_id=yyyyy
     * @param shareBmp 分享图片
     */
    public void shareWxXcx(Bitmap shareBmp, boolean isHead, String path, String title) {
        // When isHead is true the bitmap is first cropped to 5:4, which matches the 500x400
        // thumbnail used below; a failed crop yields null and the launcher icon is used.
        shareWxXcx(isHead ? shareBitmapTailor(shareBmp) : shareBmp, "www.shop.example", path, title);
    }

    public void shareWxXcx(Bitmap shareBmp, String webpage, String path, String title) {
        if (!isInstallWxApp()) {
            T.show("用户未安装微信");
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpage; // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始ID
        // The "api_num" preference, defaulting to 4 when unset, picks the build type: 0 to 2 give
        // the development build, 3 gives the preview build, and any other value gives 0, the
        // release build.
        switch (AppPrefs.getInstance().getInt("api_num", 4)) {
            case 0:
            case 1:
            case 2:
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;// 开发版
                break;
            case 3:
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 体验版
                break;
            default:
                miniProgramObj.miniprogramType = 0;// 正式版
                break;
        }
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        BitmapDrawable bmpDefult = (BitmapDrawable) this.mContext.getResources().getDrawable(R.mipmap.ic_launcher);
        if (shareBmp != null) {
            // A fixed 500x400 thumbnail, so sources not already 5:4 are stretched.
            msg.setThumbImage(Bitmap.createScaledBitmap(shareBmp, 500, 400, true)); // 小程序消息封面图片，小于128k
        } else {
            msg.setThumbImage(bmpDefult.getBitmap());
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Empty transaction and a fixed session scene, so mini program cards always go to a chat
        // whatever scene the other methods use.
        req.transaction = "";  // transaction字段用于唯一标识一个请求
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话SendMessageToWX.Req.WXSceneSession 和收藏SendMessageToWX.Req.WXSceneFavorite
        req.message = msg;
        MyApplication.api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param shareImageUrl 图片链接
     * @param path          路径
     * @param webpageUrl    跳转链接
     * @param title         标题
     */
    public void shareWxXcx(final String shareImageUrl, final String path, final String webpageUrl, final String title) {
        // Downloads and decodes without scaling, then posts the bitmap to mHandler so the send
        // happens on the handler's thread through the Bitmap overload. If decoding returns null,
        // nothing is posted or sent.
        if (isInstallWxApp()) {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Thread(new Runnable() {
                            public void run() {
                                //下载分享图片
                                URL url = null;
                                //初始化路径
                                try {
                                    if (TextUtils.isEmpty(shareImageUrl) || !shareImageUrl.contains("http")) {
                                        url = new URL(SHARE_DEFAULT_IMAGE_URL);
                                    } else {
                                        url = new URL(shareImageUrl);
                                    }
                                } catch (MalformedURLException e1) {
                                    e1.printStackTrace();
                                }
                                //创建链接
                                try {
                                    if (url == null) url = new URL(SHARE_DEFAULT_IMAGE_URL);
                                    HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
                                    //使用  URL  连接进行输入
                                    urlConn.setDoInput(true);
                                    //if already connected, it's ignored.
                                    urlConn.connect();
                                    //下面对获取到的输入流进行读取
                                    InputStream in = urlConn.getInputStream();
                                    //读取输入流
                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                    in.close();
                                    if (bitmap != null) {
                                        Bundle bundle = new Bundle();
                                        // The parameter order differs from the Bitmap overload:
                                        // webpageUrl is stored under SHARE_URL and path under
                                        // SHARE_XCX_PATH, and handleMessage maps them back.
                                        bundle.putString(SHARE_URL, webpageUrl);
                                        bundle.putString(SHARE_TITLE, title);
                                        bundle.putString(SHARE_XCX_PATH, path);
                                        bundle.putParcelable(SHARE_IMAGEURL, bitmap);
                                        // obtainMessage takes a pooled Message already targeted at
                                        // mHandler.
                                        Message message = mHandler.obtainMessage();
                                        message.setData(bundle);
                                        message.what = WX_XCX_SHARE;
                                        mHandler.sendMessage(message);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mThread.start();
        } else {
            T.show("用户未安装微信");
        }
    }


    /**
     * 打开小程序
     */
    public void toWxXCX() {
        // Passes an empty path to the mini program launcher.
        this.toWxSmallProgram("");
    }

    /**
     * 打开小程序
     *
     * @param path, eg pages/my/index
     */
    private void toWxSmallProgram(String path) {
        // The null check on api comes first because isInstallWxApp dereferences it without
        // checking.
        if (MyApplication.api != null && isInstallWxApp()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            // Always requests the release build, unlike shareWxXcx, which reads the api_num
            // preference.
            req.miniprogramType = 0;// 正式版
            MyApplication.api.sendReq(req);
        }
    }

    /**
     * 打开微信
     */
    public void toWx(Activity mActivity) {
        if (isInstallWxApp()) {
            // Relies on WeChat's package having a launch intent; startActivity receives whatever
            // getLaunchIntentForPackage returns.
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mActivity.startActivity(intent);
        }
    }

    /**
     * Blocking network call that must run off the main thread. It fetches the URL, decodes the
     * body as an image and re-encodes it as JPEG aimed at 32 KB, recycling the decoded bitmap. It
     * returns null when the URL is malformed or the response is not 200.
     */
    public static byte[] getHtmlByteArray(final String url) {
        URL htmlUrl = null;
        InputStream inStream = null;
        HttpURLConnection con = null;
        try {
            htmlUrl = new URL(url);
            con = (HttpURLConnection) htmlUrl.openConnection();
            // Any status other than 200 leaves inStream null, which makes inputStreamToByte return
            // null below.
            if (con.getResponseCode() == 200) {
                inStream = con.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reading a null stream throws inside inputStreamToByte, which catches the exception and
        // returns null, so this method returns null.
        byte[] data = inputStreamToByte(inStream);
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (con != null) {
            con.disconnect();
        }
        if (data == null) {
            return null;
        }

        Bitmap thumb_bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        // 32 * 1024 = 32768 bytes is the target; true recycles the decoded bitmap after
        // compression.
        data = compressByQuality(thumb_bmp, 32 * 1024, true);

        return data;
    }

    /**
     * inputStream转换为byte[]
     */
    public static byte[] inputStreamToByte(InputStream is) {
        // Reads one byte per call until -1 and returns the collected bytes; any exception,
        // including a null stream, returns null. The input stream is left open for the caller to
        // close.
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 压缩图片
     *
     * @param bitmap   源图片
     * @param maxSize  压缩后最大大小
     * @param isRecyle 是否回收
     * @return 压缩后的图片
     */
    public static byte[] compressByQuality(Bitmap bitmap, long maxSize, boolean isRecyle) {

        byte[] imageData = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is tried first and returned unchanged if it already fits within maxSize.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;

        if (baos.size() <= maxSize) {
            imageData = baos.toByteArray();
        } else {
            baos.reset();
            // Quality 0 gives the smallest output; if even that is not below maxSize, those bytes
            // are returned and may exceed the limit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            if (baos.size() < maxSize) {
                int min = 0;
                int max = 100;
                // 二分法寻找最佳的压缩比
                while (min < max) {
                    options = (min + max) / 2;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    long size = baos.size();
                    if (size == maxSize) {
                        break;
                    } else if (size > maxSize) {
                        max = options - 1;
                    } else {
                        min = options + 1;
                    }

                }
                // If the last step lowered max, the buffer holds an output that was too large, so
                // the image is recompressed at min; e.g. options 60 too large leaves max = 59 and
                // min = 59, giving a final encode at 59.
                if (max == options - 1) {
                    options = min;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
                imageData = baos.toByteArray();
            } else {
                imageData = baos.toByteArray();
            }
        }

        // Recycles the source only when asked; setting the local to null does not clear the
        // caller's reference.
        if (isRecyle && !bitmap.isRecycled()) {
            // 回收bitmap
            bitmap.recycle();
            bitmap = null;
        }

        return imageData;

    }

}
