/*
 * Runs the Connect screen: a header with create-post and notification icons, a two-tab bar, and a
 * child container, tab_frame_layout, that holds either a posts fragment or a discover fragment. On
 * view creation it asks for the unread notification count, which comes back asynchronously and
 * drives the badge from the callback. It loads the posts fragment at once when the network is up;
 * otherwise it opens a connectivity screen with request 99 and loads the fragment when that screen
 * returns. Tab changes and the return from the create-post screen (request 1) both rebuild the
 * child fragment, and visibleFragment records which tab is showing.
 */
package com.brilania.ui.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.droidnet.DroidNet;
import com.google.android.material.tabs.TabLayout;
import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.NotificationCountModel;
import com.brilania.ui.internet.InternetConnectionCheckActivity;
import com.brilania.ui.setting.AlertAndMessageActivity;
import com.brilania.ui.socialfeatures.CreatePost;
import com.brilania.ui.socialfeatures.SocialConnectDiscoverFragment;
import com.brilania.ui.socialfeatures.SocialConnectPostFragment;
import com.brilania.utils.AppTheme;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.BookStatusSingleton;
import com.brilania.utils.Constants;
import com.brilania.utils.DisableTheIconInterface;
import com.brilania.utils.RefreshNotification;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConnectFragment extends Fragment{

    Context context;
    FragmentTransaction fragmentTabTransaction;
    /**
     * One Bundle is given as arguments to every child fragment built here, so keys put earlier,
     * such as "userid" from setFragment, stay in it for later fragments, and "TABINDEX" is
     * overwritten on each rebuild.
     */
    Bundle bundle;
    FragmentManager fragmentManager;
    TabLayout tabLayout;
    public DroidNet mDroidNet;
    Fragment fragment=null;
    /**
     * 1 means the posts tab is showing and 2 the discover tab; onActivityResult reads it to
     * rebuild the same tab.
     */
    int visibleFragment = 1;
    ImageView img_add,img_notification,back_button;
    TextView header_text;
    public DisableTheIconInterface disableTheIconInterface;
    AppInfo appInfo;
    int userId;
    TextViewWithFont notification_count;
    /**
     * Holds the last count from the server, or 0 after a failed or unsuccessful request.
     */
    int notificationCount = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppTheme.appTheme();
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        context= getActivity();
        // The casts here and below require the host activity to be a BottomBarActivity, or a
        // ClassCastException is thrown.
        StatusBarColor.DarkBar((Activity) context);
        AppsFlyerCustom.customLogEventFragment(context,"Connect","Connect menu clicked");

        disableTheIconInterface =((BottomBarActivity)context);
        disableTheIconInterface.enableTheIcon();

        tabLayout =(TabLayout) v.findViewById(R.id.selector_tabs);
        img_add = (ImageView) v.findViewById(R.id.img_add);
        back_button = (ImageView) v.findViewById(R.id.back_button);
        img_notification = v.findViewById(R.id.img_notification);
        header_text = v.findViewById(R.id.header_text);
        notification_count = v.findViewById(R.id.notification_count);

        // The request only queues here; the badge is updated later in its callback, once the
        // server answers.
        callApiForNotificatonCount();

        if(notificationCount!=-1)
        {
            notification_count.setVisibility(View.GONE);
            notification_count.setText(notificationCount+"");
        }
        else
        {
            notification_count.setVisibility(View.GONE);
        }

        appInfo=new AppInfo();
        // userId has to be read before setFragment runs below, because setFragment puts it in the
        // shared bundle.
        userId= appInfo.getUserAccountInfo(context).getUserId();

        img_add.setVisibility(View.VISIBLE);
        img_notification.setVisibility(View.VISIBLE);
        bundle = new Bundle();

        back_button.setVisibility(View.GONE);
        header_text.setText(R.string.connect);

        if(Constants.isNetworkAvailable(requireActivity())){
            setFragment();
        }else {
            // Request code 99 is matched in onActivityResult, which then calls setFragment.
            startActivityForResult(new Intent(getActivity(), InternetConnectionCheckActivity.class),99);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both cases build a new child fragment instead of reusing one, so each tab switch
                // reloads its content.
                switch (tab.getPosition()) {
                    case 0:
                        visibleFragment =1;
                        bundle.putInt("TABINDEX", 0);
                        fragment = new SocialConnectPostFragment();
                        fragment.setArguments(bundle);
                        break;
                    case 1:
                        visibleFragment =2;
                        bundle.putInt("TABINDEX", 1);
                        fragment = new SocialConnectDiscoverFragment();
                        fragment.setArguments(bundle);
                        break;
                }
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.replace(R.id.tab_frame_layout, fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsFlyerCustom.customLogEventFragment(context,"Create Post Icon","Create post icon clicked");
                Intent createPost = new Intent(context, CreatePost.class);
                // Request code 1 makes onActivityResult rebuild the current tab after the
                // create-post screen closes.
                startActivityForResult(createPost,1);
            }
        });
        img_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The badge is hidden before the alerts screen opens; a new count comes back only
                // on the next callApiForNotificatonCount call.
                notification_count.setVisibility(View.GONE);
                RefreshNotification.RefreshAPI();
                startActivity(new Intent(getActivity(),AlertAndMessageActivity.class));
            }
        });
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStackImmediate();
            }
        });
        return v;
    }

    private void callApiForNotificatonCount() {
        HttpRef.createServiceWitHeader().getNotifictionCount().enqueue(new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, Response<NotificationCountModel> response) {
                // Returns without touching views when getActivity() gives null, which
                // covers a response that arrives after the fragment has detached.
                if(getActivity()==null) return;
                // Responses with any code other than 200 leave the badge as it was. For example, a
                // successful body with count 3 sets the text to "3" and shows the badge, and a
                // count of 0 hides it.
                if(response.code() == 200){
                    if(response.body()!=null && response.body().getSuccess()) {
                        notificationCount = response.body().getCount();
                        if(notificationCount == 0){
                            notification_count.setVisibility(View.GONE);
                        }
                        else {
                            notification_count.setText(notificationCount + "");
                            notification_count.setVisibility(View.VISIBLE);
                        }
                    }else{
                        notificationCount = 0;
                        notification_count.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                // Views are touched only while the fragment is still added and context was set in
                // onCreateView.
                if(isAdded() && context!=null) {
                    notificationCount = 0;
                    notification_count.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the last-read book bar that sits above the bottom bar.
        BookStatusSingleton.getInstance().getBookStatusAboveBottomBarInteractor().hideLastReadBookStatusBar();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Always loads the posts fragment, whatever tab is selected, and adds the user id and the
     * "ALL_FEEDS" marker to the shared bundle first.
     */
    public void setFragment(){

        bundle.putInt("userid", userId);
        bundle.putString("ALL_FEEDS", "ALL_FEEDS");
        fragment = new SocialConnectPostFragment();
        fragment.setArguments(bundle);
        fragmentManager = getChildFragmentManager();
        fragmentTabTransaction = fragmentManager.beginTransaction();
        fragmentTabTransaction.replace(R.id.tab_frame_layout, fragment);
        fragmentTabTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTabTransaction.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not read, so a cancelled create-post screen also rebuilds the tab.
        if(requestCode==1){
            if( visibleFragment == 1){
                visibleFragment =1;
                bundle.putInt("TABINDEX", 0);
                fragment = new SocialConnectPostFragment();
                fragment.setArguments(bundle);
            }else {
                visibleFragment =2;
                bundle.putInt("TABINDEX", 1);
                fragment = new SocialConnectDiscoverFragment();
                fragment.setArguments(bundle);
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            transaction.replace(R.id.tab_frame_layout, fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }else if(requestCode==99){
            setFragment();
        }
    }
}
