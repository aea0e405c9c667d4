/*
 * Robolectric tests of start-up: push state and Lark setup at launch, the splash's delay and guide
 * routing, behaviour every BaseActivity screen shares (app-bar debouncing, a single loading
 * dialog, error toasts, a transparent status bar), and hiding the keyboard on an outside tap.
 */
package com.dravitra.larkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dravitra.larkapp.refactor.Controller;
import com.dravitra.larkapp.refactor.MainActivity;
import com.dravitra.larkapp.refactor.login.SignInActivity;
import com.dravitra.larkapp.refactor.login.SplashActivity;
import com.sunseaaiot.larkcore.LarkCoreController;
import com.sunseaaiot.larkjs.LarkJSController;
import com.sunseaaiot.larksdkcommon.config.LarkConfigManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AppStartTest extends AppTest {

    /**
     * Checks that push is stopped once the app starts and that the splash puts the app's JS
     * callback, the configured OEM id and the cloud URL into the Lark controllers.
     */
    @Test
    public void appStartStopsPushAndSplashInitsLark() {
        assertTrue(JPushInterface.prefs(mApp).getBoolean("stopped", false));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // AutoSize: a millimetre is a 360th of the screen width
        DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
        // With a width of w pixels, xdpi should be w / 360 * 25.4; a 1080-pixel width gives 3 *
        // 25.4 = 76.2, within 0.01.
        assertEquals(metrics.widthPixels / 360f * 25.4f, metrics.xdpi, 0.01);
        assertSame(mApp.getJs2NativeCallback(), LarkJSController.js2NativeCallback);
        assertEquals("YOUR_OEM_ID", LarkConfigManager.currentOemConfigBean.getOemId());
        assertEquals("https://platform-cloud.iotcloud.example", LarkCoreController.sCloudUrl);
    }

    /**
     * The splash waits at least a second, then opens the guide on fresh preferences; a hide-guide
     * value below the one the guide saves still opens the guide, and that exact value opens
     * sign-in.
     */
    @Test
    public void splashOpensGuideThenSignInByHideGuide() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        assertNull("waits at least 1 s", nextStarted());
        // Advancing mClock one second releases the splash's delayed start.
        mClock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(".refactor.login.GuideActivity", nextStarted().getComponent().getShortClassName());

        Controller.saveHideGuide("20190915");
        assertEquals(".refactor.login.GuideActivity", startApp().getComponent().getShortClassName());
        Controller.saveHideGuide("20190916");
        Intent signIn = startApp();
        assertEquals(".refactor.login.SignInActivity", signIn.getComponent().getShortClassName());
    }

    /**
     * On the main screen: two quick taps start one screen, a second showLoading keeps the first
     * fragment, cancelling it runs the release callback and clears the field, and showError toasts
     * the message.
     */
    @Test
    public void everyScreenDebouncesAppBarAndKeepsOneLoadingDialog() throws Exception {
        MainActivity main = signIn();
        assertEquals(Color.TRANSPARENT, main.getWindow().getStatusBarColor());
        View settings = main.findViewById(R.id.tv_right);
        settings.performClick();
        settings.performClick();
        assertNotNull(nextStarted());
        assertNull("a second tap within 1 s is dropped", nextStarted());

        boolean[] released = {false};
        // The lambda is the release handle that LoadingDialogFragment disposes on cancel.
        main.showLoading("a", () -> released[0] = true);
        DialogFragment first = main.mProgressDialogFragment;
        main.showLoading("b");
        assertSame(first, main.mProgressDialogFragment);
        // Running pending work lets the fragment show, so getDialog is not null when cancelled.
        idle();
        first.getDialog().cancel();
        idle();
        assertTrue(released[0]);
        assertNull(main.mProgressDialogFragment);

        main.showError("boom");
        assertEquals("boom", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOutsideFocusedEditTextHidesKeyboard() throws Exception {
        Controller.saveHideGuide("20190916");
        SignInActivity signIn = open(startApp());
        EditText name = signIn.findViewById(R.id.et_username);
        // Focus and keyboard are set through the shadows, since nothing is typed.
        shadowOf(signIn).setCurrentFocus(name);
        InputMethodManager imm = signIn.getSystemService(InputMethodManager.class);
        imm.showSoftInput(name, 0);
        int[] at = new int[2];
        name.getLocationOnScreen(at);
        // Five pixels in from the field's on-screen top-left corner falls inside it, so the
        // keyboard must stay.
        signIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertTrue("a tap inside keeps it", shadowOf(imm).isSoftInputVisible());
        // Point (1, 1) falls outside the field, so the keyboard must hide.
        signIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
