/*
 * Login screen with authorize and cancel buttons. Authorize asks the presenter to start
 * authorization. A code that later arrives on the RxBus tag "wx_login" is passed to the
 * presenter's bindUserInfo. The presenter is built in initPresenter with this activity as both
 * context and view, and cancel just finishes the activity.
 */
package com.bellavo.daojia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.ui.contract.WechatAuthorizationContract;
import com.bellavo.daojia.ui.presenter.WechatAuthorizationPresenter;
import com.bellavo.daojia.utils.AntiShake;

public class WechatAuthorizationActivity extends BaseActivity<WechatAuthorizationPresenter>
    implements WechatAuthorizationContract.View {
  @BindView(R.id.tv_authorization)
  TextView mTvAuthorization;
  @BindView(R.id.tv_cancel)
  TextView mTvCancel;

  @Override
  protected void initPresenter() {
    mPresenter = new WechatAuthorizationPresenter(this, this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    navView.setTitle("登录");
  }

  @Override
  protected void initData() {}

  @Override
  protected int inflateContentView() {
    return R.layout.activity_wechat_authorization;
  }

  /**
   * Receives the authorization code posted under the "wx_login" tag and hands it to the presenter
   * unchanged.
   */
  @Subscribe(tags = @Tag("wx_login"))
  public void wechatAuthorization(String code) {
    mPresenter.bindUserInfo(code);
  }

  @OnClick({R.id.tv_authorization, R.id.tv_cancel})
  public void onClick(View view) {
    // Drops a click that comes too soon after the previous one, so authorization is not requested
    // twice. This adds to the debouncing listener the binding installs.
    if (AntiShake.isFast2Click()) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_authorization:
        mPresenter.getWechatAuthorization();

        break;
      case R.id.tv_cancel:
        finish();

        break;
      default:
        break;
    }
  }
}
