/*
 * Puts user 1 on a plan through the stub server's HTTP endpoints, then opens the subscription
 * screen and waits for the plan's price text. One plan comes from claiming a coupon. The other
 * comes from creating an order, capturing its payment and verifying it with ids built from the
 * order. With no plan at all, the screen is expected to finish and start the plan picker. open()
 * blocks until the given text is on screen.
 */
package com.brilania.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brilania.Backend;
import com.brilania.ui.CheckoutActivityTest;
import com.brilania.ui.setting.MyOrdersActivityTest;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My current subscription. */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptionActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    /**
     * Polls the screen's visible texts, so it returns only once the plan reply has been bound to
     * the views.
     */
    private MySubscriptionActivity open(String shown) {
        MySubscriptionActivity activity = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        Backend.waitFor(() -> Backend.texts(activity).contains(shown));
        return activity;
    }

    @Test
    public void aClaimedPlanShowsItsPriceAndEndDate() throws Exception {
        // Claimed with a gift code from Settings -> Redeem code.
        assertEquals(200, MyOrdersActivityTest.post(backend, "/api/subscription/coupon/claim", "token-asha", "plan_id=1&coupon_code=GIFTYEAR"));
        // end_at is read back from the server after the claim, so the expected date is never
        // computed here and the test does not depend on the day it runs.
        String endAt = backend.server.data.list("users").get(0).getAsJsonObject().getAsJsonObject("plan").get("end_at").getAsString();
        MySubscriptionActivity activity = open("799.0 INR/year");
        assertTrue(Backend.texts(activity).contains("Your subscription plan ends on\n" + endAt));
    }

    @Test
    public void aMonthlyPlanShowsItsPricePerMonth() throws Exception {
        // Paid for through Razorpay with the monthly plan picked.
        assertEquals(200, MyOrdersActivityTest.post(backend, "/api/subscribe", "token-asha", "plan_id=2"));
        // The order created by /api/subscribe is the first entry in orders. Its id also builds the
        // payment id and signature sent below.
        String order = backend.server.data.list("orders").get(0).getAsJsonObject().get("order_id").getAsString();
        CheckoutActivityTest.capture(backend, order);
        // Payment id and signature are the order id with pay_ and sig_ prefixes. For an order id X
        // the body carries razorpay_payment_id=pay_X and razorpay_signature=sig_X.
        assertEquals(200, MyOrdersActivityTest.post(backend, "/api/verifysubscription", "token-asha",
                "razorpay_order_id=" + order + "&razorpay_payment_id=pay_" + order + "&razorpay_signature=sig_" + order));
        open("99.0 INR/month");
    }

    @Test
    public void withoutAPlanYetThePlanChoiceOpens() {
        MySubscriptionActivity activity = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        // Without a plan the screen leaves by itself. Waiting for isFinishing gives it time to
        // record the plan picker it starts.
        Backend.waitFor(activity::isFinishing);
        assertEquals(SubscriptionPlanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
