/*
 * Tests SubscriptionPlanActivity for user 1: paying for the plan through the Razorpay hooks from
 * CheckoutActivityTest, and claiming it with a gift code from CouponCodeBottomSheetFragment.
 * Set-up stops the carousel, waits for the plan list's adapter, and lays the list out so its rows
 * are bound and their texts can be read. Results are checked on the server's orders and users
 * records and on the activity started once the screen finishes.
 */
package com.brilania.ui.socialfeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.CheckoutActivityTest;
import com.brilania.ui.ThankYouActivity;
import com.brilania.ui.profile.CouponCodeBottomSheetFragment;
import com.brilania.utils.AutoScrollViewPager;
import com.brilania.utils.Reading;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Subscribing to the Insights plan with a gift code. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlanActivityTest {

    @Rule
    public Backend backend = new Backend();

    private SubscriptionPlanActivity activity;

    @Before
    public void open() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        activity = Robolectric.buildActivity(SubscriptionPlanActivity.class).setup().get();
        // The carousel would keep turning while the test idles the main looper for answers.
        ((AutoScrollViewPager) activity.findViewById(R.id.view_pager)).stopAutoScroll();
        RecyclerView plans = activity.findViewById(R.id.rl_plans);
        Backend.waitFor(() -> plans.getAdapter() != null);
        // measure(0, 0) passes unspecified specs; the following layout gives the list a 1080 by
        // 1920 area so its rows are created and bound.
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        // Plan name, yearly price, monthly equivalent and monthly plan price must all be on screen
        // before any test runs.
        assertTrue(Backend.texts(activity).containsAll(Arrays.asList("Insights Yearly", "INR 799", "(INR 67/month)", "INR 99/Month")));
    }

    private JsonObject asha() {
        return backend.server.data.list("users").get(0).getAsJsonObject();
    }

    @Test
    public void aCapturedPaymentSubscribesToThePlan() throws Exception {
        // holdRazorpay returns a one-element flag that Reading.waitFor polls until the checkout is
        // opened.
        boolean[] opened = CheckoutActivityTest.holdRazorpay();
        // The continue control wraps an inner view with id button, and that inner view takes the
        // click.
        activity.findViewById(R.id.btn_Continue).findViewById(R.id.button).performClick();
        // Reading.waitFor also advances the main looper's clock 100 ms per round.
        Reading.waitFor(() -> opened[0]);
        // An order for plan 1 must exist before the payment is answered.
        assertEquals(1, backend.server.data.list("orders").get(0).getAsJsonObject().get("plan_id").getAsInt());
        // Passing true answers the held checkout as a captured payment.
        CheckoutActivityTest.razorpayAnswers(backend, activity, true);
        Reading.waitFor(activity::isFinishing);
        assertEquals(ThankYouActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, asha().getAsJsonObject("plan").get("plan_id").getAsInt());
    }

    @Test
    public void aGiftCodeFromTheSheetClaimsThePlanOnce() {
        activity.findViewById(R.id.txt_redeem).performClick();
        // The sheet is shown asynchronously, so the test polls the fragment list for it and then
        // picks it out by type.
        Backend.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CouponCodeBottomSheetFragment));
        CouponCodeBottomSheetFragment sheet = (CouponCodeBottomSheetFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponCodeBottomSheetFragment).findFirst().get();
        // The sheet's views exist only once its view is created, so the test waits for getView to
        // be non-null.
        Backend.waitFor(() -> sheet.getView() != null);
        ((EditText) sheet.getView().findViewById(R.id.et_couponCode)).setText("GIFTYEAR");
        sheet.getView().findViewById(R.id.txt_apply).performClick();
        Backend.waitFor(() -> activity.findViewById(R.id.lay_couponCode).getVisibility() == View.VISIBLE);
        // The applied code opens the coupon panel, which must describe one free year.
        assertTrue(Backend.texts(activity).contains("Free for 1 years."));

        activity.findViewById(R.id.btn_Continue).findViewById(R.id.button).performClick();
        Backend.waitFor(activity::isFinishing);
        // The next activity's REDEEM_CODE extra must hold the string "REDEEM_CODE".
        assertEquals("REDEEM_CODE", shadowOf(activity).getNextStartedActivity().getStringExtra("REDEEM_CODE"));
        assertEquals(1, asha().getAsJsonObject("plan").get("plan_id").getAsInt());
        // The order must be marked paid, with the plan granted, without any payment step.
        assertTrue(backend.server.data.list("orders").get(0).getAsJsonObject().get("status").getAsString().equals("paid"));
    }
}
