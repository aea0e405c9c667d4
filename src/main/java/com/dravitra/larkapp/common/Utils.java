package com.dravitra.larkapp.common;

import android.os.SystemClock;

public class Utils {

    private static long sLastClickTime;

    /**
     * A click within 500 ms of the last one is a repeat.
     */
    public static boolean isRepeatClick() {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = now - sLastClickTime < 500;
        sLastClickTime = now;
        return repeat;
    }
}
