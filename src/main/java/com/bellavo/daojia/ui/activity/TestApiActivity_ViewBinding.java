package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.bellavo.daojia.R;

/**
 * Binds the two image fields and routes all twelve test ids to TestApiActivity.onClick; unbind
 * undoes both.
 */
public class TestApiActivity_ViewBinding implements Unbinder {
  private TestApiActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener.
   */
  private View testTv0View;

  private View testTv1View;

  private View testTv2View;

  private View testTv3View;

  private View testTv4View;

  private View testTv5View;

  private View testTv6View;

  private View testTv7View;

  private View testTv8View;

  private View testTv9View;

  private View testTv10View;

  private View testTv11View;

  public TestApiActivity_ViewBinding(TestApiActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  public TestApiActivity_ViewBinding(final TestApiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView; the message names the field.
    target.shareWX = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'shareWX'", ImageView.class);
    target.Logo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'Logo'", ImageView.class);
    // Only presence is required here, since onClick takes a plain View.
    view = Utils.findRequiredView(source, R.id.test_tv0, "method 'onClick'");
    testTv0View = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables it, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here this is the listener, and onClick also records its own enter and exit, so each
        // click is recorded twice.
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv1, "method 'onClick'");
    testTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv2, "method 'onClick'");
    testTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv3, "method 'onClick'");
    testTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv4, "method 'onClick'");
    testTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv5, "method 'onClick'");
    testTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv6, "method 'onClick'");
    testTv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv7, "method 'onClick'");
    testTv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv8, "method 'onClick'");
    testTv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv9, "method 'onClick'");
    testTv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv10, "method 'onClick'");
    testTv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_tv11, "method 'onClick'");
    testTv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    TestApiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail fast.
    this.target = null;

    target.shareWX = null;
    target.Logo = null;

    // Listeners are cleared before references are dropped, so views that outlive the binding no
    // longer call into the activity.
    testTv0View.setOnClickListener(null);
    testTv0View = null;
    testTv1View.setOnClickListener(null);
    testTv1View = null;
    testTv2View.setOnClickListener(null);
    testTv2View = null;
    testTv3View.setOnClickListener(null);
    testTv3View = null;
    testTv4View.setOnClickListener(null);
    testTv4View = null;
    testTv5View.setOnClickListener(null);
    testTv5View = null;
    testTv6View.setOnClickListener(null);
    testTv6View = null;
    testTv7View.setOnClickListener(null);
    testTv7View = null;
    testTv8View.setOnClickListener(null);
    testTv8View = null;
    testTv9View.setOnClickListener(null);
    testTv9View = null;
    testTv10View.setOnClickListener(null);
    testTv10View = null;
    testTv11View.setOnClickListener(null);
    testTv11View = null;
  }
}
