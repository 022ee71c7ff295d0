/*
 * Drives the password-reset screen under Robolectric. Each test reaches it through the welcome and
 * sign-in screens, types an address and presses reset. It then checks the toast, the next started
 * screen and the user record held by the Backend rule's server data. ShadowToast is shared across
 * the calls in a test, so the second test clears it before waiting on a server reply.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brilania.Backend;
import com.brilania.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Forgot password" on the sign-in screen sends a reset mail and returns to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public Backend backend = new Backend();

    private ForgotPassword openFromSignIn() {
        SignIn signIn = SignInTest.openFromWelcome();
        signIn.findViewById(R.id.forgotTxt).performClick();
        // The click only records an intent on the sign-in shadow; building ForgotPassword from
        // that intent is what starts the screen, with whatever extras sign-in put in it.
        return Robolectric.buildActivity(ForgotPassword.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
    }

    private void reset(ForgotPassword forgot, String email) {
        ((EditText) forgot.findViewById(R.id.emailId)).setText(email);
        // The reset control is a container, and the click listener sits on its inner view with id
        // button, hence the second lookup.
        forgot.findViewById(R.id.reset_button).findViewById(R.id.button).performClick();
    }

    @Test
    public void aResetMailIsSentAndSignInOpens() {
        ForgotPassword forgot = openFromSignIn();
        reset(forgot, "asha@example.com");
        // SignInTest.next advances the main looper until a start is recorded, since the return to
        // sign-in follows the server reply rather than the click.
        assertEquals(SignIn.class.getName(), SignInTest.next(forgot).getComponent().getClassName());
        assertEquals(forgot.getString(R.string.a_reset_email_is_sent_successfully), ShadowToast.getTextOfLatestToast());
        // User 1 owns the address typed above, so after one reset its reset_mails counter reads 1.
        assertEquals(1, SignInTest.user(backend, 1).get("reset_mails").getAsInt());
    }

    @Test
    public void anEmptyOrMalformedOrUnknownAddressIsRefused() {
        ForgotPassword forgot = openFromSignIn();
        reset(forgot, "");
        // Empty and malformed input are refused on the device, so these toasts are already present
        // right after the click with no wait.
        assertEquals(forgot.getString(R.string.please_enter_email_address), ShadowToast.getTextOfLatestToast());
        reset(forgot, "asha@");
        assertEquals(forgot.getString(R.string.please_enter_valid_email), ShadowToast.getTextOfLatestToast());
        // Clearing the last toast lets the wait below tell the server's refusal apart from the
        // earlier validation message.
        ShadowToast.reset();
        reset(forgot, "nobody@example.com");
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("We can't find a user with that email address.", ShadowToast.getTextOfLatestToast());
        // An unknown address keeps the user on this screen, so nothing is started.
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }
}
