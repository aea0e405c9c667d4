package com.dravitra.larkapp.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app at its launcher for an opened notification ("Push_Action"), with its "push_extras".
 */
public class NotificationHandleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.putExtra("push_extras", intent.getStringExtra("push_extras"));
        context.startActivity(launch);
    }
}
