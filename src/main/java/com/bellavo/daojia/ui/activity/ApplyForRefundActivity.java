/*
 * Runs the after-sales refund request screen for one order item. It reads the order and item ids
 * from the launching intent, asks the presenter for a refund preview, and fills the product card,
 * tips, ratio chips, reason list and pick-up date picker from the returned ApplayForRefundResp.
 * The user then sets a quantity, a problem-goods ratio, a confirmed reason and one to five
 * evidence photos, and the quantity and ratio together pick which previewed refund amount is
 * shown. Photos go through the TakePhoto library, and compressed file paths are passed to the
 * presenter. Uploaded URLs arriving at onSuccess(String) collect in imageList, and
 * submitRefundOrder checks each field in turn before handing a parameter map to the presenter.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adorkable.iosdialog.BottomSheetDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.response.ApplayForRefundResp;
import com.bellavo.daojia.ui.contract.ApplyRefund;
import com.bellavo.daojia.ui.model.ProvinceBean;
import com.bellavo.daojia.ui.presenter.ApplyForRefundPresenter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.KeyboardUtils;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@YpAnalyse(name = "自提申请售后页")
public class ApplyForRefundActivity extends BaseActivity<ApplyForRefundPresenter> implements ApplyRefund.View, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.et_desc_issue)
    EditText etDescIssue;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_item_unit_price)
    TextView tvItemUnitPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.item_goods)
    LinearLayout itemGoods;
    @BindView(R.id.tv_notice_tips)
    TextView tvNoticeTips;
    @BindView(R.id.tv_shop_tips)
    TextView tvShopTips;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.ll_plus)
    TextView llPlus;
    @BindView(R.id.tv_shop_count)
    TextView tvShopCount;
    @BindView(R.id.iv_decrease)
    ImageView ivDecrease;
    @BindView(R.id.ll_decrease)
    TextView llDecrease;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.tv_can_apply_amount)
    TextView tvCanApplyAmount;
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.tv_shop_name)
    TextView shopName;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.goodsProportionHint)
    TextView goodsProportionHint;
    @BindView(R.id.rlv_num)
    RecyclerView rlvNum;
    @BindView(R.id.ll_desc_tip)
    LinearLayout llDescIssue;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.ll_issue_goods_pct)
    LinearLayout llIssueGoodsPct;
    @BindView(R.id.tv_choose_nor)
    TextView timeNor;
    @BindView(R.id.tv_choose_time)
    TextView timeDesc;
    @BindView(R.id.ll_back_time)
    LinearLayout llBackTime;
    @BindView(R.id.rlv_reason)
    RecyclerView rlvReason;
    @BindView(R.id.rlv_photo)
    RecyclerView rlvPhoto;
    @BindView(R.id.tv_choose_qa_nor)
    TextView qaNor;
    @BindView(R.id.tv_choose_qa)
    TextView qaDesc;
    @BindView(R.id.tv_photo_num)
    TextView photoNum;
    @BindView(R.id.ll_choose_pic)
    LinearLayout choosePic;
    @BindView(R.id.rl_pare)
    RelativeLayout rlPare;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_tip1)
    LinearLayout llTip1;
    @BindView(R.id.ll_tip2)
    LinearLayout llTip2;
    @BindView(R.id.ll_tip3)
    LinearLayout llTip3;
    @BindView(R.id.tv_after_sales)
    TextView tvAfterSales;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.ll_bg_reason)
    LinearLayout bgReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    /**
     * goodsAmount is the quantity to refund and is kept between 1 and totalAmount by the plus and
     * minus handlers. totalAmount is the order's remaining refundable quantity. Both stay 0 until
     * the preview arrives.
     */
    int goodsAmount = 0;
    int totalAmount = 0;
    /**
     * ratio holds the RefundRatio value of the highlighted chip. It stays 0 until one is chosen,
     * which submitRefundOrder treats as not chosen.
     */
    int ratio = 0;
    /**
     * indexCurrent is the highlighted ratio chip position, or -1 for none.
     */
    int indexCurrent = -1;
    /**
     * indexQa is the reason row ticked inside the open sheet, and indexQaSel is the row last
     * confirmed with OK. Keeping both lets the sheet drop a tick the user never confirmed.
     */
    int indexQa = -1;
    int indexQaSel = -1;
    /**
     * mAdapter shows imageList, qaAdapter shows qaList and numAdapter shows numList. Each is
     * rebound with setNewData whenever its selection index or list changes.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<ApplayForRefundResp.RefundReason, BaseViewHolder> qaAdapter;
    private BaseQuickAdapter<ApplayForRefundResp.RefundRatio, BaseViewHolder> numAdapter;
    /**
     * reasonDesc starts empty and reasonCode starts at -1, so submit is refused until a reason is
     * confirmed.
     */
    private String reasonDesc = "";
    private int reasonCode = -1;
    /**
     * 订单id
     */
    String orderId = "";
    /**
     * 商品项id
     */
    String itemId = "";

    /**
     * These two lists are parallel. Entry i of options2Items holds the time-range strings for date
     * i of options1Items, which is the shape the picker's two linked wheels need.
     */
    private List<ProvinceBean> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Both fields are set only by the picker's select listener.
     */
    private long pickUpTimestamp;
    private String pickUpTimeRanges;
    /**
     * imageList holds uploaded photo URLs and is capped at 5 by onSuccess(String). The camera
     * sheet and the counter text read its size.
     */
    private List<String> imageList = new ArrayList<>();
    private List<ApplayForRefundResp.RefundRatio> numList = new ArrayList<>();
    private List<ApplayForRefundResp.RefundReason> qaList = new ArrayList<>();
    /**
     * Stays null until the preview succeeds, so stateBtn returns early and submitRefundOrder
     * refuses to send before then.
     */
    private ApplayForRefundResp applayForRefundResp;

    @Override
    protected void initPresenter() {
        mPresenter = new ApplyForRefundPresenter(this, ApplyForRefundActivity.this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_apply_for_refund;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both ids come from intent extras and are sent back unchanged in the submit parameters.
        orderId = getIntent().getStringExtra("orderId");
        itemId = getIntent().getStringExtra("itemId");
        navView.setTitle("申请退款");
        // onSuccess calls setNewData on numAdapter and qaAdapter, so those adapters must exist by
        // the time the preview result is delivered.
        mPresenter.preViewRefundOrder(orderId, itemId);
        initImageListView();
        initNumListView();
        initQAListView();
        // Any exception from registering the keyboard listener is ignored, and onDestroy
        // unregisters it the same way.
        try {
            KeyboardUtils.registerKeyboard(this, scrollView);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            KeyboardUtils.unregisterKeyboard(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // 键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onSuccess(ApplayForRefundResp resp) {
        // A null ratio or reason list leaves the adapter showing its old data, but the field
        // itself is still replaced.
        applayForRefundResp = resp;
        this.numList = resp.getRefundRatio();
        if (numList != null) {
            numAdapter.setNewData(numList);
        }
        this.qaList = resp.getRefundReason();
        if (qaList != null) {
            qaAdapter.setNewData(qaList);
        }
        // Builds the date picker only when the response carries at least one date.
        getOptionData(resp);
        if (this.applayForRefundResp != null && this.applayForRefundResp.getRefundItem() != null) {
            refundItem = resp.getRefundItem();
            Glide.with(mContext).load(refundItem.getImage()).into(ivShopImage);
            // The unit price is appended straight after the label with no separator, for example a
            // unit price of 12.5 gives "单价12.5".
            String price = "单价";
            price += refundItem.getUnitPrice();
            String specDesc;
            // An empty spec description becomes an empty string so the label never shows "null".
            // The unit part is added only when a unit description exists.
            if (TextUtils.isEmpty(refundItem.getSpecDesc())) {
                specDesc = "";
            } else {
                specDesc = refundItem.getSpecDesc();
            }
            String unit = "";
            if (!TextUtils.isEmpty(refundItem.getSpecUnitDesc())) {
                unit = "单位： " + refundItem.getSpecUnitDesc();
            }

            tvTitle.setText(refundItem.getItemName());
            tvCount.setText("x " + refundItem.getQuantity());
            tvPrice.setText("¥ " + refundItem.getTotalPrice());
            tvItemUnitPrice.setText(price);
            tvWeight.setText("规格：" + specDesc + " " + unit);
            // At most three tips are shown, using the first entries of refundList in order. For
            // example, two entries show tip rows 1 and 2 with their desc text, and five entries
            // show only the first three.
            if (refundItem.getRefundList().size() == 0) {
                llTip1.setVisibility(View.GONE);
                llTip2.setVisibility(View.GONE);
                llTip3.setVisibility(View.GONE);
            } else if (refundItem.getRefundList().size() == 1) {
                llTip1.setVisibility(View.VISIBLE);
                tvTip1.setText(refundItem.getRefundList().get(0).getDesc());
            } else if (refundItem.getRefundList().size() == 2) {
                llTip1.setVisibility(View.VISIBLE);
                llTip2.setVisibility(View.VISIBLE);
                tvTip1.setText(refundItem.getRefundList().get(0).getDesc());
                tvTip2.setText(refundItem.getRefundList().get(1).getDesc());
            } else {
                llTip1.setVisibility(View.VISIBLE);
                llTip2.setVisibility(View.VISIBLE);
                llTip3.setVisibility(View.VISIBLE);
                tvTip1.setText(refundItem.getRefundList().get(0).getDesc());
                tvTip2.setText(refundItem.getRefundList().get(1).getDesc());
                tvTip3.setText(refundItem.getRefundList().get(2).getDesc());
            }
        }
        // The shop name is set only when both the shop info and its name are present, otherwise
        // the layout default stays.
        if (resp.getShopInfo() != null && resp.getShopInfo().getShopName() != null) {
            shopName.setText(resp.getShopInfo().getShopName());
        }
        llIssueGoodsPct.setVisibility(View.VISIBLE);
        // totalAmount comes from the remaining quantity, and the starting amount is the lower of
        // the ordered and remaining quantities. For example, quantity 3 with 2 remaining starts at
        // 2 with "最多可申请2件".
        totalAmount = Integer.valueOf(applayForRefundResp.getRefundOrder().getRemainQuantity());
        tvCanApplyAmount.setText("申请数量(最多可申请" + totalAmount + "件)");
        goodsAmount = Math.min(Integer.valueOf(applayForRefundResp.getRefundOrder().getQuantity()), totalAmount);
        tvShopCount.setText("" + goodsAmount);

        //默认选中最后一个占比
        int index = 0;
        // Preselects the last ratio chip. For example, three ratios give indexCurrent 2, and ratio
        // takes that entry's value, so the first refund amount shown matches the default quantity
        // and ratio.
        if (numList != null && numList.size() > 0) {
            indexCurrent = numList.size() - 1;
            index = indexCurrent;
            ratio = numList.get(index).getRatio();
        }
        // initLineView must run after ratio is set because it shows or hides the shop block by
        // ratio. stateBtn then looks up the preview money for the new pair.
        initLineView();
        stateBtn();
    }

    /**
     * Filled in onSuccess. The tip click handlers check it for null and check the list length
     * before reading an entry.
     */
    private ApplayForRefundResp.RefundGoodItem refundItem;

    @OnClick({R.id.tv_settlement, R.id.tv_ok, R.id.ll_plus, R.id.iv_plus, R.id.ll_decrease, R.id.iv_decrease, R.id.ll_back_time,
            R.id.ll_choose_pic, R.id.ll_reason, R.id.tv_cancel, R.id.ll_tip1, R.id.ll_tip2, R.id.ll_tip3, 2131231779})
    public void onViewClicked(View view) {
        // When AntiShake flags this view id as a repeat click, the click is dropped before any
        // case runs.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Cancel closes the reason sheet without copying indexQa into indexQaSel, so the
            // confirmed reason, its code and its label stay as they were.
            case R.id.tv_cancel:
                qaAdapter.setNewData(qaList);
                qaAdapter.notifyDataSetChanged();
                bgReason.setVisibility(View.GONE);
                break;
            case R.id.ll_tip1:
                // Each tip row opens a dialog with the refundTips of the matching refundList
                // entry, and only if that entry exists.
                if (refundItem != null && refundItem.getRefundList().size() > 0) {
                    mPresenter.showAlertDialog(refundItem.getRefundList().get(0).getRefundTips());
                }
                break;
            case R.id.ll_tip2:
                if (refundItem != null && refundItem.getRefundList().size() > 1) {
                    mPresenter.showAlertDialog(refundItem.getRefundList().get(1).getRefundTips());
                }
                break;
            case R.id.ll_tip3:
                if (refundItem != null && refundItem.getRefundList().size() > 2) {
                    mPresenter.showAlertDialog(refundItem.getRefundList().get(2).getRefundTips());
                }
                break;
            case R.id.ll_reason:
                // Reopening the sheet resets the ticked row to the last confirmed one, which
                // throws away any tick left from a cancelled visit.
                indexQa = indexQaSel;
                qaAdapter.setNewData(qaList);
                qaAdapter.notifyDataSetChanged();
                bgReason.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_ok:
                // OK with no row ticked keeps the sheet open. Otherwise the ticked row becomes
                // confirmed, and its desc and code become the reasonDesc and reasonCode sent on
                // submit.
                if (indexQa == -1) {
                    T.show("请选择退款原因");
                    return;
                }
                indexQaSel = indexQa;
                reasonDesc = qaList.get(indexQaSel).getDesc();
                reasonCode = qaList.get(indexQaSel).getCode();
                qaDesc.setVisibility(View.VISIBLE);
                qaNor.setVisibility(View.GONE);
                qaDesc.setText(qaList.get(indexQaSel).getDesc());
                bgReason.setVisibility(View.GONE);
                break;
            //提交申请
            case R.id.tv_settlement:
                submitRefundOrder();
                break;
            case R.id.ll_choose_pic:
                // Offers camera capture or gallery pick. The sheet cannot be dismissed by tapping
                // outside it.
                new BottomSheetDialog(mContext).init().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍照", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Each capture goes to a new PNG in the app's external cache directory,
                        // named after the current time in milliseconds, so earlier shots are not
                        // overwritten.
                        Uri path = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".png"));
                        takePhoto.onPickFromCapture(path);
                    }
                }).addSheetItem("从手机相册选择", new BottomSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Limits the gallery pick to the free photo slots. For example, with 2
                        // photos uploaded the user may pick up to 3 more.
                        takePhoto.onPickMultiple(5 - imageList.size());
                    }
                }).show();
                break;
            case R.id.ll_back_time:
                if (pvOptions != null && pvOptions.isShowing()) {
                    pvOptions.show();
                }
                break;
            //加数
            case R.id.iv_plus:
                // Plus stops at totalAmount. stateBtn still runs so the refund amount is refreshed
                // for the current quantity.
                if (goodsAmount < totalAmount) {
                    goodsAmount += 1;
                    tvShopCount.setText("" + goodsAmount);
                }
                stateBtn();
                break;
            //减数
            case R.id.iv_decrease:
                // Minus stops at 1, so the quantity never reaches zero.
                if (goodsAmount > 1) {
                    goodsAmount -= 1;
                    tvShopCount.setText("" + goodsAmount);
                }
                stateBtn();
                break;
            default:
                break;
        }
    }

    private void stateBtn() {
        if (goodsAmount > 1) {
            llDecrease.setVisibility(View.GONE);
        } else {
            llDecrease.setVisibility(View.VISIBLE);
        }
        if (goodsAmount < totalAmount) {
            llPlus.setVisibility(View.GONE);
        } else {
            llPlus.setVisibility(View.VISIBLE);
        }

        // The amount lookup needs the preview response and its preRefundMoney list. Without
        // either, the refund amount text is left unchanged.
        if (applayForRefundResp == null) {
            return;
        }

        if (ListUtil.isEmpty(applayForRefundResp.getPreRefundMoney())) {
            return;
        }

        // Finds the preview entry whose quantity and ratio both match the current choice and shows
        // its money divided by 100 with two decimals. For example, money 1250 shows "12.50". If
        // several entries match the last one wins, and if none match the old text stays.
        for (ApplayForRefundResp.preRefundItem preRefundItem : applayForRefundResp.getPreRefundMoney()) {

            if (preRefundItem.getQuantity() == goodsAmount && ratio == preRefundItem.getRatio()) {
                tvRefundAmount.setText(String.format("%.2f",
                        Double.valueOf(preRefundItem.getMoney()) / 100));
            }
        }

    }

    private void submitRefundOrder() {
        // The checks run in this order, and the first failure returns with its message, so only
        // one problem is reported per tap.
        if (applayForRefundResp == null) {
            T.show("系统异常~");
            return;
        }
        // A reason counts as chosen only after OK sets a code other than -1 and a description of
        // at least two characters.
        if (reasonCode == -1 || reasonDesc.length() < 2) {
            T.show("请选择退款原因");
            return;
        }
        if (ratio < 1) {
            T.show("请选择问题商品占比");
            return;
        }
        // At least one uploaded photo URL is required.
        if (imageList.size() == 0) {
            T.show("请至少上传一张图片凭证");
            return;
        }
        // screenshots is the imageList itself, so the map holds the list of uploaded URLs as it
        // stands at submit time.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);//订单id
        params.put("quantity", goodsAmount);//退款商品件数
        params.put("ratio", ratio == 0 ? 100 : ratio);//问题商品占比
        params.put("reason", reasonDesc);//退款原因描述
        params.put("reasonCode", reasonCode);//退款原因code
        params.put("desc", etDescIssue.getText().toString());//问题描述
        params.put("itemId", itemId);//商品项id
        params.put("screenshots", imageList);//截图
        params.put("showRatio", true);
        mPresenter.submitRefundOrder(params);
    }



    private void initNumListView() {
        // Each chip binds the same desc text into a normal and a selected view, and only the one
        // matching indexCurrent is made visible.
        numAdapter = new BaseQuickAdapter<ApplayForRefundResp.RefundRatio, BaseViewHolder>(R.layout.item_num_proportion, numList) {
            @Override
            protected void convert(BaseViewHolder helper, ApplayForRefundResp.RefundRatio item) {
                helper.setText(R.id.tv_num_nor, item.getDesc())
                        .setText(R.id.tv_num_sel, item.getDesc());
                if (indexCurrent == helper.getAdapterPosition()) {
                    helper.getView(R.id.tv_num_nor).setVisibility(View.GONE);
                    helper.getView(R.id.tv_num_sel).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_num_sel).setVisibility(View.GONE);
                    helper.getView(R.id.tv_num_nor).setVisibility(View.VISIBLE);
                }
            }
        };
        rlvNum.setAdapter(numAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvNum.setLayoutManager(manager);
        numAdapter.setNewData(numList);
        numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Tapping a chip moves the highlight, rebinds every row so the old chip is redrawn
                // as normal, takes that chip's ratio, and then refreshes the shop block and the
                // refund amount.
                indexCurrent = position;
                numAdapter.setNewData(numList);
                numAdapter.notifyDataSetChanged();
                ratio = numList.get(indexCurrent).getRatio();
                initLineView();
                stateBtn();
            }
        });
    }

    //隐藏退货时间，按占比显示门店信息
    private void initLineView() {
        // Only a ratio of exactly 100 shows the shop block and its hint. For example, a ratio of
        // 50 hides both.
        llBackTime.setVisibility(View.GONE);
        llShop.setVisibility(ratio == 100 ? View.VISIBLE : View.GONE);
        goodsProportionHint.setVisibility(ratio == 100 ? View.VISIBLE : View.GONE);
    }

    private void initQAListView() {
        // The tick image in each row is selected only for the row at indexQa, the provisional
        // choice in the open sheet.
        qaAdapter = new BaseQuickAdapter<ApplayForRefundResp.RefundReason, BaseViewHolder>(R.layout.item_qa_desc, qaList) {
            @Override
            protected void convert(BaseViewHolder helper, ApplayForRefundResp.RefundReason item) {
                helper.setText(R.id.tv_title, item.getDesc());
                ImageView image = helper.getView(R.id.reasonSelete);
                image.setSelected(indexQa == helper.getAdapterPosition() ? true : false);
            }
        };
        rlvReason.setAdapter(qaAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvReason.setLayoutManager(manager);
        qaAdapter.setNewData(qaList);
        qaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The reason text and code sent on submit are taken when the sheet is confirmed,
                // not here on item click.
                indexQa = position;
                // Rebinding all rows clears the tick from the previously ticked row.
                qaAdapter.setNewData(qaList);
                qaAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initImageListView() {
        // Each row shows one uploaded URL through Glide, hides the in-row picker view, and routes
        // its delete button to the child click listener.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo, imageList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.getView(R.id.iv_photo).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_choose_pic).setVisibility(View.GONE);
                helper.getView(R.id.iv_delete_photo).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.iv_delete_photo);
                Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_photo));
            }
        };
        rlvPhoto.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvPhoto.setLayoutManager(manager);
        mAdapter.setNewData(imageList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (AntiShake.getInstance().check(view.getId())) {
                return;
            }
            if (view.getId() == R.id.iv_delete_photo) {
                T.show("删除");
                // Deleting removes the URL at the tapped position and updates the counter, for
                // example from "(4/5)" to "(3/5)". The picker is shown again because there is now
                // a free slot.
                imageList.remove(position);
                mAdapter.setNewData(imageList);
                photoNum.setText("(" + imageList.size() + "/5)");
                choosePic.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Created by getTakePhoto from onCreate. The photo sheet handlers use this field directly, so
     * it must be set before any click.
     */
    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call that is waiting for a permission answer, so
     * onRequestPermissionsResult can pass it back to PermissionManager.
     */
    private InvokeParam invokeParam;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Creates the proxy once and binds it to this activity for results and for permission
            // checks through invoke.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Every call applies a compression cap of 500 * 1024 = 512000 bytes, so each image handed
        // over is a compressed file.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(500 * 1024).create();
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        T.show("上传中...");
        // Sends each compressed path to the presenter. The uploaded URLs that reach
        // onSuccess(String) are what fill imageList.
        for (int i = 0; i < result.getImages().size(); i++) {
            mPresenter.getFileToken(result.getImages().get(i).getCompressPath());
        }
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void onSuccess(String url) {
        // A URL that arrives when 5 photos are already held is dropped. Reaching 5 hides the
        // picker, and any lower count keeps it visible.
        if (imageList.size() < 5) {
            imageList.add(url);
            if (imageList.size() == 5) {
                choosePic.setVisibility(View.GONE);
            } else {
                choosePic.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(imageList);
            mAdapter.notifyDataSetChanged();
            photoNum.setText("(" + imageList.size() + "/5)");
        } else {
            choosePic.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto runs before super.onCreate so the takePhoto field exists and the library
        // can restore its saved state from the bundle.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards camera and gallery results to TakePhoto, which reports back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending state alongside the activity's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw permission result into a type and passes it, with the call saved by
        // invoke, to PermissionManager.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(ApplyForRefundActivity.this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission needed by the TakePhoto method being called. On WAIT the call is
        // kept in invokeParam until the permission answer arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(ApplyForRefundActivity.this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Rebuilt each time getOptionData finds dates. It defaults to the first date and its second
     * time range.
     */
    private void initOptionPicker() {

        pvOptions = new OptionsPickerBuilder(ApplyForRefundActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                try {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + options2Items.get(options1).get(options2);
                    timeDesc.setVisibility(View.VISIBLE);
                    timeNor.setVisibility(View.GONE);
                    timeDesc.setText(tx);

                    // The date's description text is parsed as the pick-up timestamp. If the parse
                    // throws, the catch below skips the rest and keeps earlier values.
                    if (options2Items != null && options2Items.size() > options1 && options2Items.get(options1) != null) {
                        pickUpTimestamp = Long.valueOf(options1Items.get(options1).getDescription());
                    }

                    // The range is stored only when options2 is inside that date's list.
                    if (options2Items != null &&
                            options2Items.size() > options1 &&
                            options2Items.get(options1).size() > options2) {
                        pickUpTimeRanges = options2Items.get(options1).get(options2);
                    }
                } catch (Exception e) {
                }

            }
        })
                .setTitleText("商品送回时间")
                .setTitleColor(getResources().getColor(R.color.black))
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(17)//滚轮文字大小
                .setDividerColor(0xFFcccccc)//设置分割线的颜色
                .setSelectOptions(0, 1)//设置默认选中项
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(getResources().getColor(R.color.color_474245))
                .setCancelColor(getResources().getColor(R.color.color_474245))
                .setSubmitColor(getResources().getColor(R.color.color_a14eff))
                .setTextColorOut(getResources().getColor(R.color.color_969696))
                .setTextColorCenter(getResources().getColor(R.color.color_474245))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                .build();
        try {
            // Feeds both parallel lists to the picker. Any exception here is ignored and leaves
            // the picker with no data.
            pvOptions.setPicker(options1Items, options2Items);
        } catch (Exception e) {
        }
    }

    private void getOptionData(ApplayForRefundResp resp) {
        try {
            // With no dates the lists and the picker are left as they were, so pvOptions stays
            // null on the first preview.
            if (resp.getDateSelections() != null && resp.getDateSelections().getDates() != null && resp.getDateSelections().getDates().size() > 0) {
                options1Items.clear();
                options2Items.clear();
                for (int a = 0; a < resp.getDateSelections().getDates().size(); a++) {
                    // One ProvinceBean is made per date, carrying its position, date text and
                    // timestamp. The picker listener later reads the timestamp back through
                    // getDescription.
                    options1Items.add(new ProvinceBean(a, resp.getDateSelections().getDates().get(a).getDate(), resp.getDateSelections().getDates().get(a).getTimestamp(), "其他数据"));
                    List<String> options2Arr = new ArrayList<>();
                    // A date with no time ranges still adds an empty list, which keeps
                    // options2Items aligned by index with options1Items.
                    if (resp.getDateSelections().getDates().get(a) != null && resp.getDateSelections().getDates().get(a).getTimeRanges() != null) {
                        for (int b = 0; b < resp.getDateSelections().getDates().get(a).getTimeRanges().size(); b++) {
                            options2Arr.add(resp.getDateSelections().getDates().get(a).getTimeRanges().get(b));
                        }
                    }
                    options2Items.add(options2Arr);
                }
                initOptionPicker();
            }
        } catch (Exception e) {
        }
    }

}
