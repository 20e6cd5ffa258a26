/*
 * Runs a goods search screen. Each edit of the search field asks SearchGoodsPresenter for name
 * suggestions. Submitting a query from the keyboard, or tapping a suggestion, asks it for a page
 * of matching goods. The two onSuccess callbacks switch the screen between the suggestion list and
 * the two-column results grid, so whichever reply arrives last decides what is visible. keyStr
 * holds the current query and pageIndex the page, and refresh and load-more read both to repeat or
 * extend the last search. Results accumulate in resp, which the goods adapter renders. The cart
 * badge starts from stored preferences and then follows the "shopping_cart_count" bus event.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.response.NomalGoodsListResp;
import com.bellavo.daojia.data.response.PromotionActivityInfo;
import com.bellavo.daojia.data.response.SearchGoodsResp;
import com.bellavo.daojia.ui.contract.SearchGoods;
import com.bellavo.daojia.ui.presenter.SearchGoodsPresenter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity<SearchGoodsPresenter> implements SearchGoods.View {


    @BindView(R.id.rv_list_goods_search)
    RecyclerView rvListGoodsSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_go_search)
    LinearLayout llGoSearch;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list_key_search)
    RecyclerView rvListKeySearch;
    @BindView(R.id.search_no_goods)
    ImageView searchNoGoods;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.tv_num)
    TextView cartNum;
    @BindView(R.id.tv_cancel_btn)
    TextView tvCancelBtn;
    @BindView(R.id.fl_go_shopping_cart)
    FrameLayout flGoShoppingCart;
    @BindView(R.id.iv_delete_btn)
    ImageView ivDeleteBtn;
    /**
     * 1-based page sent to the presenter. Page 1 replaces resp and later pages append to it.
     * Pull-to-refresh and each newly submitted search set it back to 1.
     */
    private int pageIndex=1;
    /**
     * True only while a tapped suggestion is written into the EditText.
     */
    private boolean fromKeyClick=false;
    /**
     * Counts onScrolled calls on both lists together. mOnScrollListener uses it to start hiding
     * the keyboard, and none of the shown code resets it.
     */
    private int count =0;
    /**
     * Current query text, set by the TextWatcher, the editor action and suggestion taps. Refresh
     * and load-more reuse it as it stands.
     */
    private String keyStr="";
    /**
     * Backing list of the goods adapter. onSuccess clears it on page 1 and appends to it on later
     * pages.
     */
    private List<NomalGoodsListResp> resp=new ArrayList<>();
    BaseQuickAdapter<NomalGoodsListResp, BaseViewHolder> adapter;
    BaseQuickAdapter<String, BaseViewHolder> keyAdapter;
    /**
     * Suggestions from the last presenter reply. The field is replaced rather than filled, which
     * is why the key adapter is rebuilt each time.
     */
    private List<String> keyList=new ArrayList<>();
    /**
     * Passed to GlobalAPITools.cartAddGoods along with the product image, the cart button and the
     * badge.
     */
    private RelativeLayout rootView;

    @Override
    protected void initPresenter() {
        mPresenter = new SearchGoodsPresenter(this, this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("搜索");
        rootView = findViewById(R.id.main_root_view);
        StatisticalManager.onEvent(mContext, "search");
        // Both adapters are built before any listener is set, because presenter replies write to
        // adapter and rebuild keyAdapter.
        initListView();
        initKeyListView();
        // The delete button starts hidden, and from here on the TextWatcher toggles it with the
        // field's content.
        ivDeleteBtn.setVisibility(View.GONE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // Every non-empty edit, including setText from code, sends a suggestion request,
                // except the text written by a suggestion tap.
                // Emptying the field only hides the delete button.
                keyStr=etSearch.getText().toString();
                if (keyStr.length()>0){
                    ivDeleteBtn.setVisibility(View.VISIBLE);
                    if (!fromKeyClick) {
                        mPresenter.searchItemNameList(keyStr);
                    }
                }else{
                    ivDeleteBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyStr=etSearch.getText().toString();
                // Accepts the keyboard's search action or an Enter key event. Returning true
                // consumes the event, and any other action returns false so the system handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A new search always starts at page 1.
                    pageIndex=1;
                    mPresenter.searchItemListByName(keyStr,pageIndex+"");
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                mPresenter.searchItemListByName(keyStr,pageIndex+"");

                // The spinner closes right after the request is sent, not when the reply arrives.
                // The reply then replaces resp because pageIndex is 1.
                mRefreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull asks for the next page of the same keyStr. With pageIndex at 3 the
                // request sends "4", and onSuccess appends the new items to resp.
                pageIndex++;
                mPresenter.searchItemListByName(keyStr,pageIndex+"");
                // Clears any no-more-data state and closes the footer at once, without waiting for
                // the reply.
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.finishLoadmore();
            }
        });
        // Both lists share one listener object and so share one count.
        rvListGoodsSearch.addOnScrollListener(mOnScrollListener);
        rvListKeySearch.addOnScrollListener(mOnScrollListener);
        // Seeds the badge from the stored cart count, which defaults to "0". A value of "3" shows
        // 3 and "0" hides the badge, and later changes arrive through getShoppingCartCount.
        String count=AppPrefs.getInstance().getString("cart_count","0");
        if (cartNum!=null) {
            int common = Integer.valueOf(count);
            if (common > 0) {
                cartNum.setText(count);
                cartNum.setVisibility(View.VISIBLE);

            } else {
                cartNum.setVisibility(View.GONE);
            }
        }
        StatisticalManager.onEvent(mContext, "serp_pv");
    }

    @Override
    protected void initData() {

    }
    /**
     * The first eleven onScrolled calls only raise count from 0 to 11. From the twelfth call on,
     * every scroll event on either list hides the keyboard.
     */
    RecyclerView.OnScrollListener mOnScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (count > 10) {
                hideKeyboard(recyclerView);
            } else {
                count++;
            }
        }
    };
    /**
     * Only a page with search hits sets this to false, and only an empty first page sets it to
     * true, while a recommendation page leaves it unchanged. The item click handlers read it to
     * pick their analytics event.
     */
    boolean searchNoresult=false;//搜索无结果
    @OnClick({R.id.fl_go_shopping_cart, R.id.iv_delete_btn, R.id.tv_cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_go_shopping_cart:
                MainActivity.show(mContext,3);
                break;
            case R.id.iv_delete_btn:
                // Clearing the field fires the TextWatcher, which hides the delete button and
                // sends no suggestion request because the text is empty.
                etSearch.setText("");
                break;
            case R.id.tv_cancel_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the cart count posted on the RxBus tag "shopping_cart_count". The string is parsed
     * with MathUtil.parseInt, and the badge shows that text only when the value is above 0.
     */
    @Subscribe(
            tags = {
                    @Tag("shopping_cart_count")
            }
    )
    public void getShoppingCartCount(String counts) {
        if (MathUtil.parseInt(counts)>0) {
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setText(counts);
        }else{
            cartNum.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the window token of the given view, so any view attached to this window works, such as
     * a scrolled list or a tapped suggestion.
     */
    public void hideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }
    /**
     * Reply to searchItemListByName. Before picking a branch it always hides the suggestions and
     * the cancel button, and shows the cart button and the results area.
     */
    @Override
    public void onSuccess(SearchGoodsResp searchGoodsResp) {
        rvListKeySearch.setVisibility(View.GONE);
        tvCancelBtn.setVisibility(View.GONE);
        flGoShoppingCart.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        // Branches are tried in order: real hits, then recommendations when there are no hits,
        // then an empty first page. An empty reply for page 2 or later matches none of them, so
        // the list already shown stays as it is.
        if (searchGoodsResp!=null && searchGoodsResp.getSearch().size()>0){
            if (pageIndex==1 ) {
                resp.clear();
            }
            resp.addAll(searchGoodsResp.getSearch());
            adapter.setNewData(resp);
            searchNoGoods.setVisibility(View.GONE);
            tvRecommendTitle.setVisibility(View.GONE);
            rvListGoodsSearch.setVisibility(View.VISIBLE);
            searchNoresult=false;
        }else if (searchGoodsResp!=null && searchGoodsResp.getRecommend().size()>0){//推荐商品
            if (pageIndex==1 ) {
                resp.clear();
            }
            resp.addAll(searchGoodsResp.getRecommend());
            adapter.setNewData(resp);
            // Recommendations are shown together with the no-goods image and the recommendation
            // title.
            searchNoGoods.setVisibility(View.VISIBLE);
            tvRecommendTitle.setVisibility(View.VISIBLE);
            rvListGoodsSearch.setVisibility(View.VISIBLE);
        } else if (pageIndex==1) {
            resp.clear();
            adapter.setNewData(resp);
            searchNoGoods.setVisibility(View.VISIBLE);
            tvRecommendTitle.setVisibility(View.VISIBLE);
            StatisticalManager.onEvent(mContext, "serp_recommend");
            searchNoresult = true;
        }
    }

    /**
     * Reply to searchItemNameList. keyList now points at the new list, so initKeyListView builds a
     * fresh adapter over it. The refresh layout is hidden only when suggestions exist, while the
     * goods grid is hidden either way.
     */
    @Override
    public void onSuccess(List<String> nameList) {
        keyList=nameList;
        initKeyListView();
        tvCancelBtn.setVisibility(View.VISIBLE);
        flGoShoppingCart.setVisibility(View.GONE);
        if (keyList.size()>0) {
            rvListKeySearch.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }else{
            rvListKeySearch.setVisibility(View.GONE);
        }
        rvListGoodsSearch.setVisibility(View.GONE);
    }

    /**
     * Called from initView with the empty starting list and again from each suggestion reply, each
     * time creating a new adapter over the current keyList.
     */
    private void initKeyListView() {
        keyAdapter = new BaseQuickAdapter<String, BaseViewHolder>
                (R.layout.item_key_val, keyList) {
            @Override
            protected void convert(BaseViewHolder helper, final String key) {
                helper.setText(R.id.tv_title_key,key);
                helper.getView(R.id.search_key_view).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // keyStr is set before setText, and setText then fires the TextWatcher.
                        // fromKeyClick keeps that watcher from requesting suggestions again.
                        keyStr=key;
                        fromKeyClick=true;
                        etSearch.setText(keyStr);
                        fromKeyClick=false;
                        // The delete button is hidden although the field now has text, undoing
                        // what the TextWatcher did during setText.
                        rvListKeySearch.setVisibility(View.GONE);
                        ivDeleteBtn.setVisibility(View.GONE);
                        // A tapped suggestion starts a new search at page 1, so its reply replaces
                        // resp.
                        pageIndex=1;
                        mPresenter.searchItemListByName(keyStr,pageIndex+"");
                        hideKeyboard(view);
                    }
                });

            }
        };
        rvListKeySearch.setAdapter(keyAdapter);
        rvListKeySearch.setLayoutManager(new LinearLayoutManager(mContext));
        keyAdapter.setNewData(keyList);

    }
    /**
     * Builds the goods adapter over resp once. Later updates pass that same list back through
     * setNewData.
     */
    private void initListView() {
        adapter = new BaseQuickAdapter<NomalGoodsListResp, BaseViewHolder>
                (R.layout.item_home_shop_a, resp) {
            @Override
            protected void convert(final BaseViewHolder helper, final NomalGoodsListResp item) {
                String mprice;
                String danwei;
                // The reference price is split at the first "/", so "3.50/kg" gives price "3.50"
                // and unit "/kg", with the slash kept in the unit. With no "/", indexOf returns
                // -1, substring throws, and the catch falls back to the sale price.
                if (item.isShowReferencePrice()) {
                    try {
                         mprice = item.getReferencePrice()
                                .substring(0, item.getReferencePrice().indexOf("/"));
                    danwei = item.getReferencePrice()
                            .substring(item.getReferencePrice().indexOf("/"), item.getReferencePrice().length());
                }catch (Exception e){
                        // Prices are whole cents, so a salePrice of 1250 shows as "12.50".
                        mprice = String.format("%.2f", item.getSalePrice() / 100.0);
                        danwei = "/" + item.getSaleUnit();
                }
                } else {
                    mprice = String.format("%.2f", item.getSalePrice() / 100.0);
                    danwei = "/" + item.getSaleUnit();
                }
                // iv_add_cart is registered as a child click with the adapter, and a direct click
                // listener is also set on it below.
                helper.setText(R.id.tv_title, "" + item.getSaleName())
                        .setText(R.id.tv_sub_title, item.getItemTitle() == null ? "" : "" + item.getItemTitle())
                        .setText(R.id.tv_price, mprice)
                        .setText(R.id.tv_num, danwei)
                        .setText(R.id.tv_delete, "¥" + String.format("%.2f", item.getOriginPrice() / 100.0))
                        .addOnClickListener(R.id.iv_add_cart);

                PromotionActivityInfo itemActivityBase = item.getItemActivityBase();
                TextView newExclusiveTagView = helper.getView(R.id.tv_new_exclusive_tag);
                // The new-user tag shows only when activity info exists and its tag text is not
                // empty.
                if(itemActivityBase != null && !TextUtils.isEmpty(itemActivityBase.getNewUserWordTag())){
                    newExclusiveTagView.setText(itemActivityBase.getNewUserWordTag());
                    newExclusiveTagView.setVisibility(View.VISIBLE);
                } else {
                    newExclusiveTagView.setVisibility(View.GONE);
                }
                TextView limitPurchaseView = helper.getView(R.id.tv_limit_purchase);
                if(!TextUtils.isEmpty(item.getLimitBuyTag())){
                    limitPurchaseView.setText(item.getLimitBuyTag());
                    limitPurchaseView.setVisibility(View.VISIBLE);
                } else {
                    limitPurchaseView.setVisibility(View.GONE);
                }
                TextView delTv = helper.getView(R.id.tv_delete);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, which
                // draws the original price crossed out.
                delTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The crossed-out price appears only when it is above the sale price. INVISIBLE
                // keeps its space, so the row layout does not shift.
                if (item.getOriginPrice() > item.getSalePrice()) {
                    delTv.setVisibility(View.VISIBLE);
                } else {
                    delTv.setVisibility(View.INVISIBLE);
                }
                GlideUtils.loadMediumPic(mContext,item.getItemCover(),(ImageView)helper.getView(R.id.iv_icon));
                if (item.isWordTagFlag()) {
                    helper.getView(R.id.tv_activity_tag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_activity_tag, item.getWordTag());
                } else {
                    helper.getView(R.id.tv_activity_tag).setVisibility(View.GONE);
                }

                helper.getView(R.id.iv_add_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GlobalAPITools.cartAddGoods(item.getItemId(), mContext, (ImageView) helper.getView(R.id.iv_icon), flGoShoppingCart,cartNum,rootView);
                        // When searchNoresult is true, only the recommendation event is logged.
                        // Otherwise two events are logged, the second carrying name, id, sale
                        // price and source "search", and any exception while logging is dropped.
                        if (searchNoresult){
                            StatisticalManager.onEvent(mContext, "serp_recommend_add_to_cart");
                        }else{
                            try {
                                StatisticalManager.onEvent(mContext, "serp_add_to_cart");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("item_name", item.getSaleName());
                                map.put("item_id", item.getItemId());
                                map.put("sale_price", item.getSalePrice());
                                map.put("source_id", "search");
                                StatisticalManager.onEvent(mContext, "add_to_cart", map);
                            } catch (Exception e) {

                            }
                        }

                    }
                });
                helper.getView(R.id.ll_goods_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event is logged before the AntiShake check, so a repeated tap that
                        // the check rejects is still counted.
                        if (searchNoresult){
                            StatisticalManager.onEvent(mContext, "serp_recommend_detail");
                        }else{
                            StatisticalManager.onEvent(mContext, "serp_detail");
                        }
                        if (AntiShake.getInstance().check(view.getId())) return;
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("isGroupDetail", false);
                        intent.putExtra("item_id", item.getItemId());
                        // activity_id is added only when the item carries a non-empty activity id.
                        if (itemActivityBase != null && !TextUtils.isEmpty(itemActivityBase.getActivityId())) {
                            intent.putExtra("activity_id", itemActivityBase.getActivityId());
                        }
                        mContext.startActivity(intent);
                    }
                });
                // The sold-out tag and no-cart icon show when stock is 0 or less or when
                // itemStatus equals 2, so positive stock alone does not hide them.
                if (item.getSaleStock() > 0 && item.getItemStatus() != 2) {
                    helper.getView(R.id.iv_no_cart).setVisibility(View.GONE);
                    helper.getView(R.id.fl_sold_out_tag).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.fl_sold_out_tag).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_no_cart).setVisibility(View.VISIBLE);
                }
            }

        };
        rvListGoodsSearch.setAdapter(adapter);
        // Results are laid out in two vertical columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvListGoodsSearch.setLayoutManager(gridLayoutManager);
        adapter.setNewData(resp);
        rvListGoodsSearch.setNestedScrollingEnabled(false);

    }


}
