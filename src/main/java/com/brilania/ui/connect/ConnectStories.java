/*
 * Shows a vertical list filled from the getTestData request. The fragment is its own Retrofit
 * callback: onCreateView sets the layout manager and starts the request, and onResponse builds a
 * ConnectStoriesAdapter from the body when its error code is 0, or shows the server's error
 * message as a toast. A failed call shows a generic retry message.
 */
package com.brilania.ui.connect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.TestDataModel;
import com.brilania.utils.CustomToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConnectStories extends Fragment implements Callback<TestDataModel> {
    RecyclerView.LayoutManager mLayoutManager;
    ConnectStoriesAdapter mAdapter;
    RecyclerView rv_story;
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_connect_stories, container, false);
        activity = getActivity();
        rv_story = v.findViewById(R.id.rv_story);
        // The layout manager is set before the request starts; the adapter is attached only once a
        // response arrives.
        mLayoutManager = new LinearLayoutManager(activity);
        rv_story.setLayoutManager(mLayoutManager);
        callApi();
        return v;
    }

    public void callApi(){
        Call<TestDataModel> call = HttpRef.createService().getTestData();
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<TestDataModel> call, Response<TestDataModel> response) {
        try{
            // A missing body or error object throws here and falls into the catch block below.
            if(response.body().getError().getErrCode() == 0){
                mAdapter = new ConnectStoriesAdapter(activity, response.body());
                rv_story.setAdapter(mAdapter);
            }else {
                CustomToast.toast(response.body().getError().getErrMsg(),activity);
            }
        }catch (Exception ex){
            System.out.println("=Exception============="+ex);
            ex.getLocalizedMessage();
        }
    }

    @Override
    public void onFailure(Call<TestDataModel> call, Throwable t) {
        System.out.println("Fail=========="+t.getLocalizedMessage());
        CustomToast.toast(activity.getString(R.string.something_went_wrong_please_try_again), activity);
    }
}
