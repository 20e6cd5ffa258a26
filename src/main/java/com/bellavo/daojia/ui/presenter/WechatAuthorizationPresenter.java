/*
 * Handles WeChat sign-in in two steps. getWechatAuthorization sends an authorization request to
 * the installed WeChat app through the open SDK. bindUserInfo posts an authorization code to the
 * gateway, saves the returned user and token, and finishes the hosting activity. It finishes the
 * activity on failure too, after a toast, so the screen closes however the call ends.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.WxLoginResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.WechatAuthorizationContract;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class WechatAuthorizationPresenter extends BasePresenter<WechatAuthorizationContract.View> implements WechatAuthorizationContract.Presenter {

    public WechatAuthorizationPresenter(Activity context, WechatAuthorizationContract.View view) {
        super(context, view);
    }

    @Override
    public void getWechatAuthorization() {
        // The API object is created and registered with the same app id on every call; nothing is
        // kept between calls.
        IWXAPI wx_api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        wx_api.registerApp("YOUR_WX_APP_ID");
        // Without WeChat installed, a toast is shown and no request is sent.
        if (!wx_api.isWXAppInstalled()) {
            T.show("用户未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for access to the user's profile; state is a fixed string
        // sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_neng";
        wx_api.sendReq(req);
    }

    @Override
    public void bindUserInfo(String code) {

        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        GwApi.get().bindUserInfo( map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<WxLoginResp>(mContext, mView) {
                    @Override
                    public void _onNext(WxLoginResp resp) {
                        UserInfoUtils.saveUserInfo(resp.getUser(), resp.getToken());
                        mContext.finish();
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(" " + msg);
                        mContext.finish();
                    }
                });
    }
}
