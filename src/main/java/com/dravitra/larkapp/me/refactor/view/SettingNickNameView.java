/*
 * View contract for the nickname screen, adding nothing to MvpView.
 */
package com.dravitra.larkapp.me.refactor.view;

import com.sunseaaiot.base.ui.base.MvpView;

public interface SettingNickNameView extends MvpView {
}
