/*
 * Carries only the extras string.
 */
package cn.jpush.android.api;

/**
 * Stand-in for JPush's notification message.
 */
public class NotificationMessage {

    public String notificationExtras;

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }
}
