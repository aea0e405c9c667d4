/*
 * Echoes push info back inside LarkUserManager.withSession, keeping only uuid, registration id,
 * language and enable.
 */
package com.sunseaaiot.larkcore.user;

import com.sunseaaiot.larkcore.api.PushInfoBean;
import com.sunseaaiot.larksdkcommon.user.LarkUserManager;

import io.reactivex.Observable;

/**
 * Stand-in for the vendor SDK's auth manager: the cloud's push info, kept in memory.
 */
public class LarkAuthManager {

    public static Observable<PushInfoBean> updatePushInfo(String oemId, String appId, String appSecret,
                                                          String applicationId, String language, String uuid,
                                                          String email, String registrationId, boolean enable) {
        return LarkUserManager.withSession(() -> {
            PushInfoBean bean = new PushInfoBean();
            bean.uuid = uuid;
            bean.registrationId = registrationId;
            bean.language = language;
            bean.enable = enable;
            return bean;
        });
    }
}
