/*
 * Binds WebViewActivity's web view, request text view and share button from a root view, and sends
 * share button clicks to the activity's onClick through a debouncing listener. unbind clears the
 * fields and the listener, and only one call is allowed.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Keeps the share button view so unbind can still remove its click listener after the activity's
   * field is nulled.
   */
  private View view7f080397;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvRequest = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tvRequest'", TextView.class);
    // Fetched as a plain View first because the same view fills the field and receives the click
    // listener; castView then checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_share_btn, "field 'ivShareBtn' and method 'onClick'");
    target.ivShareBtn = Utils.castView(view, R.id.iv_share_btn, "field 'ivShareBtn'", ImageView.class);
    view7f080397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeat call fail the check above instead of
    // touching cleared views.
    this.target = null;

    target.webView = null;
    target.tvRequest = null;
    target.ivShareBtn = null;

    view7f080397.setOnClickListener(null);
    view7f080397 = null;
  }
}
