/*
 * Shows one collection as a slider page: its name and up to three book-cover images. onCreate
 * reads the collection id, type and name from the fragment arguments and hands an index to the
 * slider view model. onCreateView binds the views, shows the name and starts callApi, whose async
 * callback fills the three image views through Picasso. sendData re-runs the same request for
 * another id, reusing the bound views, so it only works after onCreateView has run.
 */
package com.brilania.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brilania.R;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.CollectionFragmentModel;
import com.brilania.model.CollectionListModel;
import com.brilania.ui.home.MyCollectionItemRecyclerViewAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlideFragmentCollections extends Fragment {

    /**
     * Key written by newInstance; onCreate reads other keys, so this value is stored but not read
     * back here.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    RecyclerView rv_collectionBook;
    Context context;
    List<CollectionFragmentModel> mValues;
    public List<CollectionFragmentModel.Datum> mValues123;
    public RelativeLayout mView;
    MyCollectionItemRecyclerViewAdapter myCollectionItemRecyclerViewAdapter;
    List<CollectionFragmentModel.Datum> collectionData;
    public TextView collection_name;
    CardView card_collection;
    private SliderViewModel sliderViewModel;
    int type = 0;
    String collection_Name = "";
    /**
     * Stays -1 until onCreate overwrites it from the arguments; a missing key there gives 0, not
     * -1.
     */
    int currentCollectionId = -1;
    int clickedPosition = -1;
    ImageView imageView1, imageView2, imageView3;
    List<CollectionListModel.Collection> collection;
    List<CollectionListModel.Collection> collectionModel;
    List<CollectionListModel.BookCovers> bookCovers;
    String imageBaseUrl = "";

    /**
     * Only sets "section_number". The COLLECTION_ID, COLLECTION_TYPE and COLLECTION_NAME keys read
     * in onCreate must be added to the arguments by the caller, or id and type come back 0 and the
     * name null.
     */
    public static SlideFragmentCollections newInstance(int index) {
        SlideFragmentCollections fragment = new SlideFragmentCollections();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sliderViewModel = ViewModelProviders.of(this).get(SliderViewModel.class);
        Bundle bundle = this.getArguments();
        // Bundle.getInt returns 0 for a missing key, so an absent id requests collection 0.
        currentCollectionId = bundle.getInt("COLLECTION_ID");
        type = bundle.getInt("COLLECTION_TYPE");
        // Bundle.getString returns null for a missing key; onCreateView then shows the "not
        // available" string instead.
        collection_Name = bundle.getString("COLLECTION_NAME");
        int index = 1;
        if (getArguments() != null) {
            // The key is the collection id as text, so id 12 reads the int stored under "12". A
            // missing key yields 0, replacing the default of 1.
            index = getArguments().getInt(String.valueOf(currentCollectionId));
        }
        sliderViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.collection_viewpager_layout, container, false);
        mView = (RelativeLayout) root.findViewById(R.id.rl_item);
        // The activity doubles as the Picasso context; while detached it is null, and the response
        // callback then does nothing.
        context = getActivity();
        collection_name = (TextView) root.findViewById(R.id.collection_name);
        imageView1 = root.findViewById(R.id.imageView1);
        imageView2 = root.findViewById(R.id.imageView2);
        imageView3 = root.findViewById(R.id.imageView3);
        card_collection = root.findViewById(R.id.card_collection);

        // The empty-string prefix turns the value into a CharSequence for setText; the null check
        // picks the resource fallback.
        if (collection_Name != null)
            collection_name.setText("" + collection_Name);
        else
            collection_name.setText("" + getResources().getString(R.string.collection_name_not_available));
        // Runs on every view creation, so recreating the view re-fetches the covers.
        callApi(currentCollectionId, context);
        return root;
    }

    private void callApi(Integer collectionId, Context context) {
        // enqueue is asynchronous; Retrofit on Android delivers the callback on the main thread,
        // which lets it touch the image views directly.
        HttpRef.createServiceWitHeader().getCollectionList(collectionId).enqueue(new Callback<CollectionListModel>() {
            @Override
            public void onResponse(Call<CollectionListModel> call, Response<CollectionListModel> response) {
                // This checks the parameter, which shadows the field of the same name.
                if (context != null) {
                    try {
                        // Only a 200 with a body and a true success flag updates the images; any
                        // other outcome leaves the views as they were.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body().getSuccess()) {

                                imageBaseUrl = response.body().getCoverBaseUrl();
                                // An empty list skips the loop, so no image view is touched, not
                                // even with the placeholder.
                                collection = response.body().getCollection();
                                // The body uses fixed indices 0, 1 and 2, so each pass loads the
                                // same three covers. A missing entry gets the placeholder image
                                // instead.
                                for (int i = 0; i < collection.size(); i++) {
                                    // Entry 0 has no size guard, because the loop only runs when
                                    // the list has at least one element. Covers fill the views in
                                    // reverse: entry 0 goes to imageView3.
                                    if (collection.get(0).getBookCovers().getFrontCover() != null && !collection.get(0).getBookCovers().getFrontCover().isEmpty()) {
                                        // Base and cover path are joined with no separator, so one
                                        // of them must carry the slash. The placeholder shows
                                        // while loading, and fit() scales the image to the view's
                                        // measured size.
                                        Picasso.with(context).load("https://" + imageBaseUrl + collection.get(0).getBookCovers().getFrontCover()).placeholder(R.drawable.ic_translucent).fit()
                                                .into(imageView3);
                                    } else
                                        Picasso.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fit()
                                                .into(imageView3);


                                    // With fewer than two entries the guard fails and imageView2
                                    // gets the placeholder.
                                    if (collection.size() > 1 && collection.get(1).getBookCovers().getFrontCover() != null && !collection.get(1).getBookCovers().getFrontCover().isEmpty()) {
                                        Picasso.with(context).load("https://" + imageBaseUrl + collection.get(1).getBookCovers().getFrontCover()).placeholder(R.drawable.ic_translucent).fit()
                                                .into(imageView2);
                                    } else
                                        Picasso.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fit()
                                                .into(imageView2);


                                    // Entry 2 fills imageView1; a list of one or two entries
                                    // leaves it on the placeholder.
                                    if (collection.size() > 2 && collection.get(2).getBookCovers().getFrontCover() != null && !collection.get(2).getBookCovers().getFrontCover().isEmpty()) {
                                        Picasso.with(context).load("https://" + imageBaseUrl + collection.get(2).getBookCovers().getFrontCover()).placeholder(R.drawable.ic_translucent).fit()
                                                .into(imageView1);
                                    } else
                                        Picasso.with(context).load(R.drawable.ic_translucent).placeholder(R.drawable.ic_translucent).fit()
                                                .into(imageView1);

                                }
                            }
                        } else if (response.code() == 400) {

                        } else {
                            int ERROR_CODE = response.code();
                        }
                    } catch (Exception ex) {
                        // Catches failures in the body, such as a null collection list or null
                        // cover data. They are logged, and the views keep whatever they last
                        // showed.
                        Log.e("SlideFragmentCollections", "Could not load collection covers", ex);
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectionListModel> call, Throwable t) {

            }
        });
    }


    /**
     * Reloads only the three cover images for the given id; the name label and currentCollectionId
     * keep their earlier values.
     */
    public void sendData(int id, Activity context) {
        callApi(id, context);
    }
}
