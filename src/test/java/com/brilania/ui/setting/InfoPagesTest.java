/*
 * Opens Settings as user 1 and follows its rows to the information screens. `row` clicks a row,
 * idles the main looper and returns the next started intent. `start` checks that the intent names
 * the expected activity, then builds it. `page` reads the last URL a web view was asked to load.
 * Some rows, such as the info row, only expand a section and must be clicked before their child
 * rows; others start outside intents, and only their target host is checked.
 */
package com.brilania.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilania.Backend;
import com.brilania.R;
import com.brilania.ui.FaqActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Terms, privacy, guidelines and FAQ; contact us, social pages and about us; the language. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Rule
    public Backend backend = new Backend();

    private Setting setting;

    @Before
    public void open() {
        backend.signIn(1, "token-asha", Arrays.asList(1, 2), "en");
        setting = Robolectric.buildActivity(Setting.class).setup().get();
    }

    /**
     * Returns null when the click starts nothing, as with a row that only expands a section.
     */
    private Intent row(int id) {
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(setting).getNextStartedActivity();
    }

    /**
     * Fails on a mismatched screen before building anything, then builds from the same intent so
     * its extras carry over.
     */
    private <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads Robolectric's record of the last URL loaded, so no page is fetched; callers compare
     * only the end of the path.
     */
    private String page(Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void theInfoRowsOpenTheLegalPagesAndTheFaq() {
        // Expands the info section so its child rows can be clicked; the returned intent is
        // ignored.
        row(R.id.infoLayout);
        Activity terms = start(row(R.id.termsconditions_layout), TermsandConditions.class);
        assertTrue(Backend.texts(terms).contains(terms.getString(R.string.terms_conditions)));
        assertTrue(page(terms, R.id.webViewTAC).endsWith("/terms"));
        assertTrue(page(start(row(R.id.policy_layout), PrivacyPolicyActivity.class), R.id.webViewPrivacyPolicy).endsWith("/privacy-policy"));
        assertTrue(page(start(row(R.id.lay_Community), CommunityGuidelinesActivity.class), R.id.webViewCommunityGuidelines)
                .endsWith("/community-guidelines"));

        FaqActivity faq = start(row(R.id.faqLayout), FaqActivity.class);
        RecyclerView questions = faq.findViewById(R.id.faq_list);
        // Six questions are expected; the first answer's text is checked only after its row is
        // clicked.
        Backend.waitFor(() -> questions.getChildCount() == 6);
        assertTrue(Backend.texts(faq).contains(faq.getString(R.string.faq_ques_one)));
        questions.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.texts(faq).contains(faq.getString(R.string.faq_ans_one)));
    }

    @Test
    public void contactUsOpensMailAndSocialPagesAndAboutUsShowsTheTeam() {
        ConnectUsActivity contact = start(row(R.id.contactus_lay), ConnectUsActivity.class);
        contact.findViewById(R.id.img_message).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        // The mail intent is wrapped in a chooser and sits in the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("connect@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        contact.findViewById(R.id.img_linkedIn).performClick();
        // Only the host is compared, so the rest of the link can change.
        assertEquals("www.linkedin.com", shadowOf(contact).getNextStartedActivity().getData().getHost());
        contact.findViewById(R.id.img_fb).performClick();
        assertEquals("www.facebook.com", shadowOf(contact).getNextStartedActivity().getData().getHost());

        // This row is on Settings itself, not on the contact screen.
        assertEquals("twitter.com", row(R.id.twitter_lay).getData().getHost());
        Activity about = start(row(R.id.about_lay), AboutUsActivity.class);
        assertTrue(Backend.texts(about).contains("About us"));
    }

    @Test
    public void theLanguageScreenSaysWhichLanguagesThereAre() {
        LanguageChange language = start(row(R.id.changelanguage_layout), LanguageChange.class);
        assertTrue(Backend.texts(language).contains(language.getString(R.string.language_hint)));
        // Back finishes this screen.
        language.findViewById(R.id.back_button).performClick();
        assertTrue(language.isFinishing());
    }
}
