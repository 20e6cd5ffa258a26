/*
 * Screen for attaching a phone number: the user enters an 11-character number, requests a code,
 * types it and submits, and the presenter performs the binding. A code request first runs the
 * VerifyUtils check. Only that check's listener callback asks the presenter to send the code, by
 * SMS or by voice depending on the isRisk flag when the callback fires. The "no code received"
 * link and the presenter's hasRisk callback both switch to voice. Leaving through the title bar or
 * the back key calls UserInfoUtils.removeUserInfo(false), and onDestroy releases VerifyUtils.
 */
package com.bellavo.daojia.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.ui.contract.Login;
import com.bellavo.daojia.ui.presenter.LoginPresenter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.VerifyUtils;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity<LoginPresenter> implements Login.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;

    /**
     * Chooses the code channel: true sends "voice", false sends "sms". It is read when the verify
     * listener fires, not when the listener is set.
     */
    private Boolean isRisk = false;

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("绑定手机号");
        navView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoUtils.removeUserInfo(false);
                finish();
            }
        });
        VerifyUtils.INSTANCE.init(mContext);
    }

    @OnClick({R.id.tv_bind_phone, R.id.tv_get_code, R.id.tv_no_get_code})
    public void onClick(View view) {
        // A tap that AntiShake flags for this view id is ignored.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bind_phone:
                goBindPhone();
                break;
            case R.id.tv_get_code:
                isRisk = false;
                getCode();
                break;
            case R.id.tv_no_get_code:
                // Marks voice delivery before asking the presenter to show dialog type 2.
                isRisk = true;
                // Only the length is checked, so any 11 characters pass.
                if (etPhone.getText().toString().length() == 11) {
                    mPresenter.showAlertDialog(null,2);
                } else {
                    T.show("请输入正确的手机号!");
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        if (etPhone.getText().toString().length() == 11) {
            // init runs again here as well as in initView, then start launches the check; the
            // listener registered afterwards receives the validation result.
            VerifyUtils.INSTANCE.init(mContext);
            VerifyUtils.INSTANCE.start();
            VerifyUtils.INSTANCE.setVerifyListener(validate -> {
                // E.g. after tapping tv_no_get_code and passing verification, isRisk is true, so
                // the presenter gets the number, "login", "voice" and tvGetCode.
                if (isRisk) {
                    ((LoginPresenter) mPresenter).getPhoneCode(etPhone.getText().toString(), "login", "voice", tvGetCode);
                } else {
                    ((LoginPresenter) mPresenter).getPhoneCode(etPhone.getText().toString(), "login", "sms", tvGetCode);
                }

            });
        } else {
            T.show("请输入正确的手机号!");
        }
    }

    public void goBindPhone() {
        if (etPhone.getText().toString().length() != 11) {
            T.show("请输入正确的手机号!");
            return;
        }
        // Codes shorter than 3 characters are rejected; there is no upper limit.
        if (etCode.getText().toString().length() < 3) {
            T.show("请输入验证码!");
            return;
        }
        // Parameters handed to the presenter under the keys mobile and verifyCode.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());
        params.put("verifyCode", etCode.getText().toString());

        mPresenter.goBindPhone(params);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key clears stored user info the same way the title bar's back arrow does,
            // before the default back handling runs.
            UserInfoUtils.removeUserInfo(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VerifyUtils.INSTANCE.onDestroy();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void hasRisk() {
        isRisk = true;
        getCode();
    }
}
