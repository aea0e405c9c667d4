/*
 * Settings presenter that runs sign-out and account deletion as one RxJava chain each. Both first
 * update push info on the server with false as the last argument, turn any failure of that step
 * into an empty PushInfoBean and drop the JPush alias. Sign-out then calls the user-manager
 * sign-out, while deletion calls deleteAccount followed by that sign-out. On success they clear
 * all three cached auth providers and the saved password before telling the view. deleteAccount
 * also clears the saved user name.
 */
package com.dravitra.larkapp.refactor.me.setting;

import cn.jpush.android.api.JPushInterface;

import com.aylanetworks.aylasdk.auth.CachedAuthProvider;
import com.blankj.utilcode.util.Utils;
import com.sunseaaiot.base.ui.base.MvpPresenter;
import com.sunseaaiot.larkcore.api.PushInfoBean;
import com.sunseaaiot.larkcore.user.LarkAuthManager;
import com.sunseaaiot.larkcore.user.LarkCachedAuthProvider;
import com.sunseaaiot.larksdkcommon.DefaultErrorConsumer;
import com.sunseaaiot.larksdkcommon.config.LarkConfigManager;
import com.sunseaaiot.larksdkcommon.user.LarkUserManager;
import com.dravitra.larkapp.refactor.Controller;
import com.dravitra.larkapp.refactor.commons.ErrorConsumer;
import com.dravitra.phoneservice.PhoneCacheAuthProvider;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends MvpPresenter<ISettingView> {

    /**
     * 用户登出
     */
    public void signOut() {
        // Arguments are evaluated when signOut is called, reading the current OEM and app config,
        // the Ayla user's UUID and email and the JPush registration id. onErrorReturnItem sits
        // before flatMap, so a failed push-info update still leads to sign-out, while a failed
        // sign-out reaches the error consumer.
        addDisposable(LarkAuthManager.updatePushInfo(LarkConfigManager.currentOemConfigBean.getOemId(),
                LarkConfigManager.currentOemConfigBean.getAppId(),
                LarkConfigManager.currentOemConfigBean.getAppSecret(),
                LarkConfigManager.larkAppConfig.getApplicationId(), Controller.transferTagLanguage(),
                LarkUserManager.getAylaUser().getUuid(), LarkUserManager.getAylaUser().getEmail(),
                JPushInterface.getRegistrationID(Utils.getApp()), false)
                .onErrorReturnItem(new PushInfoBean())
                .doOnNext(new Consumer<PushInfoBean>() {
                    @Override
                    public void accept(PushInfoBean pushInfoBean) throws Exception {
                        // Clears the JPush alias with sequence 0 on every path that reaches here,
                        // including the substituted empty PushInfoBean.
                        JPushInterface.deleteAlias(Utils.getApp(), 0);
                    }
                })
                .flatMap(new Function<PushInfoBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(PushInfoBean pushInfoBean) throws Exception {
                        return LarkUserManager.signOut();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so the loading indicator is shown
                        // on the thread that calls signOut, not on the io scheduler.
                        getMvpView().showLoading(null);
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Runs on the main thread because of observeOn. Only the password is
                        // cleared here, so the saved user name survives sign-out.
                        getMvpView().dismissLoading();
                        PhoneCacheAuthProvider.clearCachedAuthorization(Utils.getApp());
                        LarkCachedAuthProvider.clearCachedAuthorization(Utils.getApp());
                        CachedAuthProvider.clearCachedAuthorization(Utils.getApp());
                        Controller.savePassword(null);
                        getMvpView().signoutSuccess();
                    }
                }, new ErrorConsumer(getMvpView())));
    }

    public void deleteAccount() {
        // Same push-info cleanup as signOut, but with no subscribeOn, so the upstream work starts
        // on the calling thread unless the sources switch threads themselves.
        addDisposable(LarkAuthManager.updatePushInfo(LarkConfigManager.currentOemConfigBean.getOemId(),
                LarkConfigManager.currentOemConfigBean.getAppId(), LarkConfigManager.currentOemConfigBean.getAppSecret(),
                LarkConfigManager.larkAppConfig.getApplicationId(), Controller.transferTagLanguage(), LarkUserManager.getAylaUser().getUuid(),
                LarkUserManager.getAylaUser().getEmail(), JPushInterface.getRegistrationID(Utils.getApp()), false)
                .onErrorReturnItem(new PushInfoBean())
                .doOnNext(new Consumer<PushInfoBean>() {
                    @Override
                    public void accept(PushInfoBean pushInfoBean) throws Exception {
                        JPushInterface.deleteAlias(Utils.getApp(), 0);
                    }
                })
                .flatMap(new Function<PushInfoBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(PushInfoBean pushInfoBean) throws Exception {
                        // Account deletion must succeed before sign-out runs; a failure here skips
                        // sign-out and goes to the error consumer below.
                        return LarkUserManager.deleteAccount();
                    }
                })
                .flatMap(new Function<Object, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Object o) throws Exception {
                        return LarkUserManager.signOut();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shown on the calling thread at the moment the chain is subscribed.
                        getMvpView().showLoading(null);
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getMvpView().dismissLoading();
                        // Unlike signOut, both the saved user name and the password are cleared.
                        PhoneCacheAuthProvider.clearCachedAuthorization(Utils.getApp());
                        LarkCachedAuthProvider.clearCachedAuthorization(Utils.getApp());
                        CachedAuthProvider.clearCachedAuthorization(Utils.getApp());
                        Controller.saveUserName(null);
                        Controller.savePassword(null);
                        getMvpView().deleteAccountSuccess();
                    }
                }, new DefaultErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // After the default error handling, the loading indicator is dismissed
                        // here and the view is told the deletion failed; signOut leaves its
                        // failure case to ErrorConsumer instead.
                        super.accept(throwable);
                        getMvpView().dismissLoading();
                        getMvpView().deleteAccountFailed();
                    }
                }));
    }

}
