/*
 * Binds shopping cart rows in a RecyclerView, picking one of three layouts from each
 * ShoppingCartMultipleItem's type: promotion title rows read promotionItem, goods rows read
 * cartItem, and the third type shows its layout with nothing bound. For goods rows it turns
 * integer prices in hundredths into two-decimal text, marks flash-sale and presale goods with an
 * icon and a countdown, shows limit and coupon tags, and restores the checkbox state. Taps on the
 * plus, minus, select and delete areas are registered with the base adapter, so the hosting screen
 * handles them through its item child click listener.
 */
package com.bellavo.daojia.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.ShoppingCartListResp;
import com.bellavo.daojia.ui.widget.CountdownTextView;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.GlideUtils;

import java.util.List;

public class ShoppingCartMultipleAdapter extends BaseMultiItemQuickAdapter<ShoppingCartMultipleItem, BaseViewHolder> {
    /**
     * Registers one layout per item type; the base adapter asks each item for getItemType() and
     * inflates the matching layout.
     */
    public ShoppingCartMultipleAdapter(Context context, List<ShoppingCartMultipleItem> data) {
        super(data);
        addItemType(ShoppingCartMultipleItem.Title, R.layout.item_shopping_car_preferential);
        addItemType(ShoppingCartMultipleItem.Cart, R.layout.item_shopping_car);
        addItemType(ShoppingCartMultipleItem.NO, R.layout.item_shopping_car_preferential_no);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartMultipleItem item) {
        // Switches on the holder's view type, which equals the item's type because the layouts
        // were registered per type.
        switch (helper.getItemViewType()) {
            // This layout has no data to fill, so binding leaves it as inflated.
            case ShoppingCartMultipleItem.NO:
                break;
            case ShoppingCartMultipleItem.Title:
                helper.setText(R.id.tv_preferential_type, item.promotionItem.getTag())
                        .setText(R.id.tv_preferential_desc, item.promotionItem.getDesc());
                // The jump text and its arrow icon appear together only when the promotion has
                // jump text, and are removed otherwise.
                if (!TextUtils.isEmpty(item.promotionItem.getJumpDesc())) {
                    helper.setText(R.id.tv_go_coudan, item.promotionItem.getJumpDesc());
                    helper.setGone(R.id.tv_go_coudan,true);
                    helper.setGone(R.id.iv_go_coudan,true);
                }else{
                    helper.setGone(R.id.tv_go_coudan,false);
                    helper.setGone(R.id.iv_go_coudan,false);
                }
                break;
            case ShoppingCartMultipleItem.Cart:

                // Resets the middle area, bottom bar and unavailable label on every bind, because
                // recycled holders may carry state from another row.
                helper.setVisible(R.id.fl_middle,true).setGone(R.id.ll_bottom,true)
                        .setVisible(R.id.tv_unavailable,false);

                int num = item.cartItem.getNum();
                // Prices are whole hundredths divided by 100.0 and formatted to two decimals, e.g.
                // 1999 becomes 19.99 and 500 becomes 5.00.
                helper.setText(R.id.tv_shop_count, num + "")
                        .setText(R.id.tv_price, String.format("%.2f", item.cartItem.getPrice() / 100.0))
                        .setText(R.id.tv_orig_price, "¥" + String.format("%.2f", item.cartItem.getOriginPrice() / 100.0))
                        .addOnClickListener(R.id.fl_plus)
                        .addOnClickListener(R.id.fl_real_cb)
                        .addOnClickListener(R.id.fl_delete_cb)
                        .addOnClickListener(R.id.fl_decrease)
                        .setGone(R.id.view_line, helper.getAdapterPosition() != getData().size() - 1);

                TextView tvOrigPrice = helper.getView(R.id.tv_orig_price);
                CheckBox cbReal = helper.getView(R.id.cb_real);
                CheckBox cbDelete = helper.getView(R.id.cb_delete);
                // Strike-through is added by OR-ing the flag, so repeating it on a recycled view
                // has no further effect.
                tvOrigPrice.setPaintFlags(tvOrigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Re-enables the checkbox each bind, because a presale row disables it and the
                // holder may be reused for an ordinary item.
                cbReal.setEnabled(true);

                // 普通商品 秒杀商品(4) 预售商品(22)
                TextView tvTitle = (TextView) helper.getView(R.id.tv_goods_title);
                // Activity type 4 gets the flash-sale icon and 22 the presale icon; any other
                // type, or no activity, shows the plain name.
                if (item.cartItem.getItemActivityBase() != null){
                    int activityType = item.cartItem.getItemActivityBase().activityType;
                    if (activityType == 4){
                        CommonUtil.setTitleWithIcon(mContext,tvTitle,item.cartItem.getItemName(),R.drawable.ic_cart_seckill_tag);
                    }else if (activityType == 22){
                        // Presale goods are forced checked and cannot be unticked; the later check
                        // on isEnabled keeps the saved selection from overriding this.
                        cbReal.setEnabled(false);
                        cbReal.setChecked(true);
                        CommonUtil.setTitleWithIcon(mContext,tvTitle,item.cartItem.getItemName(),R.drawable.ic_cart_preview_tag);
                    }else {
                        tvTitle.setText(item.cartItem.getItemName());
                    }
                }else{
                    tvTitle.setText(item.cartItem.getItemName());
                }
                //原价高于现价时才显示原价
                if (item.cartItem.getOriginPrice() > item.cartItem.getPrice()) {
                    helper.getView(R.id.tv_orig_price).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_orig_price).setVisibility(View.GONE);
                }
                //预售 秒杀商品显示倒计时
                CountdownTextView ctvPresaleCountdown = helper.getView(R.id.ctv_presale_countdown);
                ShoppingCartListResp.ItemActivityInfo itemActivityBase = item.cartItem.getItemActivityBase();
                // The countdown is shown only for activity types 4 and 22 with a nonzero end
                // timestamp; every other row hides it.
                if (null != itemActivityBase && itemActivityBase.endTimestamp != 0 && (itemActivityBase.activityType == 4 || itemActivityBase.activityType == 22)) {
                    if (item.cartItem.getItemActivityBase().activityType == 4) {
                        //秒杀商品 结束
                        ctvPresaleCountdown.setFrontText("距结束");
                    } else {
                        //预售商品 距离开售
                        ctvPresaleCountdown.setFrontText("距开售");
                    }
                    long endTimestamp = item.cartItem.getItemActivityBase().endTimestamp;
                    long currentTimestamp = item.cartItem.getItemActivityBase().currentTimestamp;
                    // Integer division truncates toward zero before one is added: a difference of
                    // 2500 gives 2 + 1 = 3, -999 gives 0 + 1 = 1, and -1500 gives -1 + 1 = 0,
                    // which stops the countdown.
                    long countdownTime = (((endTimestamp - currentTimestamp)) / 1000) + 1;
                    ctvPresaleCountdown.setVisibility(View.VISIBLE);
                    if (countdownTime > 0) {
                        ctvPresaleCountdown.startCountdown(countdownTime);
                    } else {
                        ctvPresaleCountdown.stopCountdown();
                    }
                } else {
                    ctvPresaleCountdown.setVisibility(View.GONE);
                }

                LinearLayout llRootProductTag = helper.getView(R.id.ll_root_product_tag);
                // The tag row is removed only when both the limit tag and the coupon text are
                // empty.
                if (TextUtils.isEmpty(item.cartItem.getLimitNumTag()) && TextUtils.isEmpty(item.cartItem.getCouponDesc())) {
                    llRootProductTag.setVisibility(View.GONE);
                } else {
                    llRootProductTag.setVisibility(View.VISIBLE);

                    String symbol = "";
                    TextView tvPreferential = (TextView) helper.getView(R.id.tv_preferential);
                    if (!TextUtils.isEmpty(item.cartItem.getLimitNumTag())) {
                        tvPreferential.setVisibility(View.VISIBLE);
                        tvPreferential.setText(item.cartItem.getLimitNumTag());
                        // The separator is set only when a limit tag is shown, so the coupon text
                        // is prefixed with it only when something stands before it.
                        symbol = "｜";
                    } else {
                        tvPreferential.setVisibility(View.GONE);
                    }
                    TextView tvCouponDeduction = (TextView) helper.getView(R.id.tv_coupon_deduction);
                    if (!TextUtils.isEmpty(item.cartItem.getCouponDesc())) {
                        tvCouponDeduction.setVisibility(View.VISIBLE);
                        tvCouponDeduction.setText(symbol + item.cartItem.getCouponDesc());
                    } else {
                        tvCouponDeduction.setVisibility(View.GONE);
                    }
                }

                // INVISIBLE instead of GONE keeps the space of this message, so rows with and
                // without it keep the same layout.
                if (!TextUtils.isEmpty(item.cartItem.getLimitBuyMaxNumMsg())) {
                    helper.setText(R.id.tv_already_rich, item.cartItem.getLimitBuyMaxNumMsg());
                    helper.getView(R.id.tv_already_rich).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_already_rich).setVisibility(View.INVISIBLE);
                }
                // Enabled checkboxes show the item's saved selection; a disabled presale checkbox
                // keeps the checked state set above.
                if (cbReal.isEnabled()) {
                    cbReal.setChecked(item.cartItem.getSelected());
                }
                GlideUtils.loadMediumPic(mContext, item.cartItem.getThumbnail(), (ImageView) helper.getView(R.id.iv_shop_image));
                break;
            default:
                break;

        }
    }
}
