package com.dravitra.larkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravitra.larkapp.refactor.Controller;
import com.dravitra.larkapp.refactor.login.SplashActivity;
import com.sunseaaiot.larkcore.LarkCoreController;
import com.sunseaaiot.larkjs.LarkJSController;
import com.sunseaaiot.larksdkcommon.config.LarkConfigManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTest {

    @Test
    public void appStartStopsPushAndSplashInitsLark() {
        assertTrue(JPushInterface.prefs(mApp).getBoolean("stopped", false));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(mApp.getJs2NativeCallback(), LarkJSController.js2NativeCallback);
        assertEquals("YOUR_OEM_ID", LarkConfigManager.currentOemConfigBean.getOemId());
        assertEquals("https://platform-cloud.iotcloud.example", LarkCoreController.sCloudUrl);
    }

    @Test
    public void splashOpensGuideThenSignInByHideGuide() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertNull("waits at least 1 s", nextStarted());
        mClock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(".refactor.login.GuideActivity", nextStarted().getComponent().getShortClassName());

        Controller.saveHideGuide("20190915");
        assertEquals(".refactor.login.GuideActivity", startApp().getComponent().getShortClassName());
        Controller.saveHideGuide("20190916");
        Intent signIn = startApp();
        assertEquals(".refactor.login.SignInActivity", signIn.getComponent().getShortClassName());
    }
}
