/*
 * Builds a Dialog of the given style from the view a subclass returns in getDefaultView, then
 * forces its window to full opacity. Callers configure it through the chained force and onCancel,
 * then call show and dismiss. Both of those check the current showing state and swallow any
 * exception, so repeated or late calls do nothing instead of failing.
 */
package com.bellavo.daojia.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.bellavo.daojia.utils.CommonUtil;

/**
 * Wraps a Dialog that starts non-cancelable, and whose show does nothing while the host
 * activity is finishing.
 */
public abstract class BaseDialog {
    protected Dialog mDialog;
    protected Context mContext;

    protected abstract View getDefaultView(Context context);

    public BaseDialog(Context context, int style) {
        this.mContext = context;
        // getDefaultView runs inside this superclass constructor, before any subclass field
        // initializers, so it must build the view from the context argument alone.
        mDialog = createDialog(context, getDefaultView(context), style);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Alpha 1 overrides any window transparency that the dialog style may have set.
        params.alpha = 1f;
        mDialog.getWindow().setAttributes(params);
    }

    public Dialog dialog() {
        return mDialog;
    }

    private static Dialog createDialog(Context context, View view, int style) {
        Dialog dialog = new Dialog(context, style);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 强制当前Dialog的显示，不允许点击周围或返回键取消
     *
     * @return BaseDialog
     */
    public BaseDialog force() {
        mDialog.setCancelable(false);
        return this;
    }

    public void show() {
        try {
            // The isShowing check turns a second show into a no-op. Because errors are swallowed,
            // the caller gets no signal when nothing appears.
            if (mDialog != null && !mDialog.isShowing() && !CommonUtil.isActivityFinish(CommonUtil.getActivityFromContextWrap(mContext))) {
                mDialog.show();
            }
        } catch (Exception ignored) {

        }
    }

    public void dismiss() {
        try {
            // Dismissed whenever it is showing, also during activity teardown; exceptions are dropped.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    /**
     * Returns this so it chains with force after construction.
     */
    public BaseDialog onCancel(DialogInterface.OnCancelListener listener) {
        if (null != mDialog) {
            mDialog.setOnCancelListener(listener);
        }
        return this;
    }
}
