/*
 * Shows the shared-studio purchase screen by setting its layout, with no further behaviour of its
 * own.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import yule.beilian.com.R;

/**
 * 共享影楼的购买页面
 */

public class ShareStudioBuyActivity extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_studio_buy);
    }
}
