/*
 * Shows a list of home-floor products, one row each, with image, optional subsidy hint, title,
 * price, a purchase limit or struck-through original price, and either an add-to-cart button or
 * plus/minus count controls. Data arrives through setNewDataAndRefresh, and onBindViewHolder fills
 * a row and attaches click listeners. Those listeners call CartHelper to add or edit the cart,
 * then play AddCartAnimation toward mVCartLocation or post the new total on RxBus under
 * "shopping_cart_count". The counts flow back through changeCartNum, which edits the matching
 * items in mList in place and redraws those rows, so the next bind picks the right controls.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.AddCartResp;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.cart.AddCartCallBack;
import com.bellavo.daojia.ui.cart.CartDeleteResponse;
import com.bellavo.daojia.ui.cart.CartHelper;
import com.bellavo.daojia.ui.cart.EditCartCallBack;
import com.bellavo.daojia.ui.cart.ProductCartChangedInfo;
import com.bellavo.daojia.ui.cart.ProductCartEventInfo;
import com.bellavo.daojia.ui.view.MyTextView;
import com.bellavo.daojia.utils.AddCartAnimation;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.ListUtil;

import java.util.List;

public class HomePairedAdapter extends RecyclerView.Adapter<HomePairedAdapter.ViewHolder> {

    /**
     * End point of the fly-to-cart animation, supplied by the host screen.
     */
    private final View mVCartLocation;
    /**
     * Stays null until setNewDataAndRefresh runs, and getItemCount then reports 0. The list is
     * stored as given, so changeCartNum changes the caller's item objects.
     */
    private List<HomeFloorResp.ItemList> mList;
    private Context mContext;
    /**
     * Click handler for the last row's "more" button. It is attached only during bind, so rows
     * already bound get it only when they are rebound.
     */
    private View.OnClickListener mOnMoreListener;

    public HomePairedAdapter(Context context, View cartLocation) {
        mContext = context;
        mVCartLocation = cartLocation;
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item diff.
     */
    public void setNewDataAndRefresh(List<HomeFloorResp.ItemList> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_home_shop_c, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeFloorResp.ItemList itemList = mList.get(position);
        GlideUtils.load(mContext, itemList.getImage(), holder.ivIcon);

        //购物券文案提示
        String subsidyDesc = itemList.getSubsidyDesc();
        // A null or empty hint hides the whole hint container, not just the text.
        if (!TextUtils.isEmpty(subsidyDesc)) {
            holder.llSubsidyHint.setVisibility(View.VISIBLE);
            holder.tvSubsidyHint.setText(subsidyDesc);
        } else {
            holder.llSubsidyHint.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(itemList.getItemName());
        // Prices are whole hundredths of the currency unit: a sale price of 1990 gives 1990 /
        // 100.0 = 19.9, shown as "19.90".
        holder.tvPriceGroup.setText(String.format("%.2f", itemList.getSalePrice() / 100.0));
        int limitQuantity = itemList.getLimitQuantity();
        //如果商品为限量商品，则显示限量个数
        if (limitQuantity > 0) {
            // A purchase limit wins over the original price, and the flags are reset to 0 because
            // a recycled view may still carry strike-through from a previous row.
            holder.tvOriginalPrice.setText("限购" + limitQuantity + "件");
            holder.tvOriginalPrice.getPaint().setFlags(0);
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            //如果商品售价小于原价，则显示商品原价
            if (itemList.getOriginPrice() > itemList.getSalePrice()){
                // For example, an original price of 2990 and a sale price of 1990 give "¥29.90"
                // drawn with strike-through.
                holder.tvOriginalPrice.setText("¥" + String.format("%.2f", itemList.getOriginPrice() / 100.0));
                holder.tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the view's space, so the row layout does not
                // shift.
                holder.tvOriginalPrice.setVisibility(View.INVISIBLE);
            }
        }

        //当是最后一条，且总数超过4条时显示 查看更多按钮
        if (holder.getLayoutPosition() == mList.size()-1 && mList.size() > 4) {
            holder.moreGoods.setVisibility(View.VISIBLE);
        } else {
            holder.moreGoods.setVisibility(View.GONE);
        }

        // The listener is only set here, never removed.
        if (mOnMoreListener != null) {
            holder.moreGoods.setOnClickListener(mOnMoreListener);
        }

        if (itemList.getStockNum() > 0) {
            holder.tvAddCart.setBackgroundResource(R.drawable.gradient_add_cart);
            holder.tvAddCart.setText("加入购物车");
        } else {
            holder.tvAddCart.setText("已售罄");
            holder.tvAddCart.setBackgroundResource(R.drawable.gradient_add_cart_sold_out);
        }

        //购物车操作按钮显示
        processOperation(holder, itemList.getCartNum());

        holder.itemView.setOnClickListener((v) -> {
            // Opens the product detail screen with the group-detail flag and this item's id.
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("isGroupDetail", true);
            intent.putExtra("item_id", itemList.getItemId());
            mContext.startActivity(intent);
        });

        holder.ivProductMinus.setOnClickListener((v) -> {
            // Neither button changes itemList or the row directly. The displayed count changes
            // only when changeCartNum or new data arrives.
            processEditCart(v, holder, itemList, false);
        });

        holder.ivProductAdd.setOnClickListener((v) -> {
            processEditCart(v, holder, itemList, true);
        });

        holder.tvAddCart.setOnClickListener((v) -> {
            processAddCart(v, holder, itemList);
        });
    }

    /**
     * @param startView 动画开始的View
     * @param holder    ViewHolder
     * @param itemList  商品信息类
     * @param isAdd     true-增加购物车数量，false-减少购物车数量
     */
    private void processEditCart(View startView, ViewHolder holder, HomeFloorResp.ItemList itemList, boolean isAdd) {
        // Sends the item's stored cart id and count together with the direction, and the result
        // comes back through the two callbacks below.
        CartHelper.processEditCart(mContext,
                itemList.getItemId(),
                itemList.getCartId(),
                itemList.getCartNum(),
                isAdd,
                new EditCartCallBack() {
                    @Override
                    public void onEditSuccess(AddCartResp addCartResp) {
                        String totalCount = addCartResp.getCartTotalCount();
                        // An empty or missing total is posted as "0", so subscribers always
                        // receive a number string.
                        if (TextUtils.isEmpty(totalCount)) {
                            totalCount = "0";
                        }
                        // Adding plays the fly-to-cart animation, whose end posts the stored count.
                        // Removing posts the new total without animating.
                        if (isAdd) {
                            //对于加入购物车特效，如果检测失败了，只会导致动画不显示，而加入购物车功能本身不会受影响。
                            try {
                                AddCartAnimation.addToCartWithoutPic(startView, mVCartLocation, mContext);
                            } catch (Exception ignore) {
                            }
                        } else {//删除购物车不显示动画
                            //刷新购物车数量
                            RxBus.get().post("shopping_cart_count", totalCount);
                        }
                    }

                    @Override
                    public void onDeleteSuccess(CartDeleteResponse deleteResponse) {
                        // Posts the remaining cart total after a delete, again reading an empty
                        // value as "0".
                        String totalCount = deleteResponse.getCartTotalCount();
                        if (TextUtils.isEmpty(totalCount)) {
                            totalCount = "0";
                        }
                        RxBus.get().post("shopping_cart_count", totalCount);
                    }
                });
    }

    /**
     * 加入购物车逻辑处理
     *
     * @param startView 动画开始的View
     * @param holder    ViewHolder
     * @param itemList  商品信息类
     */
    private void processAddCart(View startView, ViewHolder holder, HomeFloorResp.ItemList itemList) {
        // On success this only plays the animation and posts nothing to RxBus itself.
        CartHelper.processAddCart(mContext,
                itemList.getItemId(),
                new AddCartCallBack() {
                    @Override
                    public void onAddSuccess(AddCartResp addCartResp) {
                        // Animation failures are swallowed so that they cannot affect the add that
                        // already succeeded.
                        try {
                            AddCartAnimation.addToCartWithoutPic(startView, mVCartLocation, mContext);
                        } catch (Exception ignore) {
                        }
                    }
                });
    }

    /**
     * 显示 加减或者加入购物车
     *
     * @param holder  ViewHolder
     * @param cartNum 商品数量
     */
    private void processOperation(ViewHolder holder, int cartNum) {
        // For example, a count of 3 hides the add button and shows "3" between the minus and plus
        // icons, while 0 or less shows only the add button.
        if (cartNum > 0) {
            holder.tvAddCart.setVisibility(View.GONE);
            holder.llRootAddOrMinus.setVisibility(View.VISIBLE);
            holder.tvCartNum.setText(cartNum + "");
        } else {
            holder.tvAddCart.setVisibility(View.VISIBLE);
            holder.llRootAddOrMinus.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs before data is set.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Must be called before rows are bound for every "more" button to get the listener.
     */
    public void setmOnMoreListener(View.OnClickListener onMoreListener) {
        this.mOnMoreListener = onMoreListener;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class and must stay
     * non-private for it.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_subsidy_hint)
        TextView tvSubsidyHint;
        @BindView(R.id.ll_subsidy_hint)
        LinearLayout llSubsidyHint;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price_group)
        MyTextView tvPriceGroup;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.iv_product_minus)
        ImageView ivProductMinus;
        @BindView(R.id.tv_cart_num)
        TextView tvCartNum;
        @BindView(R.id.iv_product_add)
        ImageView ivProductAdd;
        @BindView(R.id.ll_root_add_or_minus)
        LinearLayout llRootAddOrMinus;
        @BindView(R.id.tv_add_cart)
        TextView tvAddCart;
        @BindView(R.id.more_goods)
        LinearLayout moreGoods;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Copies cart changes into matching items. It returns early when there are no items, no event
     * or an empty change list. For each item, the first change whose product id equals the item id
     * is applied. Event types 1 and 2 set the count to 0 and clear the cart id. Any other type
     * takes the change's count and replaces the cart id only if the new one is non-empty. For
     * example, a change for item "A" with count 2 and cart id "c9" sets cartNum 2 and cartId "c9",
     * then redraws that row, which now shows "2".
     */
    public void changeCartNum(ProductCartEventInfo changedInfo) {
        if (ListUtil.isEmpty(mList) || (changedInfo == null)
                || ListUtil.isEmpty(changedInfo.getChangedList())) {
            return;
        }
        List<ProductCartChangedInfo> changedInfoList = changedInfo.getChangedList();
        for (int i = 0; i < mList.size(); i++) {
            for (ProductCartChangedInfo changedCart : changedInfoList) {
                String productChangedId = changedCart.getProductId();
                HomeFloorResp.ItemList itemList = mList.get(i);
                if(!TextUtils.equals(productChangedId, itemList.getItemId())){
                    continue;
                }
                int currentCount;
                if (changedInfo.getEventType() == 1
                        || changedInfo.getEventType() == 2){//清空商品信息
                    currentCount = 0;
                    itemList.setCartId("");
                } else {//单个数量变化
                    currentCount = changedCart.getCurrentCount();
                    if(!TextUtils.isEmpty(changedCart.getCartId())){
                        itemList.setCartId(changedCart.getCartId());
                    }
                }
                itemList.setCartNum(currentCount);
                // Only the changed row is redrawn, and its rebind reruns processOperation with the
                // new count.
                notifyItemChanged(i);
                // Later changes with the same product id are ignored for this item.
                break;
            }
        }
    }


}
