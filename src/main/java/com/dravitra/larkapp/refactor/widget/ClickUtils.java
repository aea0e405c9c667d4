package com.dravitra.larkapp.refactor.widget;

import android.view.View;

public class ClickUtils {

    /** Drops taps on the view within a second of the last one. */
    public static void applySingleDebouncing(View view, View.OnClickListener listener) {
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(view, listener);
    }
}
