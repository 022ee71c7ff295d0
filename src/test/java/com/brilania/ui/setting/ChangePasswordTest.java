/*
 * Reaches the change-password screen the way a user does: sign in, open Settings, expand the
 * account section and tap its row, then build the started intent as the screen under test.
 * `submit` fills the three fields, taps submit and drains the main looper. `password` reads the
 * stored password of the first user record, so tests can see whether the server changed it. The
 * tests cover a successful change, a wrong old password, the local checks that refuse input, and
 * the missing row for social logins.
 */
package com.brilania.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Change the password from Settings -> Account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public Backend backend = new Backend();

    private ChangePassword screen;

    @Before
    public void open() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        // Marks the account as a non-social login so the change-password row is shown; the last
        // test sets this to true.
        AppInfo.setSocialLogin(null, false);
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.account_layout).performClick();
        // Idles before the next click so anything the account click posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.lay_ChangePassword).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChangePassword.class, intent).setup().get();
    }

    private void submit(String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(confirm);
        // The submit view wraps an inner view with id `button`, and that inner view takes the
        // click.
        screen.findViewById(R.id.submit_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String password() {
        // Reads the first user record; the tests expect it to hold secret123 before any change.
        return backend.server.data.list("users").get(0).getAsJsonObject().get("password").getAsString();
    }

    @Test
    public void theNewPasswordIsSavedAndTheScreenCloses() {
        submit("secret123", "newpass99", "newpass99");
        // A finishing screen is the success signal, and the stored password is checked only after
        // it.
        Backend.waitFor(screen::isFinishing);
        assertEquals("newpass99", password());
        assertEquals(screen.getString(R.string.password_changed_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheScreenStays() {
        submit("wrong999", "newpass99", "newpass99");
        // The expected message is a literal rather than a string resource, unlike those of the
        // local checks below.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The old password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("secret123", password());
    }

    @Test
    public void emptyWeakOrMismatchedFieldsAreCaughtBeforeSending() {
        // A single space counts as an empty old password.
        submit(" ", "newpass99", "newpass99");
        assertEquals(screen.getString(R.string.please_enter_your_old_password), ShadowToast.getTextOfLatestToast());
        submit("secret123", "", "");
        assertEquals(screen.getString(R.string.please_enter_your_new_password), ShadowToast.getTextOfLatestToast());
        // "short" has five characters and fails the password rules.
        submit("secret123", "short", "short");
        assertEquals(screen.getString(R.string.password_rules), ShadowToast.getTextOfLatestToast());
        // The cases go in order: old present, new present, rules, confirm present, confirm
        // matches; every field before the one under test is valid, so only that one fails.
        submit("secret123", "newpass99", "");
        assertEquals(screen.getString(R.string.please_enter_your_confirm_password), ShadowToast.getTextOfLatestToast());
        submit("secret123", "newpass99", "newpass98");
        assertEquals(screen.getString(R.string.password_confirm_password_not_match), ShadowToast.getTextOfLatestToast());
        // After all five refused attempts, the stored password is unchanged and the screen is
        // still open.
        assertEquals("secret123", password());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void socialAccountsHaveNoPasswordRow() {
        // Overrides the non-social setting from `open` on a fresh Settings screen.
        AppInfo.setSocialLogin(null, true);
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.account_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // `isShown` also requires every parent to be visible, so it checks what a user would see
        // after the section expands.
        assertFalse(setting.findViewById(R.id.lay_ChangePassword).isShown());
        assertTrue(setting.findViewById(R.id.private_acc_switch).isShown());
    }
}
