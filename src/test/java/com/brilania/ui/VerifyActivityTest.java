/*
 * Opens the verification screen with the extras sign-up passes, an address and a password. It then
 * checks the resend and done actions against the Backend rule's server data. Resending is
 * asynchronous, so both tests wait for its toast before asserting.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brilania.Backend;
import com.brilania.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The verification screen after sign-up resends the verification mail, then leads to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {

    @Rule
    public Backend backend = new Backend();

    private VerifyActivity open(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class)
                .putExtra("emailId", email).putExtra("password", "secret123");
        return Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
    }

    @Test
    public void resendingSendsAnotherMailAndDoneLeadsToSignIn() {
        VerifyActivity verify = open("ben@example.com");
        // The address from the emailId extra is shown on screen.
        assertTrue(Backend.texts(verify).contains("ben@example.com"));
        verify.findViewById(R.id.tv_verify_resend).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(verify.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // After the answer, the loader is hidden and the server has counted exactly one
        // verification mail for user 2, the account with this address.
        assertEquals(View.GONE, verify.findViewById(R.id.loaderLay).getVisibility());
        assertEquals(1, SignInTest.user(backend, 2).get("verification_mails").getAsInt());

        verify.findViewById(R.id.bt_verify_done).performClick();
        // Done starts sign-in and finishes this screen, which takes it off the back stack.
        assertEquals(SignIn.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void anAddressWithNoAccountIsRefused() {
        VerifyActivity verify = open("nobody@example.com");
        verify.findViewById(R.id.tv_verify_resend).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // For an address with no account, the server's message is shown unchanged as the toast.
        assertEquals("No account with this email", ShadowToast.getTextOfLatestToast());
    }
}
