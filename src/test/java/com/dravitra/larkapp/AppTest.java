package com.dravitra.larkapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dravitra.larkapp.common.Utils;
import com.dravitra.larkapp.refactor.Controller;
import com.dravitra.larkapp.refactor.MainActivity;
import com.dravitra.larkapp.refactor.MyApplication;
import com.dravitra.larkapp.refactor.login.SignInActivity;
import com.dravitra.larkapp.refactor.login.SplashActivity;
import com.sunseaaiot.larksdkcommon.device.LarkDeviceManager;
import com.sunseaaiot.larksdkcommon.user.LarkUserManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Starts the app as Android does: the manifest's Application, then the launcher splash. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final TestScheduler mClock = new TestScheduler();
    protected MyApplication mApp;

    @Before
    public void setUpApp() throws Exception {
        // Each test's clock starts anew, the app's last click must too
        Field lastClick = Utils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        RxJavaPlugins.setComputationSchedulerHandler(s -> mClock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        mApp = (MyApplication) RuntimeEnvironment.getApplication();
        // A new phone: no session, nothing saved, an empty cloud
        LarkUserManager.signOut().blockingFirst();
        Controller.saveUserName(null);
        Controller.savePassword(null);
        Controller.saveHideGuide(null);
        LarkDeviceManager.sDevices.clear();
        LarkDeviceManager.sGroups.clear();
    }

    @After
    public void tearDownRx() {
        RxJavaPlugins.reset();
    }

    /** Starts the app and waits out the splash; gives the screen it opened. */
    protected Intent startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        mClock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        return nextStarted();
    }

    protected Intent nextStarted() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the sign-in screen as a user would; gives the main screen. */
    protected MainActivity signIn() throws Exception {
        Controller.saveHideGuide("20190916");
        SignInActivity signIn = open(startApp());
        ((EditText) signIn.findViewById(R.id.et_username)).setText("amy");
        ((EditText) signIn.findViewById(R.id.et_password)).setText("secret");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        idle();
        return open(nextStarted());
    }

    /** The cloud holds a lamp (on) and the hall group (off); signs in to the main screen. */
    protected MainActivity signInWithLampAndHall() throws Exception {
        LarkDeviceManager.sDevices.add(new LarkDeviceManager.DeviceBean("DSN1", "Lamp", true));
        LarkDeviceManager.sGroups.add(new LarkDeviceManager.GroupResultBean(7, "Hall", false));
        MainActivity main = signIn();
        idle();
        return main;
    }

    protected static Object row(MainActivity main, int position) {
        return ((ListView) main.findViewById(R.id.lv_devices)).getAdapter().getItem(position);
    }

    /** Opens the screen that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }
}
