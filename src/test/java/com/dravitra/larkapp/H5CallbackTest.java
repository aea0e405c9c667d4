/*
 * Drives the app's Js2NativeCallback directly, as the JS bridge would, and checks what each call
 * leaves behind. The checks cover the next started activity with its extras and title, the
 * WebView's last loaded URL, stored values, the reported language and the rows of the main list.
 * Each test reads the callback from LarkJSController.js2NativeCallback after the splash screen has
 * been set up. Screens are then built from the recorded intents through AppTest.open.
 */
package com.dravitra.larkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravitra.larkapp.refactor.MainActivity;
import com.dravitra.larkapp.refactor.login.SplashActivity;
import com.sunseaaiot.larkcore.LarkCoreController;
import com.sunseaaiot.larkjs.Js2NativeCallback;
import com.sunseaaiot.larkjs.LarkJSController;
import com.sunseaaiot.larkjs.notify.LarkWebViewNotificationManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

/** Calls the native side as an H5 page does, through LarkJSController. */
public class H5CallbackTest extends AppTest {

    /**
     * The splash setup has to run before the static field is read, so the callback returned is the
     * one present once the app has started.
     */
    private Js2NativeCallback page() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return LarkJSController.js2NativeCallback;
    }

    /**
     * Checks the recorded start request before building the screen. The short class name is
     * relative to the app package, the NEW_TASK flag must be set, and the built screen's title
     * must match, for example the dsn for device screens or the group name for group screens.
     */
    private Activity openNext(String screen, String title) throws Exception {
        Intent intent = nextStarted();
        assertEquals(screen, intent.getComponent().getShortClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity activity = open(intent);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        return activity;
    }

    @Test
    public void pushesOpenTheirScreens() throws Exception {
        Js2NativeCallback page = page();
        page.pushDeviceMoreInfo("DSN1");
        openNext(".refactor.device.more.DeviceMoreActivity", "DSN1");
        page.pushCommonTimer("DSN1", "on", "p");
        Activity timer = openNext(".refactor.device.timer.TimerListActivity", "DSN1");
        // The common timer opens the list with type 0, while the cycle timer below opens the same
        // screen with type 1; -1 here only marks a missing extra.
        assertEquals(0, timer.getIntent().getIntExtra("type", -1));
        assertEquals("p", timer.getIntent().getStringExtra("schPredicate"));
        page.pushCycleTimer("DSN2");
        assertEquals(1, openNext(".refactor.device.timer.TimerListActivity", "DSN2").getIntent().getIntExtra("type", -1));
        page.pushSmsAlarm("DSN3", "Lamp", "sub", "Switch_Control", "t", "==", "1", "on!");
        Activity alarm = openNext(".refactor.device.triggerAlarm.SmsAlarmListActivity", "DSN3");
        assertEquals("on!", alarm.getIntent().getStringExtra("content"));
        // For a group, the title shows the group name and the alias travels as an extra.
        page.pushDeviceGroupMoreInfo("g7", "Hall");
        assertEquals("g7", openNext(".refactor.group.device_group.DeviceGroupMoreActivity", "Hall").getIntent().getStringExtra("alias"));
    }

    @Test
    public void customWebViewLoadsRelativePathsFromPidDir() throws Exception {
        Js2NativeCallback page = page();
        page.pushCustomWebView("p1/index.html");
        Activity h5 = openNext(".refactor.device.DeviceRelevantH5PageActivity", "");
        assertEquals("file://" + LarkCoreController.getPidResourceRootDir() + "/p1/index.html",
                shadowOf((WebView) h5.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A full https URL goes through unchanged in the url extra; only the intent is checked and
        // no screen is built.
        page.pushCustomWebView("https://h5.example/a");
        assertEquals("https://h5.example/a", nextStarted().getStringExtra("url"));
    }

    @Test
    public void storageAndLanguage() {
        Js2NativeCallback page = page();
        page.storageSet("k", "v");
        // The value is read through a second page() call, which sets up another splash, so it must
        // persist past that start.
        assertEquals("v", page().storageGet("k"));
        page.storageDelete("k");
        // A deleted key reads back as an empty string, not null.
        assertEquals("", page.storageGet("k"));

        // The language is reported as language-country, so Locale.CHINA gives zh-CN, both to the
        // H5 notification manager and to the page.
        Locale.setDefault(Locale.CHINA);
        mApp.onConfigurationChanged(new Configuration());
        assertEquals("zh-CN", LarkWebViewNotificationManager.sPushLanguage);
        assertEquals("zh-CN", page.getCurrentLanguage());
    }

    @Test
    public void switchChangesShowOnMainScreen() throws Exception {
        MainActivity main = signInWithLampAndHall();
        Js2NativeCallback page = LarkJSController.js2NativeCallback;
        // A property other than the switch and an unknown dsn both leave row 0 reading Lamp: ON.
        page.notifyDevicePropertyChanged("DSN1", "Brightness", 0);
        page.notifyDevicePropertyChanged("DSN9", "Switch_Control", 0);
        assertEquals("Lamp: ON", row(main, 0));
        // A double 0.0 on Switch_Control turns the lamp row off, and group 7 switching on updates
        // the second row, Hall.
        page.notifyDevicePropertyChanged("DSN1", "Switch_Control", 0.0);
        page.notifyDeviceGroupSwitchChanged(7, true);
        assertEquals("Lamp: OFF", row(main, 0));
        assertEquals("Hall: ON", row(main, 1));
    }
}
