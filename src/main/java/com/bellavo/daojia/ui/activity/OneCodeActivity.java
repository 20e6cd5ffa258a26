/*
 * Shows the "PayCode" intent extra as a barcode. It builds the bitmap from that string, turns the
 * image a quarter turn and enlarges it 2.5 times, and closes the screen when the image is tapped.
 * If the extra is absent, PayCode becomes null rather than keeping its empty default.
 */
package com.bellavo.daojia.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavo.daojia.R;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.zxing.common.ZXingUtils;

public class OneCodeActivity extends AppCompatActivity {
    String PayCode = "";
    ImageView iv_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayCode = getIntent().getStringExtra("PayCode");
        setContentView(R.layout.activity_one_code);
        iv_code = findViewById(R.id.iv_code);

        Bitmap barcode = ZXingUtils.creatBarcode(this, PayCode, CommonUtil.dip2px(506), CommonUtil.dip2px(234), true);
        iv_code.setImageBitmap(barcode);

        // The bitmap size goes through dip2px, but the translations below are raw pixel values, so
        // where the image lands depends on the screen's density.
        iv_code.setScaleX(2.5f);
        iv_code.setScaleY(2.5f);
        iv_code.setRotation(90);
        iv_code.setTranslationX(-250);
        iv_code.setTranslationY(650);

        iv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
