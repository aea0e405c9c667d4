/*
 * Sends JPush commands through the stub's deliver broadcast to the app's receiver and checks their
 * effects. These are the splash launch when a notification is opened, the EventBus event and saved
 * flag when one arrives, and the alias kept in the jpush preferences after connection changes.
 * AppTest's trampoline io scheduler lets uploads finish within idle() unless a test swaps in its
 * own scheduler.
 */
package com.dravitra.larkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.dravitra.larkapp.common.Events;
import com.dravitra.larkapp.refactor.login.SplashActivity;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** The push service (the JPush stand-in) calls the app's receiver as it would on a phone. */
public class PushTest extends AppTest {

    /**
     * Set by onArrived, but only while this test instance is registered on the default EventBus.
     */
    private boolean mArrived;

    @Subscribe
    public void onArrived(Events.MsgCenterNewArrived event) {
        mArrived = true;
    }

    private String alias() {
        return JPushInterface.prefs(mApp).getString("alias", null);
    }

    @Test
    public void openedNotificationOpensAppWithExtras() {
        JPushInterface.deliver(mApp, "opened", "{\"id\":1}");
        idle();
        Intent launch = nextStarted();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The notification extras reach the splash launch unchanged in push_extras.
        assertEquals("{\"id\":1}", launch.getStringExtra("push_extras"));
    }

    @Test
    public void arrivedNotificationFlagsNewMessage() {
        EventBus.getDefault().register(this);
        JPushInterface.deliver(mApp, "arrived", "{}");
        idle();
        // Unregistering before the asserts keeps this instance off the shared bus even when an
        // assert fails.
        EventBus.getDefault().unregister(this);
        assertTrue(mArrived);
        assertTrue(SPUtils.getInstance().getBoolean("msgHasNew"));
    }

    @Test
    public void connectedUploadsPushInfoThenSetsAlias() throws Exception {
        startApp();
        JPushInterface.deliver(mApp, "register", "RID1");
        JPushInterface.deliver(mApp, "connected", "true");
        idle();
        assertEquals("no session, no alias", null, alias());

        signIn();
        // After sign-in, the second connected event uploads the push info, and the registration id
        // RID1 then becomes the alias.
        JPushInterface.deliver(mApp, "connected", "true");
        idle();
        assertEquals("RID1", alias());
    }

    @Test
    public void disconnectCancelsPendingUpload() throws Exception {
        signIn();
        JPushInterface.deliver(mApp, "register", "RID1");
        // With a held io scheduler the upload stays queued, so the later false connect can cancel
        // it before triggerActions would run it, and the alias stays null.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        JPushInterface.deliver(mApp, "connected", "true");
        JPushInterface.deliver(mApp, "connected", "false");
        idle();
        network.triggerActions();
        idle();
        assertEquals(null, alias());
    }

    @Test
    public void emptyAliasStopsPush() {
        // Push starts out not stopped. Setting an alias keeps it so, while deleteAlias, which the
        // stub turns into an empty alias, leads the app to stop push.
        JPushInterface.prefs(mApp).edit().putBoolean("stopped", false).commit();
        JPushInterface.setAlias(mApp, 0, "RID1");
        idle();
        assertFalse(JPushInterface.prefs(mApp).getBoolean("stopped", false));
        JPushInterface.deleteAlias(mApp, 0);
        idle();
        assertTrue(JPushInterface.prefs(mApp).getBoolean("stopped", false));
    }
}
