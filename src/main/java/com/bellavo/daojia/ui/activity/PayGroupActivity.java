/*
 * Shows one group-buy order and lets the user act on it. initView reads the group, activity and
 * ship-type extras from the launching intent and, when extras exist, requests the group detail.
 * setView stores that response in resp and derives the page-level groupStatus (1 to 5) from two
 * inputs: whether the user has joined, and the server's group status. The click handler and the
 * share-result subscriber both read resp and groupStatus, so they rely on setView having run
 * first. Joining goes through order settlement with request code 5, and any result for that code
 * closes this page.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.analyse.YpAnalyseShipType;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.request.GoodsItem;
import com.bellavo.daojia.data.request.OrderPreviewReq;
import com.bellavo.daojia.data.response.GroupUserInfo;
import com.bellavo.daojia.data.response.OrderStatusCountResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.view.GroupBookingShareDialog;
import com.bellavo.daojia.ui.widget.GroupUserIconView;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.WxShareUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 拼团页面
 */
@YpAnalyse(freeShippingName = "包邮拼团页", name = "自提拼团页")
public class PayGroupActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;//图片
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;//商品名称
    @BindView(R.id.tv_count)
    TextView tvCount;//XX人团
    @BindView(R.id.tv_price)
    TextView tvPrice;//拼团价

    @BindView(R.id.guil_user_icon)
    GroupUserIconView mGuilUserIcon;
    @BindView(R.id.tv_count_hint_prefix)
    TextView mTvCountHintPrefix;
    @BindView(R.id.tv_count_que)
    TextView tvCountQue;//还差1人
    @BindView(R.id.tv_share_btn2)
    TextView tvShareBtn2;//按钮2

    @BindView(R.id.tv_tip_text)
    TextView tvTipText;//提示
    @BindView(R.id.ll_tip_view)
    LinearLayout llTipView;
    @BindView(R.id.tv_countdown)
    CountdownView tvCountdown;//倒计时
    @BindView(R.id.ll_root_countdown)
    LinearLayout mLlRootCountdown;
    @BindView(R.id.ll_share_btn)
    LinearLayout llShareBtn;


    /**
     * Sent as userGroupId in the detail request and set as the group id on the join order request.
     */
    private String groupId;//拼团id
    /**
     * Passed to the share dialog, put in the ship-type "1" share path, and set on the join order
     * request.
     */
    private String activityid;//活动id

    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.fl_sell_out)
    FrameLayout mFlSellOut;
    private GroupBookingShareDialog mShareDialog;
    /**
     * Latest detail response. It stays null until the first successful response, and the click and
     * share-result handlers read it.
     */
    private OrderStatusCountResp resp;
    /**
     * A non-empty value shows this text in place of the "still missing N people" row.
     */
    private String textTips;

    /**
     * 1 参团成功
     * 2 参团中（去微信分享）
     * 3 参团失败（看别人的可参团）
     * 4 未参团 看别人的可参团
     * 5 未参团 拼团已结束
     */
    private int groupStatus;
    /**
     * Read from the "group_back" extra and defaults to false.
     */
    private boolean isBack;

    /**
     * Optional. It is sent as shipType only when non-empty, and the value "1" selects the first
     * share path.
     */
    @YpAnalyseShipType
    private String mShipType;

    @Override
    protected int inflateContentView() {
        return R.layout.activity_pay_group;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        navView.setTitle("谊起拼 更划算");
        // With no extras, no request is made and the page keeps its layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("group_id");//团队id
            activityid = bundle.getString("activity_id");
            mShipType = bundle.getString("ship_type");
            isBack = bundle.getBoolean("group_back", false);

            // Called only after every extra is read, because the request uses groupId and
            // mShipType.
            getGroupDesc();

        }
        navView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBack) {
                    finish();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * 获取拼团详情
     */
    public void getGroupDesc() {
        Map<String, Object> params = new HashMap<>();
        params.put("userGroupId", groupId);
        // Falls back to a fixed shop id when none is stored.
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        if (!TextUtils.isEmpty(mShipType)) {
            params.put("shipType", mShipType);
        }
        // The response passes through the gateway result transformer, and RxSubscribe then routes
        // it to _onNext or _onError.
        GwApi.get().shareDetail(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<OrderStatusCountResp>(mContext, null) {
                    @Override
                    public void _onNext(OrderStatusCountResp activityResponse) {
                        // The response can arrive after the activity has started closing, so the
                        // views are not touched then.
                        if (isFinishing()) {
                            return;
                        }
                        if (isDestroyed()) {
                            return;
                        }
                        setView(activityResponse);
                    }

                    @Override
                    public void _onError(String errmsg) {
                        // The error text is shown as a toast, and resp and the views keep their
                        // previous state.
                        T.show(errmsg);
                    }
                });
    }

    /**
     * Binds one detail response to every view and sets resp, textTips and groupStatus, which the
     * click handler later reads.
     */
    private void setView(OrderStatusCountResp a) {
        // A null response is ignored, so any previous resp stays in place.
        if (a == null)
            return;

        resp = a;

        // Any exception from the image load, including a null cover string, is swallowed so the
        // rest of the binding still runs.
        try {
            if (mContext != null && ivIcon != null) {
                // Cover strings of 10 characters or fewer are not loaded.
                if (a.getGroupItemCover().length() > 10)
                    Glide.with((Context) mContext).load(a.getGroupItemCover()).into(ivIcon);
            }
        } catch (Exception ignore) {
        }

        // The sold-out overlay shows only when stock is exactly 0.
        mFlSellOut.setVisibility(a.getActivityStock() == 0 ? View.VISIBLE : View.GONE);
        tvGoodsName.setText(a.getGroupItemName());
        tvCount.setText(a.getGroupPlanSize() + "人团");
        // Prices are in cents: 1990 becomes 19.90 and is shown as ¥19.90.
        tvPrice.setText("¥" + String.format("%.2f", a.getGroupPrice() / 100d));

        // The single-buy price also shows when it equals the group price.
        if (a.getSalePrice() >= a.getGroupPrice()) {
            mTvOriginalPrice.setText("单买价¥" + String.format("%.2f", (a.getSalePrice() / 100d)));
            mTvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            mTvOriginalPrice.setVisibility(View.GONE);
        }


        // Mapping: joined with server 3 gives 1; joined with 2, 4 or 5 gives 3; joined with any
        // other value gives 2. Not joined with 0 or 1 gives 4. Not joined with any other value
        // gives 5, with the late tip only for 2, 4 or 5.
        if (a.isHasJoinedGroup()) {//已经参团
            if (a.getGroupStatus() == 3) {//团队成功
                textTips = "恭喜您！拼团成功！";
                groupStatus = 1;
            } else if (a.getGroupStatus() == 2 || a.getGroupStatus() == 4 || a.getGroupStatus() == 5) {//团队失败
                textTips = "拼团失败了,好可惜呀";
                groupStatus = 3;
            } else {//拼团中
                textTips = "";
                groupStatus = 2;
            }
        } else { //没有参团
            if (a.getGroupStatus() == 0 || a.getGroupStatus() == 1) {//拼团中
                groupStatus = 4;
                textTips = "";
            } else {  //拼团结束了（成功或者失败了）
                if (a.getGroupStatus() == 2 || a.getGroupStatus() == 4 || a.getGroupStatus() == 5) {
                    textTips = "您来晚了，拼团已经结束了";
                    groupStatus = 5;
                } else {
                    textTips = "";
                    groupStatus = 5;
                }
            }
        }

        // The tip text and the missing-count row are never visible together.
        if (!TextUtils.isEmpty(textTips)) {
            llTipView.setVisibility(View.GONE);
            tvTipText.setVisibility(View.VISIBLE);
            tvTipText.setText(textTips);
        } else {
            tvTipText.setVisibility(View.GONE);
            llTipView.setVisibility(View.VISIBLE);

            if (a.isHasJoinedGroup()) {
                mTvCountHintPrefix.setText("还差");
            } else {
                // Users who have not joined see "仅剩" when the missing count parses to 1 or less,
                // for example "1", and "还差" otherwise.
                mTvCountHintPrefix.setText(MathUtil.parseInt(a.getGroupLackUserCount()) <= 1 ? "仅剩" : "还差");
            }
            tvCountQue.setText(a.getGroupLackUserCount());
        }

        // By default the single button shows and the share row is hidden. Status 2 swaps them.
        tvShareBtn2.setVisibility(View.VISIBLE);
        llShareBtn.setVisibility(View.GONE);
        if (groupStatus == 1) {
            tvShareBtn2.setText("去订单中心看看");
        } else if (groupStatus == 2) {
            tvShareBtn2.setVisibility(View.GONE);
            llShareBtn.setVisibility(View.VISIBLE);
        } else if (groupStatus == 3 || groupStatus == 5) {
            tvShareBtn2.setText("去看看其他商品");
        } else if (groupStatus == 4) {
            tvShareBtn2.setText("一键参团");
        }

        // The countdown runs only while the server status is 0 or 1.
        if (a.getGroupStatus() == 0 || a.getGroupStatus() == 1) {
            mLlRootCountdown.setVisibility(View.VISIBLE);
            // getGroupLeftTime is used as an absolute end time in epoch ms. For example, an end of
            // 1,000,060,000 minus a current time of 1,000,000,000 gives 60,000 ms, which is one
            // minute.
            long endtime = a.getGroupLeftTime() - (new Date()).getTime();
            tvCountdown.start(endtime);
            // When the countdown ends, only the row is hidden. groupStatus and the buttons keep
            // their values.
            tvCountdown.setOnCountdownEndListener(timer -> mLlRootCountdown.setVisibility(View.GONE));
        } else {
            mLlRootCountdown.setVisibility(View.GONE);
        }
        // Copies the members, then pads the list with empty GroupUserInfo entries up to the plan
        // size. A plan of 3 with 1 member adds 2 placeholders, and a full or overfull list is left
        // as is.
        List<GroupUserInfo> list = new ArrayList<>();
        list.addAll(a.getGroupUser());
        if (list.size() < a.getGroupPlanSize()) {
            int i = a.getGroupPlanSize() - list.size();
            for (int j = 0; j < i; j++) {
                list.add(new GroupUserInfo());
            }
        }
        // True when the missing count parses above 0.
        boolean hasPerson = MathUtil.parseInt(a.getGroupLackUserCount()) > 0;
        mGuilUserIcon.refreshUserIcon(list, hasPerson);
    }

    /**
     * RxBus handler for the "wx_share_result" tag. The event string is not read.
     */
    @Subscribe(tags = {
            @Tag("wx_share_result")
    })
    public void onWxShareResult(String event) {
        // The dialog is created once, on first use, and then reused.
        if (mShareDialog == null) {
            mShareDialog = new GroupBookingShareDialog(mContext, mShipType);
        }
        // Refreshed with the latest resp every time, so it reflects the last detail response.
        mShareDialog.refreshInfo(resp, activityid);
        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }

    }


    @OnClick({R.id.ll_share_btn, R.id.tv_share_btn2})
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (AntiShake.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_share_btn:
                String imgUrl = resp.getGroupItemCover();
                // The price here is a raw double, not formatted, so 1990 becomes "19.9" rather
                // than "19.90".
                String title = "快来抢，" + resp.getGroupPrice() / 100d + "元拼" + resp.getGroupItemName();
                String cityCode = AppPrefs.getInstance().getString("home_city_code", "");
                String path;
                // Ship type "1" shares the pages path with the group, activity and city codes. Any
                // other type shares the subPages path with only the group id.
                if (TextUtils.equals(mShipType, "1")) {
                    path = "pages/assembleLand/main?groupId=" + resp.getUserGroupId() + "&id=" + activityid + "&cityCode=" + cityCode;
                } else {
                    path = "subPages/assembleLand/main?groupId=" + resp.getUserGroupId();
                }
                WxShareUtil.getInstance(this)
                        .shareWxXcx(imgUrl, path, "www", title);
                break;
            case R.id.tv_share_btn2:
                // Only statuses 1, 3, 4 and 5 act here. In status 2 this button is hidden.
                if (groupStatus == 1) {
                    startActivity(new Intent(mContext, OrderListActivity.class));
                } else if (groupStatus == 3 || groupStatus == 5) {
                    String currentCityCode = AppPrefs.getInstance().getString("home_city_code", "");
                    String currentVendorId = AppPrefs.getInstance().getString("home_shop_id", "");
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET
                            + "/assemble.html?cityCode=" + currentCityCode + "&shopId=" + currentVendorId);
                } else if (groupStatus == 4) {
                    // A stored mobile shorter than 5 characters is treated as unbound, so the
                    // bind-phone screen opens instead of settlement.
                    if (UserInfoUtils.getUserMobile().length() < 5) {
                        startActivity(new Intent(mContext, BindPhoneActivity.class));
                    } else {
                        // Builds a join request for one unit of the group item, with ship type 1,
                        // the group-buy trade type and this group's id.
                        OrderPreviewReq req = new OrderPreviewReq();
                        List<GoodsItem> list = new ArrayList<>();
                        GoodsItem goodsItem = new GoodsItem();
                        goodsItem.setItemId(resp.getGroupItemId());
                        goodsItem.setQuantity(1);
                        list.add(goodsItem);
                        req.setActivityId(activityid);//活动id
                        req.setItems(list);
                        req.setShipType(1);
                        req.setTradeType(OrderTradeType.USER_GROUP_BUY.getType());
                        req.setGroupId(groupId);//团id

                        // The request travels to settlement as JSON in the "order_body" extra.
                        String json = new Gson().toJson(req);
                        Intent intent = new Intent(mContext, OrderSettlementActivity.class);
                        intent.putExtra("order_body", json);
                        // Request code 5 is matched in onActivityResult.
                        startActivityForResult(intent, 5);
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page closes for any result code returned from settlement.
        if (requestCode == 5) {
            finish();
        }
    }

}
