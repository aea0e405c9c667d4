/*
 * Settings callbacks: sign-out done, account deletion done or failed.
 */
package com.dravitra.larkapp.refactor.me.setting;

import com.sunseaaiot.base.ui.base.MvpView;

public interface ISettingView extends MvpView {

    void signoutSuccess();

    void deleteAccountSuccess();

    void deleteAccountFailed();
}
