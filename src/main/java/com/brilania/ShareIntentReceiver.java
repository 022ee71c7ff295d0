/*
 * Broadcast receiver that records a completed share: it stores the intent's "id" extra and sets
 * Constants.isShareSuccess. It also holds a request that reports a share count to the server for a
 * given id.
 */
package com.brilania;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilania.apiservices.HttpRef;
import com.brilania.model.ShareCountModel;
import com.brilania.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareIntentReceiver extends BroadcastReceiver {
    private static final String TAG = ShareIntentReceiver.class.getSimpleName();
    String packageName = "Social";
    int id = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "id" extra yields 0, which replaces the -1 default.
        id = intent.getIntExtra("id", 0);
        Constants.isShareSuccess = true;
    }

    private void callAPI(int id) {
        // Sends the id with the "Social" package name and the "android" platform; only a 200
        // status sets isShareSuccess, and failures change nothing.
        HttpRef.createServiceWitHeader().shareCount(id,packageName,"android").enqueue(new Callback<ShareCountModel>() {
            @Override
            public void onResponse(Call<ShareCountModel> call, Response<ShareCountModel> response) {
                if(response.code()== 200) {
                    Constants.isShareSuccess = true;
                }else {
                    response.code();
                }

            }
            @Override
            public void onFailure(Call<ShareCountModel> call, Throwable t) {
            }
        });
    }
}
