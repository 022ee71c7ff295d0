package com.brilania.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.brilania.ui.WebViewActivity;

/**
 * A link in post text that opens in the in-app WebViewActivity; if that screen cannot be started
 * the link goes to an outside browser.
 */
public class LinkSpan extends URLSpan {
    private final Context context;

    public LinkSpan(String url, Context context) {
        super(url);
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Context from = context != null ? context : widget.getContext();
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra(Constants.WEBVIEW_URL, getURL());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            super.onClick(widget);
        }
    }
}
