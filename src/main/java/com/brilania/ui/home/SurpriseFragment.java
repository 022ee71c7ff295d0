/*
 * Shows a single "surprise" book cover fetched from the recommended-book API, with the book type
 * chosen by the tab index passed in the arguments. onCreateView maps TABINDEX to a book type, sets
 * a click handler on the image area and starts the request. The callback shows the cover of the
 * first returned book and remembers its id, which the click handler needs before it will open the
 * book info screen.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.RecommendedBookModel;
import com.brilania.ui.BookInfoSections.BookInfoSectionsActivity;
import com.brilania.utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurpriseFragment extends Fragment {

    Context context;
    /**
     * BookType is 1 for tab 0 and 2 for any other tab. It is 0 when there are no arguments or when
     * reading them throws.
     */
    int fragmentIndex, BookType = 0;
    RelativeLayout imageLay;
    /**
     * Stays 0 until a response supplies a book, and the click handler does nothing while it is 0.
     */
    private int bookId = 0;

    RelativeLayout mainLay;
    ImageView coverImage;
    TextView viewall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_surprise, container, false);
        context = getActivity();

        mainLay = view.findViewById(R.id.mainLay);

        //imageView//
        coverImage = view.findViewById(R.id.coverImage);

        //Relative Layout
        imageLay = view.findViewById(R.id.imageLay);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            try {
                // Bundle.getInt returns 0 for a missing key, so arguments without TABINDEX still
                // select type 1.
                fragmentIndex = bundle.getInt("TABINDEX");
                if (fragmentIndex == 0)
                    BookType = 1;
                else
                    BookType = 2;
            } catch (Exception e) {
                BookType = 0;
            }
        }

        imageLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookId != 0) {
                    Intent intent = new Intent(context, BookInfoSectionsActivity.class);
                    intent.putExtra(Constants.BOOK_TYPE, BookType);
                    intent.putExtra("BOOK_ID", bookId);
                    startActivity(intent);
                }
            }
        });

        callApi(BookType);
        return view;
    }

    public void callApi(int BookType) {
        // Requests the "surprise" list for the given type; only the first item of the returned
        // data is used.
        Call<RecommendedBookModel> call = HttpRef.createServiceWitHeader().getRecommendedBook("surprise", BookType, 1);
        call.enqueue(new Callback<RecommendedBookModel>() {
            @Override
            public void onResponse(Call<RecommendedBookModel> call, Response<RecommendedBookModel> response) {
                if (context != null) {
                    if (response.code() == 200) {
                        // A 200 with success and at least one item shows the layout; otherwise the
                        // layout is hidden.
                        if (response.body().getSuccess() && response.body().getBookDetails().getData().size() > 0) {
                            mainLay.setVisibility(View.VISIBLE);

                            String imageUrl = "https://" + response.body().getCoverBaseUrl() + response.body().getBookDetails()
                                    .getData().get(0).getBookCovers().getFrontCover();

                            // fit() resizes the image to the ImageView's measured bounds, so the
                            // load waits until the view has been laid out.
                            Picasso.with(context)
                                    .load(imageUrl)
                                    .fit()
                                    .placeholder(R.drawable.ic_translucent)
                                    .into(coverImage);

                            bookId = response.body().getBookDetails().getData().get(0).getId();
                        } else {
                            mainLay.setVisibility(View.GONE);
                        }
                    } else if (response.code() != 401) {
                        mainLay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendedBookModel> call, Throwable t) {
                // A network failure hides the layout.
                if (context != null) {
                    mainLay.setVisibility(View.GONE);
                }
            }
        });
    }
}
