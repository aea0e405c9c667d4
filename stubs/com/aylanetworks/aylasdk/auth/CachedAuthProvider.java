/*
 * Keeps the auth string in auth_cache preferences under a key; getCachedProvider gives null when
 * nothing is stored.
 */
package com.aylanetworks.aylasdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Ayla SDK's cached auth provider: the auth that sign-in keeps on the phone.
 */
public class CachedAuthProvider {

    public static final String AYLA_AUTH = "ayla_auth";

    protected final String mAuth;

    protected CachedAuthProvider(String auth) {
        mAuth = auth;
    }

    public static CachedAuthProvider getCachedProvider(Context context) {
        String auth = cachedAuth(context, AYLA_AUTH);
        return auth == null ? null : new CachedAuthProvider(auth);
    }

    public static void clearCachedAuthorization(Context context) {
        cacheAuth(context, AYLA_AUTH, null);
    }

    protected static String cachedAuth(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void cacheAuth(Context context, String key, String auth) {
        prefs(context).edit().putString(key, auth).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("auth_cache", Context.MODE_PRIVATE);
    }
}
