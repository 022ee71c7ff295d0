/*
 * Shows one web page, whose URL arrives as an intent extra, inside an embedded WebView, with a
 * header for the page title and its domain, a progress bar and a close button. onCreate reads the
 * URL into the url field, which setWebView then loads and openInBrowser reuses. The hasError flag
 * links two WebViewClient callbacks: after a load error is reported, the page view stays hidden
 * and the URL is handed to an outside app. Downloads are also handed off through a VIEW intent,
 * and pausing the screen closes it.
 */
package com.brilania.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brilania.databinding.ActivityWebViewBinding;
import com.brilania.utils.Constants;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Activity is used to view web pages inside our app itself
 */
public class WebViewActivity extends AppCompatActivity {

    private static final String TAG = "WebViewActivity";

    private ActivityWebViewBinding binding;
    private String url;
    /**
     * Only onReceivedError sets this, and nothing clears it, so after the first error
     * onPageFinished stops showing the WebView for the rest of this activity's life.
     */
    private boolean hasError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() != null) {
            url = getIntent().getStringExtra(Constants.WEBVIEW_URL);
        }
        // With no URL extra nothing is loaded and only the toast appears, but the close button
        // below is still wired.
        if (url != null) {
            String domainName = getDomainName(url);
            if (domainName != null) {
                binding.domainName.setText(domainName);
            } else {
                binding.domainName.setVisibility(View.GONE);
            }
            setWebView();
            // WebChromeClient reports progress from 0 to 100, so a max of 100 lets those values go
            // straight into the bar. Starting at 1 shows a sliver before the first callback
            // arrives.
            binding.awvProgressBar.setMax(100);
            binding.awvProgressBar.setProgress(1);
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setWebView() {
        // JavaScript and DOM storage let scripted pages run. The three file-access switches below
        // keep page content from reading file URLs.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setSaveFormData(true);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.getSettings().setSupportZoom(true);
        // The client set further down in this method replaces this plain one.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setClickable(true);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.awvProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                binding.headerTitle.setText(title);
            }

        });

        binding.webView.loadUrl(url);

        // Downloads are not saved here. The download URL, a parameter that shadows the url field,
        // goes to whatever app handles ACTION_VIEW, and a toast appears when no app can take it.
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDescription, String mimetype,
                                        long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebViewActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }

        });


        binding.webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                        super.onPageStarted(webView, url, favicon);
                        binding.awvProgressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadResource(WebView webView, String url) {
                    }

                    // Hides the title and the page, then sets the flag so onPageFinished keeps the
                    // page hidden. It then opens the url field, not failingUrl, outside the app.
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        binding.headerTitle.setVisibility(View.GONE);
                        binding.webView.setVisibility(View.GONE);
                        hasError = true;
                        openInBrowser();
                    }

                    // This also runs after an error. The progress bar is hidden in every case, but
                    // the page is shown only when no error has been flagged.
                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        if (!hasError) {
                            binding.webView.setVisibility(View.VISIBLE);
                        }
                        binding.awvProgressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Uses the url field read in onCreate. onReceivedError is the only caller, and it fires only
     * after setWebView has run with a non-null url.
     */
    private void openInBrowser() {
        //open in a browser
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


    /**
     * Return the domain name of a url string
     * @param url, a URL
     * @return the domain name of the url, or null if it has none
     */
    public static String getDomainName(String url) {
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
        }
        // A string that URI rejects leaves uri null, so the method returns null.
        if (uri == null) {
            return null;
        }
        // getHost is null for a URI without an authority, such as "mailto:someone" or a relative
        // "/path", and those also return null.
        String domain = uri.getHost();
        if (domain == null) {
            return null;
        }
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }

    /**
     * The activity finishes on every pause. Leaving it, including for the browser or a download
     * handler started above, closes it instead of keeping it in the back stack.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

}
