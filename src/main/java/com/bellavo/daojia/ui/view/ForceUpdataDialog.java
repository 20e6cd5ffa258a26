/*
 * Shows an app-update prompt and performs the update by downloading and installing an APK or by
 * opening an app store. The download button leads through the storage-permission check to
 * downloadAPK, which reuses an APK saved in the last ten minutes or downloads to a temp file,
 * renames it and hands it to installApk; installApk checks package name and signature before
 * opening the installer. A download error, a signature mismatch or an intent error each end in
 * updateByStore, which picks a store from the flag AppMarketSwitch saves. mIsFocusUpdate, fixed at
 * construction, decides whether progress shows in a progress dialog or a notification and whether
 * the close icon appears.
 */
package com.bellavo.daojia.ui.view;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseDialog;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.UpDate;
import com.bellavo.daojia.data.response.isAppMarketAvaiable;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.AppUpdateUtils;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.DownloadUtils;
import com.bellavo.daojia.utils.NotificationUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.provider.CommonFileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks for the storage request that downRequiresPermission
 * makes with request code 1.
 */
public class ForceUpdataDialog extends BaseDialog implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_to_shop)
    TextView tvToShop;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.rl_parent2)
    RelativeLayout rlParent2;
    @BindView(R.id.iv_bird)
    ImageView ivBird;
    /**
     * Fallback download address, kept in downloadUrl whenever the update data carries no URL.
     */
    private final static String APK_URL = "http://apk-download.example";
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder builder;
    private String downloadUrl = APK_URL;
    /**
     * Besides hiding the close icon, this flag picks progress dialog versus notification while
     * downloading and decides whether the dialog closes when a saved APK is reused.
     */
    private boolean mIsFocusUpdate;//是否强制更新
    Point screenProperty;

    /**
     * tvContent and ivClose are used right after super(), so the views must already be bound when
     * the super constructor returns. A null date leaves the layout's content text and APK_URL; an
     * empty update text shows the default title string, and an empty URL keeps APK_URL.
     */
    public ForceUpdataDialog(Context mContext, UpDate date, boolean isFocusUpdate, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
        if (null != date) {
            tvContent.setText(TextUtils.isEmpty(date.getUpdateInfo()) ? "版本更新" : date.getUpdateInfo());
            if (!TextUtils.isEmpty(date.getDownloadUrl())) {
                downloadUrl = date.getDownloadUrl();
            }
        }
        tvVersionCode.setText("发现新版本");
        mIsFocusUpdate = isFocusUpdate;
        if (isFocusUpdate) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getDefaultView(Context context) {
        View contentView;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_force_updata, null);
        ButterKnife.bind(this, contentView);
        screenProperty = CommonUtil.getScreenProperty(context);
        // The card is 75% of screen x wide and the bird image is width/1.7 tall, both truncated to
        // int; for x = 1080, width = 810 and height = 476.
        int width = (int) (screenProperty.x * 0.75);
        int height = (int) (width / 1.7);
        ivBird.getLayoutParams().height = height;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlParent2.setLayoutParams(lp);
        return contentView;
    }

    public ForceUpdataDialog setCity(String city) {
        return this;
    }

    public ForceUpdataDialog setCancelBtnClickListener(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
        return this;
    }

    public ForceUpdataDialog setDialogDismissListener(final DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    @OnClick({R.id.tv_to_shop, R.id.tv_download})
    public void onViewClicked(View view) {
        // Both buttons reach here through the debounced listeners set in the binding class; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.tv_to_shop:
                updateByStore();
                break;
            case R.id.tv_download:
                downRequiresPermission();
                break;
            default:
                break;
        }
    }

    /**
     * EasyPermissions runs this method again once request code 1 is granted, so after a grant the
     * download starts from here, not from onPermissionsGranted.
     */
    @AfterPermissionGranted(1)
    private void downRequiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The request branch casts mContext to Activity, so a dialog built with a non-Activity
        // context throws ClassCastException there.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // 已有权限
            downloadAPK();
        } else {
            // 申请权限
            EasyPermissions.requestPermissions((Activity) mContext, "下载安装包需要写SD卡权限", 1, perms);
        }
    }

    /**
     * Called for any request code. Request code 1 is left to the annotated method; any other code
     * starts the download here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 权限允许
        if (requestCode != 1) {
            downloadAPK();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown for every denial, whatever the request code; no download and no store fallback
        // follow.
        T.show(mContext, "请在设置中打开存储权限");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Sends Build.BRAND to the gateway and stores the answer in AppPrefs: the tip interval string,
     * and whether a store may be used as app_market_avaiable, which updateByStore reads. On error
     * nothing is stored and only the error text is shown.
     */
    public void AppMarketSwitch() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneBrand", Build.BRAND);
        GwApi.get().appMarketSwitch(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<isAppMarketAvaiable>(null, null) {
                    @Override
                    public void _onNext(isAppMarketAvaiable appMarketAvaiable) {
                        AppPrefs.getInstance().putString("app_update_popshow_timelimint", appMarketAvaiable.getTipsTimeInterval());
                        if (appMarketAvaiable.isCanUse()) {
                            AppPrefs.getInstance().putBoolean("app_market_avaiable", true);
                        } else {
                            AppPrefs.getInstance().putBoolean("app_market_avaiable", false);
                        }
                    }

                    @Override
                    public void _onError(String error) {
                        T.show(error);
                    }
                });
    }

    /*************
     * 下载apk
     *************/
    private void downloadAPK() {
        // The final APK and the in-progress temp file sit side by side in the public Downloads
        // folder; the download writes only to the temp path, and the file reaches the final path
        // that the reuse check looks at only through the rename in onSuccess.
        String AppAbsolutePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "ypdj.apk";
        String TempAppAbsolutePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "ypdj_temp.apk";
        LoadingProgressDialog dialog = new LoadingProgressDialog(mContext);
        NotificationUtil notificationUtil = new NotificationUtil(mContext, 99);
        File file = new File(AppAbsolutePath);
        long lastDownTime = AppPrefs.getInstance().getLong("key_download_apk_time", 0L);
        // 十分钟内下载过的安装包直接安装
        boolean isOverTime = (System.currentTimeMillis() - lastDownTime) < 10 * 60 * 1000;
        // Both conditions are needed: an existing file older than ten minutes is downloaded again,
        // and a recent time without the file also downloads.
        if (file.exists() && isOverTime) {
            installApk(mContext, AppAbsolutePath);
            // A forced update keeps the dialog on screen after the installer opens; otherwise it
            // closes.
            if (!mIsFocusUpdate) {
                dismiss();
            }
            return;
        }

        // This intent points at the final APK path and is used only as the tap action of the
        // completion notification in onSuccess.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = CommonFileProvider.getUriForFile(mContext, new File(AppAbsolutePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        // 下载文件
        new DownloadUtils().downloadFile(mContext, downloadUrl, TempAppAbsolutePath, new DownloadUtils.DownloadProgressListener() {
            @Override
            public void onStart() {
                // Forced: a blocking progress dialog. Not forced: the dialog closes and progress
                // moves to notification id 99 built above.
                if (mIsFocusUpdate) {
                    dialog.showDialog();
                } else {
                    notificationUtil.notifyProgress(new Intent(), "软件更新", "下载完成", 0);
                    dismiss();
                }
                T.show("开始下载...");
            }

            @Override
            public void progress(int progress) {
                if (mIsFocusUpdate) {
                    dialog.setProgress(progress);
                } else {
                    notificationUtil.notifyProgress(new Intent(), "软件更新", progress + "%", progress);
                }
            }

            @Override
            public void onSuccess(String path) {
                // Recording the time lets the ten-minute reuse path above skip the download on the
                // next tap.
                AppPrefs.getInstance().putLong("key_download_apk_time", System.currentTimeMillis());
                File tempFile = new File(path);
                tempFile.renameTo(new File(AppAbsolutePath));
                if (mIsFocusUpdate) {
                    dialog.dismissDialog();
                    installApk(mContext, AppAbsolutePath);
                } else {
                    // Progress notifications are cleared and replaced by one whose tap opens the
                    // installer intent built above.
                    notificationUtil.cancelAll();
                    notificationUtil.notifyProgress(intent, "下载完成", null, 100);
                    installApk(mContext, AppAbsolutePath);
                }
            }

            @Override
            public void onError(String errorInfo) {
                T.show("下载失败，前往应用商店更新");
                // Only the partial temp file is removed; an earlier APK at the final path stays.
                File file = new File(TempAppAbsolutePath);
                if (file.exists()){
                    file.delete();
                }
                if (mIsFocusUpdate) {
                    dialog.dismissDialog();
                } else {
                    notificationUtil.cancelAll();
                    notificationUtil.notifyProgress(new Intent(), "下载失败", null, 100);
                }
                updateByStore();
            }
        });
    }

    /**
     * 安装APK文件
     */
    public void installApk(Context context, String filePath) {
        try {
            // The cached key_update entry is removed before the check, so it is gone whether the
            // install proceeds or falls back to the store.
            ACache.get(context).remove("key_update");
            // A file that fails the check is deleted so the ten-minute reuse path cannot pick it
            // up again.
            if (!isSignedAsThisApp(context, filePath)) {
                File invalidFile = new File(filePath);
                if (invalidFile.exists()) {
                    invalidFile.delete();
                }
                updateByStore();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = CommonFileProvider.getUriForFile(context, new File(filePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            updateByStore();
        }
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(Context context, String filePath) {
        // getPackageArchiveInfo returns null for an unreadable or invalid archive, which counts as
        // a mismatch.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Needs at least one archive signature and the same signatures in the same order as
            // the installed app; Arrays.equals compares element by element, so [A] vs [A] passes
            // and [A,B] vs [B,A] fails.
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Value holder whose equality and hash go by promotionId and userType only; as a non-static
     * inner class, each instance needs an enclosing ForceUpdataDialog.
     */
    public class youhuiquanParam {
        private String promotionId;
        private String userType;

        protected boolean canEqual(final Object other) {
            return other instanceof ForceUpdataDialog.youhuiquanParam;
        }

        @java.lang.Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof ForceUpdataDialog.youhuiquanParam)) return false;
            final ForceUpdataDialog.youhuiquanParam other = (ForceUpdataDialog.youhuiquanParam) o;
            if (!other.canEqual((Object) this)) return false;
            final java.lang.Object this$promotionId = this.getPromotionId();
            final java.lang.Object other$promotionId = other.getPromotionId();
            if (this$promotionId == null ? other$promotionId != null : !this$promotionId.equals(other$promotionId))
                return false;
            final java.lang.Object this$userType = this.getUserType();
            final java.lang.Object other$userType = other.getUserType();
            if (this$userType == null ? other$userType != null : !this$userType.equals(other$userType)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            // Each field adds in as result*59 plus its hash, with 43 for null; both fields null
            // gives (1*59+43)*59+43 = 6061.
            final int PRIME = 59;
            int result = 1;
            final java.lang.Object $promotionId = this.getPromotionId();
            result = result * PRIME + ($promotionId == null ? 43 : $promotionId.hashCode());
            final java.lang.Object $userType = this.getUserType();
            result = result * PRIME + ($userType == null ? 43 : $userType.hashCode());
            return result;
        }

        public void setPromotionId(final String promotionId) {
            this.promotionId = promotionId;
        }

        public void setUserType(final String userType) {
            this.userType = userType;
        }

        public java.lang.String toString() {
            return "ForceUpdataDialog.youhuiquanParam(promotionId=" + this.getPromotionId() + ", userType=" + this.getUserType() + ")";
        }

        public String getPromotionId() {
            return this.promotionId;
        }

        public String getUserType() {
            return this.userType;
        }
    }

    /**
     * Clears the cached key_update entry and records the current millis as a string under
     * app_last_time_update_popshow, then opens a store page. With app_market_avaiable set, four
     * store package names are tried in fixed order and the first installed one is opened; with the
     * flag unset or none installed, CommonUtil.toYyb is called. Any exception is printed and not
     * rethrown.
     */
    private void updateByStore() {
        try {
            ACache.get(mContext).remove("key_update");
            AppPrefs.getInstance().putString("app_last_time_update_popshow", "" + System.currentTimeMillis());
            if (AppPrefs.getInstance().getBoolean("app_market_avaiable", false)) {
                if (AppUpdateUtils.isAvilible(mContext, "com.huawei.appmarket")) {
                    AppUpdateUtils.launchAppDetail(mContext, "com.huawei.appmarket");
                } else if (AppUpdateUtils.isAvilible(mContext, "com.xiaomi.market")) {
                    AppUpdateUtils.launchAppDetail(mContext, "com.xiaomi.market");
                } else if (AppUpdateUtils.isAvilible(mContext, "com.oppo.market")) {
                    AppUpdateUtils.launchAppDetail(mContext, "com.oppo.market");
                } else if (AppUpdateUtils.isAvilible(mContext, "com.bbk.appstore")) {
                    AppUpdateUtils.launchAppDetail(mContext, "com.bbk.appstore");
                } else {
                    CommonUtil.toYyb(mContext);
                }
            } else {
                CommonUtil.toYyb(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
