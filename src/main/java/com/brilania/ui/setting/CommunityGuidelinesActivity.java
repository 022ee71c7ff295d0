/*
 * Shows the community guidelines as a web page under a fixed header. onCreate sets the header
 * title, hides the notification icon and wires the back button, then setWebView configures a
 * WebView and loads the page. initiateExpander builds expandable-list data for the same guidelines
 * from paired title and detail string resources.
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

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.StatusBarColor;

import java.util.ArrayList;
import java.util.List;

public class CommunityGuidelinesActivity extends BaseAppActivity {


    Activity activity;
    WebView webView;
    TextView header_text;
    ImageView back_button;
    ImageView img_notification;

    /**
     * Address loaded by setWebView.
     */
    private String communityGuidelinesUrl = "https://www.app-host.example/community-guidelines";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_guidelines);
        activity = this;
        StatusBarColor.DarkBar(activity);
        header_text = findViewById(R.id.header_text);
        back_button = findViewById(R.id.back_button);
        img_notification = findViewById(R.id.img_notification);
        // The header's notification icon is hidden on this screen.
        img_notification.setVisibility(View.GONE);
        header_text.setText(activity.getResources().getString(R.string.community_guidelines));
        webView = findViewById(R.id.webViewCommunityGuidelines);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setWebView();
    }


    private void setWebView() {

        // JavaScript and DOM storage are on for the page. File access, access from file URLs and
        // universal access from file URLs are all off, so the page cannot read local files through
        // the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setSupportZoom(true);

        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app. The WebChromeClient lets the page use browser features such as JavaScript
        // dialogs.
        webView.setWebViewClient(new WebViewClient());
        webView.setClickable(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(communityGuidelinesUrl);
    }



    /**
     * Pairs titles[i] with details[i], so both arrays need the same length; each model gets its
     * detail text both as terms_deatils and as its single child.
     */
    private void initiateExpander() {
        int titles[] = {R.string.pencil_public,
                R.string.keep_personal,
                R.string.help_us,
                R.string.helping,
                R.string.quick_tips};

        int details[] = {R.string.everything_that,
                R.string.best_to,
                R.string.play,
                R.string.concerns,
                R.string.report_violations};

        List<Parent<Object>> mParent = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {

            CommunityGuidelinesModel parent = new CommunityGuidelinesModel();
            List<String> list = new ArrayList<>();

            parent.setTerms(activity.getResources().getString(titles[i]));
            parent.setTerms_deatils(activity.getResources().getString(details[i]));
            list.add(activity.getResources().getString(details[i]));
            parent.setMchilditemList(list);
            mParent.add(parent);
        }


        List<Object> myAllParent = new ArrayList<>();
        myAllParent.addAll(mParent);

        new CommunityGuidelinesAdapter(getApplicationContext(), mParent);


    }
}
