/*
 * load fills static beans from app.json, taking applicationId from the top level and oemId, appId
 * and appSecret from oemConfig. Bad JSON or a missing key throws IllegalArgumentException.
 */
package com.sunseaaiot.larksdkcommon.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the vendor SDK's config manager: serves the app and OEM config read from app.json.
 */
public class LarkConfigManager {

    public static OemConfigBean currentOemConfigBean;
    public static LarkAppConfig larkAppConfig;

    public static void load(String appJson) {
        try {
            JSONObject app = new JSONObject(appJson);
            JSONObject oem = app.getJSONObject("oemConfig");
            larkAppConfig = new LarkAppConfig(app.getString("applicationId"));
            currentOemConfigBean = new OemConfigBean(oem.getString("oemId"), oem.getString("appId"),
                    oem.getString("appSecret"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad app.json", e);
        }
    }

    public static class LarkAppConfig {
        private final String mApplicationId;

        LarkAppConfig(String applicationId) {
            mApplicationId = applicationId;
        }

        public String getApplicationId() {
            return mApplicationId;
        }
    }

    public static class OemConfigBean {
        private final String mOemId, mAppId, mAppSecret;

        OemConfigBean(String oemId, String appId, String appSecret) {
            mOemId = oemId;
            mAppId = appId;
            mAppSecret = appSecret;
        }

        public String getOemId() {
            return mOemId;
        }

        public String getAppId() {
            return mAppId;
        }

        public String getAppSecret() {
            return mAppSecret;
        }
    }
}
