/*
 * Base for the app's presenter-driven screens, layered on the shared MVP base activity. onCreate
 * relaunches the app when the static flag is still 0 and then makes the status bar transparent,
 * getResources reapplies AutoSize density, and refreshUI wires the app bar's four buttons to
 * overridable click hooks. It also supplies the view side for subclasses: toasts, errors, a single
 * loading dialog tracked in mProgressDialogFragment, and hiding the keyboard on touches outside a
 * focused EditText. gotoSignIn signs out, clears cached credentials and restarts at
 * SignInActivity.
 */
package com.dravitra.larkapp.refactor;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import cn.jpush.android.api.JPushInterface;

import com.aylanetworks.aylasdk.auth.CachedAuthProvider;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.sunseaaiot.base.ui.base.MvpPresenter;
import com.sunseaaiot.base.ui.base.MvpView;
import com.sunseaaiot.larkcore.user.LarkCachedAuthProvider;
import com.sunseaaiot.larksdkcommon.DefaultErrorConsumer;
import com.sunseaaiot.larksdkcommon.user.LarkUserManager;
import com.dravitra.larkapp.R;
import com.dravitra.larkapp.common.ToastUtils;
import com.dravitra.larkapp.refactor.login.SignInActivity;
import com.dravitra.larkapp.refactor.widget.ClickUtils;
import com.dravitra.larkapp.refactor.widget.LoadingDialogFragment;
import com.dravitra.larkapp.widget.CustomDialog;
import com.dravitra.phoneservice.PhoneCacheAuthProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity<P extends MvpPresenter> extends com.sunseaaiot.base.ui.base.BaseActivity<P> {

    /**
     * Static, so it starts at 0 in every new process and keeps its value across activities within
     * one process.
     */
    protected static int flag;

    public DialogFragment mProgressDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // A 0 here means flag was never set in this process, which is the case when the system
        // restores a screen after reclaiming the process; super.onCreate still runs afterwards.
        if (flag == 0) {
            // Activity重启动,防止系统内存不够回收activity
            Log.e(TAG, "onCreate: low memory，triggered restart");
            AppUtils.relaunchApp(true);
        }

        super.onCreate(savedInstanceState);

        //沉浸式状态栏
        if (!ScreenUtils.isFullScreen(this)) {
            // Light status-bar mode, which draws dark icons, exists from API 23; older versions
            // get the opaque color resource instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
                BarUtils.setStatusBarLightMode(this, true);
            } else {
                BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_statusbar_compare_color));
            }
        }
    }

    @Override
    public Resources getResources() {
        // Reapplies the AutoSize density adaptation each time resources are requested, so layouts
        // and dimensions keep the adapted density even if the system reset it.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    protected void initDefault() {

    }

    @Override
    protected void refreshUI() {

        // Screens whose layout lacks this app bar root skip all the wiring below.
        View rootView = findViewById(R.id.appbar_root_rl_ff91090);
        if (rootView != null) {
            View iv_left = rootView.findViewById(R.id.iv_left);
            // Listeners are attached only to views that have none, so repeated refreshUI calls
            // neither stack debouncers nor replace a listener a subclass set itself.
            if (iv_left != null && !iv_left.hasOnClickListeners()) {
                ClickUtils.applySingleDebouncing(iv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appBarLeftIvClicked();
                    }
                });
            }

            View tv_left = rootView.findViewById(R.id.tv_left);
            if (tv_left != null && !tv_left.hasOnClickListeners()) {
                ClickUtils.applySingleDebouncing(tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appBarLeftTvClicked();
                    }
                });
            }

            View iv_right = rootView.findViewById(R.id.iv_right);
            if (iv_right != null && !iv_right.hasOnClickListeners()) {
                ClickUtils.applySingleDebouncing(iv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appBarRightIvClicked();
                    }
                });
            }

            View tv_right = rootView.findViewById(R.id.tv_right);
            if (tv_right != null && !tv_right.hasOnClickListeners()) {
                ClickUtils.applySingleDebouncing(tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appBarRightTvClicked();
                    }
                });
            }
        }
    }

    /**
     * Both left buttons default to going back; the right ones do nothing until a subclass
     * overrides them.
     */
    protected void appBarLeftIvClicked() {
        onBackPressed();
    }

    protected void appBarRightIvClicked() {

    }


    protected void appBarLeftTvClicked() {
        onBackPressed();
    }

    protected void appBarRightTvClicked() {

    }

    @Override
    public void showError(String error) {
        // The base handling runs first, then the message is shown as a toast.
        super.showError(error);

        showToast(error);
    }

    @Override
    public void showToast(@StringRes int stringRes) {
        ToastUtils.showToast(this, stringRes);
    }

    @Override
    public void showToast(String string) {
        ToastUtils.showToast(this, string);
    }

    @Override
    public void showLoading(String hint) {
        showLoading(hint, null);
    }

    @Override
    public void showLoading(String hint, MvpView.IDisposable releaseHandle) {
        // Only one loading dialog exists at a time: a call while one is showing is ignored, along
        // with its hint and releaseHandle.
        if (mProgressDialogFragment == null) {
            Log.d(TAG, "showLoading: ");
            mProgressDialogFragment = LoadingDialogFragment.newInstance(hint, new MvpView.IDisposable() {

                @Override
                public void dispose() {
                    // Called back by the dialog; it clears the field so the next showLoading can
                    // create a new dialog, then passes on to the caller's handle if one was given.
                    mProgressDialogFragment = null;
                    if(releaseHandle != null) releaseHandle.dispose();
                }
            });
            mProgressDialogFragment.show(getSupportFragmentManager(), "loadingDialog");
        }
    }

    @Override
    public void dismissLoading() {
        if (mProgressDialogFragment != null) {
            Log.d(TAG, "dismissLoading: ");
            // State-loss dismissal lets this work even after onSaveInstanceState, where a plain
            // dismiss would throw.
            mProgressDialogFragment.dismissAllowingStateLoss();
            mProgressDialogFragment = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on the initial press of a gesture, and the event is always passed on so the
        // tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相比较，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Only a focused EditText can trigger hiding; null or any other focused view returns
        // false.
        if (v != null && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            // Bounds are strict: with the field at left 100, top 200, width 300 and height 50, a
            // tap at (150, 220) keeps the keyboard, while one at (150, 260) or exactly on x 100
            // hides it.
            int left = l[0],//得到输入框在屏幕中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            //保留点击EditText的事件
            if (ev.getRawX() > left && ev.getRawX() < right
                    && ev.getRawY() > top && ev.getRawY() < bottom) {
                return false;
            } else {//反之隐藏
                return true;
            }
        }

        return false;
    }


    /**
     * Removes the JPush alias before showing the account-exception dialog, so the alias is cleared
     * whether or not the user confirms.
     */
    @Override
    public void gotoSignIn() {
        //登出
        JPushInterface.deleteAlias(getApplicationContext(), 0);
        new CustomDialog.Builder(this)
                .setTitleStr(getString(R.string.account_exception))
                .setBodysStr(getString(R.string.account_exception_body))
                .setRightbtnStr(getString(R.string.ok))
                .setOnClickListener(new CustomDialog.DialogOnItemClickListener() {
                    @Override
                    public void rightClick() {
                        // Sign-out proceeds only when the application is MyApplication; otherwise
                        // confirming does nothing here.
                        if (getApplication() instanceof MyApplication) {
                            // This is a separate loading dialog, not mProgressDialogFragment, so
                            // it is shown on subscribe and dismissed in doFinally regardless of
                            // showLoading state.
                            LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(null, null);
                            Disposable disposable = LarkUserManager.signOut()
                                    .doOnSubscribe(new Consumer<Disposable>() {
                                        @Override
                                        public void accept(Disposable disposable) throws Exception {
                                            loadingDialog.show(getSupportFragmentManager(), "exiting");
                                        }
                                    })
                                    .doFinally(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            loadingDialog.dismissAllowingStateLoss();
                                        }
                                    })
                                    .subscribe(
                                            new Consumer<Object>() {
                                                @Override
                                                public void accept(Object o) throws Exception {
                                                    // Runs only after sign-out succeeds: all three
                                                    // cached authorizations and the saved password are
                                                    // cleared before the sign-in screen starts.
                                                    PhoneCacheAuthProvider.clearCachedAuthorization(Utils.getApp());
                                                    LarkCachedAuthProvider.clearCachedAuthorization(Utils.getApp());
                                                    CachedAuthProvider.clearCachedAuthorization(Utils.getApp());
                                                    Controller.savePassword(null);
                                                    Intent intent = new Intent(BaseActivity.this, SignInActivity.class);
                                                    // NEW_TASK with CLEAR_TASK empties the existing
                                                    // task, so back cannot return to screens of the
                                                    // signed-out account.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                }
                                            }
                                            , new DefaultErrorConsumer());

                            // Registered with the base class so the sign-out subscription is
                            // tracked with the screen's other disposables; a failure goes to
                            // DefaultErrorConsumer and leaves the user on this screen.
                            addDisposable(disposable);
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                })
                .create().show();
    }

}
