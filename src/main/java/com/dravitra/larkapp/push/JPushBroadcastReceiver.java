/*
 * Receives JPush callbacks and ties push to the current account. When JPush connects, the
 * registration ID is reported with OEM config and user details through
 * LarkAuthManager.updatePushInfo, and only after that succeeds is it set as the JPush alias; the
 * alias result then stops push if it came back empty. A disconnect disposes any pending report
 * through setAliasDisposable, which the report's doFinally also clears. Opened notifications are
 * forwarded as a broadcast to NotificationHandleReceiver, and arrived ones set the new-message
 * flag and post an EventBus event.
 */
package com.dravitra.larkapp.push;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.Utils;
import com.sunseaaiot.larkcore.user.LarkAuthManager;
import com.sunseaaiot.larksdkcommon.DefaultErrorConsumer;
import com.sunseaaiot.larksdkcommon.config.LarkConfigManager;
import com.sunseaaiot.larksdkcommon.user.LarkUserManager;
import com.dravitra.larkapp.common.Events;
import com.dravitra.larkapp.refactor.Controller;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class JPushBroadcastReceiver extends JPushMessageReceiver {

    public static final String TAG = "JPushBroadcastReceiver";

    /**
     * Handle of the in-flight push-info report; it is non-null only while that report runs,
     * because doFinally resets it.
     */
    Disposable setAliasDisposable;

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d(TAG, "onAliasOperatorResult: " + jPushMessage);

        // Sends each alias result to the crash reporter as a caught exception, so it appears
        // alongside crash data.
        CrashReport.postCatchedException(new Throwable("用户设置别名结果：" + jPushMessage));

        if(TextUtils.isEmpty(jPushMessage.getAlias())) {
            //别名为空则关闭推送
            Log.d(TAG, "onAliasOperatorResult: stopPush");
            JPushInterface.stopPush(context);
        }

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageOpened: " + message);
        //交给NotificationHandleReceiver处理
        Intent i = new Intent(context, NotificationHandleReceiver.class);
        i.setAction("Push_Action");
        // Only the notification's extras string is passed on, under the "push_extras" key.
        i.putExtra("push_extras",message.notificationExtras);
        context.sendBroadcast(i);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.d(TAG, "onNotifyMessageArrived: " + notificationMessage);
        // Sets the new-message flag first, then notifies EventBus subscribers of the arrival.
        Controller.setMsgHasNew(true);
        EventBus.getDefault().post(new Events.MsgCenterNewArrived());
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.d(TAG, "onRegister: " + registrationId);
        super.onRegister(context, registrationId);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        // Despite its name, alias holds the JPush registration ID, which is what later becomes the
        // alias.
        String alias = JPushInterface.getRegistrationID(context);

        Log.d(TAG, "onConnected," + connected + ", " + alias);

        CrashReport.postCatchedException(new Throwable("用户连接jpush触发onConnected：" + connected + " " + alias));

        if(connected) {
            // Without a registration ID there is nothing to report or alias, so the connection
            // triggers nothing further.
            if(!TextUtils.isEmpty(alias)) {
                setAliasDisposable = LarkAuthManager.updatePushInfo(
                        LarkConfigManager.currentOemConfigBean.getOemId(),
                        LarkConfigManager.currentOemConfigBean.getAppId(),
                        LarkConfigManager.currentOemConfigBean.getAppSecret(),
                        LarkConfigManager.larkAppConfig.getApplicationId(),
                        Controller.transferTagLanguage(),
                        LarkUserManager.getAylaUser().getUuid(),
                        LarkUserManager.getAylaUser().getEmail(),
                        JPushInterface.getRegistrationID(Utils.getApp()),
                        true
                ).doFinally(() -> {
                    // Clears the handle on success, error or disposal, so destroySetAliasTask does
                    // not dispose a finished task.
                    setAliasDisposable = null;
                }).subscribe(response -> {
                    Log.d(TAG, "onAliasOperatorResult: " + response);
                    // The alias is set only after the server has the registration info; its
                    // outcome arrives in onAliasOperatorResult.
                    JPushInterface.setAlias(context, 0, alias);
                }, new DefaultErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // Errors go through the default handling first, then are also logged to
                        // the crash reporter with the cause attached.
                        CrashReport.postCatchedException(new Throwable("用户上报alias异常", throwable));
                    }
                });
            }
        } else {
            // Losing the connection cancels a report still in flight.
            destroySetAliasTask();
        }
    }

    private void destroySetAliasTask() {
        if(setAliasDisposable != null && !setAliasDisposable.isDisposed()) {
            setAliasDisposable.dispose();
            setAliasDisposable = null;
        }
    }

    private void wakeUpWhenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.isKeyguardLocked()) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "lark:bright");
            wakeLock.acquire();
            wakeLock.release();
        }
    }
}
