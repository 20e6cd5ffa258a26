package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.ui.presenter.TestPresenter;
import com.bellavo.daojia.ui.view.SpellGroupSuccDialog;
import com.bellavo.daojia.ui.view.TestApiView;
import com.bellavo.daojia.utils.AddCartAnimation;
import com.bellavo.daojia.utils.T;

/**
 * 测试页
 */
public class TestApiActivity extends BaseActivity<TestPresenter> implements TestApiView.View {
    public NBSTraceUnit _nbs_trace;
    private TestPresenter testPresenter;
    @BindView(com.bellavo.daojia.R.id.tv_share_wx) ImageView shareWX;//微信分享按钮
    private RelativeLayout rootView;
    @BindView(com.bellavo.daojia.R.id.tv_logo) ImageView Logo;
    private SpellGroupSuccDialog spellGroupSuccDialog;
    @Override
    protected void initPresenter() {
        testPresenter = new TestPresenter(this,this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_test2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Looked up by hand rather than bound; test_tv0 needs it for the cart animation.
        rootView = findViewById(R.id.main_root_view);

    }

    @Override
    protected void initData() {

    }
    /**
     * Runs for events posted under the "wx_login" tag and passes the String payload straight to
     * the presenter.
     */
    @Subscribe(tags = { @Tag("wx_login")})
    public void wxLogin(String code){
        // The raw code is shown in a toast before the presenter receives it.
        T.show("code:"+code);
        testPresenter.wxlogin(code);
    }
    /**
     * Every id listed must exist in activity_test2, because the binding looks each one up as
     * required and throws when it is absent.
     */
    @OnClick({R.id.test_tv0,R.id.test_tv1,R.id.test_tv2,R.id.test_tv3,R.id.test_tv4,R.id.test_tv5,
            R.id.test_tv6,R.id.test_tv7,R.id.test_tv8,R.id.test_tv9,R.id.test_tv10,R.id.test_tv11
            })
    public void onClick(View view) {
        // Enter and exit bracket the whole switch, so an early return added inside it would skip
        // the exit call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.test_tv0://购物车动画
                // Animates from shareWX to Logo inside rootView, so initView must have assigned
                // rootView before this click.
                AddCartAnimation.AddToCart(shareWX, Logo, mContext,rootView,2);
                break;
            case R.id.test_tv1://测试1
                startActivity(new Intent(mContext,SelectCityActivity.class));
                break;
            case R.id.test_tv2://测试2
                startActivity(new Intent(mContext,SelectStoresHomeActivity.class));
                break;
            case R.id.test_tv3://测试3
                startActivity(new Intent(mContext,ShopMapActivity.class));
                break;
            case R.id.test_tv4://测试4
                T.show("测试4");
                startActivity(new Intent(mContext,ShopDetailsActivity.class));
                break;
            case R.id.test_tv5://测试5
                startActivity(new Intent(mContext,SearchStoresActivity.class));
                break;
            case R.id.test_tv6://测试6
            case R.id.test_tv7://测试7

                break;
            case R.id.test_tv8://测试8
                startActivity(new Intent(mContext,BindPhoneActivity.class));
                break;
            case R.id.test_tv9://测试9
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.test_tv10://测试10

                break;
            case R.id.test_tv11://地图模式
                startActivity(new Intent(mContext,LookMapActivity.class));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    /**
     * Each call builds a new dialog and overwrites the field, so dismissDialog reaches only the
     * latest one.
     */
    private void showDialog() {
        this.spellGroupSuccDialog = new SpellGroupSuccDialog(mContext,R.style.CommonDialog)
                .setLeftBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here this is the anonymous listener, not the activity.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        T.show("左键!");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dismissDialog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .setCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dismissDialog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        this.spellGroupSuccDialog.show();
    }

    private void dismissDialog() {
        // The null and showing checks let this run before any dialog exists or after one is
        // already closed.
        if (spellGroupSuccDialog != null && spellGroupSuccDialog.isShowing()) {
            spellGroupSuccDialog.dismiss();
        }
    }
    /**
     * 登陆到微信
     */
    private void loginToWeiXin() {
        // The same app id must go to createWXAPI and registerApp.
        IWXAPI api =WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (api != null &&api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile; state comes back unchanged in the
            // response for matching.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            api.sendReq(req);
        } else {
            // Without the WeChat app installed, only this toast is shown and no request is sent.
            Toast.makeText(this, "用户未安装微信",
                    Toast.LENGTH_SHORT).show();
        }
    }
    private void download(){

    }
    @Override
    public void showToast(String msg) {
        T.show(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace covers all base-class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key, then hands it on unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onRestart() {
        // Begin and end calls bracket super so the measured time is the framework work alone.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
