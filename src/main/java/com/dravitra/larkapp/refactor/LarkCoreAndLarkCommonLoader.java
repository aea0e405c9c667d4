package com.dravitra.larkapp.refactor;

import com.sunseaaiot.larkcore.LarkCoreController;

/**
 * Hands the server URLs of the chosen location and type to Lark core and common.
 */
public class LarkCoreAndLarkCommonLoader {

    public static ServiceUrls.ServiceLocation sLocation = ServiceUrls.ServiceLocation.CHINA;
    public static ServiceUrls.ServiceType sType = ServiceUrls.ServiceType.MASS;

    public void applyServerLocation() {
        String key = ServiceUrls.key(sLocation, sType);
        LarkCoreController.setServerUrls(ServiceUrls.sCloudUrls.get(key), ServiceUrls.sPushUrls.get(key),
                ServiceUrls.sH5Urls.get(key), ServiceUrls.sPhoneUrls.get(key));
    }
}
