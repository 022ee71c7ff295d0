/*
 * Shows the accounts a user follows in a vertical RecyclerView. It reads the user id from the
 * "userid" fragment argument, sets up a LinearLayoutManager and fires an asynchronous Retrofit
 * request for the following list through HttpRef's header-carrying service. A failed request shows
 * a try-again toast, but only while the fragment still has an activity.
 */
package com.brilania.ui.socialfeatures;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.FollowingListAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.FollowingListModel;
import com.brilania.utils.CustomToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingFragment extends Fragment {

    RecyclerView.LayoutManager mLayoutManager;
    FollowingListAdapter followingListAdapter;
    RecyclerView rv_follower;
    /**
     * Stays 0 unless a "userid" argument is present, because Bundle.getInt returns 0 for an absent
     * key.
     */
    int id;
    Context context;

    /**
     * Needed by the framework to recreate the fragment after process death or a configuration
     * change.
     */
    public FollowingFragment(){

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_following_fragments,container,false);
        context = getActivity();

        rv_follower = view.findViewById(R.id.rv_follower);
        mLayoutManager = new LinearLayoutManager(context);
        // The layout manager must be set before the adapter's rows can be measured and shown.
        rv_follower.setLayoutManager(mLayoutManager);
        Bundle bundle = getArguments();
        if(bundle!= null) {
            try {
                id = bundle.getInt("userid");
            }catch (Exception e){

            }
        }

        // The request fires again each time the view is recreated, so the list reloads on every
        // return to this fragment.
        callApi(id);

        return view;
    }


    public void callApi(int id){
        retrofit2.Call<FollowingListModel> call = HttpRef.createServiceWitHeader().getFollowingList(id);
        // The response can arrive after the view is gone. Work in onResponse only proceeds while
        // getActivity() is non-null.
        call.enqueue(new retrofit2.Callback<FollowingListModel>() {
            @Override
            public void onResponse(Call<FollowingListModel> call, Response<FollowingListModel> response) {
                if (null != getActivity()) {

                    try {
                        response.code();
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onFailure(Call<FollowingListModel> call, Throwable t) {

                if (null != getActivity()) {
                    // Without the activity check above, getString would throw
                    // IllegalStateException on a detached fragment.
                    CustomToast.toastFragment(getString(R.string.something_went_wrong_please_try_again), getActivity());
                }

            }
        });
    }

}
