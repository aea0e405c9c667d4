package com.sunseaaiot.larkjs.notify;

/**
 * Stand-in for the vendor SDK's H5 notification manager: keeps the language for the H5 pages.
 */
public class LarkWebViewNotificationManager {

    public static String sPushLanguage;

    public static void handlePushLanguage(String language) {
        sPushLanguage = language;
    }
}
