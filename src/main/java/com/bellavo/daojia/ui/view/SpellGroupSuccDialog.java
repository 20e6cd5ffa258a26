/*
 * Dialog built from layout_spell_group_succ, with a title, an icon, two text buttons and a close
 * image, all bound by ButterKnife when the content view is created. Each setter returns the
 * dialog, so a caller can chain title, icon, labels and click handlers in one expression. Every
 * setter touches a bound view, so it works only after getDefaultView has run.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseDialog;

public class SpellGroupSuccDialog extends BaseDialog {
    @BindView(2131233129)
    TextView titleTv;
    @BindView(R.id.tv_left_btn)
    TextView leftTv;
    @BindView(R.id.tv_right_btn)
    TextView rightTv;
    @BindView(R.id.close_img)
    ImageView closeBtn;
    @BindView(R.id.iv_icon)
    ImageView icon;

    public SpellGroupSuccDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected View getDefaultView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_spell_group_succ, null);
        // Fills the @BindView fields from the inflated tree through
        // SpellGroupSuccDialog_ViewBinding; until this runs, those fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    public SpellGroupSuccDialog setTitle(String title){
        titleTv.setText(title);
        return this;
    }

    public SpellGroupSuccDialog setIconImg(int id){
        // id must name a drawable resource; mContext is inherited from BaseDialog.
        icon.setImageDrawable(mContext.getResources().getDrawable(id));
        return this;
    }

    public SpellGroupSuccDialog setLeft(String left){
        leftTv.setText(left);
        return this;
    }

    public SpellGroupSuccDialog setRight(String right){
        rightTv.setText(right);
        return this;
    }

    /**
     * Each click setter replaces the view's earlier handler, and null removes it.
     */
    public SpellGroupSuccDialog setLeftBtnClickListener(View.OnClickListener listener){
        leftTv.setOnClickListener(listener);
        return this;
    }

    public SpellGroupSuccDialog setRightBtnClickListener(View.OnClickListener listener){
        rightTv.setOnClickListener(listener);
        return this;
    }

    public SpellGroupSuccDialog setCloseClickListener(View.OnClickListener listener){
        closeBtn.setOnClickListener(listener);
        return this;
    }
}
