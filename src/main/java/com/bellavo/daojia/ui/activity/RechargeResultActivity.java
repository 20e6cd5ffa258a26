/*
 * Shows the result of a gift card recharge using the "has_pwd" and "recharge_balance" Intent
 * extras. The balance is displayed with a yuan sign, and the has_pwd flag decides which follow-up
 * controls are visible. With a password, only the back button shows; it goes to RechargeActivity
 * when logged in and to LoginActivity otherwise. Without a password, the tip and a setting button
 * show, and the button opens the password H5 page for the user's mobile number. Both buttons
 * finish this screen.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.UserInfoUtils;

@YpAnalyse(name = "礼品卡充值结果页")
public class RechargeResultActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_tip_desc)
    TextView tvTipDesc;
    @BindView(R.id.tv_back_page)
    TextView tvBackPage;
    @BindView(R.id.tv_go_setting)
    TextView tvGoSetting;

    /**
     * Defaults to false, so a missing extra is treated as having no password and shows the setting
     * prompt.
     */
    private boolean hasPwd = false;
    private String balance = "";

    @Override
    protected int inflateContentView() {
        return R.layout.activity_recharge_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, nothing is changed and the layout's own text and visibility stay.
        if (null != bundle) {
            hasPwd = bundle.getBoolean("has_pwd", false);
            balance = bundle.getString("recharge_balance", "");
            // For example, "50.00" shows as ¥50.00, while a missing key shows just ¥.
            tvBalance.setText("¥" + balance);
            if (hasPwd) {
                tvTipDesc.setVisibility(View.GONE);
                tvGoSetting.setVisibility(View.GONE);
                tvBackPage.setVisibility(View.VISIBLE);
            } else {
                tvTipDesc.setVisibility(View.VISIBLE);
                tvGoSetting.setVisibility(View.VISIBLE);
                tvBackPage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.tv_back_page, R.id.tv_go_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_page:
                if (UserInfoUtils.getUserIsLogin()) {
                    startActivity(new Intent(RechargeResultActivity.this, RechargeActivity.class));
                } else {
                    AppManager.start(mContext, LoginActivity.class);
                }
                // Runs after the start call in both branches, so this page does not stay under the
                // next screen.
                finish();
                break;
            case R.id.tv_go_setting:
                // finish only schedules destruction, so mContext is still usable for opening the
                // page on the next line.
                finish();
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET +
                        "/password.html#/?mobile=" + UserInfoUtils.getUserMobile());
                break;
        }
    }
}
