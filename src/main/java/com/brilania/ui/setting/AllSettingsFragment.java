/*
 * Builds one settings screen inside the Setting activity and chooses its layout from the "heading"
 * argument: 1 gives the account settings list and 4 gives the privacy policy page. In the settings
 * list, rows open other activities, and the change password row shows only for accounts that are
 * not social logins. A switch shows whether the profile is private and changes it. The switch
 * starts from the stored account type, and each flip calls updateProfilePrivate, which sends the
 * new state to the server. privateProfile keeps the last state the server accepted, so a failed
 * request can put the switch back.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.brilania.R;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.SignInModel;
import com.brilania.ui.profile.BlockedAccountsActivity;
import com.brilania.ui.profile.MySubscriptionActivity;
import com.brilania.utils.CustomToast;
import com.brilania.utils.StatusBarColor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllSettingsFragment extends Fragment {
    View view;
    Activity activity;
    RelativeLayout lay_BlockedAccounts, lay_mySubscription, lay_ChangePassword, lay_myOrder, lay_redeemCode;
    /**
     * Set from the host activity in onCreateView; the cast there means the fragment must be hosted
     * by Setting, which the assignment shows is a ChangeHeadingText.
     */
    SettingsFragment.ChangeHeadingText changeHeadingText;
    TextView header_text;
    AppInfo appInfo;
    ImageView back_button;
    SwitchCompat private_acc_switch;
    /**
     * Set from the stored account type when the view is built and after each successful update,
     * then read to restore the switch when an update fails or is refused.
     */
    boolean privateProfile=true;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        StatusBarColor.DarkBar(activity);
        // getArguments must not be null, so the fragment has to be created with an arguments
        // bundle; a missing key gives 0, which matches no branch below.
        final int heading = getArguments().getInt("heading");
        // Throws ClassCastException if the hosting activity is not Setting.
        changeHeadingText = (Setting) activity;
        appInfo =new AppInfo();
        if (heading == 1) {
            view = inflater.inflate(R.layout.fragment_all_settings, container, false);
            lay_BlockedAccounts = view.findViewById(R.id.lay_BlockedAccounts);
            lay_mySubscription = view.findViewById(R.id.lay_mySubscription);
            lay_ChangePassword = view.findViewById(R.id.lay_ChangePassword);
            lay_myOrder = view.findViewById(R.id.lay_myOrder);
            lay_redeemCode = view.findViewById(R.id.lay_redeemCode);
            private_acc_switch = view.findViewById(R.id.private_acc_switch);

            lay_myOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MyOrdersActivity.class);
                    startActivity(intent);
                }
            });
            lay_mySubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MySubscriptionActivity.class);
                    startActivity(intent);

                }
            });
            lay_BlockedAccounts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BlockedAccountsActivity.class);
                    startActivity(intent);
                }
            });


            // Social-login accounts get the row set to GONE, so it takes no space and cannot be
            // tapped; all other accounts see it.
            if (!AppInfo.isSocialLogin(activity)) {
                lay_ChangePassword.setVisibility(View.VISIBLE);
            } else {
                lay_ChangePassword.setVisibility(View.GONE);
            }
            lay_ChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ChangePassword.class);
                    startActivity(intent);

                }
            });

            appInfo.getUserAccountInfo(activity).getAccountType();
            // Account type 1 turns the switch on; any other value, for example 0, leaves it off.
            if (appInfo.getUserAccountInfo(activity).getAccountType()==1){
                privateProfile = true;
                // The private-state tint is applied by hand here because the setChecked call below
                // runs before the listener exists and so never reaches the listener's tinting.
                private_acc_switch.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.switch_toggle_color), PorterDuff.Mode.MULTIPLY);
                private_acc_switch.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            }else
            {
                privateProfile = false;
            }
            // This runs before the listener is attached, so restoring the stored state sends no
            // request to the server.
            private_acc_switch.setChecked(privateProfile);

            private_acc_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked sends 1 and unchecked sends 0; the switch is tinted at once, before
                    // the server answers.
                    if (isChecked)
                    {
                        updateProfilePrivate(1);
                        private_acc_switch.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.switch_toggle_color), PorterDuff.Mode.MULTIPLY);
                        private_acc_switch.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    }
                    else
                    {
                        private_acc_switch.getTrackDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_on), PorterDuff.Mode.MULTIPLY);
                        private_acc_switch.getThumbDrawable().setColorFilter(activity.getResources().getColor(R.color.toggle_off), PorterDuff.Mode.MULTIPLY);

                        updateProfilePrivate(0);
                    }

                }
            });

        }

        // Shows the privacy policy layout with its header text. Any heading other than 1 or 4
        // inflates nothing, so view keeps its previous value, which is null on a fresh fragment.
        if (heading == 4) {
            view = inflater.inflate(R.layout.activity_privacy_policy, container, false);
            header_text = view.findViewById(R.id.header_text);
            back_button = view.findViewById(R.id.back_button);

            header_text.setText(getString(R.string.policy_text));
        }

        // Only the settings layout has the redeem code row
        if (lay_redeemCode != null) {
            lay_redeemCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RedeemCodeActivity.class);
                    startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Sends 1 to make the profile private and 0 to make it public. On a 200 response it shows a
     * toast, keeps the switch in the requested state and stores the returned account type.
     * Otherwise it puts the switch back to privateProfile, the last state the server confirmed.
     */
    public void updateProfilePrivate(final int privateStatus) {
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so the switch and toasts can be touched there.
        Call<SignInModel> call = HttpRef.createServiceWitHeader().updateUserProfilePrivate(privateStatus);
        call.enqueue(new Callback<SignInModel>() {
            @Override
            public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
                if (activity != null) {
                    if (response.code() == 200 && response.isSuccessful()) {
                        if(privateStatus==1){
                            CustomToast.toast(activity.getString(R.string.your_profile_private_now), activity);
                            private_acc_switch.setChecked(true);
                        }
                        else {
                            CustomToast.toast(activity.getString(R.string.your_profile_public_now), activity);
                            private_acc_switch.setChecked(false);
                        }
                        // A reply with no account type is stored as 1, the value onCreateView
                        // reads as private; response.body() and its user details are used without
                        // a null check.
                        int accountType = response.body().getUserDetails().getAccountType() != null ? response.body().getUserDetails().getAccountType() : 1;
                        appInfo.setAccountType(accountType);
                        // This is updated only after a success, so a later failure rolls the
                        // switch back to this value.
                        privateProfile = privateStatus == 1;
                    }
                    else {
                        // Any other code, for example 401 or 500, returns the switch to the last
                        // confirmed state without showing a message.
                        private_acc_switch.setChecked(privateProfile);
                    }
                }
            }

            @Override
            public void onFailure(Call<SignInModel> call, Throwable t) {
                if (activity != null) {
                    // On network failure the switch goes back to the last confirmed state.
                    private_acc_switch.setChecked(privateProfile);
                    CustomToast.toast(activity.getString(R.string.something_went_wrong_please_try_again), activity);
                }
            }
        });
    }
}
