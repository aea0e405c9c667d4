package com.sunseaaiot.base.ui.base;

import androidx.annotation.StringRes;

/**
 * Stand-in for the vendor SDK's MVP view: what a presenter may ask of its screen.
 */
public interface MvpView {

    interface IDisposable {
        void dispose();
    }

    void showError(String error);

    void showToast(@StringRes int stringRes);

    void showToast(String string);

    void showLoading(String hint);

    void showLoading(String hint, IDisposable releaseHandle);

    void dismissLoading();

    void gotoSignIn();
}
