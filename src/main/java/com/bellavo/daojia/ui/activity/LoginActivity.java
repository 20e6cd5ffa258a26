/*
 * Runs a phone-number login screen. The user types an 11-digit number, passes a human-verification
 * step to request a code by SMS, or by voice when the risk flag is set, accepts the agreement and
 * logs in through the presenter; a WeChat path is offered too. Text watchers and the checkbox
 * listener restyle the buttons as input changes. Results come back over the event bus: a WeChat
 * code under "wx_login" and a login result under "login_success". On success the screen follows
 * the "fromWhere" extra. Leaving by back sets RESULT_CODE_WITHOUT_LOGIN for the caller.
 */
package com.bellavo.daojia.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.rxbus.LoginEvent;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.Login;
import com.bellavo.daojia.ui.presenter.LoginPresenter;
import com.bellavo.daojia.ui.view.NewPeopleWelfareDialog;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.H5PageUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.VerifyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@YpAnalyse(name = "登录页", pvKey = "v2_login_pv")
public class LoginActivity extends BaseActivity<LoginPresenter> implements Login.View {
    /**
     * Result code given to the caller when the user leaves via the toolbar back action or the
     * hardware back key.
     */
    public final static int RESULT_CODE_WITHOUT_LOGIN = 2222;
    /**
     * Replaced in initView by the intent extra, which is null when absent; the success handler
     * tests it with TextUtils.isEmpty, so null and "" both skip the follow-up work.
     */
    private String fromWhere = "";
    //    验证码验证提交地址
    private static final String validateURL = "https://www.geetest.com/demo/gt/validate-click";
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_go_wx_login)
    ImageView wxLoginBtn;
    @BindView(R.id.tv_login_btn)
    TextView loginBtn;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.fl_agreement_status)
    FrameLayout mFlAgreementStatus;
    /**
     * Chooses the code channel in getCode: true sends "voice", false sends "sms". The get-code
     * button sets it false, while the no-code link and hasRisk set it true.
     */
    private Boolean isRisk = false;
    @BindView(R.id.cb_agreement_status)
    CheckBox mCbAgreementStatus;

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fromWhere = getIntent().getStringExtra("fromWhere");
        navView.setTitle("登录");
        navView.setLeftImageResource(R.mipmap.login_back);
        // The agreement text is built as spans, so changing this string means recomputing the
        // offsets below.
        SpannableStringBuilder spannerDeposit = new SpannableStringBuilder("我已认真阅读、理解并同意《示例商城用户协议》及《示例商城隐私政策》");
        ForegroundColorSpan orange = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_a14eff));
        // Offsets 12–22 cover the first bracketed title including its brackets, and 23–33 the
        // second; the 及 at index 22 stays plain. CharacterStyle.wrap makes a separate span object
        // for each range, because setting the same span object twice would move it rather than add
        // it.
        spannerDeposit.setSpan(CharacterStyle.wrap(orange), 12, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannerDeposit.setSpan(CharacterStyle.wrap(orange), 23, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannerDeposit.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5PageUtils.INSTANCE.userAgreement(mContext);
            }
        }, 12, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannerDeposit.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5PageUtils.INSTANCE.userPrivacy(mContext);
            }
        }, 23, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the two agreement links would not open.
        tvDeal.setMovementMethod(LinkMovementMethod.getInstance());
        tvDeal.setText(spannerDeposit);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The get-code button is enabled only at exactly 11 characters; digits are not
                // checked here, and getCode repeats the length check.
                if (s.length() == 11) {
                    tvGetCode.setBackgroundResource(R.drawable.btn_type_kk);
                    tvGetCode.setEnabled(true);
                    tvGetCode.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvGetCode.setBackgroundResource(R.drawable.btn_type_oo);
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(getResources().getColor(R.color.default_font_color_deep));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The login button is only restyled, never disabled, so clicks always reach
                // onClick, which does its own checks. The same three conditions are tested in the
                // checkbox listener, so whichever of code or checkbox changes last sets the style.
                if (s.length() == 6 && etPhone.length() == 11 && mCbAgreementStatus.isChecked()) {
                    loginBtn.setBackgroundResource(R.drawable.btn_type_kk);
                    loginBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    loginBtn.setBackgroundResource(R.drawable.btn_type_oo);
                    loginBtn.setTextColor(getResources().getColor(R.color.default_font_color_deep));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCbAgreementStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && etPhone.length() == 11 && etCode.length() == 6) {
                loginBtn.setBackgroundResource(R.drawable.btn_type_kk);
                loginBtn.setTextColor(getResources().getColor(R.color.white));
            } else {
                loginBtn.setBackgroundResource(R.drawable.btn_type_oo);
                loginBtn.setTextColor(getResources().getColor(R.color.default_font_color_deep));
            }
        });
        // Tapping the surrounding frame toggles the checkbox, which in turn fires the
        // checked-change listener above.
        mFlAgreementStatus.setOnClickListener(v -> {
            boolean checked = mCbAgreementStatus.isChecked();
            mCbAgreementStatus.setChecked(!checked);
        });
        VerifyUtils.INSTANCE.init(mContext);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_get_code, R.id.iv_go_wx_login, R.id.tv_login_btn, R.id.tv_no_get_code})
    public void onClick(View view) {
        // When AntiShake.check returns true for this view id, the click is dropped before any
        // branch runs.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_get_code:
                StatisticalManager.onEvent(mContext, "auth_code_click");
                // Cleared here so a plain get-code tap uses SMS even after an earlier no-code tap.
                isRisk = false;
                getCode();
                break;
            case R.id.iv_go_wx_login:
                if (!mCbAgreementStatus.isChecked()) {
                    T.show("请勾选用户协议及隐私政策");
                    return;
                }
                mPresenter.loginToWeiXin();
                // Analytics failures are swallowed so they cannot stop the login. The WeChat login
                // starts before this event is logged, while the phone login below starts after it.
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("login_type", "wechat");
                    StatisticalManager.onEvent(mContext, "login_click", map);
                } catch (Exception e) {

                }
                break;
            case R.id.tv_login_btn:
                if (!mCbAgreementStatus.isChecked()) {
                    T.show("请勾选用户协议及隐私政策");
                    return;
                }
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("login_type", "telephone");
                    StatisticalManager.onEvent(mContext, "login_click", map);
                } catch (Exception e) {

                }
                goLogin();
                break;
            case R.id.tv_no_get_code:
                // Set before the phone check, so the flag stays true even when validation fails.
                // It holds until the next get-code tap resets it.
                isRisk = true;
                if (etPhone.getText().toString().length() != 11) {
                    T.show("请输入正确的手机号!");
                    return;
                }
                // Asks the presenter for its dialog with a null first argument and mode 2; no code
                // request is sent from this branch.
                mPresenter.showAlertDialog(null, 2);
                break;
        }
    }

    @Override
    protected void onBackClick() {
        // The result is set before super so it is already in place when the activity finishes.
        setResult(RESULT_CODE_WITHOUT_LOGIN);
        super.onBackClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key records the no-login result; all keys still go to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(RESULT_CODE_WITHOUT_LOGIN);
        }
        return super.onKeyDown(keyCode, event);
    }

    //点击获取短信验证码按钮
    public void getCode() {
        // Same 11-character rule as the watcher, so a request never starts for a shorter or longer
        // number.
        if (etPhone.getText().toString().length() != 11) {
            T.show("请输入正确的手机号!");
            return;
        }
        // Runs init again before start, so a fresh verification begins on every tap, not only
        // after initView's init.
        VerifyUtils.INSTANCE.init(mContext);
        VerifyUtils.INSTANCE.start();
        VerifyUtils.INSTANCE.setVerifyListener(ok -> {
            // isRisk is read when the verification callback fires, not when getCode was called. A
            // change made between the two therefore picks the channel.
            if (isRisk) {
                ((LoginPresenter) mPresenter).getPhoneCode(etPhone.getText().toString(), "login", "voice", tvGetCode);
            } else {
                ((LoginPresenter) mPresenter).getPhoneCode(etPhone.getText().toString(), "login", "sms", tvGetCode);
            }
        });
    }

    //    登录
    public void goLogin() {
        if (etPhone.getText().toString().length() != 11) {
            T.show("请输入正确的手机号!");
            return;
        }
        // Only codes shorter than 3 characters are rejected here, although the button styling
        // expects 6, so 3- to 5-character codes are still submitted.
        if (etCode.getText().toString().length() < 3) {
            T.show("请输入验证码!");
            return;
        }
        ((LoginPresenter) mPresenter).getLoginPhone(etPhone.getText().toString(), etCode.getText().toString());

    }

    //   微信登陆的code回调处理
    @Subscribe(tags = {
            @Tag("wx_login")
    })
    public void wxLogin(String code) {
        ((LoginPresenter) mPresenter).wxLogin(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper after the base activity's teardown.
        VerifyUtils.INSTANCE.onDestroy();
    }

    @Override
    public void hasRisk() {
        // Called by the presenter through Login.View. It switches to the voice channel and reruns
        // the whole getCode flow, verification included.
        isRisk = true;
        getCode();
    }


    //   登录成功后按来源继续处理
    @Subscribe(tags = {
            @Tag("login_success")
    })
    public void wxLogin(LoginEvent event) {
        // Acts only on a successful event with a known origin; any other fromWhere value does
        // nothing.
        if (event.isSuccess() && !TextUtils.isEmpty(fromWhere)) {
            switch (fromWhere) {
                case "FROM_SHOPPINGCAR":
                    // Re-adds the goods item that sent the user here, using the "goodsId" extra
                    // from the same intent.
                    GlobalAPITools.cartAddGoods(getIntent().getStringExtra("goodsId"), this);
                    break;
                case "NewPeopleWelfareDialog":
                    // This cast is unchecked; a missing extra yields null, which is passed through
                    // unchanged.
                    List<NewPeopleWelfareDialog.youhuiquanParam> youhuiquanParamList =
                            (List<NewPeopleWelfareDialog.youhuiquanParam>) getIntent().getSerializableExtra("youhuiquanParamList");
                    receivePromotion(youhuiquanParamList);
                    break;
            }

        }
    }

    /**
     * Posts the coupon list under the "promotion" key. A success shows a fixed toast, and a
     * failure shows the error message from _onError.
     */
    private void receivePromotion(List<NewPeopleWelfareDialog.youhuiquanParam> youhuiquanParamList) {
        Map<String, Object> param = new HashMap<>();
        param.put("promotion", youhuiquanParamList);
        GwApi.get().oneKeyGetNewComeWelfare(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<String>(null, null) {
                    @Override
                    public void _onNext(String s) {
                        T.show("领取成功");
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }
}
