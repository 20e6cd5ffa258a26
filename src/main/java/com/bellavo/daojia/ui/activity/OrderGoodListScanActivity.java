/*
 * Shows a read-only list of goods passed in as JSON in the "goodsArry" extra. initView parses it
 * into a PreviewItemVO, adds up the item quantities for the count label, and gives the parsed list
 * to an adapter. For each good, the adapter renders the image, the name, the unit price, the
 * quantity, the line total and an optional activity label.
 */
package com.bellavo.daojia.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.ui.enmu.ActivityType;
import com.bellavo.daojia.ui.view.TitleBar;
import com.bellavo.daojia.utils.GlideUtils;

@YpAnalyse(name = "商品清单")
public class OrderGoodListScanActivity extends BaseActivity {

    @BindView(R.id.navView)
    TitleBar navView;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    BaseQuickAdapter<OrderPreviewResp.Good, BaseViewHolder> adapter;
    OrderPreviewResp.PreviewItemVO resp;

    /**
     * Starts at zero and is only ever added to, so a second initView call on the same instance
     * would count the goods twice.
     */
    int toTalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_orderscan_goods_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String goodsArry = getIntent().getStringExtra("goodsArry");
        Gson gson = new Gson();
        // Gson returns null for a null input string, so a missing extra makes the next loop throw
        // a NullPointerException.
        resp = gson.fromJson(goodsArry, OrderPreviewResp.PreviewItemVO.class);

        for (int i = 0; i < resp.getGoods().size(); i++) {
            // For example, quantities 2 and 3 add up to 5, and the label reads "共5件商品".
            toTalCount += Integer.valueOf(resp.getGoods().get(i).getQuantity());
        }
        tvGoodCount.setText("共"+toTalCount+"件商品");

        adapter = new BaseQuickAdapter<OrderPreviewResp.Good, BaseViewHolder>(R.layout.item_order_list_scan, resp.getGoods()) {
            @Override
            protected void convert(BaseViewHolder helper, OrderPreviewResp.Good item) {
                // Prices are held as hundredths. A unit price of 1250 with quantity 3 gives 3750,
                // which is divided by 100.0 into 37.5 and formatted as "37.50". The product is
                // taken before the division, so no rounding happens until the format step.
                double price = (item.getUnitPrice() * Integer.valueOf(item.getQuantity())) / 100.0;
                String priceStr = String.format("%.2f", price);
                GlideUtils.loadMediumPic(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_shop_image));
                helper.setText(R.id.tv_title, item.getItemName())
                        .setText(R.id.tv_item_unit_price, "单价：¥" + String.format("%.2f", item.getUnitPrice() / 100.0))
                        .setText(R.id.tv_count, item.getQuantity() + "")
                        .setText(R.id.tv_price, "¥" + priceStr);

                TextView orderListPreBuyLabel = helper.getView(R.id.orderListPreBuyLabel);
                // The label shows only when ActivityType.getName gives non-empty text for the
                // item's type. Text is set only in that case, so a hidden label in a recycled row
                // may still hold an old value, but it is never visible.
                orderListPreBuyLabel.setVisibility(TextUtils.isEmpty(ActivityType.getName(item.getActivityType())) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(ActivityType.getName(item.getActivityType()))) {
                    orderListPreBuyLabel.setText(ActivityType.getName(item.getActivityType()));
                }
            }
        };
        rvListView.setAdapter(adapter);
        // A GridLayoutManager with one span and vertical orientation lays the rows out as a single
        // column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListView.setLayoutManager(gridLayoutManager);
        adapter.setNewData(resp.getGoods());

        navView.setTitle("商品清单");

    }
}
