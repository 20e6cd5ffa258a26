/*
 * Builds a dialog that shows an image loaded from a URL, with a cancel button. The views are
 * inflated and bound in getDefaultView and then filled in the constructor. Callers attach click
 * handlers through setters that return the dialog, so the calls can be chained.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseDialog;
import com.bellavo.daojia.utils.CornerTransform;

public class AdvertisementDialog extends BaseDialog{

    @BindView(R.id.iv_image_view)
    ImageView imageView;
    @BindView(R.id.cancel_btn)
    ImageView cancelBtn;

    public AdvertisementDialog(Context context,String url,int themeResId) {
        super(context,themeResId);

        // The load below writes into imageView, so getDefaultView must already have bound the
        // views by this point, or imageView is still null. The same drawable serves as the
        // placeholder while loading and as the image shown when loading fails.
        CornerTransform transform = new CornerTransform(context, 16);
        transform.setExceptCorner(false, false, false, false);//设置指定某些角不显示圆角
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide
                .with(context)
                .asBitmap()
                .load(url)
                .transform(transform))
                .placeholder(R.drawable.placeholder_ypdj))
                .error(R.drawable.placeholder_ypdj))
                .into(imageView);
    }

    @Override
    protected View getDefaultView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_advertisement,null);
        // Binding assigns imageView and cancelBtn from the inflated layout through the generated
        // binding class. The returned Unbinder is not kept.
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    /**
     * Replaces any earlier click listener on the image. It returns this so the call can be chained
     * with onCancelClickListener.
     */
    public AdvertisementDialog onImageViewClickListener(View.OnClickListener listener){
        imageView.setOnClickListener(listener);
        return this;
    }

    public AdvertisementDialog onCancelClickListener(View.OnClickListener listener){
        cancelBtn.setOnClickListener(listener);
        return this;
    }
}
