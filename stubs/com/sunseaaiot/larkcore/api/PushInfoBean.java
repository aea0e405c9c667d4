package com.sunseaaiot.larkcore.api;

/**
 * Stand-in for the vendor SDK's push info: what the cloud holds for this phone's push.
 */
public class PushInfoBean {

    public String uuid;
    public String registrationId;
    public String language;
    public boolean enable;
}
