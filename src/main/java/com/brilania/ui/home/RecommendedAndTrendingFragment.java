/*
 * Builds a vertical book-list screen with a header and a back button, reading its settings from
 * the hosting activity's intent extras. "TABINDEX" 0, 1 and any other value map to book types 1, 2
 * and 3. "fragmentName" picks the header text and whether the request asks for "trending" or
 * "recommended" books. onCreateView ends by calling callApi for page 1, which enqueues a Retrofit
 * request. The response handler reads only the success flag of a 200 reply.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.RecommendedAndTrendingActivityAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.RecommendedBookModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.PrintO;
import com.brilania.utils.TextViewWithFont;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendedAndTrendingFragment extends Fragment {
    RecyclerView rv_book;
    RecommendedAndTrendingActivityAdapter recommendedAndTrendingAdapter;
    int bookType = 1, fragmentIndex;
    GridLayoutManager mLayoutManager;
    Context activity;
    ImageView backButton;
    LinearLayoutManager linearLayoutManager;
    TextViewWithFont header_text;
    String headerText = "";
    String fragmentName;
    /**
     * This field is not changed in this class, so only page 1 is requested; callApi's parameter of
     * the same name shadows it.
     */
    int requiredPageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_recommended_and_trending, container, false);
        activity = getActivity();
        CustomToast.toastFragment("Clckck", activity);
        rv_book = (RecyclerView) root.findViewById(R.id.rv_book);
        backButton = (ImageView) root.findViewById(R.id.back_button);
        header_text = (TextViewWithFont) root.findViewById(R.id.header_text);
        // The extras come from the activity's intent, not from fragment arguments. Without extras,
        // bookType stays 1 and the header stays empty.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            try {
                // A missing key reads as 0, which selects book type 1.
                fragmentIndex = bundle.getInt("TABINDEX");

                if (fragmentIndex == 0) {
                    bookType = 1;
                } else if (fragmentIndex == 1) {
                    bookType = 2;
                } else {
                    bookType = 3;
                }
                fragmentName = bundle.getString("fragmentName");
                // "summary" matches in any case. A null fragmentName skips this test and throws at
                // the equals call below; the catch logs it and headerText stays "".
                if (fragmentName != null && fragmentName.equalsIgnoreCase("summary")) {
                    headerText = "Summary";
                } else {
                    // This check is case-sensitive: "Trending" gives the header "For you".
                    if (fragmentName.equals("trending")) {
                        headerText = "Reader Favorites";
                    } else {
                        headerText = "For you";
                    }
                }
            } catch (Exception e) {
                PrintO.log(e.getLocalizedMessage());
            }
        }
        rv_book.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        rv_book.setLayoutManager(linearLayoutManager);
        header_text.setText(headerText);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the activity's fragment back stack; the activity itself stays open.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        callApi(bookType, fragmentName, requiredPageNumber);
        return root;
    }

    /**
     * The parameters shadow the fields. The flag is "trending" only for an exact, case-sensitive
     * match, so "Trending" requests "recommended" books.
     */
    public void callApi(int booktype, String fragmentName, int requiredPageNumber) {
        String trendingFlag = "recommended";
        if (fragmentName != null && fragmentName.equals("trending")) {
            trendingFlag = "trending";
        }
        Call<RecommendedBookModel> call = HttpRef.createServiceWitHeader().getRecommendedBook(trendingFlag, booktype, requiredPageNumber);
        call.enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                // activity is set in onCreateView. A response arriving while it is null is
                // ignored.
                if (activity != null) {
                    if (response.code() == 200) {
                        response.body().getSuccess().booleanValue();
                    }
                }
            }

            // Failures produce no message and no view change.
            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
            }
        });
    }
}
