package com.dravitra.larkapp.refactor;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * The app's saved settings.
 */
public class Controller {

    public static void saveUserName(String userName) {
        SPUtils.getInstance().put("userName", userName);
    }

    public static String getSavedUserName() {
        return SPUtils.getInstance().getString("userName");
    }

    public static void savePassword(String password) {
        SPUtils.getInstance().put("password", password);
    }

    public static String getSavedPassword() {
        return SPUtils.getInstance().getString("password");
    }

    /** The guide is hidden from this version (yyyyMMdd) on. */
    public static void saveHideGuide(String hideGuide) {
        SPUtils.getInstance().put("hideGuide", hideGuide);
    }

    public static String getHideGuide() {
        return SPUtils.getInstance().getString("hideGuide");
    }

    public static void setMsgHasNew(boolean hasNew) {
        SPUtils.getInstance().put("msgHasNew", hasNew);
    }

    /** The current language as the cloud and the H5 pages name it, e.g. zh-CN. */
    public static String transferTagLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
