package com.brilania;

import com.brilania.apiservices.AppInfo;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Keeps the device's FCM token; the Home tab sends it to the back end while it is not marked
 * registered. A notification's tap is Firebase's own: it starts the launcher with the data.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        new AppInfo().setFcmToken(token);
        AppInfo.setFCMRegistered(this, false);
    }
}
