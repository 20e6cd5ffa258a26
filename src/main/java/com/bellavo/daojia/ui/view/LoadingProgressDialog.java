/*
 * Shows a small square dialog with a circular progress bar and a percentage label. The dialog
 * cannot be cancelled by the user, and its progress can be updated from any thread. setProgress
 * and showDialog both look up the hosting Activity from the stored Context and do nothing when
 * none is found; dismissDialog closes the dialog and swallows any failure.
 */
package com.bellavo.daojia.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellavo.daojia.R;
import com.bellavo.daojia.utils.CommonUtil;

public class LoadingProgressDialog extends Dialog {

    protected Context mContext;

    private CircleProgressbar progressbar;
    private TextView tvProgress;

    public LoadingProgressDialog(Context context) {
        super(context, R.style.TransparentDialog);
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_progress, null);
        progressbar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);

        // The content has a fixed size of 90dp by 90dp, converted to pixels, instead of taking its
        // size from the layout.
        setContentView(view, new ViewGroup.LayoutParams(CommonUtil.dip2px(90), CommonUtil.dip2px(90)));
        // Back presses and outside touches cannot close it, so dismissDialog is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress){
        Activity activity = CommonUtil.getActivityFromContextWrap(mContext);
        if (activity == null) return;
        // Posting to the UI thread lets callers on worker threads report progress directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressbar.setProgress(progress);
                tvProgress.setText("下载中..." + progress + "%");
            }
        });
    }

    public void showDialog() {
        Activity activity = CommonUtil.getActivityFromContextWrap(mContext);
        if (!isShowing() && activity != null && !CommonUtil.isActivityFinish(activity)) {
            show();
        }
    }

    public void dismissDialog() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {

        }
    }
}
