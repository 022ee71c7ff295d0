/*
 * Lists a signed-in user's orders and follows the help button of one order. `post` sends a
 * form-encoded request with a token header to the test server and returns its status. It is public
 * and static so other tests can create server records the same way; here it records a coupon
 * purchase before the orders screen opens. `orders` builds the screen, waits for its loader to
 * hide and lays out the list so rows exist.
 */
package com.brilania.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** My orders, and help with one of them. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** A form post to the stand-in as the app's own screens send it elsewhere; answers its status. */
    public static int post(Backend backend, String path, String token, String form) throws Exception {
        // The address is the server's base URL plus the path, and the token travels in a header
        // named token.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.server.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written and the stream closed before `getResponseCode`, which completes the
        // request and returns the status; an error status is returned as a number, not thrown.
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return http.getResponseCode();
    }

    private MyOrdersActivity orders() {
        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_orders);
        // A hidden loader marks the end of loading whether or not any orders came back, so the
        // empty-state test can use the same wait.
        Backend.waitFor(() -> activity.findViewById(R.id.loaderLay).getVisibility() == View.GONE);
        // Measuring and laying out by hand gives the list child rows, which `getChildAt` needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void aPurchaseIsListedAndItsHelpScreenShowsIt() throws Exception {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        // Bought at checkout with the book's coupon.
        assertEquals(200, post(backend, "/api/applycoupon", "token-asha", "book_id=1&coupon_code=LIGHTHOUSE100"));
        MyOrdersActivity activity = orders();
        Backend.waitFor(() -> Backend.texts(activity).contains("The Lighthouse Keeper"));
        assertTrue(Backend.texts(activity).contains("By Chloe Martin"));

        RecyclerView list = activity.findViewById(R.id.rv_orders);
        // The help view wraps an inner button, and that inner button takes the click.
        list.getChildAt(0).findViewById(R.id.btn_help).findViewById(R.id.button).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpAndSupportActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is built from the started intent, so it shows the order that intent
        // carries.
        HelpAndSupportActivity screen = Robolectric.buildActivity(HelpAndSupportActivity.class, help).setup().get();
        assertTrue(Backend.texts(screen).contains("The Lighthouse Keeper"));
        assertTrue(Backend.texts(screen).contains("Coupon"));
    }

    @Test
    public void withoutOrdersTheEmptyStateShows() {
        // User 2 makes no purchase in this test.
        backend.signIn(2, "token-ben", Arrays.asList(1), "en");
        MyOrdersActivity activity = orders();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_noOrdersYet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_orders).getVisibility());
    }
}
