/*
 * Contract for switching a host between its data view and state layouts given as a View or layout
 * id.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.View;

/**
 * 各种状态 UI 的控制接口类
 */

public interface ICaseViewHelper {
    void showCaseLayout(View caseView);
    void showCaseLayout(int layoutId);
    void restoreLayout();
    View getCurrentView();
    View getDataView();
    Context getContext();
    View inflate(int layoutId);
}
