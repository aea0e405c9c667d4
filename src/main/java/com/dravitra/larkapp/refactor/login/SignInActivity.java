/*
 * Collects a user name and password, refuses the tap with a toast when either is empty, and
 * otherwise asks SplashPresenter to sign in. The presenter calls signInStart, then signInSuccess
 * or signInFailed; success saves both fields and opens the main screen, failure only toasts.
 */
package com.dravitra.larkapp.refactor.login;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravitra.larkapp.R;
import com.dravitra.larkapp.refactor.BaseActivity;
import com.dravitra.larkapp.refactor.Controller;
import com.dravitra.larkapp.refactor.MainActivity;

public class SignInActivity extends BaseActivity<SplashPresenter> implements ISplashView {

    @BindView(R.id.et_username)
    EditText etUserName;

    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initDefault() {
        // The user name is kept after sign-out
        etUserName.setText(Controller.getSavedUserName());
    }

    @OnClick(R.id.btn_sign_in)
    void signIn() {
        // TextUtils.isEmpty is true for null or zero-length text only, so whitespace-only input
        // still goes through.
        if (TextUtils.isEmpty(etUserName.getText()) || TextUtils.isEmpty(etPassword.getText())) {
            showToast(R.string.input_username_password);
            return;
        }
        // A fresh sign-in has no cached provider
        mPresenter.handleSignIn(etUserName.getText().toString(), etPassword.getText().toString(), null);
    }

    @Override
    public void signInStart() {
        showLoading(null);
    }

    @Override
    public void signInSuccess() {
        dismissLoading();
        // The splash signs in again with these
        Controller.saveUserName(etUserName.getText().toString());
        Controller.savePassword(etPassword.getText().toString());
        ActivityUtils.startActivity(MainActivity.class);
        // Finishing takes sign-in off the back stack once the main screen has started.
        finish();
    }

    @Override
    public void signInFailed() {
        // The loading shown by signInStart is closed on both outcomes.
        dismissLoading();
        showToast(R.string.sign_in_failed);
    }
}
