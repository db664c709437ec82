package com.zentetec.common.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zentetec.common.AppContext;
import com.zentetec.common.sdk.SdkManager;

/**
 * Base of every screen: keeps the application context set and tells the SDK when a screen of the
 * app comes to the front or leaves it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContext.init(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.onPause();
    }
}
