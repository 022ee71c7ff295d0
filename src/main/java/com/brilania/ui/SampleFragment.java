/*
 * Sets up a vertical RecyclerView with a scroll listener for page-by-page loading. Reaching the
 * end raises requiredpageno while the model's current page differs from its last page.
 */
package com.brilania.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.SocialConnectDiscoverAdapter;
import com.brilania.model.ConnectPostModel;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;

import java.util.ArrayList;
import java.util.List;

public class SampleFragment extends Fragment {

    ConnectPostModel connectPostModel;
    RecyclerView rv_sample;

    LinearLayoutManager linearLayoutManager;
    int requiredpageno = 1;

    List<ConnectPostModel.Datum> full_list_of_page;
    SocialConnectDiscoverAdapter socialConnectDiscoverAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sample_fragment, container, false);

        full_list_of_page = new ArrayList<>();

        rv_sample = view.findViewById(R.id.rv_sample);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_sample.setLayoutManager(linearLayoutManager);

        //on scroll listener for pagination
        rv_sample.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(linearLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Reads connectPostModel, so it must be assigned before the list reaches its end;
                // e.g. current page 1 with last page 3 raises requiredpageno from 1 to 2, while
                // current page 3 of 3 leaves it unchanged.
                if (connectPostModel.getPosts().getCurrentPage() != connectPostModel.getPosts().getLastPage()) {
                    requiredpageno++;
                }
            }
        });

        return view;
    }
}
