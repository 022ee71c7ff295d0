package com.brilania.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * One FAQ entry: the question and its answer, built locally by the help screen.
 */
public class FAQModel implements Parent<Object> {
    private String faq_question;
    private List<String> childItemList;
    private String faq_answer;

    public String getFaq_question() {
        return faq_question;
    }

    public void setFaq_question(String faq_question) {
        this.faq_question = faq_question;
    }

    public void setChildItemList(List<String> childItemList) {
        this.childItemList = childItemList;
    }

    public void setFaq_answer(String faq_answer) {
        this.faq_answer = faq_answer;
    }

    @Override
    public List<Object> getChildList() {
        return new ArrayList<>(childItemList);
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
