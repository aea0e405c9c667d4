/*
 * Sign-in callbacks: start before the request, then success or failure.
 */
package com.dravitra.larkapp.refactor.login;

import com.sunseaaiot.base.ui.base.MvpView;

public interface ISplashView extends MvpView {

    void signInSuccess();

    void signInFailed();

    void signInStart();
}
