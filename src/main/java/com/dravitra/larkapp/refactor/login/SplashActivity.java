/*
 * Splash screen that sets up the JS bridge, the shared H5 config and per-environment cloud base
 * URLs, then tries to sign in again from cached credentials. autoSignIn picks a cached auth
 * provider and passes the saved user name and password to the presenter. Both view callbacks lead
 * into doAfterAutoSignIn. It keeps the screen up for at least the minimum splash time, then opens
 * the main screen, the guide or the sign-in screen and finishes itself.
 */
package com.dravitra.larkapp.refactor.login;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.aylanetworks.aylasdk.AylaSystemSettings;
import com.aylanetworks.aylasdk.auth.CachedAuthProvider;
import com.aylanetworks.aylasdk.util.ServiceUrls;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.sunseaaiot.larkcore.user.LarkCachedAuthProvider;
import com.sunseaaiot.larkjs.LarkJSController;
import com.sunseaaiot.larksdkcommon.LarkCommonController;
import com.dravitra.larkapp.R;
import com.dravitra.larkapp.refactor.BaseActivity;
import com.dravitra.larkapp.refactor.Controller;
import com.dravitra.larkapp.refactor.LarkCoreAndLarkCommonLoader;
import com.dravitra.larkapp.refactor.MainActivity;
import com.dravitra.larkapp.refactor.MyApplication;
import com.dravitra.larkapp.refactor.commons.ErrorConsumer;
import com.dravitra.phoneservice.PhoneCacheAuthProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView {

    /** 闪屏最短显示时间（毫秒） */
    private final long sSplashIntervalTime = 1000;
    /**
     * Wall-clock time recorded in onCreate; doAfterAutoSignIn subtracts it from the current time
     * to learn how long the splash has already been visible.
     */
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        flag = 1;
        //记录当前的时间
        startTime = System.currentTimeMillis();
        // The timestamp is taken before this call, so any work the base class does while creating
        // the screen counts toward the minimum display time.
        super.onCreate(savedInstanceState);

        autoSignIn();
    }

    @Override
    protected void initDefault() {
        super.initDefault();

        // larkInit runs first, so the JS callback, the H5 config and the custom base URLs are all
        // registered before the loader applies the server location.
        larkInit();

        // 初始化Lark中core与common中的Ayla相关的参数信息
        new LarkCoreAndLarkCommonLoader().applyServerLocation();
    }

    private void larkInit() {
        // 初始化JS与原生交互的回调
        LarkJSController.init(((MyApplication) getApplication()).getJs2NativeCallback());

        // 初始化公共的H5相关的文件，读取assets目录下Html5_Lark_Public/app/app.json文件
        LarkCommonController.init(ResourceUtils.readAssets2String("Html5_Lark_Public/app/app.json"));

        // Each cloud service gets a base URL per service type: the same seven services are
        // registered once for Development and once for Field, so adding a service means adding a
        // line to both blocks.
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Development,
                ServiceUrls.CloudService.User, "https://user-dev.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Development,
                ServiceUrls.CloudService.Log, "https://log.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Development,
                ServiceUrls.CloudService.Metrics, "https://metric-dev.ayla.com.cn/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Development,
                ServiceUrls.CloudService.Device, "https://ads-dev.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Development,
                ServiceUrls.CloudService.Datastream, "https://mstream-dev.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Development,
                ServiceUrls.CloudService.mdssSubscription, "https://mdss-dev.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Development,
                ServiceUrls.CloudService.Rules, "https://rulesservice-dev.ayla.com.cn/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Field,
                ServiceUrls.CloudService.User, "https://user-field.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Field,
                ServiceUrls.CloudService.Log, "https://log.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Field,
                ServiceUrls.CloudService.Metrics, "https://metric-field.ayla.com.cn/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Field,
                ServiceUrls.CloudService.Device, "https://ads-field.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Field,
                ServiceUrls.CloudService.Datastream, "https://mstream-field.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Field,
                ServiceUrls.CloudService.mdssSubscription, "https://mdss-field.iotvendor.example/");
        LarkCommonController.loadCustomBaseUrl(AylaSystemSettings.ServiceType.Field,
                ServiceUrls.CloudService.Rules, "https://rulesservice-field.ayla.com.cn/");
    }

    private void autoSignIn() {
        // With no cached Lark provider there is nothing to sign in with, so the failure path runs
        // at once, still held to the minimum splash time.
        LarkCachedAuthProvider larkCachedAuthProvider = LarkCachedAuthProvider.getCachedProvider(this);
        if(larkCachedAuthProvider != null) {
            // A cached phone-login provider takes precedence as the underlying provider; otherwise
            // the SDK's standard cached provider is used.
            PhoneCacheAuthProvider phoneCacheAuthProvider = PhoneCacheAuthProvider.getCachedProvider(this);
            if(phoneCacheAuthProvider != null) {
                larkCachedAuthProvider.setRealAylaAuthProvider(phoneCacheAuthProvider);
            } else {
                larkCachedAuthProvider.setRealAylaAuthProvider(CachedAuthProvider.getCachedProvider(this));
            }
            // The presenter receives the saved credentials together with the restored provider;
            // the outcome comes back through signInSuccess or signInFailed.
            mPresenter.handleSignIn(Controller.getSavedUserName(),
                    Controller.getSavedPassword(), larkCachedAuthProvider);
        } else {
            signInFailed();
        }
    }

    @Override
    public void signInSuccess() {
        doAfterAutoSignIn(true);
    }

    @Override
    public void signInFailed() {
        doAfterAutoSignIn(false);
    }

    /**
     * Nothing changes on screen while automatic sign-in runs; the splash layout simply stays up.
     */
    @Override
    public void signInStart() {
    }

    /**
     * Waits out whatever remains of the minimum splash time, then routes by result. Example: if
     * sign-in finished 300 ms after startTime, slot is 700 and a 700 ms timer is used; at 1500 ms
     * slot is -500, so Observable.just(0) emits right away.
     */
    private void doAfterAutoSignIn(boolean isSuccess) {
        //计算闪屏还需等待的时间
        long slot = sSplashIntervalTime - (System.currentTimeMillis() - startTime);

        Observable<?> onSignInResultEmitter = slot > 0 ? Observable.timer(slot, TimeUnit.MILLISECONDS) :
                Observable.just(0);
        // Registered through addDisposable so the pending timer subscription is tracked by the
        // base class along with the activity's other subscriptions.
        addDisposable(onSignInResultEmitter.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(isSuccess) {
                    ActivityUtils.startActivity(MainActivity.class);
                } else {
                    // The guide opens when no hide-guide value is saved or when the saved value,
                    // parsed as an integer, is below the constant; otherwise the sign-in screen
                    // opens. A non-numeric value makes parseInt throw inside accept, which sends
                    // the error to ErrorConsumer and skips both navigation and finish.
                    String hideGuide = Controller.getHideGuide();
                    if(TextUtils.isEmpty(hideGuide) || !TextUtils.isEmpty(hideGuide) && 20190916 > Integer.parseInt(hideGuide)) {
                        ActivityUtils.startActivity(GuideActivity.class);
                    } else {
                        ActivityUtils.startActivity(SignInActivity.class);
                    }
                }
                // The splash finishes after starting the next screen, so Back from there does not
                // return to it.
                finish();
            }
        }, new ErrorConsumer(this)));
    }
}
