/*
 * Shows a change-language screen under a shared header. onCreate sets the title, hides the
 * notification bell and makes the back button close the activity. The radio group, radio buttons
 * and save button fields are declared but not bound in onCreate.
 */
package com.brilania.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brilania.R;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.StatusBarColor;

public class LanguageChange extends BaseAppActivity {

    ImageView back_button, ic_notification_bell;
    RadioButton lang_hindi, radioButton, lang_english;
    RadioGroup radioGroup;
    ButtonWithProgress language_save;
    TextView header_text;
    /**
     * Two-letter language codes; "en" matches the language part InterestGenre posts with the genre
     * ids.
     */
    private String langHindi = "hi";
    private String langEnglish = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_change);
        activity = this;
        StatusBarColor.DarkBar(activity);
        header_text = findViewById(R.id.header_text);
        back_button = findViewById(R.id.back_button);
        ic_notification_bell = findViewById(R.id.img_notification);
        ic_notification_bell.setVisibility(View.GONE);
        header_text.setText(getString(R.string.change_language));

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
