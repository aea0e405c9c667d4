/*
 * Runs the SDK sign-in and reports each step to the attached view on the main thread.
 */
package com.dravitra.larkapp.refactor.login;

import android.util.Log;

import com.sunseaaiot.base.ui.base.MvpPresenter;
import com.sunseaaiot.larkcore.user.LarkCachedAuthProvider;
import com.sunseaaiot.larksdkcommon.user.LarkUserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashPresenter extends MvpPresenter<ISplashView> {

    /**
     * Signs in with the user name and password; a cached provider signs in again from the cache.
     */
    public void handleSignIn(String userName, String password, LarkCachedAuthProvider cachedAuthProvider) {
        // doOnSubscribe fires at subscription, so signInStart comes before any result; the
        // subscription is held through addDisposable, and an error is logged and reported only as
        // signInFailed.
        addDisposable(LarkUserManager.signIn(userName, password, cachedAuthProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getMvpView().signInStart())
                .subscribe(aylaUser -> getMvpView().signInSuccess(), throwable -> {
                    Log.w("SplashPresenter", throwable);
                    getMvpView().signInFailed();
                }));
    }
}
