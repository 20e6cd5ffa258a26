/*
 * Shows a notice page, then on its confirm tap opens OneCodeActivity with the same PayCode extra
 * and finishes itself, so back navigation skips the notice.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavo.daojia.R;

/**
 * 注意事项
 */

public class AttentionCoverActivity extends AppCompatActivity {

        String payCode ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_cover);
        // getStringExtra yields null when the starter put no PayCode, and that null is forwarded
        // unchanged.
        payCode = getIntent().getStringExtra("PayCode");
        findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(AttentionCoverActivity.this, OneCodeActivity.class);
                intent.putExtra("PayCode",payCode);
                startActivity(intent);
                finish();
            }
        });
    }
}
