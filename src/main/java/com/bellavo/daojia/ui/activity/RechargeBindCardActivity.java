/*
 * Lets a user redeem a physical gift card by typing its code, receiving it through the launching
 * Intent's "code" extra, or scanning it in ScanActivity. Camera permission is requested when the
 * view is set up. The platform's permission result is forwarded to EasyPermissions, which calls
 * back the granted/denied methods below. The agreement toggle keeps the selected flag and the two
 * check images in step. The pay button passes the field's text to PayHelpUtil.getPublicKeyBindCard
 * only when the agreement is ticked and the field is not empty.
 */
package com.bellavo.daojia.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.view.TitleBar;
import com.bellavo.daojia.utils.PayHelpUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.zxing.android.ScanActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@YpAnalyse(name = "实体卡充值页")
public class RechargeBindCardActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.et_card_code)
    EditText etCardCode;
    @BindView(R.id.iv_saoma)
    ImageButton ivSaoma;
    @BindView(R.id.tv_recharge_title)
    TextView tvRechargeTitle;
    @BindView(R.id.tv_mothed1)
    TextView tvMothed1;
    @BindView(R.id.tv_mothed2)
    TextView tvMothed2;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.nav_view)
    TitleBar navView;
    @BindView(R.id.iv_sel)
    ImageView ivSel;
    @BindView(R.id.iv_no_sel)
    ImageView ivNoSel;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_pay_btn)
    TextView tvPayBtn;
    /**
     * Whether the agreement box is ticked; starts false, so the pay button refuses until ll_deal
     * has been clicked an odd number of times.
     */
    private boolean selected = false;
    /**
     * Card code taken from the Intent extra; it only pre-fills the field, and the pay path reads
     * the EditText instead.
     */
    String code = "";

    @Override
    protected int inflateContentView() {
        return R.layout.activity_recharge_bind_card;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("实体卡充值");
        // Asked on every initView, before any scan is attempted; a refusal only affects scanning,
        // and typed codes still work.
        requestCameraPermission();
        // A missing or empty extra leaves the field blank and code stays "".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("code"))) {
            code = getIntent().getStringExtra("code");
            etCardCode.setText(code);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what routes the answer to requestCameraPermission into
        // onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.iv_saoma, R.id.ll_deal, R.id.tv_deal, R.id.tv_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_saoma:
                startActivity(new Intent(this, ScanActivity.class));
                // Finishing here means this instance never receives the scan result itself.
                finish();
                break;
            case R.id.ll_deal:
                // Images are swapped using the value before the flip: from false, the ticked image
                // is shown and selected then becomes true.
                if (selected) {
                    ivNoSel.setVisibility(View.VISIBLE);
                    ivSel.setVisibility(View.GONE);
                } else {
                    ivNoSel.setVisibility(View.GONE);
                    ivSel.setVisibility(View.VISIBLE);
                }
                selected = !selected;
                break;
            case R.id.tv_deal:
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/static.html#/giftAgreement");
                break;
            case R.id.tv_pay_btn:
                // Agreement is checked before the code, so with nothing ticked and an empty field
                // only the agreement toast appears.
                if (selected) {
                    if (!TextUtils.isEmpty(etCardCode.getText().toString())) {
                        // Text is read at click time, so edits made after the extra pre-filled the
                        // field are what get bound.
                        PayHelpUtil payHelpUtil = new PayHelpUtil(this);
                        //卡密绑定
                        payHelpUtil.getPublicKeyBindCard(etCardCode.getText().toString());
                    } else {
                        T.show("请扫描或者输入卡密");
                    }
                } else {
                    T.show("请勾选谊品生鲜礼品卡规则");
                }
                break;
        }
    }


    private void requestCameraPermission() {
        // Runtime permission checks exist only from API 23 (M); on older devices the install-time
        // grant applies and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] strings = new String[]{Manifest.permission.CAMERA};
            try {
                if (checkSelfPermission(strings[0]) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 0; the answer comes back through onRequestPermissionsResult.
                    requestPermissions(strings, 0);
                }
            } catch (Exception e) {

            }
        }
    }

    //相机权限请求成功
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    //相机权限请求失败
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only scanning is lost; the card code can still be entered by hand.
        T.show("拒绝相机权限您将没法使用扫描功能");
    }
}
