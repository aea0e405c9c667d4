/*
 * Shows the guide: tapping start saves the hide-guide value that Controller.getHideGuide reads
 * back, opens sign-in, and finishes so back cannot return here.
 */
package com.dravitra.larkapp.refactor.login;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravitra.larkapp.R;
import com.dravitra.larkapp.refactor.BaseActivity;
import com.dravitra.larkapp.refactor.Controller;
import com.sunseaaiot.base.ui.base.MvpPresenter;

public class GuideActivity extends BaseActivity<MvpPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @OnClick(R.id.btn_start)
    void start() {
        // The splash skips the guide from this version on
        Controller.saveHideGuide("20190916");
        ActivityUtils.startActivity(SignInActivity.class);
        finish();
    }
}
