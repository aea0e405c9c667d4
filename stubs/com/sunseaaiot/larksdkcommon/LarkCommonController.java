package com.sunseaaiot.larksdkcommon;

import com.aylanetworks.aylasdk.AylaSystemSettings;
import com.aylanetworks.aylasdk.util.ServiceUrls;
import com.sunseaaiot.larksdkcommon.config.LarkConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor SDK's common controller: takes the app config and the custom base URLs.
 */
public class LarkCommonController {

    private static final Map<String, String> sCustomBaseUrls = new HashMap<>();

    public static void init(String appJson) {
        LarkConfigManager.load(appJson);
    }

    public static void loadCustomBaseUrl(AylaSystemSettings.ServiceType type, ServiceUrls.CloudService service, String url) {
        sCustomBaseUrls.put(type + "." + service, url);
    }
}
