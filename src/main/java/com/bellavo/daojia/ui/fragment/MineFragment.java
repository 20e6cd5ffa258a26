/*
 * Drives the account tab: it binds its views, requests banner content, shows the cached pickup
 * shop and builds a four-column function grid once the view is created. Each time the fragment
 * resumes, it asks OrderCountPresenter for order counts, coupon count, balance and share status.
 * Those answers come back through the OrderCount.View callbacks, which fill the order badges,
 * balance, coupon hint and income panels. Login state from UserInfoUtils decides which header
 * controls appear, and most click targets open the login screen when signed out. RxBus subscribers
 * react to shop selection, cart count and login success. showShare stores totalCommission, and
 * goToBindID reads it when building the withdrawal link.
 */
package com.bellavo.daojia.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseFragment;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.AccountBalanceResp;
import com.bellavo.daojia.data.response.AdContentModel;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.ContentResource;
import com.bellavo.daojia.data.response.MineSumData;
import com.bellavo.daojia.data.response.OrderStatusCountResp;
import com.bellavo.daojia.data.response.isShowPayCodeResp;
import com.bellavo.daojia.data.rxbus.LoginEvent;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.BalancePayActivity;
import com.bellavo.daojia.ui.activity.BindIdentityActivity;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.LookMapActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.OrderListActivity;
import com.bellavo.daojia.ui.adapter.BannerImageAdapter;
import com.bellavo.daojia.ui.adapter.MineFunctionAdapter;
import com.bellavo.daojia.ui.address.RecentlyAddressActivity;
import com.bellavo.daojia.ui.contract.OrderCount;
import com.bellavo.daojia.ui.dialog.MineBindBankDialog;
import com.bellavo.daojia.ui.enmu.OrderListType;
import com.bellavo.daojia.ui.enmu.ShipType;
import com.bellavo.daojia.ui.presenter.OrderCountPresenter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.CornerTransform;
import com.bellavo.daojia.utils.GlideImageLoader;
import com.bellavo.daojia.utils.H5PageUtils;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.StringUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.ViewUtils;
import com.bellavo.daojia.zxing.android.ScanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The YpAnalyse annotation carries this screen's page name and page-view key; the presenter type
 * parameter ties the base fragment to OrderCountPresenter.
 */
@YpAnalyse(name = "我的", pvKey = "v2_my_pv")
public class MineFragment extends BaseFragment<OrderCountPresenter> implements OrderCount.View {

    @BindView(R.id.ll_order_list)
    LinearLayout llOrderList;
    @BindView(R.id.tv_go_login)
    TextView goLoginBtn;
    @BindView(R.id.ll_order_list_1)
    LinearLayout llOrderList1;
    @BindView(R.id.ll_order_list_2)
    LinearLayout llOrderList2;
    @BindView(R.id.ll_order_list_3)
    LinearLayout llOrderList3;
    @BindView(R.id.ll_order_list_4)
    LinearLayout llOrderList4;
    @BindView(R.id.tv_dot_count1)
    TextView dotCount1;
    @BindView(R.id.tv_dot_count2)
    TextView dotCount2;
    @BindView(R.id.tv_dot_count3)
    TextView dotCount3;
    @BindView(R.id.vf_activity)
    ViewFlipper viewFlipper;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponAmount;
    @BindView(R.id.tv_not_settlement_amount)
    TextView tvNotSettlementAmount;
    @BindView(R.id.tv_arrive_amount)
    TextView tvArriveAmount;
    @BindView(R.id.tv_prediction_amount)
    TextView tvPredictionAmount;
    @BindView(R.id.tv_sale_amount)
    TextView tvSaleAmount;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_countdown_m)
    CountdownView tvCountdownM;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.ll_no_setting_pwd)
    LinearLayout llNoSettingPwd;
    @BindView(R.id.tv_user_name_sub)
    TextView userNameSub;
    @BindView(R.id.iv_shangjia)
    ImageView ivShangjia;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.rl_mine)
    RelativeLayout rlMine;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.iv_performance_info)
    ImageView ivPerformanceInfo;
    @BindView(R.id.iv_income_info)
    ImageView ivIncomeInfo;
    @BindView(R.id.rcv_function)
    RecyclerView rcvFunction;
    @BindView(R.id.iv_invite_share)
    ImageView ivInviteShare;
    @BindView(R.id.ll_performance)
    LinearLayout llPerformance;
    @BindView(R.id.ll_my_income)
    LinearLayout llMyIncome;
    @BindView(R.id.ll_header_view)
    LinearLayout llHeaderView;
    @BindView(R.id.iv_dj_tag)
    ImageView djTag;
    @BindView(R.id.iv_bz_tag)
    ImageView bzTag;
    @BindView(R.id.scanCode)
    LinearLayout scanCode;
    @BindView(R.id.iv_pick_code)
    ImageView pickCode;
    @BindView(R.id.tv_pick_code)
    TextView pickText;
    @BindView(R.id.ll_coupon_hint_container)
    LinearLayout mLlCouponHintContainer;
    @BindView(R.id.tv_coupon_count_hint)
    TextView mTvCouponCountHint;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.iv_userImage)
    RoundedImageView userImage;

    /**
     * Set in initPresenter; onResume and goToBindID dereference it without a null check, so it
     * must be assigned before the fragment first resumes.
     */
    private OrderCountPresenter orderCountPresenter;
    /**
     * Created in initView; showShare toggles its share-to-earn entry, so share results must not
     * arrive before initView has run.
     */
    MineFunctionAdapter functionAdapter;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Rebuilt from scratch on every addBanner call; the page-change listener reads its size to
     * print the "current/total" index.
     */
    private List<String> mImageUrlList;

    /**
     * Attaches an empty argument Bundle, so no extras are read from arguments anywhere in this
     * fragment.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty so this tab does no immersion-bar setup of its own; the header is instead offset
     * by the top margin applied in initView.
     */
    @Override
    public void initImmersionBar() {
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_mine;
    }

    /**
     * Shared avatar transformation used by every Glide load in updateUserInfo; it is built in
     * initView before the first updateUserInfo call, which depends on that order.
     */
    CornerTransform transformation;

    @Override
    protected void initView(View v) {
        // Views must be bound before getResource or updateUserInfo touch them, since both read the
        // injected fields.
        ButterKnife.bind(this, v);
        // Starts the banner request early; its asynchronous result later shows or hides
        // bannerViewTop.
        getResource();
        // Corner radius is 30dp converted to pixels, and all four "except" flags are passed as
        // false.
        transformation = new CornerTransform(mContext, GlideImageLoader.dip2px(mContext, 30));
        transformation.setExceptCorner(false, false, false, false);

        // On API 21 and above the header is pushed down by the status-bar height so it sits below
        // a translucent bar; older versions get a fixed top margin of 40.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewUtils.setMargins(llHeaderView, 0, getStatusHeight(mContext), 0, 0);
        } else {
            ViewUtils.setMargins(llHeaderView, 0, 40, 0, 0);
        }

        // Applies the login-dependent visibility immediately, before the first onResume repeats
        // it.
        updateUserInfo();

        // Reads the shop name and address cached in AppPrefs; with nothing cached, the address
        // line shows only its label prefix.
        String shopName = AppPrefs.getInstance().getString("home_short_name", "");
        String shopAddress = AppPrefs.getInstance().getString("home_address", "");
        mTvShopName.setText(shopName);
        mTvShopAddress.setText("自提点地址：" + shopAddress);

        // Four columns, so the function entries wrap into rows of four.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rcvFunction.setLayoutManager(manager);
        // The adapter's bind-ID entry is routed into the same goToBindID flow that the withdraw
        // button uses.
        functionAdapter = new MineFunctionAdapter(mContext, new MineFunctionAdapter.OnItemClick() {
            @Override
            public void goToBindId() {
                goToBindID();
            }
        });
        rcvFunction.setAdapter(functionAdapter);

    }

    @Override
    protected void initPresenter() {
        // The presenter gets the host activity and this fragment as its view, so its results
        // arrive through the callbacks below.
        orderCountPresenter = new OrderCountPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // These requests run on every resume, with or without a login; their answers land in
        // onSuccess, onCouponCountSuccess and showShare.
        orderCountPresenter.getCount(1);
        orderCountPresenter.getCouponCount();
        orderCountPresenter.getUserAccountBalance();
        orderCountPresenter.checkIsShare();
        // Re-applied on each resume so a login or logout done on another screen is reflected when
        // the user returns.
        updateUserInfo();
    }

    /**
     * Switches the header between signed-out and signed-in layouts. The signed-in branch does not
     * restore the badges or the balance; those are refilled only by the presenter callbacks. It
     * shows both account tags, and onSuccess(AccountBalanceResp) later narrows them to one.
     */
    private void updateUserInfo() {
        if (!UserInfoUtils.getUserIsLogin()) {
            goLoginBtn.setVisibility(View.VISIBLE);
            dotCount1.setVisibility(View.GONE);
            dotCount2.setVisibility(View.GONE);
            dotCount3.setVisibility(View.GONE);
            // Signed-out defaults: the coupon count reads 0, the balance reads "--" and the coupon
            // hint is hidden, so stale values from a previous session don't linger.
            tvCouponAmount.setText("0");
            mLlCouponHintContainer.setVisibility(View.GONE);
            tvBalance.setText("--");
            scanCode.setVisibility(View.GONE);
            pickCode.setVisibility(View.GONE);
            pickText.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            bzTag.setVisibility(View.GONE);
            djTag.setVisibility(View.GONE);
            // Both the placeholder and the error image are the nologin mipmap, so a failed fetch
            // leaves that default image in place.
            Glide.with(mContext).asBitmap()
                    .load("https://static.example/imagesCom/newx/my/nologin.png")
                    .transform(transformation)
                    .error(R.mipmap.nologin).placeholder(R.mipmap.nologin).into(userImage);

        } else {
            String image = UserInfoUtils.getUserAvatar();
            String nickName = UserInfoUtils.getNickName();
            // The avatar URL and nickname come from UserInfoUtils at call time; each call starts a
            // fresh Glide load into the same view.
            Glide.with(mContext).asBitmap().load(image).transform(transformation).error(R.mipmap.nologin).placeholder(R.mipmap.nologin).into(userImage);
            userName.setText(nickName);
            llName.setVisibility(View.VISIBLE);
            goLoginBtn.setVisibility(View.GONE);
            scanCode.setVisibility(View.VISIBLE);
            pickCode.setVisibility(View.VISIBLE);
            pickText.setVisibility(View.VISIBLE);
            bzTag.setVisibility(View.VISIBLE);
            djTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the flipper only when the tab becomes visible and the flipper is shown and idle, and
     * stops it when hidden. The null check covers calls that arrive before ButterKnife has bound
     * the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (viewFlipper != null && viewFlipper.getVisibility() == View.VISIBLE && !viewFlipper.isFlipping()) {
                viewFlipper.startFlipping();
            }
        } else {
            if (viewFlipper != null && viewFlipper.getVisibility() == View.VISIBLE && viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping();
            }
        }
    }

    /**
     * Dispatches every bound click by view id. AntiShake drops a repeat tap on the same id (check
     * returns true), and each branch below handles one target, mostly redirecting to LoginActivity
     * when no user is signed in.
     */
    @OnClick({2131232304, 2131232813, 2131231611, 2131231846, 2131231847, 2131231848, 2131231849, 2131231851,
            2131231771, 2131233062, 2131231589, 2131231842, 2131231850, 2131231601, 2131231600, 2131231749, 2131231637,
            2131231759, 2131232327, 2131231588, 2131232844, 2131231609, 2131232963, 2131231962, 2131230882, 2131231973,
            2131232379})
    public void onClick(View view) {
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        int viewId = view.getId();
        // Each order entry passes its own ship type and list filter; only ll_order_list_2 uses
        // PACKAGE_MAIN, while the rest use STORE_LIFT.
        if (viewId == R.id.ll_order_list) {
            if (UserInfoUtils.getUserIsLogin()) {
                OrderListActivity.show(mContext, ShipType.STORE_LIFT.getType(), OrderListType.ALL.getType());
                // The analytics event needs an attached activity, so it is skipped if the fragment
                // has already been detached.
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_order_more_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }

        } else if (viewId == R.id.ll_order_list_1) {
            if (UserInfoUtils.getUserIsLogin()) {
                OrderListActivity.show(mContext, ShipType.STORE_LIFT.getType(), OrderListType.WAIT_PAY.getType());
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_order_tobepaid_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }

        } else if (viewId == R.id.ll_order_list_2) {
            if (UserInfoUtils.getUserIsLogin()) {
                OrderListActivity.show(mContext, ShipType.PACKAGE_MAIN.getType(), OrderListType.WAIT_TAKE_DELIVERY.getType());
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_order_goodstobereceived_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }

        } else if (viewId == R.id.ll_order_list_3) {
            if (UserInfoUtils.getUserIsLogin()) {
                OrderListActivity.show(mContext, ShipType.STORE_LIFT.getType(), OrderListType.WAIT_LIFT.getType());
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_order_toberaised_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }

        } else if (viewId == R.id.ll_order_list_4) {
            if (UserInfoUtils.getUserIsLogin()) {
                OrderListActivity.show(mContext, ShipType.STORE_LIFT.getType(), OrderListType.FINISH.getType());
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_order_completed_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }

        } else if (viewId == R.id.ll_order_list_5) {
            if (UserInfoUtils.getUserIsLogin()) {
                // After-sale opens the refund list page on the market H5 host rather than a native
                // screen.
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/applyRefund.html#/refundList");
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_order_aftersale_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }

        } else if (viewId == R.id.ll_coupon || viewId == R.id.tv_show_coupon_page) {
            if (UserInfoUtils.getUserIsLogin()) {
                H5PageUtils.INSTANCE.couponsPageList(mContext);
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_coupon_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }

        } else if (viewId == R.id.ll_withdraw) {
            // Has no login check of its own; goToBindID does nothing until the presenter holds
            // sharer info.
            goToBindID();
        } else if (viewId == R.id.iv_msg_btn || viewId == R.id.iv_msg_text) {
            //点击消息按钮
            if (UserInfoUtils.getUserIsLogin()) {
                // The target URL is encoded before being appended as the url query value, so its
                // own separators do not break the route string.
                String url = StringUtils.encoder("http://www.baidu.com");
                PageRouter.openPageByUrl(mContext, "yp://webViewPage?&url=" + url);
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }
        } else if (viewId == R.id.ll_balance) {
            //点击我的余额
            StatisticalManager.onEvent(mContext, "mine_account_balance");
            if (UserInfoUtils.getUserIsLogin()) {
                StatisticalManager.onEvent(mContext, "account_balabce");
                PageRouter.openPageByUrl(mContext, "yp://nativeGoRechargePage&page_source=personal");
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_balance_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }
        } else if (viewId == R.id.ll_change_shop) {
            if (UserInfoUtils.getUserIsLogin()) {
                startActivity(new Intent(getActivity(), RecentlyAddressActivity.class));
                AnalyseManager.INSTANCE.onEvent(mContext, "v2_my_switch_store_click", null);
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }
        } else if (viewId == R.id.iv_invite_share) {
            StatisticalManager.onEvent(mContext, "share_app");
            // Missing prefs fall back to a single space, and both values are concatenated raw into
            // the invitation query string.
            String cityCode = AppPrefs.getInstance().getString("home_city_code", " ");
            String shopId = AppPrefs.getInstance().getString("home_shop_id", " ");
            PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/invitation.html#/activity?from=1&cityCode=" + cityCode + "&shopId=" + shopId);
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_my_invitation_click", null);
        } else if (viewId == R.id.rl_mine || viewId == R.id.tv_go_login) {
            // The header area and the login text share this branch: signed out goes to login,
            // signed in opens the profile-edit route.
            if (!UserInfoUtils.getUserIsLogin()) {
                AppManager.start(mContext, LoginActivity.class);
            } else {
                PageRouter.openPageByUrl(mContext, "yp://flutterEditInformationPage");
            }
        } else if (viewId == R.id.iv_shangjia) {
            // Opens the settlement page with no login requirement.
            PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/platformSet.html#/");
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_my_settlement_click", null);
        } else if (viewId == R.id.iv_pick_code) {
            if (getActivity() != null) {
                AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_membership_payment_click", null);
            }
            // Opens the payment-code screen without a login check; updateUserInfo hides this icon
            // when signed out, which keeps the branch out of reach then.
            BalancePayActivity.start(mContext);
        } else if (viewId == R.id.scanCode) {
            if (UserInfoUtils.getUserIsLogin()) {
                startActivity(new Intent(mContext, ScanActivity.class));
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }
        } else if (viewId == R.id.ll_no_setting_pwd) {
            if (UserInfoUtils.getUserIsLogin()) {
                // The user's mobile number is appended unencoded as the mobile query value of the
                // password page.
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/password.html#/?mobile=" + UserInfoUtils.getUserMobile());
                if (getActivity() != null) {
                    AnalyseManager.INSTANCE.onEvent(getActivity(), "v2_my_payment_password_click", null);
                }
            } else {
                AppManager.start(mContext, LoginActivity.class);
            }
        } else if (viewId == R.id.tv_income_check_detail) {
            // Both detail links open without a login check and pass getActivity(), which may be
            // null if the fragment is detached.
            PageRouter.openPageByUrl(getActivity(), AppConstant.H5_HOST_MARKET + "/share.html#/myEarnings");
        } else if (viewId == R.id.tv_performance_check_detail) {
            PageRouter.openPageByUrl(getActivity(), AppConstant.H5_HOST_MARKET + "/share.html#/todayPerformance");
        } else if (viewId == 2131231973) {
            //在地图上查看自提点
            AppPrefs prefs = AppPrefs.getInstance();
            String shopName = prefs.getString("home_short_name", "");
            String shopAddress = prefs.getString("home_address", "");
            String latitude = prefs.getString("home_latitude", "");
            String longitude = prefs.getString("home_longitude", "");
            LookMapActivity.showStart(mContext, shopName, shopAddress, latitude, longitude);
        }

    }

    /**
     * Starts at 0 and is overwritten only when showShare receives data, so a withdrawal opened
     * before any share summary sends totalCommission=0.
     */
    private int totalCommission;

    /**
     * Routes by the presenter's openAccountStatus: 0 shows the bind-bank dialog; 1 and 2 open
     * BindIdentityActivity with the sharer info under "shareInfo", and 2 first toasts the failure
     * message if one exists; 3 opens the withdrawal page with totalCommission. Any other status,
     * missing sharer info or a detached fragment leads to no action.
     */
    private void goToBindID() {
        //跳转逻辑 1、没有绑定银行卡、去绑定银行卡
        // 2 、绑定第三方账户异常、去绑定第三方账户
        // 3、绑定第三方账户正常、直接跳转到提现页面
        if (orderCountPresenter.getSharerInfo() != null) {
            if (getActivity() != null) {
                switch (orderCountPresenter.getSharerInfo().openAccountStatus) {
                    //0-未开户（在钱包开户但未绑定银行卡）
                    case 0:
                        //跳转银行
                        new MineBindBankDialog(getActivity()).show();
                        break;
                    case 1:
                        //1-开户中（跳转绑定第三方账户页）
                        Intent intent = new Intent(getActivity(), BindIdentityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("shareInfo", orderCountPresenter.getSharerInfo());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        //2-开户失败（跳转到绑定第三方账户页，提示开户失败的理由）
                        if (!TextUtils.isEmpty(orderCountPresenter.getSharerInfo().openAccountFailedMsg)) {
                            T.show(orderCountPresenter.getSharerInfo().openAccountFailedMsg);
                        }
                        Intent intent2 = new Intent(getActivity(), BindIdentityActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("shareInfo", orderCountPresenter.getSharerInfo());
                        intent2.putExtras(bundle2);
                        startActivity(intent2);
                        break;
                    case 3:
                        //3-开户成功（跳转到提现页）
                        PageRouter.openPageByUrl(getActivity(), AppConstant.H5_HOST_MARKET + "/share.html#/SubmitIndex?totalCommission=" + totalCommission);
                        break;
                }
            }

        }
    }

    /**
     * RxBus handler for "sel_shop": updates the shop labels from the event and switches the main
     * tab to index 0. getResource reads the city and shop from AppPrefs, not from this event, so
     * the banner follows whatever the prefs hold at that moment.
     */
    @Subscribe(tags = {@Tag("sel_shop")})
    public void setShopInfo(CityNearByShopResp shop) {
        mTvShopName.setText(shop.getShopName());
        mTvShopAddress.setText("自提点地址：" + shop.getShopAddress());
        MainActivity.changeTab(0);
        getResource();
    }

    /**
     * Asks for confirmation before launching the mini program through the WeChat open SDK. The
     * cancel listener is empty because the dialog button already dismisses it.
     */
    public void goToWx() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                //设置标题和内容
                .setTitle("即将前往小程序")
                .setMessage("您可以前往微信小程序对订单发起退款申请")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确认前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds a new API instance on each confirmation and sends a single launch
                        // request; nothing waits for or checks the result.
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                        req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页

                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        // 调用api接口发送数据到微信
                        api.sendReq(req);

                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * RxBus handler for "shopping_cart_count": caches the raw string and sets the navigation badge
     * at index 3 to its parsed integer value.
     */
    @Subscribe(tags = {@Tag("shopping_cart_count")})
    public void getShoppingCartCount(String count) {
        AppPrefs.getInstance().putString("cart_count", count);
        MainActivity.getNavigationBar().setMsgPointCount(3, MathUtil.parseInt(count));
    }

    /**
     * Login events only refresh the header layout; badges and balance wait for the next presenter
     * round.
     */
    @Subscribe(tags = {@Tag("login_success")})
    public void wxLogin(LoginEvent loginEvent) {
        updateUserInfo();
    }

    /**
     * Each badge is shown only for a non-empty count other than "0". For example, unPay "2" shows
     * "2" and "0" hides the badge. unPay also rejects the literal text "null"; the other two
     * counts do not.
     */
    @Override
    public void onSuccess(OrderStatusCountResp resp) {
        if (!TextUtils.isEmpty(resp.getUnPay()) && !resp.getUnPay().equals("0") && !resp.getUnPay().equals("null")) {
            dotCount1.setText(resp.getUnPay());
            dotCount1.setVisibility(View.VISIBLE);
        } else {
            dotCount1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resp.getUnShare()) && !resp.getUnShare().equals("0")) {
            dotCount2.setText(resp.getUnShare());
            dotCount2.setVisibility(View.VISIBLE);
        } else {
            dotCount2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resp.getUnTake()) && !resp.getUnTake().equals("0")) {
            dotCount3.setText(resp.getUnTake());
            dotCount3.setVisibility(View.VISIBLE);
        } else {
            dotCount3.setVisibility(View.GONE);
        }
    }

    /**
     * On failure all three badges are hidden rather than left with stale counts.
     */
    @Override
    public void onFailed() {
        dotCount1.setVisibility(View.GONE);
        dotCount2.setVisibility(View.GONE);
        dotCount3.setVisibility(View.GONE);
    }

    /**
     * Shows the balance and caches it under "home_banlance". State 0 shows bzTag and hides the
     * countdown; state 1 shows djTag and starts the countdown from frozeLeftTime seconds converted
     * to milliseconds (for example "90" gives 90000); state 2 shows djTag only. Long.valueOf
     * throws on non-numeric text. The password row is decided afterwards by hasPayPwd, overriding
     * the state-0 hide.
     */
    @Override
    public void onSuccess(AccountBalanceResp resp) {
        tvBalance.setText(resp.getBalance());
        AppPrefs.getInstance().putString("home_banlance", resp.getBalance());
        if (resp.getState() == 0) {
            llNoSettingPwd.setVisibility(View.GONE);
            llCountDown.setVisibility(View.GONE);
            djTag.setVisibility(View.GONE);
            bzTag.setVisibility(View.VISIBLE);
        } else if (resp.getState() == 1) {
            llCountDown.setVisibility(View.VISIBLE);
            tvCountdownM.start(Long.valueOf(resp.getFrozeLeftTime()) * 1000);
            djTag.setVisibility(View.VISIBLE);
            bzTag.setVisibility(View.GONE);
        } else if (resp.getState() == 2) {
            djTag.setVisibility(View.VISIBLE);
            bzTag.setVisibility(View.GONE);
        }
        if (!resp.getHasPayPwd()) {
            llNoSettingPwd.setVisibility(View.VISIBLE);
        } else {
            llNoSettingPwd.setVisibility(View.GONE);
        }
    }

    /**
     * Clears old rows first so repeated calls don't stack entries, then inflates one row per
     * string and starts flipping. A null or empty list hides the flipper.
     */
    @Override
    public void showViewFlipper(List<String> list) {
        viewFlipper.removeAllViews();
        if (list != null && !list.isEmpty()) {
            viewFlipper.setVisibility(View.VISIBLE);
            for (String value : list) {
                View article = View.inflate(getActivity(), R.layout.layout_mine_viewflipper, null);
                TextView tv = article.findViewById(R.id.tv_vf);
                tv.setText(value);
                viewFlipper.addView(article);
            }
            viewFlipper.startFlipping();
        } else {
            viewFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the income and performance panels together with the adapter's share entry. The
     * figures and totalCommission are updated only when data is non-null; otherwise earlier values
     * remain.
     */
    @Override
    public void showShare(boolean isShow, MineSumData data) {
        if (isShow) {
            llMyIncome.setVisibility(View.VISIBLE);
            llPerformance.setVisibility(View.VISIBLE);
            functionAdapter.setShowShareMakeMoney(true);
            if (data != null) {
                totalCommission = data.totalCommission;
                // Amounts go through CommonUtil.formatPrice, while the sale count is printed as a
                // plain integer.
                tvNotSettlementAmount.setText(CommonUtil.formatPrice(data.expCommission));
                tvArriveAmount.setText(CommonUtil.formatPrice(data.totalCommission));
                tvPredictionAmount.setText(CommonUtil.formatPrice(data.todayExpCommission));
                tvSaleAmount.setText(CommonUtil.formatPrice(data.todayTotalPrice));
                tvSaleCount.setText(String.valueOf(data.todaySaleNumber));
            }
        } else {
            llMyIncome.setVisibility(View.GONE);
            llPerformance.setVisibility(View.GONE);
            functionAdapter.setShowShareMakeMoney(false);
        }
    }

    /**
     * Sets the count text only when the value is non-empty, so an empty value leaves the previous
     * number in place. The hint appears only for a parsed value above zero; for example "3" shows
     * "3张".
     */
    @Override
    public void onCouponCountSuccess(String count) {
        if (!TextUtils.isEmpty(count)) {
            tvCouponAmount.setText(count);
            if (MathUtil.parseInt(count) > 0) {
                mLlCouponHintContainer.setVisibility(View.VISIBLE);
                mTvCouponCountHint.setText(count + "张");
            } else {
                mLlCouponHintContainer.setVisibility(View.GONE);
            }
        } else {
            mLlCouponHintContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Intentionally empty: this screen ignores the pay-code result.
     */
    @Override
    public void onShowPayCodeSuccess(isShowPayCodeResp codeResp) {
    }

    /**
     * Intentionally empty: a pay-code failure changes nothing here.
     */
    @Override
    public void onShowPayCodeFailed() {
    }

    List<ContentResource.ContentData> detailValueList;


    @BindView(R.id.banner_view_top)
    RelativeLayout bannerViewTop;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner_index)
    TextView tvBannerIndex;

    //添加banner
    private void addBanner(List<ContentResource.ContentData> list) {
        // Parses each item's metaValue JSON into an AdContentModel and keeps its image URL in the
        // same order as the list, so banner positions map straight back to list indexes in the
        // click handler.
        mImageUrlList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AdContentModel model = new Gson().fromJson(list.get(i).getMetaValue(), AdContentModel.class);
            mImageUrlList.add(model.getImage());
        }
        BannerImageAdapter bannerAdapter = new BannerImageAdapter(mContext, mImageUrlList);
        bannerAdapter.setScaleType(ImageView.ScaleType.FIT_XY);
        banner.setAdapter(bannerAdapter);
        tvBannerIndex.setVisibility(mImageUrlList.size() > 1 ? View.VISIBLE : View.GONE);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The clicked item's metaValue is parsed again and its jump value routed. The
                // analytics map records the position and the content id as strings.
                AdContentModel model = new Gson().fromJson(list.get(position).getMetaValue(), AdContentModel.class);
                PageRouter.openPageByUrl(mContext, model.getJumpTypeValue());
                Map<String, String> map = new HashMap<>();
                map.put("plate", position + "");
                map.put("contentId", list.get(position).getContentId() + "");
                AnalyseManager.INSTANCE.onEvent(mContext, "v2_my_banner_click", map);
            }
        });
        OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Prints a 1-based index; for example, position 0 of three images reads "1/3".
                if (mImageUrlList.size() > 0) {
                    tvBannerIndex.setText((position + 1) + "/" + mImageUrlList.size());
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mImageUrlList.size() > 0) {
                    tvBannerIndex.setText((position + 1) + "/" + mImageUrlList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        banner.addOnPageChangeListener(onPageChangeListener);
        banner.start();
        // Called by hand so the index reads "1/N" before the user swipes.
        onPageChangeListener.onPageSelected(0);
    }

    /**
     * Requests the "myPageBanner" resource for the cached city and shop, using built-in defaults
     * when the prefs are empty. A non-empty content list builds and shows the banner; otherwise
     * the banner area is hidden. Errors are ignored, which leaves the current visibility
     * unchanged.
     */
    public void getResource() {
        String cityCode = AppPrefs.getInstance().getString("home_city_code", "C350100");
        String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");
        List<String> list = new ArrayList<>();
        list.add("myPageBanner");
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", cityCode);
        map.put("shopId", shopId);
        map.put("configType", list);
        GwApi.get().newCommonResource(map).compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<ContentResource>(null, null) {
                    @Override
                    public void _onNext(ContentResource contentResource) {
                        if (contentResource.getMyPageBanner() != null && contentResource.getMyPageBanner().getContentList().size() > 0) {
                            detailValueList = contentResource.getMyPageBanner().getContentList();
                            addBanner(contentResource.getMyPageBanner().getContentList());
                            bannerViewTop.setVisibility(View.VISIBLE);
                        } else {
                            bannerViewTop.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void _onError(String message) {

                    }
                });
    }


}
