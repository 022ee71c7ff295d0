/*
 * Builds the FAQ screen. Each question string is paired with the answer at the same index, each
 * pair goes into an FAQModel, and the list is shown in a vertical RecyclerView through FAQAdapter.
 * The back control closes the activity.
 */
package com.brilania.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.FAQAdapter;
import com.brilania.apiservices.BaseAppActivity;
import com.brilania.model.FAQModel;
import com.brilania.utils.StatusBarColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The frequently asked questions, each answer shown when its question is tapped. The texts are
 * the same string pairs Help and Support lists.
 */
public class FaqActivity extends BaseAppActivity {

    /**
     * QUESTIONS and ANSWERS are read together by index, so they must stay the same length and
     * order. Extra answers are ignored, and a missing answer throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] QUESTIONS = {R.string.faq_ques_one, R.string.faq_ques_two, R.string.faq_ques_three,
            R.string.faq_ques_four, R.string.faq_ques_five, R.string.faq_ques_six};
    private static final int[] ANSWERS = {R.string.faq_ans_one, R.string.faq_ans_two, R.string.faq_ans_three,
            R.string.faq_ans_four, R.string.faq_ans_five, R.string.faq_ans_six};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        StatusBarColor.DarkBar(this);
        findViewById(R.id.faq_back).setOnClickListener(v -> finish());

        List<FAQModel> questions = new ArrayList<>();
        // With the six entries here, this yields six models, each with one child item.
        for (int i = 0; i < QUESTIONS.length; i++) {
            FAQModel faq = new FAQModel();
            faq.setFaq_question(getString(QUESTIONS[i]));
            faq.setFaq_answer(getString(ANSWERS[i]));
            // The answer is stored twice: once as the answer text and once as the only entry of an
            // immutable child list.
            faq.setChildItemList(Collections.singletonList(getString(ANSWERS[i])));
            questions.add(faq);
        }
        RecyclerView recyclerView = findViewById(R.id.faq_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FAQAdapter(this, questions));
    }
}
