package com.sunseaaiot.larksdkcommon.user;

import android.text.TextUtils;

import com.aylanetworks.aylasdk.AylaUser;
import com.aylanetworks.aylasdk.auth.CachedAuthProvider;
import com.aylanetworks.aylasdk.error.AuthError;
import com.blankj.utilcode.util.Utils;
import com.sunseaaiot.larkcore.user.LarkCachedAuthProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Stand-in for the vendor SDK's user manager (a sign-in service): no network, though its calls answer on the io scheduler as the network would; the session lives
 * in memory, sign-in caches the Lark and Ayla auth on the phone, and calls that need a session
 * fail with an AuthError when there is none.
 */
public class LarkUserManager {

    private static final AylaUser NO_USER = new AylaUser(null, null);
    private static AylaUser sAylaUser = NO_USER;

    public static Observable<AylaUser> signIn(String userName, String password, LarkCachedAuthProvider cachedProvider) {
        return Observable.fromCallable(() -> {
            // A cached sign-in needs the real Ayla auth behind it
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)
                    || cachedProvider != null && cachedProvider.getRealAylaAuthProvider() == null) {
                throw new AuthError("sign-in refused");
            }
            sAylaUser = new AylaUser(UUID.nameUUIDFromBytes(userName.getBytes()).toString(), userName);
            CachedAuthProvider.cacheAuth(Utils.getApp(), LarkCachedAuthProvider.LARK_AUTH, sAylaUser.getUuid());
            CachedAuthProvider.cacheAuth(Utils.getApp(), CachedAuthProvider.AYLA_AUTH, sAylaUser.getUuid());
            return sAylaUser;
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<Object> signOut() {
        return Observable.fromCallable(() -> sAylaUser = NO_USER);
    }

    public static Observable<Object> deleteAccount() {
        return withSession(() -> true);
    }

    public static Observable<Boolean> updateUserName(String name) {
        return withSession(() -> true);
    }

    public static AylaUser getAylaUser() {
        return sAylaUser;
    }

    public static <T> Observable<T> withSession(Callable<T> call) {
        return Observable.fromCallable(() -> {
            if (sAylaUser == NO_USER) {
                throw new AuthError("no session");
            }
            return call.call();
        }).subscribeOn(Schedulers.io());
    }
}
