/*
 * Shows the user's notifications as a paged vertical list that loads more as the user scrolls.
 * onCreateView asks the server for page 1, and the scroll listener asks for the next page each
 * time the end is reached while the current page is not the last one. Every successful page is
 * added to one shared list. Page 1 creates the adapter over that list, and later pages only notify
 * it. Error status codes show a toast with the parsed error body, and a failed call winds the page
 * counter back so that the same page is asked for again.
 */
package com.brilania.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.AlertFragmentListAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.AlertMessageModel;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class AlertFragmentList extends Fragment {

    RecyclerView rv_alert;
    RelativeLayout loaderLay, overLay;
    ProgressBar progress_bar;
    AVLoadingIndicatorView avl_progress_bar;
    LinearLayoutManager mLayoutManager;
    /**
     * The most recent page response; its current and last page numbers decide whether scrolling
     * asks for more.
     */
    AlertMessageModel alertMessageModel;
    AlertFragmentListAdapter alertFragmentListAdapter;

    /**
     * The next page to ask for, starting at 1 and raised by one for each further page.
     */
    int requiredPageNumber = 1;

    /**
     * Set from getActivity() in onCreateView; the callbacks touch views only when it is not null.
     */
    Context context;

    /**
     * Owned by this fragment and handed to the adapter by reference, so appending to it here is
     * what makes new rows appear after notifyDataSetChanged.
     */
    private List<AlertMessageModel.Datum> allMessagesList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alert_fragment_list, container, false);
        context = getActivity();

        rv_alert = view.findViewById(R.id.rv_alert);
        overLay = view.findViewById(R.id.overLay);
        mLayoutManager = new LinearLayoutManager(context);
        rv_alert.setLayoutManager(mLayoutManager);
        avl_progress_bar = view.findViewById(R.id.avl_progress_bar);

        avl_progress_bar.setVisibility(View.VISIBLE);


        // The first request runs before the scroll listener is added, so page 1 is always the
        // first page asked for.
        callApi(requiredPageNumber);

        rv_alert.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Asks for more only while the server's current page differs from its last page:
                // on page 3 of 3 scrolling does nothing, while on page 2 of 3 it raises the
                // counter to 3 and calls the API.
                if (!alertMessageModel.getNotifications().getCurrentPage().equals(alertMessageModel.getNotifications().getLastPage())) {
                    requiredPageNumber++;
                    callApi(requiredPageNumber);
                }
            }
        });

        return view;
    }

    public void callApi(int requiredPageNumber) {
        avl_progress_bar.setVisibility(View.VISIBLE);
        // Inside this method, requiredPageNumber is the parameter, so the callbacks below see the
        // page this call asked for even if the field changes later.
        Call<AlertMessageModel> callApi = HttpRef.createServiceWitHeader().getAlertMessageWithPagination(requiredPageNumber);
        callApi.enqueue(new Callback<AlertMessageModel>() {
            @Override
            public void onResponse(Call<AlertMessageModel> call, Response<AlertMessageModel> response) {
                if (context != null) {
                    // The loader is hidden for any response code, including codes with no branch
                    // below.
                    avl_progress_bar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {

                                if (response.body().getNotifications().getData().size() > 0) {
                                    Log.d("xsw1 ", "onResponse: " + response.body().getNotifications().getData().size());
                                    overLay.setVisibility(View.GONE);
                                }
                                else {
                                    Log.d("xsw2 ", "onResponse: " + response.body().getNotifications().getData().size());
                                    // The empty-state overlay follows only the page just returned:
                                    // a page with no rows shows it even if earlier pages filled
                                    // the list.
                                    overLay.setVisibility(View.VISIBLE);
                                }

                                alertMessageModel = response.body();

                                if (alertMessageModel != null && !alertMessageModel.getNotifications().getData().isEmpty()) {
                                    allMessagesList.addAll(alertMessageModel.getNotifications().getData());
                                }

                                // The first page builds the adapter with the image base addresses
                                // from that response; later pages reuse that adapter and those
                                // addresses.
                                if (requiredPageNumber == 1) {
                                    alertFragmentListAdapter = new AlertFragmentListAdapter(context, allMessagesList,
                                            response.body().getUserProfileBaseUrl(), response.body().getCoverBaseUrl());
                                    rv_alert.setAdapter(alertFragmentListAdapter);
                                }
                                else {
                                    alertFragmentListAdapter.notifyDataSetChanged();
                                }


                            }
                        }

                    } else if (response.code() == 400) {
                        // Each listed error code shows the same parsed-error toast; any other
                        // non-200 code does nothing beyond hiding the loader.
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeFragment(ErrorUtils.errorParse(response.errorBody()), context);
                    }
                }
            }

            @Override
            public void onFailure(Call<AlertMessageModel> call, Throwable t) {
                // A failed request hides the loader and steps the page counter back, so the next
                // scroll to the end asks for the same page again. No message is shown.
                if (requiredPageNumber > 1) {
                    // Sets the field, not the parameter: if page 3 fails, the field becomes 2, so
                    // the next scroll raises it to 3 and asks for page 3 again. A failed page 1
                    // leaves the counter at 1.
                    AlertFragmentList.this.requiredPageNumber = requiredPageNumber - 1;
                }
                if (context != null) {
                    avl_progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }
}
