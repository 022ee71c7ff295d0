/*
 * Shows a settings information screen with four tappable rows. Each tap logs an analytics event
 * through AppsFlyerCustom, then opens its own activity: terms, privacy policy, community
 * guidelines or FAQ. onCreateView inflates the layout and looks up the rows before it wires the
 * listeners.
 */
package com.brilania.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.brilania.R;
import com.brilania.ui.FaqActivity;
import com.brilania.utils.AppsFlyerCustom;

public class InformationFragment extends Fragment {
    /**
     * Set in onCreateView from the inflated layout and null before that, so listeners can only be
     * attached after the lookups.
     */
    RelativeLayout termsConditions_layout, policy_layout, lay_Community, faqLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_information, container, false);

        termsConditions_layout = view.findViewById(R.id.termsconditions_layout);
        policy_layout = view.findViewById(R.id.policy_layout);
        lay_Community = view.findViewById(R.id.lay_Community);
        faqLayout = view.findViewById(R.id.faqLayout);
        // Must follow the four findViewById calls, because setOnCLickListeners dereferences every
        // row field and would throw on a null row.
        setOnCLickListeners();
        return view;
    }

    private void setOnCLickListeners() {
        termsConditions_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireActivity throws IllegalStateException if the fragment is detached, but a
                // click can only arrive while the view is shown.
                AppsFlyerCustom.customLogEventFragment(requireActivity(), "Terms and Conditions", "Terms and Conditions clicked");
                Intent termsIntent = new Intent(requireActivity(), TermsandConditions.class);
                startActivity(termsIntent);
            }
        });

        policy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventFragment(requireActivity(), "Privacy Policy", "Privacy Policy clicked");
                Intent privacyIntent = new Intent(requireActivity(), PrivacyPolicyActivity.class);
                startActivity(privacyIntent);
            }
        });
        lay_Community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsFlyerCustom.customLogEventFragment(requireActivity(), "Community Guidelines", "Community Guidelines clicked");
                Intent guidelinesIntent = new Intent(requireActivity(), CommunityGuidelinesActivity.class);
                startActivity(guidelinesIntent);
            }
        });
        faqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs its own event name and label, so analytics records FAQ clicks
                // separately from the community guidelines row.
                AppsFlyerCustom.customLogEventFragment(requireActivity(), "FAQ", "FAQ clicked");
                Intent faqIntent = new Intent(requireActivity(), FaqActivity.class);
                startActivity(faqIntent);
            }
        });

    }
}
