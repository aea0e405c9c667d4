package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Stand-in for the JPush push service's client: keeps the registration id, the alias and whether
 * push is stopped on the phone; the service's answers reach the app's JPushMessageReceiver as
 * broadcasts (ACTION, with a command and its value).
 */
public class JPushInterface {

    public static final String ACTION = "cn.jpush.android.intent.SERVICE_MESSAGE";

    public static void setDebugMode(boolean debugMode) {
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        deliver(context, "alias", alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        setAlias(context, sequence, "");
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /** The service sends a command to the app's receiver. */
    public static void deliver(Context context, String command, String value) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("command", command).putExtra("value", value));
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
