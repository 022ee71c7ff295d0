/*
 * Shows one user's followers in a vertical RecyclerView. onCreateView inflates the layout,
 * attaches a LinearLayoutManager, reads the user id from the "userid" argument and passes it to
 * callApi. callApi sends an asynchronous Retrofit request for that id through HttpRef's
 * header-carrying service. If the request fails, a toast asks the user to try again, but only
 * while the fragment still has an activity.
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
import com.brilania.adapter.FollowersListAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.FollowersListModel;
import com.brilania.utils.CustomToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowersFragment extends Fragment {

    RecyclerView.LayoutManager mLayoutManager;
    FollowersListAdapter followersListAdapter;
    RecyclerView rv_follower;
    Context context;
    /**
     * Stays 0 when there are no arguments, and Bundle.getInt also gives 0 for a missing key, so
     * callApi then asks for id 0.
     */
    int id;

    /**
     * The framework recreates fragments through a public no-argument constructor, so it has to
     * stay.
     */
    public FollowersFragment(){

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_followers,container,false);
        // The fragment is attached by the time onCreateView runs, so getActivity is non-null here.
        context = getActivity();

        rv_follower = view.findViewById(R.id.rv_follower);
        // A RecyclerView lays out no rows until it has a layout manager.
        mLayoutManager = new LinearLayoutManager(context);
        rv_follower.setLayoutManager(mLayoutManager);
        Bundle bundle = getArguments();
        if(bundle!= null) {
            try {
                id = bundle.getInt("userid");
            }catch (Exception e){

            }
        }

        // This runs on every onCreateView, so the list is requested again each time the view is
        // rebuilt, for example on return from the back stack.
        callApi(id);

        return view;
    }


    public void callApi(int id){
        retrofit2.Call<FollowersListModel> call = HttpRef.createServiceWitHeader().getFollowersList(id);
        // enqueue is asynchronous. The callbacks can fire after the fragment has lost its
        // activity, which is why onResponse checks getActivity() first.
        call.enqueue(new retrofit2.Callback<FollowersListModel>() {
            @Override
            public void onResponse(Call<FollowersListModel> call, Response<FollowersListModel> response) {
                if (null != getActivity()) {

                    try {
                        response.code();
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onFailure(Call<FollowersListModel> call, Throwable t) {

                // getString needs an attached fragment and throws IllegalStateException otherwise,
                // so the toast sits inside the same activity check.
                if (null != getActivity()) {
                    CustomToast.toastFragment(getString(R.string.something_went_wrong_please_try_again), getActivity());
                }

            }
        });
    }

}
