/*
 * Shows the privacy policy screen. onCreate inflates the layout, hides the notification icon,
 * titles the header from a string resource and makes the back button close the screen. It then
 * calls setWebView, which configures the WebView and loads the policy page from privacyPolicyUrl.
 * initiateExpander is a separate path: it builds sixteen PrivacyPolicyModel sections from paired
 * title and detail string resources and hands them to PrivacyPolicyExpandableAdpter inside a
 * RecyclerView.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.StatusBarColor;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyActivity extends BaseAppActivity {

    Activity activity;
    WebView webView;
    ImageView img_notification, back_button;
    TextView header_text;
    /**
     * setWebView loads this address when the screen is created, so changing it here changes what
     * the screen shows.
     */
    private String privacyPolicyUrl = "https://www.drawing-site.example/privacy-policy";

    RecyclerView expanderRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        activity = this;
        StatusBarColor.DarkBar(this);
        webView = findViewById(R.id.webViewPrivacyPolicy);
        img_notification = findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        header_text = findViewById(R.id.header_text);
        header_text.setVisibility(View.GONE);
        back_button = findViewById(R.id.back_button);
        header_text.setVisibility(View.VISIBLE);
        header_text.setText(getResources().getString(R.string.interduction_privacy));

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This runs after the view lookups because setWebView reads the webView field assigned
        // above.
        setWebView();

    }

    /**
     * JavaScript and DOM storage are turned on so script-driven pages can run. The three
     * file-access switches are turned off, so the loaded page cannot read local files through file
     * URLs.
     */
    private void setWebView () {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setSupportZoom(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an outside browser, and the WebChromeClient below gives the page a handler for
        // browser UI events.
        webView.setWebViewClient(new WebViewClient());
        webView.setClickable(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(privacyPolicyUrl);
    }

    private void initiateExpander() {


        // titles and details are parallel arrays: entry i of each forms one section, so both
        // arrays must keep the same length and order.
        int[] titles = {R.string.interduction_privacy, R.string.personal, R.string.collect, R.string.hereby, R.string.cookies, R.string.user, R.string.alerts, R.string.account_protection,
                R.string.information, R.string.responsibility, R.string.copyright, R.string.termination, R.string.indemnification, R.string.dispute, R.string.consent, R.string.social_login};

        int[] details = {R.string.privacy_details, R.string.personal_details, R.string.collect_details, R.string.hereby_details, R.string.cookies_details, R.string.user_details, R.string.alerts_deatils, R.string.account_protection_details,
                R.string.information_details, R.string.responsibility_details, R.string.copyright_details, R.string.termination_details, R.string.indemnification_details, R.string.dispute_details, R.string.consent_details, R.string.social_login_details};

        List<PrivacyPolicyModel> privacyPolicyModels = new ArrayList<>();
        // The bound 16 equals the length of both arrays. A new section needs both arrays and this
        // bound extended, or the loop either skips it or throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 16; ++i) {
            PrivacyPolicyModel privacyPolicyModel = new PrivacyPolicyModel();
            List<String> mchildItemsList = new ArrayList<>();
            privacyPolicyModel.setPrivacy(getResources().getString(titles[i]));
            privacyPolicyModel.setPrivacy_deatils(getResources().getString(details[i]));
            // The detail text is stored twice, as a field and as the section's single child. The
            // child is what the adapter shows under the title.
            mchildItemsList.add(getResources().getString(details[i]));
            privacyPolicyModel.setMchilditemList(mchildItemsList);
            privacyPolicyModels.add(privacyPolicyModel);

        }

        List<Parent<Object>> parentListe = new ArrayList<>();
        parentListe.addAll(privacyPolicyModels);
        PrivacyPolicyExpandableAdpter adaptdr = new PrivacyPolicyExpandableAdpter(getApplicationContext(), privacyPolicyModels);
        expanderRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        expanderRecyclerView.setAdapter(adaptdr);
    }
}
