/*
 * Popup with two share targets. Each calls WxShareUtil.shareUrl with the same link, title and
 * text, differing only in the last argument (0 or 1), and then closes the popup. The popup spans
 * the screen width, closes on outside touches, and dims its host window to alpha 0.2 as soon as it
 * is constructed; dismiss() sets the alpha back to 1. The context must be an Activity, because the
 * dimming casts it.
 */
package com.bellavo.daojia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bellavo.daojia.R;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.WxShareUtil;

public class ShareDialog extends PopupWindow {
    private Handler mHandler;
    private Context mContext;

    public ShareDialog(Context context) {
        this(context, null);
    }

    public ShareDialog(final Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        // Inflating against a throwaway LinearLayout with attachToRoot false keeps the root's
        // layout attributes without attaching the view anywhere.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, new LinearLayout(context), false);
        setContentView(view);
        // 微信好友
        view.findViewById(R.id.tv_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出到微信
                WxShareUtil.getInstance(context).shareUrl("https://www.sohu.com/a/241740463_747096", "title of test share",
                        "here share content", "", 0);
                // Goes through the dismiss override below, so the dimming is undone as well.
                dismiss();
            }
        });

        // 朋友圈
        view.findViewById(R.id.tv_share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出到微信
                WxShareUtil.getInstance(context).shareUrl("https://www.sohu.com/a/241740463_747096", "title of test share",
                        "here share content", "", 1);
                T.show("分享成功");
                dismiss();
            }
        });
        // 设置宽高
        setWidth(CommonUtil.getScreenProperty(context).x);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());
        // 设置能否被触摸
        setOutsideTouchable(true);
        // 设置能否被点击 ,不设置无法弹出键盘
        setFocusable(true);
        darkenBackground(0.2f);
    }

    @Override
    public void dismiss() {
        // 显示消失重置背景亮度
        darkenBackground(1f);
        super.dismiss();
    }

    /**
     * 设置背景透明度
     */
    public void darkenBackground(Float bgAlpha) {
        // Throws ClassCastException when the context is not an Activity.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Changes to the attributes only take effect once they are written back with
        // setAttributes.
        activity.getWindow().setAttributes(lp);
    }
}
