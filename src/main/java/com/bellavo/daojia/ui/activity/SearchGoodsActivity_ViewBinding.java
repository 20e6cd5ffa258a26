/*
 * Binds SearchGoodsActivity's views to its fields and routes clicks on the cancel, cart and delete
 * views to its onClick. The constructor looks up every view by id and fails if one is missing or
 * of the wrong type. unbind clears those fields and listeners so the activity is no longer
 * referenced by them.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellavo.daojia.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still remove their
   * listeners after the fields are nulled.
   */
  private View tvCancelBtnView;

  private View flGoShoppingCartView;

  private View ivDeleteBtnView;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.rvListGoodsSearch = Utils.findRequiredViewAsType(source, R.id.rv_list_goods_search, "field 'rvListGoodsSearch'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llGoSearch = Utils.findRequiredViewAsType(source, R.id.ll_go_search, "field 'llGoSearch'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvListKeySearch = Utils.findRequiredViewAsType(source, R.id.rv_list_key_search, "field 'rvListKeySearch'", RecyclerView.class);
    target.searchNoGoods = Utils.findRequiredViewAsType(source, R.id.search_no_goods, "field 'searchNoGoods'", ImageView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'cartNum'", TextView.class);
    // The lookup text names both the field and onClick, since this one view feeds both.
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "field 'tvCancelBtn' and method 'onClick'");
    target.tvCancelBtn = Utils.castView(view, R.id.tv_cancel_btn, "field 'tvCancelBtn'", TextView.class);
    tvCancelBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then hands the
    // view to the activity's onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_go_shopping_cart, "field 'flGoShoppingCart' and method 'onClick'");
    target.flGoShoppingCart = Utils.castView(view, R.id.fl_go_shopping_cart, "field 'flGoShoppingCart'", FrameLayout.class);
    flGoShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_btn, "field 'ivDeleteBtn' and method 'onClick'");
    target.ivDeleteBtn = Utils.castView(view, R.id.iv_delete_btn, "field 'ivDeleteBtn'", ImageView.class);
    ivDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // A second call finds target null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListGoodsSearch = null;
    target.etSearch = null;
    target.llGoSearch = null;
    target.mRefreshLayout = null;
    target.rvListKeySearch = null;
    target.searchNoGoods = null;
    target.tvRecommendTitle = null;
    target.cartNum = null;
    target.tvCancelBtn = null;
    target.flGoShoppingCart = null;
    target.ivDeleteBtn = null;

    // Listeners are removed before the references are dropped, so the views keep no link back to
    // the activity.
    tvCancelBtnView.setOnClickListener(null);
    tvCancelBtnView = null;
    flGoShoppingCartView.setOnClickListener(null);
    flGoShoppingCartView = null;
    ivDeleteBtnView.setOnClickListener(null);
    ivDeleteBtnView = null;
  }
}
