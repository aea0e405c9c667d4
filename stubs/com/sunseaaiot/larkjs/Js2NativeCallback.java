/*
 * Declares the calls an H5 page makes into the native app: opening screens, storage, language and
 * state changes.
 */
package com.sunseaaiot.larkjs;

/**
 * Stand-in for the vendor SDK's JS bridge callback: what an H5 page asks of the native app.
 */
public interface Js2NativeCallback {

    void pushAddDevice();

    void pushDeviceMoreInfo(String dsn);

    void pushCommonTimer(String dsn, String actionName, String schPredicate);

    void pushCycleTimer(String dsn);

    void popPage();

    void storageSet(String key, String val);

    String storageGet(String key);

    void storageDelete(String key);

    void pushCustomWebView(String url);

    String getCurrentLanguage();

    void pushDeviceGroupMoreInfo(String alias, String groupName);

    void notifyDevicePropertyChanged(String dsn, String propertyName, Object value);

    void notifyDeviceGroupSwitchChanged(int groupKey, boolean on);

    void pushSmsAlarm(String dsn, String displayName, String subTitle, String propertyName, String triggerType,
                      String compareType, String value, String content);
}
