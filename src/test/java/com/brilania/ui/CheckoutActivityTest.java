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
import com.brilania.utils.FolioReaderHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** P01: buying a priced book through checkout, paid through Razorpay or with a coupon. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        // Razorpay's own screen can't run here: its SDK checks itself over the network in the
        // background and, without an API key (none is made), shows a refusal that never settles.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
        });
    }

    /** The intent FolioReaderHelper builds for a priced book that is not purchased. */
    static CheckoutActivity checkout(Backend backend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class);
        intent.putExtra("BOOK_ID", 1);
        intent.putExtra("PRICE", "199");
        intent.putExtra("BOOKNAME", "The Lighthouse Keeper");
        intent.putExtra("AUTHORNAME", "Chloe Martin");
        intent.putExtra("AUTHOR_ID", 3);
        intent.putExtra("COVERURL", "https://" + backend.server.host() + "/covers/book-1.png");
        intent.putExtra("FROM", "BookInfo");
        intent.putExtra("Promoted", false);
        intent.putExtra("BOOKPATH", RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/1.epub");
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    private boolean owns(int bookId) {
        for (JsonElement e : backend.server.data.list("library")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("user_id").getAsInt() == 1 && p.get("book_id").getAsInt() == bookId) return true;
        }
        return false;
    }

    /** The book page that opened checkout, to which FolioReaderHelper reports the book's delivery. */
    public static class BookPage extends Activity implements FolioReaderHelper.BookLoader {
        Boolean status;

        @Override
        public void sendStatus(boolean flag) {
            status = flag;
        }
    }

    static BookPage openedFromBookPage() throws Exception {
        BookPage page = Robolectric.buildActivity(BookPage.class).setup().get();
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

        CheckoutActivity again = checkout(backend);
        ((EditText) again.findViewById(R.id.et_couponCode)).setText("LIGHTHOUSE100");
        again.findViewById(R.id.txt_apply).performClick();
        Backend.waitFor(() -> again.findViewById(R.id.txt_couponError).getVisibility() == View.VISIBLE);
        assertFalse(again.isFinishing());
    }

    @Test
    public void anEmptyCouponIsNotSent() {
        CheckoutActivity activity = checkout(backend);
        ((EditText) activity.findViewById(R.id.et_couponCode)).setText("   ");
        activity.findViewById(R.id.txt_apply).performClick();
        assertEquals(activity.getString(R.string.enter_coupon_code), ShadowToast.getTextOfLatestToast());
    }
}
