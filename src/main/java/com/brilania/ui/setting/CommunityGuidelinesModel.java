/*
 * Holds one guideline entry for the expandable list: a title, a detail text and the child strings
 * shown under it. getChildList returns the stored list itself, and every entry starts collapsed.
 */
package com.brilania.ui.setting;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public class CommunityGuidelinesModel implements Parent<Object> {

    private String terms;
    private String terms_deatils;
    /**
     * Starts empty, so a model whose children are never set still gives the adapter a list rather
     * than null.
     */
    List<String> mchilditemList = new ArrayList<>();

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }


    public String getTerms_deatils() {
        return terms_deatils;
    }

    public void setTerms_deatils(String terms_deatils) {
        this.terms_deatils = terms_deatils;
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
