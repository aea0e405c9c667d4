/*
 * Dispatches each broadcast by its command extra to one callback; register also stores the
 * registration id in the jpush preferences that JPushInterface reads.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's receiver: turns the service's broadcasts into the callbacks below.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String value = intent.getStringExtra("value");
        switch (intent.getStringExtra("command")) {
            case "register":
                // The service assigns the registration id
                JPushInterface.prefs(context).edit().putString("registration_id", value).apply();
                onRegister(context, value);
                break;
            case "connected":
                onConnected(context, Boolean.parseBoolean(value));
                break;
            case "alias":
                onAliasOperatorResult(context, new JPushMessage(value));
                break;
            case "arrived":
                onNotifyMessageArrived(context, new NotificationMessage(value));
                break;
            case "opened":
                onNotifyMessageOpened(context, new NotificationMessage(value));
                break;
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }
}
