/*
 * Lets the signed-in user edit their display name. The field is prefilled from the launching
 * intent's "name" extra, and the app bar's right text button starts validation. A valid name is
 * sent through LarkUserManager.updateUserName; on success the locally held user's last name is
 * updated, RESULT_OK is set and the screen closes, while failures go to ErrorConsumer.
 */
package com.dravitra.larkapp.me.refactor;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sunseaaiot.larksdkcommon.user.LarkUserManager;
import com.dravitra.larkapp.R;
import com.dravitra.larkapp.common.Utils;
import com.dravitra.larkapp.me.refactor.presenter.SettingNickNamePresenter;
import com.dravitra.larkapp.me.refactor.view.SettingNickNameView;
import com.dravitra.larkapp.refactor.BaseActivity;
import com.dravitra.larkapp.refactor.commons.ErrorConsumer;
import com.dravitra.larkapp.widget.AppBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingNickNameActivity extends BaseActivity<SettingNickNamePresenter> implements SettingNickNameView {

    @BindView(R.id.et_nickname)
    EditText etNickName;

    @BindView(R.id.action_bar)
    AppBar mAppBar;

    @OnClick(R.id.iv_clear_content)
    void clearContent() {
        etNickName.setText("");
    }

    @Override
    protected void initDefault() {
        // A missing or empty "name" extra leaves the field blank.
        String name = getIntent().getStringExtra("name");
        if(!TextUtils.isEmpty(name)) {
            etNickName.setText(name);
        }
    }

    /**
     * BaseActivity.refreshUI wires this to the app bar's right text view, so tapping that view
     * starts the update.
     */
    @Override
    protected void appBarRightTvClicked() {
        onUpdateClicked();
    }

    private void onUpdateClicked() {

        if (Utils.isRepeatClick()) return;

        if (TextUtils.isEmpty(etNickName.getText().toString())) {
            showToast(getString(R.string.input_username));
            return;
        }

        // Length counts UTF-16 chars, so a 20-character name passes and a 21-character one is
        // rejected with a toast.
        if (etNickName.getText().toString().length() > 20) {
            showToast(getString(R.string.username_too_long));
            return;
        }

        final String name = etNickName.getText().toString();

        addDisposable(LarkUserManager.updateUserName(name)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showLoading(null);
                })
                .subscribe(aBoolean -> {
                    dismissLoading();
                    // Keeps the locally held user in step with the server, and runs only after the
                    // update call emits success.
                    LarkUserManager.getAylaUser().setLastname(name);
                    setResult(Activity.RESULT_OK);
                    finish();
                }, new ErrorConsumer(this)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_nickname;
    }
}
