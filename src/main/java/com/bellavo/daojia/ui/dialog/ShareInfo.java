package com.bellavo.daojia.ui.dialog;

import android.graphics.Bitmap;

import lombok.Data;

/**
 * What ShareBottomDialog shares and shows for a product. Prices are in cents.
 */
@Data
public class ShareInfo {
    private String shareImageUrl;
    private Bitmap shareBitmap;
    private String productImageUrl;
    private String sharePath;
    private String shareTitle;
    private String productId;
    private boolean singleCouponProduct;
    private int bestCouponPrice;
    private String productTitle;
    private int salePrice;
    private int originalPrice;
}
