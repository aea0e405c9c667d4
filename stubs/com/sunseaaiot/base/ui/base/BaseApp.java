package com.sunseaaiot.base.ui.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the vendor SDK's application base: sets up utilcode for the app.
 */
public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
