package com.dravitra.larkapp.refactor.commons;

import com.aylanetworks.aylasdk.error.AuthError;
import com.sunseaaiot.base.ui.base.MvpView;
import com.sunseaaiot.larksdkcommon.DefaultErrorConsumer;

/**
 * Hands an error to the view: an auth error (no session) sends the user to sign in again.
 */
public class ErrorConsumer extends DefaultErrorConsumer {

    private final MvpView mMvpView;

    public ErrorConsumer(MvpView mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        super.accept(throwable);
        mMvpView.dismissLoading();
        if (throwable instanceof AuthError) {
            mMvpView.gotoSignIn();
        } else {
            mMvpView.showError(throwable.getMessage());
        }
    }
}
