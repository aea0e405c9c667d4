/*
 * Sets up the app process at start-up and supplies the native side of the JavaScript bridge.
 * onCreate starts crash reporting in every process and configures screen adaptation. Only in the
 * main process does it then configure push and build the Js2NativeCallback kept in a field. That
 * callback turns page requests into activity launches and key-value storage in a
 * shared-preferences file. It also updates the device and group lists held by MainActivity and
 * then posts a deviceChanged event on EventBus so listeners can refresh.
 */
package com.dravitra.larkapp.refactor;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sunseaaiot.base.ui.base.BaseApp;
import com.sunseaaiot.larkcore.LarkCoreController;
import com.sunseaaiot.larkjs.Js2NativeCallback;
import com.sunseaaiot.larkjs.LarkJSController;
import com.sunseaaiot.larkjs.notify.LarkWebViewNotificationManager;
import com.dravitra.larkapp.common.Events;
import com.dravitra.larkapp.device.beans.LarkDevice;
import com.dravitra.larkapp.refactor.beans.DeviceGroupBean;
import com.dravitra.larkapp.refactor.device.DeviceRelevantH5PageActivity;
import com.dravitra.larkapp.refactor.device.more.DeviceMoreActivity;
import com.dravitra.larkapp.refactor.device.timer.TimerListActivity;
import com.dravitra.larkapp.refactor.device.triggerAlarm.SmsAlarmListActivity;
import com.dravitra.larkapp.refactor.group.device_group.DeviceGroupMoreActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends BaseApp {
    private String TAG = getClass().getSimpleName();
    /**
     * Assigned only by initGlobalMember, so it stays null in any process other than the main one
     * and before onCreate has run.
     */
    private Js2NativeCallback js2NativeCallback;


    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts before the main-process check so it covers every process;
        // buglyInit decides where reports are uploaded.
        buglyInit();
        // Scales against the design width with dp and sp adaptation off and millimetre subunits
        // on, so only sizes given in mm are adapted.
        AutoSizeConfig.getInstance()
                .setBaseOnWidth(true)
                .getUnitsManager()
                .setSupportSP(false)
                .setSupportDP(false)
                .setSupportSubunits(Subunits.MM);
        // Push setup and the callback are skipped in secondary processes, so getJs2NativeCallback
        // returns null there.
        if (ProcessUtils.isMainProcess()) {
            jpushInit();
            initGlobalMember();
        }
    }


    private void jpushInit() {
        JPushInterface.setDebugMode(false);
        // Push delivery is stopped right after setup, so this app receives no pushes from this
        // service.
        JPushInterface.stopPush(this.getApplicationContext());
    }

    private void buglyInit() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // The upload flag is true only when running in the main process.
        strategy.setUploadProcess(ProcessUtils.isMainProcess());
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setAppVersion(this, "1.0.0" + " ceaf9ee");
    }

    private void initGlobalMember() {
        this.js2NativeCallback = new Js2NativeCallback() {

            private Intent buildIntent(Class clazz) {
                Intent intent = new Intent(MyApplication.this.getApplicationContext(), clazz);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }

            @Override
            public void pushAddDevice() {
            }

            // The dsn goes to buildIntent and is also put under a plain "dsn" extra.
            @Override
            public void pushDeviceMoreInfo(String dsn) {
                Intent intent = DeviceMoreActivity.buildIntent(dsn, MyApplication.this.getApplicationContext(), DeviceMoreActivity.class);
                intent.putExtra("dsn", dsn);
                startActivity(intent);
            }

            @Override
            public void pushCommonTimer(String dsn, String actionName, String schPredicate) {
                Intent intent = TimerListActivity.buildIntent(dsn, MyApplication.this.getApplicationContext(), TimerListActivity.class);
                intent.putExtra("dsn", dsn);
                intent.putExtra("type", 0);
                intent.putExtra("actionName", actionName);
                intent.putExtra("schPredicate", schPredicate);
                startActivity(intent);
            }

            @Override
            public void pushCycleTimer(String dsn) {
                Intent intent = TimerListActivity.buildIntent(dsn, MyApplication.this.getApplicationContext(), TimerListActivity.class);
                intent.putExtra("dsn", dsn);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void popPage() {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            }

            @Override
            public void storageSet(String key, String val) {
                SPUtils.getInstance("lark_js_storage").put(key, val);
            }

            @Override
            public String storageGet(String key) {
                return SPUtils.getInstance("lark_js_storage").getString(key);
            }

            @Override
            public void storageDelete(String key) {
                // The true flag commits the removal synchronously instead of applying it in the
                // background.
                SPUtils.getInstance("lark_js_storage").remove(key, true);
            }

            private void jump2WebView(@NonNull String url) {
                Log.d(TAG, "jump2WebView: " + url);
                startActivity(DeviceRelevantH5PageActivity.buildIntent(null, getApplicationContext(), url));
            }

            @Override
            public void pushCustomWebView(String url) {
                Log.d(TAG, "pushCustomWebView: " + url);
                // Relative paths are resolved against the local PID resource directory
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file:")) {
                    url = "file://" + LarkCoreController.getPidResourceRootDir() + File.separator + url;
                }
                Log.d(TAG, "pushCustomWebView2: " + url);
                jump2WebView(url);
            }

            @Override
            public String getCurrentLanguage() {
                return Controller.transferTagLanguage();
            }

            @Override
            public void pushDeviceGroupMoreInfo(String alias, String groupName) {
                DeviceGroupMoreActivity.start(MyApplication.this.getApplicationContext(), alias, groupName);
            }

            @Override
            public void notifyDevicePropertyChanged(String dsn, String propertyName, Object value) {
                for (LarkDevice device : MainActivity.getAllDevices()) {
                    if (dsn.equals(device.getDsn())) {
                        if (propertyName.equals("Switch_Control")) {
                            // The value is parsed as a float and truncated, so "1" or "1.0" sets
                            // the switch on, "0.9" sets it off, and a non-numeric value throws
                            // NumberFormatException.
                            device.setSwitch_state(1 == Float.valueOf(value.toString()).intValue());
                            EventBus.getDefault().post(new Events.deviceChanged(null));
                        }
                        // Returns after the first device with this dsn whether or not the property
                        // was handled, so other properties change nothing and post no event.
                        return;
                    }
                }
            }

            @Override
            public void notifyDeviceGroupSwitchChanged(int groupKey, boolean on) {
                for (DeviceGroupBean bean : MainActivity.getDeviceGroups()) {
                    if (bean.getGroupResultBean().getKey() == groupKey) {
                        bean.setSwitchState(on);
                        EventBus.getDefault().post(new Events.deviceChanged(null));
                        break;
                    }
                }
            }

            @Override
            public void pushSmsAlarm(String dsn, String displayName, String subTitle, String propertyName, String triggerType, String compareType, String value, String content) {
                Intent intent = SmsAlarmListActivity.buildIntent(dsn, MyApplication.this.getApplicationContext(), SmsAlarmListActivity.class);
                intent.putExtra("dsn", dsn);
                intent.putExtra("displayName", displayName);
                intent.putExtra("subTitle", subTitle);
                intent.putExtra("propertyName", propertyName);
                intent.putExtra("triggerType", triggerType);
                intent.putExtra("compareType", compareType);
                intent.putExtra("value", value);
                intent.putExtra("content", content);
                startActivity(intent);
            }
        };

    }

    public Js2NativeCallback getJs2NativeCallback() {
        return js2NativeCallback;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != LarkJSController.js2NativeCallback) {
            LarkWebViewNotificationManager.handlePushLanguage(LarkJSController.js2NativeCallback.getCurrentLanguage());
        }
    }


    /**
     * Does nothing for a null or empty PID; otherwise it empties or creates that PID's folder
     * under the resource root and then copies the matching asset folder into it.
     */
    private void copyAssetsPIDFiles(String PID){
        if(TextUtils.isEmpty(PID))return;
        File file = new File(LarkCoreController.getPidResourceRootDir() + File.separator + PID);
        if(file.exists()){
            FileUtils.deleteAllInDir(file);
        }else{
            file.mkdirs();
        }
        ResourceUtils.copyFileFromAssets("Html5_Lark_Public/devices/" + PID, file.getAbsolutePath());
    }

}
