/*
 * Runs the balance top-up page: it shows a grid of gift-card amounts, the current balance, and
 * banners for frozen funds and a missing pay password, then carries a top-up from order creation
 * to payment. The presenter requests the card list once when it is set up and the balance on every
 * resume; its results arrive in the onSuccess overloads, which fill the views. The selected card
 * is tracked by `index`, which the adapter, the pay-button label and the result screen all read.
 * Paying needs the rules checkbox ticked, then runs `createOrder` → `onCreateOrderSuccess` →
 * `queryPayList` → `onPayListSuccess` (pay dialog) → `goPayNow`, and the WeChat outcome comes back
 * on the "wx_pay" bus tag in `payResults`.
 */
package com.bellavo.daojia.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.response.AccountBalanceResp;
import com.bellavo.daojia.data.response.GiftCardResp;
import com.bellavo.daojia.data.response.OrderCreateResponse;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.response.PaymentOrderResp;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.contract.Recharge;
import com.bellavo.daojia.ui.presenter.RechargePresenter;
import com.bellavo.daojia.ui.view.PayPopDialog;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.PayHelpUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@YpAnalyse(name = "余额充值页")
public class RechargeActivity extends BaseActivity<RechargePresenter> implements Recharge.View {

    /**
     * Rebuilt in `initKeyListView` each time a non-empty card list arrives; card clicks call
     * `notifyDataSetChanged` on whichever adapter is current.
     */
    private BaseQuickAdapter<GiftCardResp, BaseViewHolder> cardAdapter;
    /**
     * Replaced for every pay-type list, and `goPayNow` reads the checked pay type from it, so
     * `goPayNow` only works after `onPayListSuccess` has run.
     */
    PayPopDialog payPopDialog;
    //余额配置卡规则是否选中标识
    private boolean selected = false;
    /**
     * Created lazily by `buildProgressDialog` and then reused; `cancelProgressDialog` does nothing
     * while it is null.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.iv_qa)
    ImageView ivQa;
    @BindView(R.id.iv_sel)
    ImageView ivSel;
    @BindView(R.id.iv_no_sel)
    ImageView ivNoSel;
    @BindView(R.id.giftCardLayout)
    LinearLayout giftCardLayout;
    @BindView(R.id.giftHint1)
    TextView giftHint1;
    @BindView(R.id.giftHint2)
    LinearLayout giftHint2;
    @BindView(R.id.tv_pay_btn)
    TextView tvPayBtn;
    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;
    @BindView(R.id.ll_rule_yp)
    LinearLayout llRuleYp;
    @BindView(R.id.tv_msg_context)
    TextView tvMsgContext;
    @BindView(R.id.tv_go_setting)
    TextView tvGoSetting;
    @BindView(R.id.tv_countdown_m)
    CountdownView tvCountdownM;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_common_problem)
    TextView tvCommonProblem;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.ll_no_setting_pwd)
    LinearLayout llNoSettingPwd;
    /**
     * Holds the last non-empty card list and stays null until one arrives, which the pay button
     * checks before ordering.
     */
    private List<GiftCardResp> list;
    /**
     * Position of the selected card; it starts at 0, so the first card is preselected, and it is
     * checked against `list.size()` before each lookup.
     */
    private int index = 0;
    /**
     * Set only by `onSuccess(PaymentOrderResp)` and passed to the result screen as "has_pwd".
     */
    private boolean hasPwd = false;// true表示有密码，false表示没有设置密码
    /**
     * Replaced in `goPayNow` by the dialog's checked pay type; the code "4" is refused there.
     */
    private String payWay = "2";
    /**
     * Read from the checked pay type in `goPayNow` and forwarded to `PayHelpUtil.goToPay`.
     */
    boolean hasPassword = false;//预下单返回可用支付方式是否有密码
    /**
     * Empty until `onCreateOrderSuccess` sets it; `goPayNow` sends it as the "orderId" parameter.
     */
    private String orderId = "";
    /**
     * Parsed from the created order and passed to `PayPopDialog` for display.
     */
    double payPric = 0d;

    @Override
    protected void initPresenter() {
        // The card list is requested as soon as the presenter exists, while the balance waits for
        // `onResume`.
        mPresenter = new RechargePresenter(this, this);
        mPresenter.queryGiftCardList();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetched on every resume, so coming back from password setup or the bind-card page
        // refreshes the balance and both banners.
        mPresenter.getUserAccountBalance();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("账户余额");
        Bundle bundle = getIntent().getExtras();
        // The extra is tested with `getSerializable` but read with `getString`; a String extra
        // passes both.
        if (null != bundle && null != bundle.getSerializable("pageSource")) {
            String pageSource = bundle.getString("pageSource");
            Map<String, String> map = new HashMap<>();
            map.put("page_source", pageSource);
            StatisticalManager.onEvent(mContext, "balance_center", map);
        }
    }



    @Override
    protected void initData() {

    }


    /**
     * Amounts are integer cents and are divided by 100 for display, so a card of 5000 shows as
     * "¥50.00".
     */
    private void initKeyListView(List<GiftCardResp> list) {
        // A null or empty list hides the grid, both hints, the rule row and the pay button, and
        // returns before `this.list` is replaced, so any earlier list stays in the field.
        boolean emply = null == list || list.size() == 0;
        giftCardLayout.setVisibility(emply ? View.GONE : View.VISIBLE);
        giftHint1.setVisibility(emply ? View.GONE : View.VISIBLE);
        giftHint2.setVisibility(emply ? View.GONE : View.VISIBLE);
        llRuleYp.setVisibility(emply ? View.GONE : View.VISIBLE);
        tvPayBtn.setVisibility(emply ? View.GONE : View.VISIBLE);
        if (emply) return;
        this.list = list;
        // A new list can be shorter than the remembered `index`; the label is then left unchanged.
        if(list.size()>index){
            GiftCardResp giftCardResp = list.get(index);
            tvPayBtn.setText("确认充值¥" + String.format("%.2f", (Double.valueOf(giftCardResp.getAmount()) / 100)));
            // Analytics errors are swallowed so they cannot stop the grid from being built.
            try {
                HashMap map=new HashMap<>();
                map.put("balance_recharge",giftCardResp.getAmount());
                StatisticalManager.onEvent(mContext,"balance_recharge",map);
            }catch (Exception e){

            }
        }
        // `convert` reads the outer `index` field, so the highlight follows the selection on every
        // rebind.
        cardAdapter = new BaseQuickAdapter<GiftCardResp, BaseViewHolder>(R.layout.item_gift_card, list) {
            @Override
            protected void convert(BaseViewHolder holder, GiftCardResp item) {

                // Whole-yuan amounts drop decimals and others keep two: 10000 gives "100元", while
                // 9990 gives "99.90元".
                if (item.getAmount() % 100 == 0) {
                    holder.setText(R.id.tv_title_sel, String.format("%.0f", (Double.valueOf(item.getAmount()) / 100)) + "元")
                            .setText(R.id.tv_title_nosel, String.format("%.0f", (Double.valueOf(item.getAmount()) / 100)) + "元");
                } else {
                    holder.setText(R.id.tv_title_sel, String.format("%.2f", (Double.valueOf(item.getAmount()) / 100)) + "元")
                            .setText(R.id.tv_title_nosel, String.format("%.2f", (Double.valueOf(item.getAmount()) / 100)) + "元");
                }

                TextView textView = holder.getView(R.id.tv_sub_title);
                TextView textviewSel = holder.getView(R.id.tv_sub_title_sel);
                ImageView imageView = holder.getView(R.id.iv_recharge_gift);
                // A promotion description shows both subtitles and the gift icon; without one, all
                // three are hidden together.
                if (!TextUtils.isEmpty(item.getPromotionDesc())) {
                    textView.setVisibility(View.VISIBLE);
                    textviewSel.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    textView.setText(item.getPromotionDesc());
                    textviewSel.setText(item.getPromotionDesc());
                } else {
                    textView.setVisibility(View.GONE);
                    textviewSel.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                }

                // Each card has a selected and an unselected layout, and exactly one is visible,
                // depending on whether its position equals `index`.
                if (holder.getAdapterPosition() == index) {
                    holder.getView(R.id.ll_sel).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_no_sel).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_sel).setVisibility(View.GONE);
                    holder.getView(R.id.ll_no_sel).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.fl_card_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped position and redraws every card so the old highlight
                        // clears, then relabels the pay button with the new amount.
                        index = holder.getAdapterPosition();
                        cardAdapter.notifyDataSetChanged();
                        if(list.size()>index){
                            GiftCardResp giftCardResp = RechargeActivity.this.list.get(index);
                            tvPayBtn.setText("确认充值¥" + String.format("%.2f", (Double.valueOf(giftCardResp.getAmount()) / 100)));
                        }

                    }
                });
            }
        };
        rvListView.setAdapter(cardAdapter);
        // Three cards per row, scrolling vertically.
        GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
        mgr.setOrientation(RecyclerView.VERTICAL);
        rvListView.setLayoutManager(mgr);
        cardAdapter.setNewData(list);
    }

    @Override
    public void onSuccess(List<GiftCardResp> giftCardResps) {
        initKeyListView(giftCardResps);
    }

    @Override
    public void onSuccess(AccountBalanceResp accountBalanceResp) {

        tvBalance.setText(accountBalanceResp.getBalance());

        // State 0 hides both banners. State 1 starts the countdown from `getFrozeLeftTime` seconds
        // turned into milliseconds (120 becomes 120000). Other states leave the countdown as it
        // was.
        if (accountBalanceResp.getState() == 0) {
            llNoSettingPwd.setVisibility(View.GONE);
            llCountDown.setVisibility(View.GONE);
        } else if (accountBalanceResp.getState() == 1) {
            llCountDown.setVisibility(View.VISIBLE);
            tvCountdownM.start(Long.valueOf(accountBalanceResp.getFrozeLeftTime())*1000L);
        }
        // This runs after the state branch, so the password banner's visibility ends up set by
        // `getHasPayPwd` alone, even in state 0.
        if (!accountBalanceResp.getHasPayPwd()) {
            llNoSettingPwd.setVisibility(View.VISIBLE);
        } else {
            llNoSettingPwd.setVisibility(View.GONE);
        }
        // Dismisses any progress dialog 600 ms after the balance arrives; `Timer` runs its task on
        // its own thread, so the dismissal is posted to the UI thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                    }
                });
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 600);
    }


    @Override
    public void onSuccess(PaymentOrderResp paymentOrderResp) {
        // Only a successful response updates `hasPwd`; a failed one keeps the previous value.
        if (paymentOrderResp.getSuccess()) {
            if (paymentOrderResp.getResult().getHasPayPwd()) {
                hasPwd = true;
            } else {
                hasPwd = false;
            }
        }
    }

    @Override
    public void onCreateOrderSuccess(OrderCreateResponse orderCreateResponse) {
          // Price and order id are stored before the pay-type query, because `onPayListSuccess`
          // and `goPayNow` read them later.
          payPric = MathUtil.parseDouble(orderCreateResponse.getPayPrice());
        orderId = orderCreateResponse.getOrderId();
        mPresenter.queryPayList(orderCreateResponse.getOrderId());
    }

    @Override
    public void onPayListSuccess(List<OrderPreviewResp.payType> payTypeList) {
        payPopDialog = new PayPopDialog(RechargeActivity.this, payPric, payTypeList, 2);
        /*支付弹窗*/
        if (null != payPopDialog && !payPopDialog.isShowing()) {
            // The dialog is anchored to the bottom centre of the `rl_parent` view.
            payPopDialog.showAtLocation((View) findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // `goPayNow` reads the checked pay type before the dialog is dismissed.
        payPopDialog.PayButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPayNow();
                payPopDialog.dismiss();
            }
        });

    }

    @Override
    public void onFailure() {
        // Failure only hides the spinner; it shows no message of its own.
        cancelProgressDialog();
    }

    public void buildProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置风格为圆形进度条
        }
        progressDialog.setMessage("加载中，请耐心等待!");
        // Not cancelable, so the Back key does not dismiss the spinner; only
        // `cancelProgressDialog` does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Dismissal errors are swallowed, so a late call made while the window is being torn
            // down does not crash.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }

        }
    }

    @OnClick({R.id.iv_qa, R.id.ll_no_setting_pwd, R.id.tv_charge, R.id.tv_consumption, R.id.tv_pay_btn,R.id.tv_common_problem, R.id.ll_rule_yp,R.id.tv_rule})
    public void onClick(View view) {
        // When `AntiShake.check` returns true for this id, the click is dropped.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_qa:
            case R.id.tv_common_problem:
                // 常见问题
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/static.html#/balanceQa");
                break;
            case R.id.ll_no_setting_pwd:// 去设置
                if (UserInfoUtils.getUserIsLogin()) {
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/password.html#/?mobile=" + UserInfoUtils.getUserMobile());
                } else {
                    AppManager.start(mContext, LoginActivity.class);
                }
                break;
            // Toggles `selected` and swaps the ticked and unticked images to match.
            case R.id.ll_rule_yp:
                if (selected) {
                    ivNoSel.setVisibility(View.VISIBLE);
                    ivSel.setVisibility(View.GONE);
                } else {
                    ivNoSel.setVisibility(View.GONE);
                    ivSel.setVisibility(View.VISIBLE);
                }
                selected = !selected;
                break;
            case R.id.tv_charge:// 绑卡充值
                startActivity(new Intent(RechargeActivity.this, RechargeBindCardActivity.class));

                break;
            case R.id.tv_consumption:
                //消费记录
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/consume.html#/");
                break;
            case R.id.tv_pay_btn:
                // Ordering is blocked until the rules box is ticked. After that, the selected
                // card's id and its amount in cents, as a string, go to `createOrder`, and the
                // flow continues in `onCreateOrderSuccess`.
                if (!selected) {
                    T.show("请勾选示例商城礼品卡规则");
                    return;
                }
                StatisticalManager.onEvent(mContext, "confirm_prepaid_butn");
                // `list` stays null until a non-empty card list has arrived.
                if (list == null) return;
                if(list.size()>index){
                    GiftCardResp giftCardResp = list.get(index);
                    mPresenter.createOrder(giftCardResp.getCardId(), "" + giftCardResp.getAmount());
                }

                break;
            case R.id.tv_rule:
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/static.html#/giftAgreement");
                break;
        }
    }


    //接收微信支付结果
    @Subscribe(tags = {
            @Tag("wx_pay")
    })
    public void payResults(String errorCode) {
        // Only "0" counts as paid. It opens the result screen with `hasPwd` and the amount in yuan
        // (5000 becomes "50.00"), then finishes this page. Any other code just shows a toast.
        if (errorCode.equals("0")) {

            Intent intent = new Intent(mContext, RechargeResultActivity.class);
            intent.putExtra("has_pwd", hasPwd);
            if(list.size()>index){
                intent.putExtra("recharge_balance", String.format("%.2f", (Double.valueOf(list.get(index).getAmount()) / 100)));
            }
            startActivity(intent);
            finish();
        } else {
           T.show("取消支付~");
        }
        // The spinner is hidden on both outcomes.
        cancelProgressDialog();
    }


    /**
     * 调取支付
     */
    public void goPayNow() {
        // The pay type and password flag come from the dialog's checked entry; type "4" is refused
        // with a toast before any payment starts.
        payWay = payPopDialog.getPayListView().PayChecked().getPayType();
        hasPassword = payPopDialog.getPayListView().PayChecked().isHasPayPwd();
        if (TextUtils.equals(payWay, "4")) {
            T.show("礼品卡不支持余额支付");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        PayHelpUtil payHelpUtil;
        params.put("orderId", orderId);
        params.put("payType", payWay);
        payHelpUtil = new PayHelpUtil(this);
        // Errors, unsuccessful responses and a missing app only hide the spinner. A successful
        // response does nothing here, because the WeChat outcome arrives through `payResults`.
        payHelpUtil.setOnPayResultListener(new PayHelpUtil.OnPayResultListener() {
            @Override
            public void onResult(PaymentOrderResp paymentOrderResp) {

                if (!paymentOrderResp.getSuccess()) {
                    onFailure();
                }
            }

            @Override
            public void onError(String msg) {
                onFailure();
            }

            @Override
            public void onAppNotInstall(boolean weixin) {
                cancelProgressDialog();
            }
        });
        payHelpUtil.goToPay(params, getSupportFragmentManager(), hasPassword, "", orderId);
    }
}
