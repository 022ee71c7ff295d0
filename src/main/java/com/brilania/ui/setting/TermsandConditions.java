/*
 * Shows the terms and conditions screen. onCreate inflates the layout, sets the header title and
 * wires the back arrow to finish the activity. It then configures a WebView and loads the page at
 * termsUrl into it. initiateExpander builds another presentation of the same terms, an expandable
 * list of titled sections taken from string resources, and hands it to
 * TermsandconditionExpandableadpter on expanderRecyclerView, which must already be assigned when
 * it runs.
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

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.StatusBarColor;

import java.util.ArrayList;
import java.util.List;

public class TermsandConditions extends BaseAppActivity{

    Activity activity;
    RecyclerView expanderRecyclerView;
    TextView header_text;
    ImageView img_notification, back_button;
    WebView webView;
    /**
     * Address of the remote page shown in the WebView; onCreate loads it once, and nothing in this
     * class reloads it.
     */
    private String termsUrl="https://www.sketchbook.example/terms";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsand_conditions);
        activity=this;
        StatusBarColor.DarkBar(this);
        webView=findViewById(R.id.webViewTAC);
        img_notification=(ImageView)findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);
        header_text=(TextView)findViewById(R.id.header_text);
        header_text.setVisibility(View.GONE);
        back_button=(ImageView)findViewById(R.id.back_button);

        // The header ends up visible with the terms title, overriding the GONE set a few lines
        // earlier in the same onCreate pass.
        header_text.setVisibility(View.VISIBLE);
        header_text.setText(getResources().getString(R.string.terms_conditions));
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // JavaScript and DOM storage are on so script-driven pages can run and keep local storage,
        // while file access and file-URL access to other files or origins stay off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setSupportZoom(true);
        // A plain WebViewClient keeps links tapped inside the page loading in this WebView instead
        // of handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setClickable(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl(termsUrl);
    }

    private void initiateExpander() {
        // title and details are parallel arrays: entry j of one pairs with entry j of the other,
        // so both must keep the same length and order. With the 17 titles here the loop builds 17
        // sections, and a shorter details array would throw an index error.
        int[] title = {R.string.Introduction, R.string.License,
                R.string.Acceptable, R.string.restricted_access,
                R.string.user_content, R.string.no_warranties,
                R.string.Limitations_liability, R.string.Reasonableness,
                R.string.Other_parties, R.string.Unenforceable_provisions,
                R.string.Indemnity, R.string.Breaches,
                R.string.Variation, R.string.Assignment,
                R.string.Severability, R.string.agreement,
                R.string.Law};

        int[] details = {R.string.terms_interduction, R.string.License_website,
                R.string.Acceptable_details, R.string.restricted_access_details,
                R.string.user_content_details, R.string.no_warranties_details,
                R.string.Limitations_liability_details, R.string.reasonableness_deatils,
                R.string.Other_parties_details, R.string.Unenforceable_provisions_details,
                R.string.Indemnity_details, R.string.Breaches_details,
                R.string.Variation_details, R.string.Assignment_details,
                R.string.Severability_details, R.string.agreement_details,
                R.string.Law_details};


        List<TermsandconditionModel> modelList = new ArrayList<>();
        for (int j = 0; j < title.length; j++) {
            TermsandconditionModel model = new TermsandconditionModel();
            // Each section gets a fresh one-element child list holding its details text, so
            // expanding a title reveals exactly one row; the same text is also kept in
            // terms_deatils.
            List<String> mchilditemList = new ArrayList<>();
            model.setTerms(activity.getResources().getString(title[j]));
            model.setTerms_deatils(activity.getResources().getString(details[j]));
            mchilditemList.add(activity.getResources().getString(details[j]));
            model.setMchilditemList(mchilditemList);
            modelList.add(model);
        }

        List<TermsandconditionModel> items = new ArrayList<>();
        items.addAll(modelList);

        // The adapter takes modelList as its parent rows, and the linear layout manager stacks
        // them vertically.
        TermsandconditionExpandableadpter  expanderListadapter = new TermsandconditionExpandableadpter(getApplicationContext(), modelList);
        expanderRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        expanderRecyclerView.setAdapter(expanderListadapter);
    }
}
