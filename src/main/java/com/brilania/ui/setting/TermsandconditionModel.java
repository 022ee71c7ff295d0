/*
 * Holds one term section for the expandable list: a title, its detail text and the child list the
 * library reads through getChildList to render rows beneath the title. Every section starts
 * collapsed.
 */
package com.brilania.ui.setting;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public class TermsandconditionModel implements Parent<Object> {
    private String terms;
    private String terms_deatils;
    /**
     * Starts empty rather than null, so a model whose children are never set expands to no rows.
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
