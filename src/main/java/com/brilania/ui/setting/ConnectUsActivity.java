/*
 * Shows a contact screen whose icons each open an outside destination. Four icons open fixed
 * social-page URLs in whatever app handles ACTION_VIEW. The mail icon opens a send intent to a
 * fixed address. The Facebook icon goes through newFacebookIntent, which prefers the installed
 * Facebook app. All click handlers are wired once in onCreate and share only the activity field,
 * which most of them pass to AppsFlyerCustom.customLogEventActivity before launching; the YouTube
 * handler logs nothing.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.model.UserDetailsModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.EditTextWithFont;
import com.brilania.utils.StatusBarColor;

public class ConnectUsActivity extends BaseAppActivity {
Activity activity;
ImageView back_button;
TextView header_text;
ImageView ic_notification_bell;
ImageView img_fb, img_instagram, img_twitter, img_linkedIn,img_message,img_youtube;
RelativeLayout loaderLay;
UserDetailsModel.UserDetails userDetails;
EditText et_connectText;
EditTextWithFont et_userEmail, et_firstName, et_lastName, et_phoneNumber;
String userEmail, firstName, lastName, userPhoneNumber,connectMessage;
ButtonWithProgress submitBtn;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_connect_us);
    // activity holds this instance so that the anonymous listeners below and newFacebookIntent can
    // pass it as a context without writing ConnectUsActivity.this.
    activity = ConnectUsActivity.this;
    StatusBarColor.DarkBar(this);
    back_button = findViewById(R.id.back_button);
    header_text = findViewById(R.id.header_text);
    ic_notification_bell = findViewById(R.id.img_notification);
    // The header's notification bell is hidden rather than removed, so the view still exists in
    // the layout.
    ic_notification_bell.setVisibility(View.GONE);
    header_text.setText(getString(R.string.contact_us));
    img_fb = findViewById(R.id.img_fb);
    img_instagram = findViewById(R.id.img_instagram);
    img_twitter = findViewById(R.id.img_twitter);
    img_linkedIn = findViewById(R.id.img_linkedIn);
    img_message = findViewById(R.id.img_message);
    img_youtube = findViewById(R.id.img_youtube); 
    // Back only finishes this activity, which returns to whatever screen launched it.
    back_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ConnectUsActivity.this.finish();
        }
    });

    img_fb.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppsFlyerCustom.customLogEventActivity(activity, "Facebook", "Facebook icon clicked");
            newFacebookIntent("https://www.facebook.com/examplepage");
        }
    });
    img_instagram.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppsFlyerCustom.customLogEventActivity(activity, "Instagram", "Instagram icon clicked");
            Uri uri = Uri.parse("https://www.instagram.com/examplepage/");
            // ACTION_VIEW with an https URI lets the system choose the handler: either an
            // installed app that claims the link or a browser.
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(instagramIntent);
        }
    });
    img_twitter.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppsFlyerCustom.customLogEventActivity(activity, "Twitter", "Twitter icon clicked");
            Uri uri = Uri.parse("https://twitter.com/examplepage");
            Intent twitterIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(twitterIntent);
        }
    });
    img_linkedIn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppsFlyerCustom.customLogEventActivity(activity, "Linkedin", "Linkedin icon clicked");
            Uri uri = Uri.parse("https://www.linkedin.com/company/examplepage/");
            Intent linkedInIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(linkedInIntent);
        }
    });
    img_youtube.setOnClickListener(new View.OnClickListener() {
        @Override 
        public void onClick(View view) {
            Uri uri = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?view_as=subscriber");
            Intent youtube = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(youtube);
        }
    });
    img_message.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppsFlyerCustom.customLogEventActivity(activity, "Gmail", "Gmail icon clicked");
            // EXTRA_EMAIL must be a String array, and it pre-fills the recipient list;
            // EXTRA_SUBJECT fills the subject line, and no body extra is set.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"connect@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Sample App Enquiry");
            i.setType("text/html");
            // setPackage limits resolution to the Gmail package, so the chooser offers only that
            // app's send targets rather than every mail client.
            i.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(i, "Send mail"));
        }
    });
}

// Opens the page in the Facebook app when it is installed and enabled, otherwise in the browser.
private void newFacebookIntent(String url) {
    PackageManager pm = activity.getPackageManager();
    Uri uri;
    Intent intent;
    try {
        // getApplicationInfo throws NameNotFoundException when the Facebook package is not
        // installed, which jumps straight to the browser fallback in the catch.
        ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
        if (applicationInfo.enabled) {
            // The facewebmodal link carries the full web URL as its href parameter, so the app
            // opens that same page.
            uri = Uri.parse("fb://facewebmodal/f?href=" + url);

        } else {
            uri = null;
        }
        intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    } catch (PackageManager.NameNotFoundException | ActivityNotFoundException ignored) {
        uri = Uri.parse(url);
        intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

}

}
