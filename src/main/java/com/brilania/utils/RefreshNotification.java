package com.brilania.utils;

import android.util.Log;

import com.brilania.apiservices.HttpRef;
import com.brilania.model.NotificationCountModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the server the user has seen the notifications, so the unread count starts again at 0.
 */
public class RefreshNotification {

    public static void RefreshAPI() {
        HttpRef.createServiceWitHeader().refreshNotificationCount().enqueue(new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                if (response.code() != 200) {
                    Log.d("RefreshNotification", "refresh failed: " + ErrorUtils.errorParse(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                Log.d("RefreshNotification", "refresh failed: " + t.getMessage());
            }
        });
    }
}
