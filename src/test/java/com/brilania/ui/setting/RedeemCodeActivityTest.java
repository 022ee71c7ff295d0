/*
 * Drives the redeem-code screen under Robolectric against the server held by the Backend rule.
 * Each test signs in as user 1, types a code into the coupon field and taps apply, then checks
 * both the screen and the server's users and orders records. A valid gift code must add a plan to
 * the user and reveal the subscription button, while a repeat, an unknown code or a blank one
 * leaves those records unchanged.
 */
package com.brilania.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilania.Backend;
import com.brilania.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Redeeming a gift code for the Insights plan from Settings. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Runs before every test, so each test starts signed in with token "token-asha"; the tests
        // read the first users entry as this user's record.
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    private RedeemCodeActivity redeem(String code) {
        // A fresh activity is built on every call, so a second redeem in the same test works on a
        // new screen while the server keeps the effects of the first.
        RedeemCodeActivity activity = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_couponCode)).setText(code);
        activity.findViewById(R.id.txt_apply).performClick();
        return activity;
    }

    @Test
    public void aGiftCodeGrantsThePlanAndCannotBeUsedAgain() {
        RedeemCodeActivity activity = redeem("GIFTYEAR");
        // Polls until the server's user record gains a plan, because the redeem request answers
        // asynchronously.
        Backend.waitFor(() -> backend.server.data.list("users").get(0).getAsJsonObject().has("plan"));
        Backend.waitFor(() -> activity.findViewById(R.id.btn_go_SubscriptionPage).getVisibility() == View.VISIBLE);
        assertEquals(1, backend.server.data.list("users").get(0).getAsJsonObject().getAsJsonObject("plan").get("plan_id").getAsInt());

        RedeemCodeActivity again = redeem("GIFTYEAR");
        // A refused code shows up as the apply button's label turning to the cancel string; the
        // orders list still holding one entry proves the repeat made no new order.
        Backend.waitFor(() -> again.getString(R.string.cancel).equals(((TextView) again.findViewById(R.id.txt_apply)).getText().toString()));
        assertEquals(1, backend.server.data.list("orders").size());
    }

    @Test
    public void anUnknownCodeIsRefusedAndAnEmptyOneNotSent() {
        RedeemCodeActivity activity = redeem("NOSUCHGIFT");
        // Same refusal signal as the repeated gift code; the user record must still have no plan
        // afterwards.
        Backend.waitFor(() -> activity.getString(R.string.cancel).equals(((TextView) activity.findViewById(R.id.txt_apply)).getText().toString()));
        assertFalse(backend.server.data.list("users").get(0).getAsJsonObject().has("plan"));

        // The code is only whitespace, so the check below expects the enter-a-code toast and an
        // empty orders list, meaning no order was created.
        redeem("  ");
        assertEquals(activity.getString(R.string.enter_coupon_code), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.data.list("orders").isEmpty());
    }
}
