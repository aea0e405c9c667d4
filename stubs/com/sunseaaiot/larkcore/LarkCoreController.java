package com.sunseaaiot.larkcore;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the vendor SDK's core controller: the server URLs in use and the local dir of
 * the device (PID) H5 resources.
 */
public class LarkCoreController {

    public static String sCloudUrl, sPushUrl, sH5Url, sPhoneUrl;

    public static void setServerUrls(String cloudUrl, String pushUrl, String h5Url, String phoneUrl) {
        sCloudUrl = cloudUrl;
        sPushUrl = pushUrl;
        sH5Url = h5Url;
        sPhoneUrl = phoneUrl;
    }

    public static String getPidResourceRootDir() {
        return Utils.getApp().getFilesDir() + "/lark_pid";
    }
}
