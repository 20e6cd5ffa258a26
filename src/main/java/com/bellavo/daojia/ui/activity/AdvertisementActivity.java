/*
 * Runs the launch screen: it reads a cached update record, a cached ad and the ad's id, shows the
 * ad image, and sends the user on to one of two home activities. An update status of "2" or "3"
 * shows an update dialog first; any other status, or no record, starts a countdown that moves to
 * home after 2.9 seconds. Tapping the image goes home and then, 3 seconds later, logs the click
 * and opens the ad's route. A "skip" link goes home at once. The device brand and model are also
 * reported for logged-in users.
 */
package com.bellavo.daojia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.analyse.YpAnalyseParams;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.AdContentModel;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.response.UpDate;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.address.FreeShipDefaultActivity;
import com.bellavo.daojia.ui.view.ForceUpdataDialog;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.NoLeakHandler;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

@YpAnalyse(name = "启动页", pvKey = "v2_launch_page_pv")
public class AdvertisementActivity extends BaseActivity {
    /**
     * Filled from the cache in onCreate and also put into the click event map as contentId.
     */
    @YpAnalyseParams(key = "contentId")
    private String contentId;
    private AdContentModel content;

    private LinearLayout linearLayout;

    private CountdownView countdownS;

    private NoLeakHandler handler = new NoLeakHandler(null);

    /**
     * Returns 0 because onCreate sets the layout itself through setContentView.
     */
    @Override
    protected int inflateContentView() {
        return 0;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Created only in init, so it stays null when an update dialog is shown instead of the
     * countdown; the null checks in goToHome and onDestroy rely on this.
     */
    private Runnable goToHomeRunnable;

    private UpDate upDate;
    private ForceUpdataDialog forceUpdataDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarColor(R.color.transparent).fitsSystemWindows(false).init();

        upDate = (UpDate) ACache.get(this).getAsObject("key_update");
        content = (AdContentModel) ACache.get(this).getAsObject("key_start_page");
        contentId = ACache.get(this).getAsString("key_start_page_id");
        setContentView(R.layout.activity_ad);
        final ImageView imageView = findViewById(R.id.iv_image_bg);
        linearLayout = (LinearLayout) findViewById(R.id.ll_jump_to_home);
        countdownS = (CountdownView) findViewById(R.id.tv_countdown_s);
        // With no cached ad, or an ad without an image, no image listener is set and only the skip
        // link and countdown lead home.
        if (content != null) {
            if (content.getImage() != null) {
                StatisticalManager.onEvent(this, "launch_page_pv");
                Glide.with(this).load(content.getImage()).into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToHome();
                        // A separate handler from the field, so removeCallbacks in onDestroy does
                        // not cancel this delayed click logging and routing.
                        new NoLeakHandler(null).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StatisticalManager.onEvent(AdvertisementActivity.this, "launch_page_click");
                                HashMap<String, String> map = new HashMap<>();
                                map.put("contentId", contentId);
                                AnalyseManager.INSTANCE.onEvent(AdvertisementActivity.this,"v2_launch_page_click",map);
                                // The route opens only when the ad has a non-empty jump value;
                                // otherwise the tap just goes home and logs the click.
                                if (!TextUtils.isEmpty(content.getJumpTypeValue())) {
                                    PageRouter.openPageByUrl(mContext, content.getJumpTypeValue());
                                }
                            }
                        }, 3000);
                    }
                });
            }
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });
        cheakUpdate();
        //设备信息上报给接口
        modifyDeviceInfo();

    }
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Drops the pending auto-home runnable so it cannot start another activity after this one
        // is destroyed.
        if (goToHomeRunnable != null) {
            handler.removeCallbacks(goToHomeRunnable);
        }
        super.onDestroy();
    }

    private void init() {
        goToHomeRunnable = new Runnable() {
            @Override
            public void run() {
                goToHome();
            }
        };
        linearLayout.setVisibility(View.VISIBLE);
        // The countdown shows 3999 ms, but goToHome is posted at 2900 ms, so home opens about 1.1
        // s before the display reaches zero.
        countdownS.start(3999);
        handler.postDelayed(goToHomeRunnable, 2900);
    }


    private void goToHome() {
        // Removing the runnable stops the timer from calling goToHome a second time after a tap
        // has already started home.
        if (goToHomeRunnable != null && handler != null) {
            handler.removeCallbacks(goToHomeRunnable);
        }

        // With no stored value the default "1" applies, so a fresh install goes to
        // FreeShipDefaultActivity; any other value goes to MainActivity.
        if (AppPrefs.getInstance().getString("home_merchantscope", "1").equals("1")) {
            startActivity(new Intent(this, FreeShipDefaultActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private void cheakUpdate() {
        // Status "3" opens a forced dialog and "2" an optional one; for "3" nothing here calls
        // init, so no countdown or auto-home starts.
        if (upDate != null && upDate.getStatus() != null) {
            if (upDate.getStatus().equals("3")) {
                showUpdateDialog(true);
            } else if (upDate.getStatus().equals("2")) {
                showUpdateDialog(false);
            } else {
                init();
            }
        } else {
            init();
        }
    }


    private void showUpdateDialog(boolean isForced) {
        forceUpdataDialog = new ForceUpdataDialog(this, upDate, isForced, R.style.CommonDialog)
                .setCancelBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forceUpdataDialog.dismiss();
                    }
                })
                .setDialogDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (upDate != null) {
                            // The status is non-null here because this dialog is only built when
                            // cheakUpdate found a non-null status.
                            if (upDate.getStatus().equals("2")) {
                                // Overwrites the cached record with a newly constructed UpDate,
                                // replacing the status "2" data read at launch, and then starts
                                // the normal countdown.
                                ACache.get(AdvertisementActivity.this).put("key_update", new UpDate());
                                init();
                            }

                        }
                    }
                });
        forceUpdataDialog.show();

    }

    public void modifyDeviceInfo(){
        // Returns early without a request when no user is logged in.
        if (!UserInfoUtils.getUserIsLogin()) return;
        Map<String, String> map = new HashMap<>();
        map.put("deviceBrand", android.os.Build.BRAND);
        map.put("deviceModel", android.os.Build.MODEL);
        map.put("deviceSystem", "android");
        // Both the result and any error are ignored, so a failed report never affects the launch
        // flow.
        GwApi.get().modifyLastLoginInfo(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<NoResp>(mContext, null) {
                    @Override
                    public void _onNext(NoResp result) {
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发到EasyPermissions.
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, forceUpdataDialog);
    }
}
