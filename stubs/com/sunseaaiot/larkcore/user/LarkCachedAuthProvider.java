package com.sunseaaiot.larkcore.user;

import android.content.Context;

import com.aylanetworks.aylasdk.auth.CachedAuthProvider;

/**
 * Stand-in for the vendor SDK's cached Lark auth: the Lark auth that sign-in keeps on the phone,
 * signing in again through a real Ayla provider (phone or Ayla cache).
 */
public class LarkCachedAuthProvider extends CachedAuthProvider {

    public static final String LARK_AUTH = "lark_auth";

    private CachedAuthProvider mRealAylaAuthProvider;

    private LarkCachedAuthProvider(String auth) {
        super(auth);
    }

    public static LarkCachedAuthProvider getCachedProvider(Context context) {
        String auth = cachedAuth(context, LARK_AUTH);
        return auth == null ? null : new LarkCachedAuthProvider(auth);
    }

    public static void clearCachedAuthorization(Context context) {
        cacheAuth(context, LARK_AUTH, null);
    }

    public void setRealAylaAuthProvider(CachedAuthProvider realAylaAuthProvider) {
        mRealAylaAuthProvider = realAylaAuthProvider;
    }

    public CachedAuthProvider getRealAylaAuthProvider() {
        return mRealAylaAuthProvider;
    }
}
