/*
 * Drives the login screens: it requests SMS or voice verification codes, logs in with a phone and
 * code or with WeChat, and binds a phone number. Requests go through GwApi with RxHelper
 * transformers. Results are shown as toasts, saved with UserInfoUtils or turned into a new screen,
 * and the current activity finishes after a successful login or binding. When a code request comes
 * back flagged as risky, getPhoneCode opens showAlertDialog. Confirming that dialog sends
 * callVerifyCode with the same parameters plus the returned nonce.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.Gw.GwResultModel;
import com.bellavo.daojia.data.response.UserInfoResp;
import com.bellavo.daojia.data.response.WxLoginResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.activity.BindPhoneActivity;
import com.bellavo.daojia.ui.activity.WechatAuthorizationActivity;
import com.bellavo.daojia.ui.contract.Login;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.CountDownTimerUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter  extends BasePresenter<Login.View> implements Login.Presenter {

	public LoginPresenter(Activity activity, Login.View view) {
		super(activity, view);
	}

	@Override
	public void getPhoneCode(final String phone,String event,String type, final TextView view){
		final Map<String, Object> params = new HashMap<>();
		params.put("mobile", phone);
		params.put("bizId", event);
		params.put("type", type);

		GwApi.get().sendVerifyCode(params).compose(RxHelper.<Map>handleResultGw2()).subscribe(new RxSubscribe<Map>(mContext, mView) {
			@Override
			public void _onNext(Map map) {
				if (view != null) {
					CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(view, 60000, 1000);
					countDownTimerUtils.start();//调用倒计时时间显示
				}
				if (map != null) {
					Boolean risk = (Boolean) map.get("risk");
					if (risk) {
						//表示有风险
						if (map.get("nonce") != null) {
							// A risky reply's nonce is added to params and type is removed. The
							// same map is then reused as the body of the voice-call request behind
							// the dialog.
							String nonce = map.get("nonce").toString();
							params.put("nonce", nonce);
							params.remove("type");
							showAlertDialog(params, 0);
						}
					} else {
						// Any type containing "voice" means the code comes by phone call, which
						// changes only the toast text.
						if(type.contains("voice")){
							T.show("语音电话已发送，请注意接听");
						}else{
							T.show("验证码发送成功");
						}
					}
				}
			}

			@Override
			public void _onError(String msg) {
				T.show(msg);
			}
		});
	}

	@Override
	public void showAlertDialog(final Map map, final int type) {
		String title = "语音验证码";
		if(type==0){
			title = "由于您的账号存在异常行为";
		}

		// 弹出对话框
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle(title)
				.setMessage("我们将以电话的形式告知您验证码,请您留意接听")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton("现在接听", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(type==0){
							callVerifyCode(map);
						}else{
							mView.hasRisk();
						}

					}
				}).create();
		dialog.show();
	}

	@Override
	public void callVerifyCode(Map map) {
		// No view is passed to the subscriber, so only toasts report the outcome.
		GwApi.get().callVerifyCode(map).compose(RxHelper.<GwResultModel>handleResultGw()).subscribe(new RxSubscribe<GwResultModel>(mContext, null) {
			@Override
			public void _onNext(GwResultModel model) {
				T.show("语音验证码发送成功");
			}

			@Override
			public void _onError(String msg) {
				T.show(msg);
			}
		});
	}

	@Override
	public void getLoginPhone(String phone, String code) {
		Map<String, Object> map = new HashMap<>();
		map.put("mobile", phone);
		map.put("verifyCode", code);
		String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");
		map.put("registrationSource", shopId);
		String merchantScope = AppPrefs.getInstance().getString("home_merchantscope", "1");
		map.put("merchantScope", merchantScope);
		GwApi.get().mobileLogin(map).compose(RxHelper.<WxLoginResp>handleResultGw2()).subscribe(new RxSubscribe<WxLoginResp>(mContext, null) {

			@Override
			public void _onNext(WxLoginResp userInfoResp) {
				// User and token are saved before the branch. An empty infoModifiedTime, or a null
				// user, sends the user on to the WeChat authorization screen instead of the
				// success toast.
				UserInfoUtils.saveUserInfo(userInfoResp.getUser(), userInfoResp.getToken());
				if (userInfoResp.getUser() != null && !TextUtils.isEmpty(userInfoResp.getUser().getInfoModifiedTime())) {
					T.show( "登录成功!");
				} else {
					Intent intent = new Intent(mContext,
							WechatAuthorizationActivity.class);
					mContext.startActivity(intent);
				}
				// finish runs on both branches, closing the login screen after the next one is
				// started.
				mContext.finish();
			}

			@Override
			public void _onError(String msg) {
				T.show(msg);
			}
		});
	}

	@Override
	public void wxLogin(String code) {
		Map<String, Object> map = new HashMap<>();
		map.put("code", code);
		GwApi.get().wxLoginNew(map).compose(RxHelper.<WxLoginResp>handleResultGw2()).subscribe(new RxSubscribe<WxLoginResp>(mContext, mView) {

			@Override
			public void _onNext(WxLoginResp userInfoResp) {
				// User and token are saved before the branch, as in getLoginPhone, so BindPhoneActivity
				// binds the phone to this WeChat user's account. This screen finishes in both cases.
				UserInfoUtils.saveUserInfo(userInfoResp.getUser(), userInfoResp.getToken());
				// A non-empty mobile on the returned user counts as a finished login; a null user
				// or an empty mobile goes to the bind screen.
				if (userInfoResp != null && userInfoResp.getUser() != null && !TextUtils.isEmpty(userInfoResp.getUser().getMobile())) {
					T.show( "登录成功!");
				} else {
					Intent intent = new Intent(mContext,
							BindPhoneActivity.class);
					mContext.startActivity(intent);
				}
				mContext.finish();
			}

			@Override
			public void _onError(String msg) {
				T.show(" " + msg);
			}
		});
	}

	@Override
	public void loginToWeiXin() {
		// The SDK client is created and the app id registered on every call. The auth request with
		// its user-info scope and state string goes out only when WeChat is installed.
		IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
		// 将应用的appId注册到微信
		wxapi.registerApp("YOUR_WECHAT_APP_ID");

		if (wxapi != null && wxapi.isWXAppInstalled()) {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test_neng";
			wxapi.sendReq(req);
		} else {
			T.show("用户未安装微信");
		}

	}

	@Override
	public void goBindPhone(Map<String,Object> bodyMap) {
		GwApi.get().updateMobile(bodyMap).compose(RxHelper.<UserInfoResp>handleResultGw2()).subscribe(new RxSubscribe<UserInfoResp>(mContext, null) {
			@Override
			public void _onNext(UserInfoResp userInfoResp) {
				T.show("绑定成功!");
				UserInfoUtils.saveUserInfo(userInfoResp, "");
				mContext.finish();
			}

			@Override
			public void _onError(String msg) {
				T.show(msg);
			}
		});
	}
}
