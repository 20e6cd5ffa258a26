/*
 * Shows the member's payment code as a QR code and a barcode, fetched from GwApi. A one-second
 * countdown requests a new code when the current one runs out, and the refresh label requests one
 * at once. When the server reports a state other than "0", the page shows the frozen overlay with
 * its own countdown instead. handler and runnable are shared by getPayCode and onDestroy, which
 * both remove the pending tick so only one countdown loop runs. Tapping the barcode hands the
 * current code to AttentionCoverActivity.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.QRcodeResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.zxing.common.ZXingUtils;

import java.util.HashMap;

/**
 * 余额支付，扫码支付
 */
@YpAnalyse(name = "会员支付页")
public class BalancePayActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_parent1)
    RelativeLayout rlParent1;
    @BindView(R.id.tv_refresh_code)
    TextView tvRefreshCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_code_zxing)
    ImageView ivCodeZxing;
    @BindView(R.id.iv_icon_pay0)
    ImageView ivIconPay0;
    @BindView(R.id.tv_name_pay0)
    TextView tvNamePay0;
    @BindView(R.id.tv_tips0)
    TextView tvTips0;
    @BindView(R.id.tv_checked0)
    ImageView tvChecked0;
    @BindView(R.id.ll_payment_way0)
    LinearLayout llPaymentWay0;
    @BindView(R.id.tv_unfreeze)
    TextView tvUnfreeze;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_countdown_m)
    CountdownView tvCountdownM;
    @BindView(R.id.ll_freeze)
    RelativeLayout llFreeze;
    @BindView(R.id.rl_parent3)
    RelativeLayout rlParent3;
    @BindView(R.id.user_image)
    RoundedImageView userImage;

    /**
     * An empty value means no usable code; the barcode tap checks this before opening the notice
     * page.
     */
    private String PayCode = "";
    /**
     * Seconds left on the current code, decremented by the countdown runnable.
     */
    int ValuedTime;
    Handler handler;
    Runnable runnable;

    /**
     * Only a logged-in user reaches this page; anyone else is sent to LoginActivity.
     */
    public static void start(Context context) {
        if (UserInfoUtils.getUserIsLogin()) {
            Intent intent = new Intent(context, BalancePayActivity.class);
            context.startActivity(intent);
        } else {
            AppManager.start(context, LoginActivity.class);
        }


    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_balance_pay;
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .init();
        // The response writes to the bound views, so they must already be bound when initView
        // runs.
        getPayCode();
        //退出
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击刷新二维码
        tvRefreshCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getPayCode();
            }
        });


        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(PayCode)) {
                    Intent intent = new Intent(BalancePayActivity.this, AttentionCoverActivity.class);
                    intent.putExtra("PayCode", PayCode);
                    startActivity(intent);
                } else {
                    T.show("付款码无效，请刷新重试");
                }


            }
        });


    }

    public void getPayCode() {

        // Sent with no parameters.
        HashMap map = new HashMap<>();

        GwApi.get().getQRcode(map)

                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<QRcodeResp>(mContext, null) {
                    @Override
                    public void _onNext(QRcodeResp bean) {
                        // The response can arrive after the user has left; returning here avoids
                        // touching views of a closing page.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Only "0" counts as usable; every other state takes the frozen branch. If
                        // the code comes back empty, nothing changes and the previous code, images
                        // and countdown stay.
                        if (bean.getState().equals("0")) {//可用
                            llFreeze.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(bean.getPayCode())) {
                                PayCode = bean.getPayCode();
                                // The QR code is 180 by 180 dp and the barcode is 506 by 134 dp,
                                // both converted to pixels.
                                Bitmap bitmap2 = ZXingUtils.createQRImage(bean.getPayCode(), CommonUtil.dip2px(180), CommonUtil.dip2px(180));
                                ivCodeZxing.setImageBitmap(bitmap2);

                                Bitmap bitmap = ZXingUtils.creatBarcode(BalancePayActivity.this, bean.getPayCode(), CommonUtil.dip2px(506), CommonUtil.dip2px(134), false);
                                ivCode.setImageBitmap(bitmap);
                                ValuedTime = bean.getExpireLeftTime();

                                // stop the previous countdown so refreshing does not start a second loop
                                if (handler != null) {
                                    handler.removeCallbacks(runnable);
                                }
                                handler = new Handler();
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        ValuedTime--;
                                        if (ValuedTime > 0) {
                                            handler.postDelayed(this, 1000);
                                        } else {
                                            getPayCode();
                                        }

                                    }
                                };
                                // The first run happens at once and already decrements. With 60
                                // seconds left, it reaches 0 after 59 more ticks and requests a
                                // new code. With 1 or less, it requests again immediately.
                                runnable.run();

                            }
                        } else {//冻结
                            llFreeze.setVisibility(View.VISIBLE);
                            // Clearing the code makes a barcode tap show the invalid-code toast.
                            // Stopping the loop prevents refreshes while frozen.
                            PayCode = "";
                            if (handler != null) {
                                handler.removeCallbacks(runnable);
                            }
                            if (!TextUtils.isEmpty(bean.getStateDesc()))

                                tvDesc.setText(bean.getStateDesc());
                            // Seconds become milliseconds, so 90 starts the view at 90000.
                            tvCountdownM.start(Long.valueOf(bean.getFrozeLeftTime()) * 1000L);
                        }


                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });


    }

    @Override
    protected void onDestroy() {
        // Done before super so that a pending tick cannot call getPayCode on a destroyed page.
        if (handler != null) {
            handler.removeCallbacks(runnable);//取消
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

}
