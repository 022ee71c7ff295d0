/*
 * Shows a short custom toast with the given message. It inflates the custom_error_toast_night
 * layout, sets the text and the night toast background, and places the toast at the bottom centre,
 * offset 500 pixels upward.
 */
package com.sylevio.skytj;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CustomErrorToastSkyReaderDay {

    public static void toastResponseErrorCodeActivity(String message, Activity activity) {
        Toast toast = new Toast(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the view is handed to the Toast as its whole content
        // rather than added to a layout.
        View toastView = inflater.inflate(R.layout.custom_error_toast_night, null);
        TextView toastText = toastView.findViewById(R.id.custom_toast_text);
        RelativeLayout toast_layout = toastView.findViewById(R.id.toast_layout);

        toastText.setText(message);
        toast_layout.setBackgroundResource(R.drawable.ic_custom_toast_night);


        // Set the custom view to the toast
        toast.setView(toastView);

        // Set gravity and duration as per your requirements
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 500);
        toast.setDuration(Toast.LENGTH_SHORT);

        // Show the toast
        toast.show();
    }

}
