/*
 * Runs CheckoutActivity for book 1 at price 199 with the extras a book page would pass. It checks
 * coupon purchases, Razorpay payments and refusals against the Backend rule's orders, payments and
 * library data. Razorpay's own checkout cannot run here, so pay first calls holdRazorpay, then
 * clicks pay. Once the opened flag is set, it calls razorpayAnswers to play Razorpay's success
 * callback with a PaymentData filled in by reflection. openedFromBookPage puts a BookPage into
 * FolioReaderHelper's activity field so the test can see the status sent after a purchase.
 */
package com.brilania.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.FolioReaderHelper;
import com.brilania.utils.Reading;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/** Buying a priced book through checkout, paid through Razorpay or with a coupon. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Every test runs as user 1, the same user owns() looks for in the library.
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
    }

    /**
     * Razorpay's checkout, whose own screen can't run here: its SDK first checks itself in the
     * background and, without an API key (none is made), refuses. That check is held back and
     * only noted, as the sign that the app has opened Razorpay. Once open, Razorpay animates a
     * loader for as long as it waits, so the main looper would never idle: frames are paused and
     * the tests wait with Reading.waitFor, which lets the clock run on.
     */
    public static boolean[] holdRazorpay() {
        ShadowChoreographer.setPaused(true);
        boolean[] opened = {false};
        // Every task handed to the executor only sets the flag and is never run; the one-element
        // array lets the lambda write to it.
        ShadowPausedAsyncTask.overrideExecutor(task -> opened[0] = true);
        return opened;
    }

    /** Records Razorpay's capture of an order's payment, as pay_<order> signed sig_<order>. */
    public static void capture(Backend backend, String orderId) {
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_id", "pay_" + orderId);
        payment.addProperty("order_id", orderId);
        payment.addProperty("signature", "sig_" + orderId);
        payment.addProperty("status", "captured");
        backend.server.data.list("payments").add(payment);
    }

    /**
     * What Razorpay hands the screen that opened it for the user's last order: the payment is
     * captured first (the stand-in knows of it only because the test adds it) unless not captured.
     */
    public static void razorpayAnswers(Backend backend, PaymentResultWithDataListener screen, boolean captured) throws Exception {
        // Removes the override set by holdRazorpay, so background tasks started from here on are
        // run again.
        ShadowPausedAsyncTask.overrideExecutor(null);
        JsonArray orders = backend.server.data.list("orders");
        // The last order in the data is the one checkout just made; for order X the payment id is
        // pay_X and the signature sig_X, the same values capture records.
        String orderId = orders.get(orders.size() - 1).getAsJsonObject().get("order_id").getAsString();
        String paymentId = "pay_" + orderId, signature = "sig_" + orderId;
        if (captured) capture(backend, orderId);
        PaymentData data = new PaymentData();
        JSONObject json = new JSONObject();
        // Each row holds a setter suffix, a JSON key suffix and the value; reflection with
        // setAccessible reaches the setters, and the same values go into the razorpay_ prefixed
        // JSON that setData attaches.
        for (String[] field : new String[][]{{"OrderId", "order_id", orderId}, {"PaymentId", "payment_id", paymentId}, {"Signature", "signature", signature}}) {
            Method setter = PaymentData.class.getDeclaredMethod("set" + field[0], String.class);
            setter.setAccessible(true);
            setter.invoke(data, field[2]);
            json.put("razorpay_" + field[1], field[2]);
        }
        Method setData = PaymentData.class.getDeclaredMethod("setData", JSONObject.class);
        setData.setAccessible(true);
        setData.invoke(data, json);
        // The success callback is called even when captured is false, so it is the server that
        // must refuse an uncaptured payment.
        screen.onPaymentSuccess(paymentId, data);
    }

    /** Presses pay and, once Razorpay is open, answers as it would. */
    public static void pay(Backend backend, CheckoutActivity activity, boolean captured) throws Exception {
        boolean[] opened = holdRazorpay();
        activity.findViewById(R.id.pay_button).findViewById(R.id.button).performClick();
        // Reading.waitFor is used because, with frames paused and the loader running, the main
        // looper never goes idle.
        Reading.waitFor(() -> opened[0]);
        razorpayAnswers(backend, activity, captured);
    }

    /** The intent FolioReaderHelper builds for a priced book that is not purchased. */
    static CheckoutActivity checkout(Backend backend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class);
        intent.putExtra("BOOK_ID", 1);
        intent.putExtra("PRICE", "199");
        intent.putExtra("BOOKNAME", "The Lighthouse Keeper");
        intent.putExtra("AUTHORNAME", "Chloe Martin");
        intent.putExtra("AUTHOR_ID", 3);
        // The cover URL points at the test server's own host.
        intent.putExtra("COVERURL", "https://" + backend.server.host() + "/covers/book-1.png");
        intent.putExtra("FROM", "BookInfoPage");
        intent.putExtra("Promoted", false);
        // BOOKPATH is the book's file under the app's external files directory, named <id>.epub.
        intent.putExtra("BOOKPATH", RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/1.epub");
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    private boolean owns(int bookId) {
        for (JsonElement e : backend.server.data.list("library")) {
            JsonObject p = e.getAsJsonObject();
            // Only records for user 1, the signed-in user, count as owned.
            if (p.get("user_id").getAsInt() == 1 && p.get("book_id").getAsInt() == bookId) return true;
        }
        return false;
    }

    /** The book page that opened checkout, to which FolioReaderHelper reports the book's delivery. */
    public static class BookPage extends Activity implements FolioReaderHelper.BookLoader {
        /**
         * A Boolean, not boolean, so null means no status has been sent yet.
         */
        Boolean status;

        @Override
        public void sendStatus(boolean flag) {
            status = flag;
        }
    }

    static BookPage openedFromBookPage() throws Exception {
        BookPage page = Robolectric.buildActivity(BookPage.class).setup().get();
        // FolioReaderHelper's single instance keeps the page in a field named activity; setting it
        // by reflection makes BookPage the page that receives sendStatus.
        Field field = FolioReaderHelper.class.getDeclaredField("activity");
        field.setAccessible(true);
        field.set(FolioReaderHelper.getInstance(), page);
        return page;
    }

    @Test
    public void aCouponForTheBookBuysItOnceAndAnUnknownCodeIsRefused() throws Exception {
        BookPage page = openedFromBookPage();
        CheckoutActivity activity = checkout(backend);
        ((EditText) activity.findViewById(R.id.et_couponCode)).setText("NOSUCHCODE");
        activity.findViewById(R.id.txt_apply).performClick();
        Backend.waitFor(() -> activity.findViewById(R.id.txt_couponError).getVisibility() == View.VISIBLE);
        assertFalse(owns(1));

        ((EditText) activity.findViewById(R.id.et_couponCode)).setText("lighthouse100");
        activity.findViewById(R.id.txt_apply).performClick();
        Backend.waitFor(activity::isFinishing);
        assertTrue(owns(1));
        Backend.waitFor(() -> page.status != null);

        // The same code again, now in upper case, only shows the coupon error because the book is
        // already owned, and checkout stays open.
        CheckoutActivity again = checkout(backend);
        ((EditText) again.findViewById(R.id.et_couponCode)).setText("LIGHTHOUSE100");
        again.findViewById(R.id.txt_apply).performClick();
        Backend.waitFor(() -> again.findViewById(R.id.txt_couponError).getVisibility() == View.VISIBLE);
        assertFalse(again.isFinishing());
    }

    private String orderStatus() {
        // Reads the first order, the one order each of the payment tests makes.
        return backend.server.data.list("orders").get(0).getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void aCapturedPaymentBuysTheBookAndShowsTheConfirmation() throws Exception {
        CheckoutActivity activity = checkout(backend);
        pay(backend, activity, true);
        // Success finishes checkout and opens the payment status page with BOOK_ID 1 and AUTHOR_ID
        // 3.
        Reading.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("BOOK_ID", 0));
        assertEquals(3, next.getIntExtra("AUTHOR_ID", 0));
        assertTrue(owns(1));
        assertEquals("paid", orderStatus());
    }

    @Test
    public void aPaymentTheStandInNeverReceivedLeavesTheBookUnpaid() throws Exception {
        CheckoutActivity activity = checkout(backend);
        pay(backend, activity, false);
        // Without a captured payment the order stays created, the book stays unowned, and checkout
        // stays open with pay enabled for another try.
        Reading.waitFor(() -> ShadowToast.showedToast("Payment not received for this order"));
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.button).isEnabled());
        assertFalse(owns(1));
        assertEquals("created", orderStatus());
    }

    @Test
    public void anOrderRefusedForABookAlreadyOwnedLeavesThePayButtonUsable() {
        JsonObject owned = new JsonObject();
        owned.addProperty("user_id", 1);
        owned.addProperty("book_id", 1);
        // Putting book 1 in user 1's library first makes the order request fail.
        backend.server.data.list("library").add(owned);
        CheckoutActivity activity = checkout(backend);
        // The clickable part of the pay ButtonWithProgress is its inner view with id button.
        activity.findViewById(R.id.pay_button).findViewById(R.id.button).performClick();
        Backend.waitFor(() -> ShadowToast.showedToast("You have already purchased this book"));
        // The progress state must be cleared on this failure, or the pay button would stay busy.
        assertFalse("pay button left busy", ((ButtonWithProgress) activity.findViewById(R.id.pay_button)).isInProgress());
        assertTrue(activity.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void anEmptyCouponIsNotSent() {
        CheckoutActivity activity = checkout(backend);
        ((EditText) activity.findViewById(R.id.et_couponCode)).setText("   ");
        activity.findViewById(R.id.txt_apply).performClick();
        assertEquals(activity.getString(R.string.enter_coupon_code), ShadowToast.getTextOfLatestToast());
    }
}
