/*
 * Shows the user's last name as the nickname, edits it in SettingNickNameActivity, and re-reads it
 * when that screen returns OK. Sign-out and deletion go through SettingPresenter; either success
 * reopens sign-in in a cleared task, and a failed deletion toasts.
 */
package com.dravitra.larkapp.refactor.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitra.larkapp.R;
import com.dravitra.larkapp.me.refactor.SettingNickNameActivity;
import com.dravitra.larkapp.refactor.BaseActivity;
import com.dravitra.larkapp.refactor.login.SignInActivity;
import com.sunseaaiot.larksdkcommon.user.LarkUserManager;

public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingView {

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initDefault() {
        // Reads the current user object on each call, so rerunning this after an OK result shows
        // any name changed on it.
        tvNickname.setText(LarkUserManager.getAylaUser().getLastname());
    }

    @OnClick(R.id.tv_nickname)
    void editNickname() {
        Intent intent = new Intent(this, SettingNickNameActivity.class);
        // The current text goes as the name extra, which the nickname screen shows prefilled.
        intent.putExtra("name", tvNickname.getText().toString());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is not checked; any OK result refreshes the name.
        if (resultCode == Activity.RESULT_OK) {
            initDefault();
        }
    }

    @OnClick(R.id.btn_sign_out)
    void signOut() {
        mPresenter.signOut();
    }

    @OnClick(R.id.btn_delete_account)
    void deleteAccount() {
        mPresenter.deleteAccount();
    }

    @Override
    public void signoutSuccess() {
        Intent intent = new Intent(this, SignInActivity.class);
        // Back cannot return to a signed-in screen
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void deleteAccountSuccess() {
        // Deletion also ends the session, so it takes the sign-out path.
        signoutSuccess();
    }

    @Override
    public void deleteAccountFailed() {
        showToast(R.string.delete_account_failed);
    }
}
