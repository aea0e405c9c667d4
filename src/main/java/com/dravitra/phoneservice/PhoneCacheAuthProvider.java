/*
 * Reads and clears an auth string cached under PHONE_AUTH through the base class;
 * getCachedProvider gives null when nothing is cached, and clearing stores null under that key.
 */
package com.dravitra.phoneservice;

import android.content.Context;

import com.aylanetworks.aylasdk.auth.CachedAuthProvider;

/**
 * The auth of a phone-number sign-in, cached on the phone.
 */
public class PhoneCacheAuthProvider extends CachedAuthProvider {

    public static final String PHONE_AUTH = "phone_auth";

    private PhoneCacheAuthProvider(String auth) {
        super(auth);
    }

    public static PhoneCacheAuthProvider getCachedProvider(Context context) {
        String auth = cachedAuth(context, PHONE_AUTH);
        return auth == null ? null : new PhoneCacheAuthProvider(auth);
    }

    public static void clearCachedAuthorization(Context context) {
        cacheAuth(context, PHONE_AUTH, null);
    }
}
