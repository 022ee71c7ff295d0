/*
 * Holds one privacy policy section for the expandable list: a title, its detail text, and a child
 * list that the adapter shows under the title. getChildList returns that list, so each string in
 * it becomes one child row. isInitiallyExpanded returns false, so every section starts collapsed.
 */
package com.brilania.ui.setting;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyModel implements Parent<Object> {

    private String privacy;
    private String privacy_deatils;

    List<String> mchilditemList = new ArrayList<>();
    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getPrivacy_deatils() {
        return privacy_deatils;
    }

    public void setPrivacy_deatils(String privacy_deatils) {
        this.privacy_deatils = privacy_deatils;
    }


    public List<String> getMchilditemList() {
        return mchilditemList;
    }

    public void setMchilditemList(List<String> mchilditemList) {
        this.mchilditemList = mchilditemList;
    }

    @Override
    public List getChildList() {
        return mchilditemList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
