package com.brilania.ui;

import android.os.Bundle;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.StatusBarColor;

/**
 * Shown when the payment gateway reports an error after the user paid: the payment has been
 * logged and will be confirmed or refunded, so the user is asked to wait and check later.
 */
public class WaitAfterPayment extends BaseAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_after_payment);
        StatusBarColor.DarkBar(this);
        findViewById(R.id.wait_payment_ok).setOnClickListener(v -> finish());
    }
}
