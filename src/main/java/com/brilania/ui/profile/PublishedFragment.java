/*
 * Shows a three-column grid of a user's published books, fetched page by page through
 * getPublishedBookShortsList and appended to one list that the adapter shares. onCreateView reads
 * the arguments, wires an endless-scroll listener and a link tap, then requests the first page.
 * Each response filters or stamps the items, may pull one book out as the held book, and then
 * builds or refreshes the adapter. A tap in the adapter swaps the held book back into the grid and
 * hands the tapped one to the hosting activity. The page counter field is shared by scrolling, the
 * automatic next-page request and the failure rollback.
 */
package com.brilania.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.adapter.PublishedBookAdapter;
import com.brilania.apiservices.AppInfo;
import com.brilania.apiservices.HttpRef;
import com.brilania.model.PublishedBookModel;
import com.brilania.utils.AppsFlyerCustom;
import com.brilania.utils.CustomToast;
import com.brilania.utils.EndlessRecyclerOnScrollLisitener;
import com.brilania.utils.ErrorUtils;
import com.brilania.utils.StatusBarColor;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishedFragment extends Fragment implements PublishedBookAdapter.DataFromPublishedBookAdapterInterface {

    private static final String TAG = PublishedFragment.class.getSimpleName();

    /**
     * Highest page asked for so far; it starts at 1, rises on scroll or auto-fetch, and drops back
     * by one when that page's request fails.
     */
    int requiredPageNo = 1;
    RecyclerView rv_UserPublishedBooks;
    TextViewWithFont txt_noPublishedBook, txt_noPublished;
    RelativeLayout lay_NoPublishedBooks, lay_noPublishedBookTextView;
    GridLayoutManager mLayoutManager;
    /**
     * Accumulates items across pages; the adapter is given this same list, so adding or removing
     * here followed by a notify is how the grid changes.
     */
    List<PublishedBookModel.Datum> full_list_of_page;
    /**
     * Latest successful response; the scroll check reads its current and last page numbers, so it
     * reflects the most recently loaded page.
     */
    PublishedBookModel publishedBookModel;
    PublishedBookAdapter publishedBookAdapter;
    /**
     * The book held out of the grid: either the one matching bookId or the one last tapped. It
     * stays null until such a match or tap happens.
     */
    PublishedBookModel.Datum publishedBookModelDatum;
    DataFromPublishFragmentToActivity dataFromPublishFragmentToActivity;
    Context context;
    AVLoadingIndicatorView progress_bar;
    ImageView img_noBooksPublished;
    /**
     * When true every item is kept and stamped with its page number; when false only items whose
     * book type equals bookType are kept.
     */
    boolean profile;
    int userId;
    int tabIndex = 0;
    /**
     * -1 means no book is held out; any other value is compared with each item's id.
     */
    int bookId = -1;
    String comingFrom = "";
    int bookType = 0;
    AppInfo appInfo;

    String UatUrl = "http://203.0.113.11";
    String DevUrl = "http://203.0.113.150";
    /**
     * The address opened in a browser when the no-books link is tapped.
     */
    String LiveUrl = "https://www.bookshelf.example";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_published, container, false);

        // Kept as a field so the response callbacks can check it is non-null before touching
        // views.
        context = getActivity();
        StatusBarColor.DarkBar((Activity) context);


        progress_bar = v.findViewById(R.id.progress_bar);
        rv_UserPublishedBooks = v.findViewById(R.id.rv_UserPublishedBooks);
        mLayoutManager = new GridLayoutManager(context.getApplicationContext(), 3);
        rv_UserPublishedBooks.setLayoutManager(mLayoutManager);
        full_list_of_page = new ArrayList<>();
        txt_noPublishedBook = v.findViewById(R.id.txt_noPublishedBook);
        lay_noPublishedBookTextView = v.findViewById(R.id.lay_noPublishedBookTextView);
        img_noBooksPublished = v.findViewById(R.id.img_noBooksPublished);
        lay_NoPublishedBooks = v.findViewById(R.id.lay_NoPublishedBooks);
        txt_noPublished = v.findViewById(R.id.txt_noPublished);

        // Missing keys fall back to false, 0, "" or -1 as given; if any read throws, only tabIndex
        // is reset to 0, and values already read stay.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                profile = bundle.getBoolean("profile");
                comingFrom = bundle.getString("From", "");
                bookId = bundle.getInt("bookId", -1);
                bookType = bundle.getInt("BookType");
                userId = bundle.getInt("userid");
                tabIndex = bundle.getInt("TABINDEX");
            } catch (Exception e) {
                tabIndex = 0;
            }
        }

        // Fetches the next page only while the last response's current page differs from its last
        // page, e.g. current 2 of last 5 asks for page 3, while 5 of 5 stops.
        rv_UserPublishedBooks.addOnScrollListener(new EndlessRecyclerOnScrollLisitener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                if (publishedBookModel.getBooks().getCurrentPage() != publishedBookModel.getBooks().getLastPage()) {
                    requiredPageNo++;
                    callApi(userId, requiredPageNo, comingFrom);
                }
            }
        });

        lay_noPublishedBookTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event before opening the link.
                AppsFlyerCustom.customLogEventFragment(context, "writer  platform url", "Writer platform link clicked");
                String url = LiveUrl;
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                openURL.setData(Uri.parse(url));
                // Request code 12 is matched in onActivityResult, which reloads when the browser
                // returns.
                startActivityForResult(openURL, 12);
            }
        });

        callApi(userId, requiredPageNo, comingFrom);
        return v;
    }

    public void showProgressbar() {
        progress_bar.setVisibility(View.VISIBLE);
        progress_bar.show();
    }

    public void hideProgressbar() {
        progress_bar.setVisibility(View.GONE);
        progress_bar.hide();
    }

    /**
     * Shows the spinner and enqueues one page request; the page number is passed in, so the
     * callback works with the page it asked for even if the field has moved on.
     */
    public void callApi(int userID, int requiredPageNo, String comingFrom) {

        appInfo = new AppInfo();

        showProgressbar();
        Call<PublishedBookModel> publishedBookModelCall = HttpRef.createServiceWitHeader().getPublishedBookShortsList(userID, requiredPageNo);
        publishedBookModelCall.enqueue(new Callback<PublishedBookModel>() {
            @Override
            public void onResponse(Call<PublishedBookModel> call, Response<PublishedBookModel> response) {
                hideProgressbar();
                // Skips all view work when no context is held.
                if (context != null) {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().getSuccess()) {
                            publishedBookModel = response.body();

                            // The empty-page views are chosen from this response's page alone. For
                            // Profile the message is set from an HTML string; for OtherProfile a
                            // plain message is set and the link layout is hidden; other comingFrom
                            // values show the views with their layout text.
                            if (publishedBookModel.getBooks().getData().size() <= 0) {
                                txt_noPublishedBook.setVisibility(View.VISIBLE);
                                img_noBooksPublished.setVisibility(View.VISIBLE);
                                lay_NoPublishedBooks.setVisibility(View.VISIBLE);
                                if (comingFrom.equals("Profile")) {
                                    txt_noPublishedBook.setText(Html.fromHtml(context.getResources().getString(R.string.log_onto_website)));
                                } else if (comingFrom.equals("OtherProfile")) {
                                    txt_noPublished.setText(context.getResources().getString(R.string.no_books_published));
                                    lay_noPublishedBookTextView.setVisibility(View.GONE);
                                }

                            } else {
                                rv_UserPublishedBooks.setVisibility(View.VISIBLE);
                                txt_noPublishedBook.setVisibility(View.GONE);
                                img_noBooksPublished.setVisibility(View.GONE);
                                txt_noPublished.setVisibility(View.GONE);
                            }
                            if (publishedBookModel.getBooks().getData() != null) {
                                if (!publishedBookModel.getBooks().getData().isEmpty()) {
                                    // Each kept item records, through setCurrentPageNo, the page
                                    // it came from.
                                    if (profile) {
                                        for (int i = 0; i < publishedBookModel.getBooks().getData().size(); i++) {
                                            publishedBookModel.getBooks().getData().get(i).setCurrentPageNo(publishedBookModel.getBooks().getCurrentPage());
                                            full_list_of_page.add(publishedBookModel.getBooks().getData().get(i));
                                        }
                                    } else {
                                        // Example: with bookType 2, a page whose items have types
                                        // 1, 2 and 2 adds only the two type-2 items.
                                        for (int i = 0; i < publishedBookModel.getBooks().getData().size(); i++) {
                                            if (bookType == publishedBookModel.getBooks().getData().get(i).getBookType()) {
                                                full_list_of_page.add(publishedBookModel.getBooks().getData().get(i));
                                            }
                                        }
                                    }
                                    // Searches the whole accumulated list, not only this page, and
                                    // moves the first item whose id equals bookId into the held
                                    // slot; the break stops the loop right after removal, so no
                                    // shifted index is visited.
                                    if (bookId != -1) {
                                        if (!full_list_of_page.isEmpty()) {
                                            for (int j = 0; j < full_list_of_page.size(); j++) {
                                                if (bookId == full_list_of_page.get(j).getId()) {
                                                    publishedBookModelDatum = full_list_of_page.get(j);
                                                    full_list_of_page.remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // requiredPageNo here is this call's parameter, the page it fetched.
                            // The adapter is made once, from the first page that leaves the list
                            // non-empty. Later pages only notify it, because it holds the same list.
                            if (!full_list_of_page.isEmpty() && publishedBookAdapter == null) {
                                publishedBookAdapter = new PublishedBookAdapter(profile,
                                        PublishedFragment.this, context, full_list_of_page,
                                        response.body().getCoverBaseUrl(), userID, comingFrom);
                                rv_UserPublishedBooks.setAdapter(publishedBookAdapter);
                            } else if (publishedBookAdapter != null) {
                                publishedBookAdapter.notifyDataSetChanged();
                            } else if (publishedBookModel.getBooks().getCurrentPage() != publishedBookModel.getBooks().getLastPage()) {
                                PublishedFragment.this.requiredPageNo++;
                                callApi(userID, PublishedFragment.this.requiredPageNo, comingFrom);
                            }
                        }
                    } else if (response.code() == 400) {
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
            public void onFailure(Call<PublishedBookModel> call, Throwable t) {
                // The progress bar is hidden only while a context exists. A failed later page is
                // stepped back so the next scroll asks for it again.
                if (context != null) {
                    hideProgressbar();
                }
                // Comparing the field with this call's page means a rollback happens only when no
                // later request has already advanced the counter, and page 1 is never stepped
                // back.
                if (requiredPageNo > 1 && PublishedFragment.this.requiredPageNo == requiredPageNo) {
                    PublishedFragment.this.requiredPageNo--;
                }
            }
        });
    }

    /**
     * Implemented by the host activity to receive the book taken out of the grid.
     */
    public interface DataFromPublishFragmentToActivity {
        public void dataFromPublishFragmentToActivity(PublishedBookModel.Datum publishedBookModelDatum);
    }

    /**
     * Swaps the held book with the tapped one. Any held book is appended before the tapped one is
     * read, and because appending at the end leaves earlier indexes unchanged, position still
     * points at the tapped item. The host must be PublishedBookInfoActivity, or the cast throws.
     */
    @Override
    public void dataFromPublishedBookAdapterInterface(int position) {
        // Example: list A, B, C with X held and position 1 becomes A, B, C, X; then B is held and
        // the list becomes A, C, X.
        if (publishedBookModelDatum != null) {
            full_list_of_page.add(publishedBookModelDatum);
        }
        publishedBookModelDatum = full_list_of_page.get(position);
        full_list_of_page.remove(position);
        publishedBookAdapter.notifyDataSetChanged();

        dataFromPublishFragmentToActivity = (PublishedBookInfoActivity) getActivity();
        dataFromPublishFragmentToActivity.dataFromPublishFragmentToActivity(publishedBookModelDatum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads with the current page counter; the response goes through the same path as a
        // scroll, appending to the existing list.
        if (requestCode == 12) {
            callApi(userId, requiredPageNo, comingFrom);
        }
    }

}
