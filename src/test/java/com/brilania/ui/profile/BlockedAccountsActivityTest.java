/*
 * Gives user 1 a blocked list holding user 4 and opens the blocked-accounts screen. It then taps
 * the unblock control in the row showing Dev Sharma. It waits for the server's list to empty and
 * then for the screen's empty-state text.
 */
package com.brilania.ui.profile;

import static com.brilania.ui.connect.ConnectFragmentTest.row;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brilania.Backend;
import com.brilania.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The blocked accounts list, and unblocking from it. */
@RunWith(RobolectricTestRunner.class)
public class BlockedAccountsActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void blockedAccountsAreListedAndUnblocked() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        JsonArray blocked = new JsonArray();
        blocked.add(4);
        // Gson's add stores this very JsonArray in the server's record, so the wait below watches
        // the server's own list shrink.
        backend.server.data.find("users", "id", new JsonPrimitive(1)).add("blocked", blocked);
        BlockedAccountsActivity activity = Robolectric.buildActivity(BlockedAccountsActivity.class).setup().get();
        row(activity, R.id.rv_BlockedAccounts, "Dev Sharma").findViewById(R.id.rl_BlockUser).performClick();
        Backend.waitFor(() -> blocked.size() == 0);
        Backend.waitFor(() -> activity.findViewById(R.id.tv_noBlocked).getVisibility() == View.VISIBLE);
    }
}
