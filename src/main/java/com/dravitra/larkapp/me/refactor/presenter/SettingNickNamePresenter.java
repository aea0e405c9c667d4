/*
 * Presenter for the nickname screen; it adds nothing to MvpPresenter.
 */
package com.dravitra.larkapp.me.refactor.presenter;

import com.dravitra.larkapp.me.refactor.view.SettingNickNameView;
import com.sunseaaiot.base.ui.base.MvpPresenter;

public class SettingNickNamePresenter extends MvpPresenter<SettingNickNameView> {
}
