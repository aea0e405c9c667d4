/*
 * Shows short toasts, from a string resource or from text; the resource overload looks the text up
 * first, and both show through the application context.
 */
package com.dravitra.larkapp.common;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {

    public static void showToast(Context context, @StringRes int stringRes) {
        showToast(context, context.getString(stringRes));
    }

    public static void showToast(Context context, String string) {
        Toast.makeText(context.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }
}
