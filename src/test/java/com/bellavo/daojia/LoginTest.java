/*
 * Drives the login, WeChat and phone-binding screens through their views, as a user would, and
 * checks the results in toasts, saved user info and the server's records. `click` runs the main
 * looper after each tap, so a screen's answers are handled before the next assertion. `getCode` is
 * shared by the SMS and voice paths: it types the phone, passes the dialogs and reads back the
 * code the gateway holds for that phone. `weChatAnswers` plays WeChat's answer into an entry
 * activity, the way the WeChat app would. `weChatAccount` asks the server which account a WeChat
 * code now maps to.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellavo.daojia.ui.activity.BindPhoneActivity;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.WechatAuthorizationActivity;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: log in by phone and SMS code, log in / authorize with WeChat, bind a phone. */
public class LoginTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the main-thread work the click posted, so later asserts see its results; the
        // click's return value is not checked.
        ShadowLooper.idleMainLooper();
    }

    /** Asks for a code by SMS or voice call, passes the captcha step the app shows first, returns the code sent. */
    private static String getCode(Activity a, String phone, boolean voice) {
        type(a, R.id.et_phone, phone);
        click(a, voice ? R.id.tv_no_get_code : R.id.tv_get_code);
        // The voice path first shows its own confirmation alert; its positive button must be
        // pressed before the captcha comes up.
        if (voice) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        // The title check proves that the latest alert is the captcha and not the voice
        // confirmation still showing.
        assertEquals("安全验证", shadowOf(captcha).getTitle().toString());
        captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return gateway.smsCode(phone);
    }

    @Test
    public void job2_logInByPhoneAndSmsCode_thenAddsTheGoodsTheUserChose() {
        Intent fromCart = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("fromWhere", "FROM_SHOPPINGCAR").putExtra("goodsId", "1001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromCart).setup().get();
        // Each test here clicks the agreement control before any login step.
        click(login, R.id.fl_agreement_status);
        String code = getCode(login, "13800000001", false);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        TextView button = login.findViewById(R.id.tv_get_code);
        // Read right after sending, with no time advanced, the countdown still shows its first
        // value and the button stays disabled.
        assertEquals("59s", button.getText().toString());
        assertFalse(button.isEnabled());
        show("login, code sent", login.getWindow().getDecorView(), "login-code-sent");

        type(login, R.id.et_code, code);
        click(login, R.id.tv_login_btn);
        assertTrue(UserInfoUtils.getUserIsLogin());
        assertEquals("13800000001", UserInfoUtils.getUserMobile());
        // The add-to-cart toast comes before the login toast, so it is checked with `showedToast`
        // and not as the latest toast.
        assertTrue(ShadowToast.showedToast("添加购物车成功"));
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        // The goods id passed in the intent ended up in the cart, and the saved count became 1.
        assertEquals("1", AppPrefs.getInstance().getString("cart_count", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void job3_weChatAnswerLeadsANewWeChatUserToBindAPhone_thenLogsThemIn_andAuthorizingTiesWeChatToTheAccount() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = first.get();
        click(login, R.id.fl_agreement_status);
        click(login, R.id.iv_go_wx_login);
        // No WeChat app is installed here, so the click ends in this toast, and the answer is then
        // delivered by `weChatAnswers`.
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        weChatAnswers(WXEntryActivity.class, allowed("wx-code-31"));
        BindPhoneActivity bind = (BindPhoneActivity) follow(login, BindPhoneActivity.class);
        assertTrue(login.isFinishing());
        type(bind, R.id.et_code, getCode(bind, "13900000031", true));
        assertEquals("语音电话已发送，请注意接听", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.tv_bind_phone);
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        // The server now links the WeChat code to the phone that was just bound.
        assertEquals("13900000031", weChatAccount("wx-code-31").get("mobile").getAsString());

        // the same WeChat user again: logged in straight away
        first.pause().stop().destroy();
        // Logs out locally so the second WeChat answer goes through a fresh login.
        UserInfoUtils.removeUserInfo(false);
        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(WXEntryActivity.class, allowed("wx-code-31"));
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000031", UserInfoUtils.getUserMobile());
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();

        // a phone user authorizes WeChat: that WeChat user is now this account
        loginAs("13900000032");
        WechatAuthorizationActivity authorize = Robolectric.buildActivity(WechatAuthorizationActivity.class).setup().get();
        // Clears the toasts from earlier steps, so the check below can only pass on a toast from
        // this click.
        ShadowToast.reset();
        click(authorize, R.id.tv_authorization);
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        weChatAnswers(WXEntryActivity.class, allowed("wx-code-32"));
        assertTrue(authorize.isFinishing());
        assertEquals("13900000032", weChatAccount("wx-code-32").get("mobile").getAsString());
    }

    /**
     * Only `code` is set; `errCode` keeps its default of 0, which is the SDK's success value.
     */
    private static SendAuth.Resp allowed(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return resp;
    }

    /** The stand-in's account of the WeChat user a code stands for. */
    private static JsonObject weChatAccount(String code) {
        // The code is put into the JSON without escaping, so it must not contain a quote or a
        // backslash; the empty token makes the call without a logged-in user.
        return callOp("userceneter.login.wxOAuthLogin", "{\"code\":\"" + code + "\"}", "")
                .getAsJsonObject("result").getAsJsonObject("result").getAsJsonObject("user");
    }

    /** Plays WeChat's part: starts the app's wxapi activity with WeChat's answer as WeChat sends it (the extras IWXAPI.handleIntent checks). */
    static void weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Bundle answer = new Bundle();
        // Writes the answer's fields as the extras the SDK reads back from the intent.
        resp.toBundle(answer);
        String content = "weixin://sendresp", wx = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", wx)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, wx));
        // The entry activity must handle the answer and finish itself during setup; the looper
        // then runs the work it posted.
        assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void job2_errors_wrongPhoneShortCodeWrongCodeKeepTheUserLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.fl_agreement_status);
        // Ten digits is one short of a phone number, so the get-code button stays disabled and
        // login is refused.
        type(login, R.id.et_phone, "1380000000");
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        click(login, R.id.tv_login_btn);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());

        String code = getCode(login, "13800000002", false);
        // A two-digit code is rejected before anything is sent.
        type(login, R.id.et_code, "12");
        click(login, R.id.tv_login_btn);
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Picks a code that is sure to differ from the real one: if the real code is 000000 it
        // uses 111111, and 000000 otherwise.
        String wrong = "000000".equals(code) ? "111111" : "000000";
        type(login, R.id.et_code, wrong);
        click(login, R.id.tv_login_btn);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        // A failed login leaves the user logged out and keeps the screen open.
        assertFalse(UserInfoUtils.getUserIsLogin());
        assertFalse(login.isFinishing());
    }
}
