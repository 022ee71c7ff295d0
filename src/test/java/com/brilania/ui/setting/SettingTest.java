/*
 * Exercises the Setting activity: the root list, the Account and Info lists that open inside the
 * same screen, rows that start other activities, the dark-mode and private-account switches, and
 * logging out. Each test signs in as user 1 and builds the activity through a kept controller so
 * it can be recreated. Every click is followed by idling the main looper so that posted work runs
 * before the assertions. Server-side effects are read from the first users record, and local ones
 * from AppInfo and AppController.
 */
package com.brilania.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.app.AppController;
import com.brilania.ui.SignIn;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** The settings hub, dark mode, the private account and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Kept so a test can call recreate() to simulate a configuration change; setting must then be
     * reassigned, because the old instance is destroyed.
     */
    private ActivityController<Setting> controller;
    private Setting setting;

    @Before
    public void open() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        controller = Robolectric.buildActivity(Setting.class).setup();
        setting = controller.get();
    }

    /**
     * Idles the main looper after the click so that list swaps, started intents and header changes
     * have happened before any assertion.
     */
    private void click(int id) {
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the live server record, so each call reflects the latest change the app's requests
     * made.
     */
    private JsonObject asha() {
        return backend.server.data.list("users").get(0).getAsJsonObject();
    }

    @Test
    public void theHubOpensAccountAndInfoInPlaceAndOtherRowsAsScreens() {
        // The logout text being among the screen's texts shows the root list is the one drawn.
        assertTrue(Backend.texts(setting).contains(setting.getString(R.string.logout)));
        click(R.id.account_layout);
        assertEquals("Account", setting.header_text.getText().toString());
        assertTrue(setting.findViewById(R.id.private_acc_switch).isShown());
        // a turn keeps the open list, and Back then shows the root list alone
        setting = controller.recreate().get();
        // Idling lets the recreated screen restore its open list before the switch is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.findViewById(R.id.private_acc_switch).isShown());
        click(R.id.back_button);
        // Counting with frequency instead of contains catches a root list drawn twice, which would
        // give 2.
        assertEquals(1, Collections.frequency(Backend.texts(setting), setting.getString(R.string.logout)));
        assertEquals(setting.getString(R.string.action_settings), setting.header_text.getText().toString());
        click(R.id.infoLayout);
        assertEquals("Info", setting.header_text.getText().toString());
        // the system Back returns to the root list and its title as the header's back button does
        setting.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setting.getString(R.string.action_settings), setting.header_text.getText().toString());
        click(R.id.notification_layout);
        // getNextStartedActivity removes the intent it returns, so each row's started screen is
        // checked in turn.
        assertEquals(NotificationSettingActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(R.id.interest_layout);
        // The interest screen must be started with the SETTINGS extra set to true.
        assertTrue(shadowOf(setting).getNextStartedActivity().getBooleanExtra("SETTINGS", false));
        // Back on the root list finishes the activity instead of changing lists.
        click(R.id.back_button);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theDarkModeSwitchSetsAndStoresTheNightMode() {
        SwitchCompat dark = setting.findViewById(R.id.sw_DarkMode);
        // The switch is expected to start checked, meaning night mode is on when the test begins.
        assertTrue(dark.isChecked());
        dark.performClick();
        // One click must turn night mode off both in AppController's stored flag and in
        // AppCompatDelegate's default mode.
        assertFalse(AppController.getInstance().isNightModeEnabled());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        dark.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        shadowOf(Looper.getMainLooper()).idle();
        // each switch recreates the screen: one settings list stands, not one more per switch
        assertEquals(1, Collections.frequency(Backend.texts(controller.get()), setting.getString(R.string.logout)));
    }

    @Test
    public void thePrivateSwitchMakesTheAccountPublicAndPrivate() {
        // Stores account type 1 locally before the Account list opens, so the switch starts
        // checked; in the assertions below, 1 goes with private true and 0 with private false.
        new AppInfo().setAccountType(1);
        click(R.id.account_layout);
        SwitchCompat privateSwitch = setting.findViewById(R.id.private_acc_switch);
        assertTrue(privateSwitch.isChecked());
        privateSwitch.performClick();
        // Waits until the local account type reads 0; by then the server record must show
        // account_type 0 and private false.
        Backend.waitFor(() -> AppInfo.getAccountType(setting) == 0);
        assertEquals(0, asha().get("account_type").getAsInt());
        assertFalse(asha().get("private").getAsBoolean());
        privateSwitch.performClick();
        Backend.waitFor(() -> AppInfo.getAccountType(setting) == 1);
        assertTrue(asha().get("private").getAsBoolean());
    }

    @Test
    public void logOutEndsTheSessionClearsLocalDataAndReturnsToSignIn() {
        click(R.id.logout_text);
        // Logout completes asynchronously, so the test peeks without consuming the intent until
        // one is started.
        Backend.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
        // The sign-in screen must be started with FLAG_ACTIVITY_CLEAR_TASK, tested as a bit of the
        // intent's flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Local data after logout: an empty auth token, isFirstLog false, and no server-side
        // tokens left for the user.
        assertEquals("", AppInfo.getUserAuth(setting));
        assertFalse(AppInfo.isFirstLog(setting));
        assertEquals(0, asha().getAsJsonArray("tokens").size());
    }

    @Test
    public void aRefusedLogOutKeepsTheUserSignedIn() {
        // Removes the user's first server-side token before logging out, so the logout request is
        // refused.
        asha().getAsJsonArray("tokens").remove(0);
        click(R.id.logout_text);
        // Waits for the main looper to go idle with a toast shown, which marks the refused answer
        // as handled.
        Backend.waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle() && org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(setting).getNextStartedActivity());
        // The local auth token must still be the one set at sign-in.
        assertEquals("token-asha", AppInfo.getUserAuth(setting));
    }
}
