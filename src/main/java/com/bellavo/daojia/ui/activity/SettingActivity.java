/*
 * The settings screen shows the app version, the login-only rows and the size of the image disk
 * cache. That size comes from getFolderSize, which walks the folder recursively, and
 * getFormatSize, which turns the byte total into a readable string. On every resume reqUserInfo
 * fetches the masked user info and toggles the go-setting arrow from the length of its idNumber.
 * Every bound click enters the single onClick, which first drops repeated taps through AntiShake.
 * It then opens H5 pages, clears caches, checks for updates or logs out. The update check keeps
 * its dialog in forceUpdataDialog, which is later handed to EasyPermissions as the object that
 * receives permission results.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.UpDate;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.view.ForceUpdataDialog;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppUtils;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.H5PageUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description: 设置页面
 */
@YpAnalyse(name = "设置页面")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.ll_check_update)
    LinearLayout llCheckUpdate;
    @BindView(R.id.ll_pay_password)
    LinearLayout rlPayPassword;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.tv_memory)
    TextView tvMemory;
    @BindView(R.id.iv_go_setting)
    ImageView goSetting;
    @BindView(R.id.ll_user_write_off)
    LinearLayout mLLUserWriteOff;
    @BindView(R.id.ll_set_api)
    LinearLayout tvApiLL;
    @BindView(R.id.tv_api_name)
    TextView tvApiName;

    /**
     * Null until showUpdateDialog first runs; each later update check replaces it with a new
     * dialog.
     */
    private ForceUpdataDialog forceUpdataDialog;  // 更新 Dialog

    @Override
    protected int inflateContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("设置");
        // Version name and code are joined as name(code), for example "1.2.3" and 45 give
        // "1.2.3(45)".
        versionName.setText(AppUtils.getVersionName() + "(" + AppUtils.getVersionCode() + ")");
        // Login state is read only here, so these two rows keep this visibility until the activity
        // is created again.
        if (UserInfoUtils.getUserIsLogin()) {
            mLLUserWriteOff.setVisibility(View.VISIBLE);
            tvLoginOut.setVisibility(View.VISIBLE);
        } else {
            mLLUserWriteOff.setVisibility(View.GONE);
            tvLoginOut.setVisibility(View.GONE);
        }
        // Runs on the main thread, so the whole cache folder is walked synchronously before the
        // screen finishes setting up.
        tvMemory.setText(getCacheSize(SettingActivity.this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Measures the image_manager_disk_cache folder under the app cache directory; if anything
     * throws, the memory label gets an empty string.
     */
    public String getCacheSize(Context context) {
        try {
            return getFormatSize(getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the arrow's visibility is re-checked every time the page comes
        // back to the front.
        reqUserInfo();
    }

    /**
     * 检查更新
     */
    public void getUpdateInfo() {
        // The update request is sent with an empty parameter map.
        final Map<String, Object> reqData = new HashMap<>();
        GwApi.get()
                .forceUpdate(reqData)
                .compose(RxHelper.<UpDate>handleResultGw2())
                .subscribe(new RxSubscribe<UpDate>(null, null) {
                    @Override
                    public void _onNext(UpDate updateInfo) {
                        // Status "3" opens the dialog in forced mode and "2" opens it as optional;
                        // any other status only shows the up-to-date toast.
                        if (updateInfo.getStatus().equals("3")) {
                            showUpdateDialog(true, updateInfo);
                        } else if (updateInfo.getStatus().equals("2")) {
                            showUpdateDialog(false, updateInfo);
                        } else {
                            T.show("已经是最新版本~!");
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        T.show("检查更新失败，请稍后重试");
                    }
                });
    }


    private void showUpdateDialog(boolean isForce, UpDate info) {
        // The cancel listener reads the field when clicked, so it dismisses whichever dialog the
        // field holds at that moment.
        forceUpdataDialog = new ForceUpdataDialog(mContext, info, isForce, R.style.CommonDialog)
                .setCancelBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forceUpdataDialog.dismiss();
                    }
                });
        forceUpdataDialog.show();
    }


    /**
     * Adds the lengths of all plain files and recurses into subfolders; for example, files of 1000
     * and 2000 bytes plus a subfolder holding 500 give 3500. If an exception is thrown mid-walk,
     * the bytes summed up to that point are returned.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Divides by 1024 at each step and stops at the first unit whose value is below 1024, rounding
     * half-up to two decimals. For example, 3500 bytes gives 3.41796875 KB, returned as "3.42KB".
     * Values under 1024 keep the double form, so 500 becomes "500.0Byte".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Reached only at 1024 GB or more; the value is reported in terabytes.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * Shows a progress context through mContext; errors are ignored, so the arrow keeps whatever
     * visibility it had.
     */
    void reqUserInfo() {
        GwApi.get()
                .maskUserInfo()
                .compose(RxHelper.<Map>handleResultGw2())
                .subscribe(new RxSubscribe<Map>(mContext,null) {
                    @Override
                    public void _onNext(Map map) {
                        String idNum = map.get("idNumber").toString();
                        // An idNumber longer than six characters hides the arrow; six characters
                        // or fewer shows it.
                        if (idNum.length()>6){
                            goSetting.setVisibility(View.GONE);
                        }else {
                            goSetting.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                    }
                });
    }


    @OnClick({R.id.ll_clean_btn, R.id.iv_icon, R.id.ll_check_update,
            R.id.pushSwitch, R.id.userPrivacy, R.id.ll_pay_password, R.id.tv_login_out, R.id.ll_user_write_off, R.id.ll_user_identity, R.id.ll_set_api})
    public void onClick(View view) {
        // A true result means the same view was tapped again too soon, so the click is dropped.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_user_identity:
                if (!UserInfoUtils.getUserIsLogin()) {
                    return;
                }
                // The identity page opens only for a logged-in user; otherwise the tap does
                // nothing.
                PageRouter.openH5Page(SettingActivity.this, AppConstant.H5_HOST_MARKET + "/setting.html#/identity");
                break;
            //清除缓存
            case R.id.ll_clean_btn:
                // Memory cache is cleared here on the main thread. Glide's disk-cache clearing
                // must run off the main thread, so it runs on the Timer's thread after 10 ms.
                Glide.get(this).clearMemory();
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            Glide.get(mContext).clearDiskCache();
                        } finally {
                            // Cancelling in finally ends the Timer's thread even if clearing
                            // throws.
                            timer.cancel();
                        }
                    }
                };
                timer.schedule(task, 10);
                // The toast and "0MB" label are shown right away, without waiting for the disk
                // clear to finish.
                T.show("清除成功!");
                tvMemory.setText("0MB");
                break;
            case R.id.pushSwitch:
                PageRouter.openPageByUrl(mContext, "yp://appSystemSetting");
                break;
            case R.id.ll_check_update:
                getUpdateInfo();
                break;
            case R.id.userPrivacy:  //隐私设置
                H5PageUtils.INSTANCE.userPrivacy(mContext);
                break;
            case R.id.ll_pay_password:
                if (UserInfoUtils.getUserIsLogin()) {
                    // The user's mobile number is appended as a query parameter; a user who is not
                    // logged in is sent to LoginActivity instead.
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/password.html#/?mobile=" + UserInfoUtils.getUserMobile());
                } else {
                    AppManager.start(mContext, LoginActivity.class);
                }
                break;
            case R.id.tv_login_out:
                // Stored user info is removed before the page closes; the false argument is passed
                // through as is.
                UserInfoUtils.removeUserInfo(false);
                finish();
                break;
            case R.id.ll_user_write_off:
                if (!UserInfoUtils.getUserIsLogin()) {
                    return;
                }
                PageRouter.openH5Page(SettingActivity.this, AppConstant.H5_PAGE_SQUARE+"/pages/cancel/index?mobile="+UserInfoUtils.getUserMobile());
                break;
            case R.id.iv_icon:  //调试模式下打开开发工具
                // ToolsActivity opens only when CommonUtil.isDebug() is true; otherwise the icon
                // tap does nothing.
                if (CommonUtil.isDebug()) {
                    AppManager.start(mContext, ToolsActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to EasyPermissions with the update dialog as receiver; this is
        // null if no dialog has been shown yet.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, forceUpdataDialog);
    }

}
