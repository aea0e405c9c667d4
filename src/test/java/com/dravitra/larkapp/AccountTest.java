/*
 * Robolectric tests of the account flows through real activities: first run from guide to main,
 * the device list and its refresh event, sign-out and deletion, nickname rules, and an ended
 * session. Screens are driven with helpers inherited from AppTest, and started intents are taken
 * one at a time through nextStarted, which gives null when nothing new has started.
 */
package com.dravitra.larkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aylanetworks.aylasdk.auth.CachedAuthProvider;
import com.dravitra.larkapp.common.Events;
import com.dravitra.larkapp.me.refactor.SettingNickNameActivity;
import com.dravitra.larkapp.refactor.Controller;
import com.dravitra.larkapp.refactor.MainActivity;
import com.dravitra.larkapp.refactor.login.GuideActivity;
import com.dravitra.larkapp.refactor.login.SignInActivity;
import com.dravitra.larkapp.refactor.me.setting.SettingActivity;
import com.sunseaaiot.larkcore.user.LarkCachedAuthProvider;
import com.sunseaaiot.larksdkcommon.user.LarkUserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {

    /**
     * First run: the guide's start finishes it and opens sign-in; a tap with only the user name
     * set toasts and starts nothing; with both fields set, sign-in opens main and saves the
     * password, and a later start goes straight to main.
     */
    @Test
    public void guideThenSignInThenAutoSignIn() throws Exception {
        GuideActivity guide = open(startApp());
        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(guide.isFinishing());
        SignInActivity signIn = open(nextStarted());
        ((EditText) signIn.findViewById(R.id.et_username)).setText("amy");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        assertEquals(signIn.getString(R.string.input_username_password), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        idle();

        ((EditText) signIn.findViewById(R.id.et_password)).setText("secret");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("secret", Controller.getSavedPassword());
        // The guide is not shown again, and the next start signs in from the cache
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }

    /**
     * The fixture has device Lamp switched on and group Hall off, and rows list devices before
     * groups.
     */
    @Test
    public void mainShowsDevicesAndGroupsAndOpensSettings() throws Exception {
        MainActivity main = signInWithLampAndHall();
        assertEquals("Lamp: ON", row(main, 0));
        assertEquals("Hall: OFF", row(main, 1));

        // Flipping the wrapper in the shared static list and posting the event is enough to
        // redraw; the event's object is ignored, so null works.
        MainActivity.getAllDevices().get(0).setSwitch_state(false);
        EventBus.getDefault().post(new Events.deviceChanged(null));
        assertEquals("Lamp: OFF", row(main, 0));

        // The app bar's right text reaches appBarRightTvClicked, which starts SettingActivity.
        main.findViewById(R.id.tv_right).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Sign-out clears the task and empties the saved password and the cached provider but keeps
     * the user name; deleting without a session toasts failure, and deleting after signing in
     * again returns to sign-in with the user name emptied as well.
     */
    @Test
    public void settingsSignOutAndDeleteAccount() throws Exception {
        signIn();
        SettingActivity settings = open(new Intent(mApp, SettingActivity.class));
        settings.findViewById(R.id.btn_sign_out).performClick();
        idle();
        Intent next = nextStarted();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // An emptied preference reads back as the empty string, not null.
        assertEquals("", Controller.getSavedPassword());
        assertEquals("amy", Controller.getSavedUserName());
        assertNull(LarkCachedAuthProvider.getCachedProvider(mApp));

        // Without a session deleting fails
        settings.findViewById(R.id.btn_delete_account).performClick();
        idle();
        assertEquals(settings.getString(R.string.delete_account_failed), ShadowToast.getTextOfLatestToast());

        // A fresh session lets the second delete succeed.
        signIn();
        settings.findViewById(R.id.btn_delete_account).performClick();
        idle();
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", Controller.getSavedUserName());
    }

    /**
     * Nicknames take up to 20 characters: an empty field and a 21-character one each toast their
     * message, while 20 characters end with RESULT_OK and a finishing screen.
     */
    @Test
    public void nicknameRefusesEmptyAndLongThenUpdates() throws Exception {
        signIn();
        LarkUserManager.getAylaUser().setLastname("Amy");
        SettingActivity settings = open(new Intent(mApp, SettingActivity.class));
        settings.findViewById(R.id.tv_nickname).performClick();
        SettingNickNameActivity nick = open(nextStarted());
        EditText name = nick.findViewById(R.id.et_nickname);
        assertEquals("Amy", name.getText().toString());

        // The clear icon empties the field, giving the empty case.
        nick.findViewById(R.id.iv_clear_content).performClick();
        submit(nick);
        assertEquals(nick.getString(R.string.input_username), ShadowToast.getTextOfLatestToast());
        name.setText("123456789012345678901");
        submit(nick);
        assertEquals(nick.getString(R.string.username_too_long), ShadowToast.getTextOfLatestToast());

        name.setText("12345678901234567890");
        submit(nick);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertTrue(nick.isFinishing());
        // receiveResult calls onActivityResult on settings with RESULT_OK, which reruns
        // initDefault and shows the new name.
        shadowOf(settings).receiveResult(new Intent(settings, SettingNickNameActivity.class), Activity.RESULT_OK, null);
        assertEquals("12345678901234567890", ((TextView) settings.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /**
     * With the session ended under an open nickname screen, a submit shows the account-exception
     * alert; its button opens sign-in in a new task and clears the cached provider and the saved
     * password.
     */
    @Test
    public void endedSessionAsksToSignInAgain() throws Exception {
        signIn();
        SettingNickNameActivity nick = open(new Intent(mApp, SettingNickNameActivity.class));
        // The cloud ends the session
        LarkUserManager.signOut().blockingFirst();
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("Bob");
        submit(nick);

        // The account-exception dialog, beside the loading ones
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> !(d instanceof ProgressDialog)).reduce((a, b) -> b).get();
        assertEquals(nick.getString(R.string.account_exception_body), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = nextStarted();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(CachedAuthProvider.getCachedProvider(mApp));
        assertEquals("", Controller.getSavedPassword());
    }

    /**
     * Each submit moves the clock 2 s, past the 1 s app-bar debounce and the 500 ms repeat window,
     * then taps the right text and runs pending work.
     */
    private void submit(SettingNickNameActivity nick) {
        // Past the debouncing of the app bar and of repeated taps
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        nick.findViewById(R.id.tv_right).performClick();
        idle();
    }
}
