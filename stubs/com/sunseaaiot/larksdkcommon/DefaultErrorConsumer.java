package com.sunseaaiot.larksdkcommon;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Stand-in for the vendor SDK's default error handler: logs the error.
 */
public class DefaultErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.w("DefaultErrorConsumer", throwable);
    }
}
