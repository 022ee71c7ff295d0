/*
 * Shows the user's orders in a paged list that loads more pages as it is scrolled to the end.
 * onCreate binds the views, installs the end-of-list scroll listener and requests page 1. callApi
 * enqueues the request, and each successful response appends its items to full_list_of_page, a
 * list the adapter shares. Page 1 creates the adapter, while later pages only notify it. The
 * scroll listener reads myOrdersModel, which is set only after a successful response. When a page
 * comes back empty, the no-orders layout and an explore button appear.
 */
package com.brilania.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.BottomBarActivity;
import com.brilania.R;
import com.brilania.adapter.MyOrdersAdapter;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.MyOrdersModel;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersActivity extends AppCompatActivity {
    private static final String TAG = MyOrdersActivity.class.getSimpleName();
    RecyclerView rv_orders;
    Activity activity;
    LinearLayoutManager mLayoutManager;
    public List<MyOrdersModel.Datum> ordersList;
    MyOrdersAdapter myOrdersAdapter;
    ImageView img_no_posts, back_button, img_notification;
    TextView header_text;
    /**
     * Cover image base URL taken from each successful response and handed to the adapter when it
     * is created.
     */
    String BaseURl = "";
    /**
     * Body of the last successful response; its current and last page numbers decide whether
     * reaching the end of the list fetches another page.
     */
    MyOrdersModel myOrdersModel;
    int userId;

    ButtonWithProgress explore_button;
    RelativeLayout lay_exploreButton, lay_noOrdersYet, loaderLay;

    ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        activity = this;
        StatusBarColor.DarkBar(this);
        rv_orders = findViewById(R.id.rv_orders);
        explore_button = findViewById(R.id.explore_button);
        mLayoutManager = new LinearLayoutManager(activity);
        rv_orders.setLayoutManager(mLayoutManager);
        header_text = findViewById(R.id.header_text);
        header_text.setText(activity.getResources().getString(R.string.my_orders));
        img_no_posts = (ImageView) findViewById(R.id.img_no_posts);
        back_button = (ImageView) findViewById(R.id.back_button);
        img_notification = (ImageView) findViewById(R.id.img_notification);
        img_notification.setVisibility(View.GONE);

        lay_exploreButton = (RelativeLayout) findViewById(R.id.lay_exploreButton);
        lay_noOrdersYet = (RelativeLayout) findViewById(R.id.lay_noOrdersYet);
        loaderLay = (RelativeLayout) findViewById(R.id.loaderLay);
        // The loader stays visible until the first response or failure arrives, and callApi hides
        // it in both cases.
        loaderLay.setVisibility(View.VISIBLE);

        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Bundle.getInt returns 0 when the key is absent, and any exception is only
                // logged, so userId keeps its default of 0.
                userId = bundle.getInt("userid");
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage());
            }
        }

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        ordersList = new ArrayList<>();
        // The listener calls onScrolledToEnd when the layout manager reaches the last item.
        rv_orders.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                // Load the next page only while the last page has not been reached
                if (myOrdersModel.getOrderDetails().getCurrentPage() != myOrdersModel.getOrderDetails().getLastPage()) {
                    // With current page 2 and last page 5 the counter goes up by one and the next
                    // page is requested. When the two are equal, nothing more is fetched.
                    requiredPageNo = requiredPageNo + 1;
                    callApi(requiredPageNo);
                }
            }
        });

        // The list must exist before the first callApi, because the response callback appends into
        // it.
        full_list_of_page = new ArrayList<>();
        callApi(requiredPageNo);

        explore_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, BottomBarActivity.class);
                // These flags clear the current task, so the bottom-bar screen starts as the root
                // of a new task and back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Accumulates the items of every page received so far. This same instance is given to the
     * adapter, so notifyDataSetChanged shows appended pages without a new adapter.
     */
    List<MyOrdersModel.Datum> full_list_of_page;
    List<MyOrdersModel.Datum> order;
    MyOrdersModel.OrderDetails orderModel;
    /**
     * Next page to request, starting at 1.
     */
    int requiredPageNo = 1;

    /**
     * The parameter hides the field of the same name, so the page-1 check in the callback tests
     * the page that this call requested.
     */
    private void callApi(final int requiredPageNo) {
        HttpRef.createServiceWitHeader().getUserOrderDetails(requiredPageNo).enqueue(new Callback<MyOrdersModel>() {
            @Override
            public void onResponse(Call<MyOrdersModel> call, Response<MyOrdersModel> response) {
                // A response can arrive after the activity is gone, and touching its views then is
                // avoided.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                    if (response.code() == 200 && response.body() != null) {
                        boolean status = response.body().getSuccess();

                        if (status == true) {
                            myOrdersModel = response.body();
                            orderModel = response.body().getOrderDetails();

                            // Visibility follows the size of the page just received, not of the
                            // accumulated list.
                            if (orderModel.getData().size() != 0) {
                                rv_orders.setVisibility(View.VISIBLE);
                                lay_noOrdersYet.setVisibility(View.GONE);
                                lay_exploreButton.setVisibility(View.GONE);
                            } else {
                                rv_orders.setVisibility(View.GONE);
                                lay_noOrdersYet.setVisibility(View.VISIBLE);
                                lay_exploreButton.setVisibility(View.VISIBLE);
                            }

                            // Each item is tagged with the page it came from, using the current
                            // page number reported by the server.
                            for (int i = 0; i < myOrdersModel.getOrderDetails().getData().size(); i++) {
                                myOrdersModel.getOrderDetails().getData().get(i).setCurrentPage(myOrdersModel.getOrderDetails().getCurrentPage());
                            }

                            BaseURl = response.body().getCoverBaseUrl();
                            // Items are appended in arrival order, so pages appear in the order
                            // their responses return.
                            full_list_of_page.addAll(myOrdersModel.getOrderDetails().getData());

                            // Page 1 builds the adapter over the shared list. Later pages only
                            // notify it, and the null check covers a later page arriving when no
                            // adapter was ever built.
                            if (requiredPageNo == 1) {
                                myOrdersAdapter = new MyOrdersAdapter(activity, full_list_of_page, BaseURl);
                                rv_orders.setAdapter(myOrdersAdapter);
                            } else {
                                if (myOrdersAdapter != null) {
                                    myOrdersAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    } else if (response.code() == 400) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 401) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 403) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 404) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 500) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 503) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    } else if (response.code() == 504) {
                        CustomToast.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyOrdersModel> call, Throwable t) {
                // On a network failure only the loader is hidden and no message is shown, so an
                // empty screen can remain.
                if (!isDestroyed()) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }
}
