package com.bellavo.daojia.flutter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class MyFlutterActivity_ViewBinding implements Unbinder {
  private MyFlutterActivity target;

  public MyFlutterActivity_ViewBinding(MyFlutterActivity target) {
    // Searches the whole window, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MyFlutterActivity_ViewBinding(MyFlutterActivity target, View source) {
    this.target = target;

    target.test1 = Utils.findRequiredViewAsType(source, R.id.tv_test1, "field 'test1'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFlutterActivity target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test1 = null;
  }
}
