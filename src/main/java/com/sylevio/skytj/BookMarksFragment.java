/*
 * Lists a book's bookmarks inside the reader menu and lets the user jump to one or delete it.
 * After the host calls setBookMarks with the book id and reader control, onCreateView reads the
 * saved token and fetches the bookmark log. The entries of the first returned record become
 * PageInformation rows, which are handed to BookMarksAdapter. The adapter calls back to navigate,
 * which moves the reader and reports to the parent MenuFragment, or to delete, which asks the
 * server and, on success, drops the row, redraws the list and notifies both the host activity and
 * the parent. The parent must be a MenuFragment, and the host must implement
 * OnListFragmentInteractionListener.
 */
package com.sylevio.skytj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevan.epub.PageInformation;
import com.syrevan.epub.ReflowableControl;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookMarksFragment extends Fragment implements BookMarksAdapter.BookMarkNavigateDelete {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView bookmarks_List;
    ReflowableControl rv;
    Context context;
    DbAdapter sd;
    BookMarksAdapter bookMarksAdapter;
    String str_token;
    RelativeLayout loaderLay;
    List<BookMarkDetails> bookMarkDetailsList;
    /**
     * Rows built from the server response; this same list object is handed to the adapter.
     */
    ArrayList<PageInformation> pis;
    /**
     * Assigned by deleteBookMarkFromServer to the list the adapter passes in, and read by
     * deleteBookMark, so it is null until a server delete has been started.
     */
    ArrayList<PageInformation> bookmarks;
    MenuFragment menuFragment;
    private String mParam1;
    /**
     * Stays -1 unless setBookMarks runs before onCreateView; the fetch sends it as a string, so
     * the default goes out as "-1".
     */
    Integer BookID = -1;
    private String mParam2;
    /**
     * Null until onCreateView finds an activity; while it is null the token is not read and
     * str_token stays null.
     */
    SharedPreferences sharedPreferences = null;
    ProgressBar progress_bar;
    /**
     * Host activity, checked in onAttach and cleared in onDetach.
     */
    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public BookMarksFragment() {
    }

    /**
     * Both strings go into the arguments bundle so they survive re-creation; onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static BookMarksFragment newInstance(String param1, String param2) {
        BookMarksFragment fragment = new BookMarksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_marks, container, false);
        // The host activity, or null if the fragment is not attached; later code uses it for the
        // adapter, the toasts and the delete guard.
        context = getActivity();
        if (context != null) {
            // The token is read from the private "Token" preferences under "mytoken" and defaults
            // to an empty string.
            sharedPreferences = context.getSharedPreferences("Token", Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            str_token = sharedPreferences.getString("mytoken", "");
        }
        loaderLay = view.findViewById(R.id.loaderLay);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Tints the spinner orange with a multiply filter; the loader stays visible until the
        // fetch answers.
        progress_bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        loaderLay.setVisibility(View.VISIBLE);
        // The cast throws ClassCastException if the parent is another fragment type, and gives
        // null when there is no parent; navigation and updates call sendStatus on it.
        menuFragment = (MenuFragment) getParentFragment();
        // Local database helper, shared with the adapter and used to delete bookmarks by code.
        sd = new DbAdapter();
        bookmarks_List = view.findViewById(R.id.bookmarks_list);
        // Stops ancestors from intercepting the gesture, forwards the event to the list's own
        // handler and consumes it, so the list scrolls inside its container.
        bookmarks_List.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                v.onTouchEvent(event);
                return true;
            }
        });

        // The fetch starts on each view creation, so BookID and rv must already be set.
        callApi();
        return view;
    }

    /**
     * Only the book id and reader control are stored. Call this before the view is created,
     * because callApi reads BookID in onCreateView and setAdapter passes rv to the adapter.
     */
    public void setBookMarks(ArrayList<PageInformation> pis, Integer BookID, ReflowableControl rv) {
        this.BookID = BookID;
        this.rv = rv;
    }

    private void callApi() {
        // Builds the request from the saved token and the book id as a string; Retrofit's enqueue
        // delivers the result on the main thread.
        Call<FolioBookEventModel> call = GetLoggingInterceptor.createServiceWithoutAuth(str_token).getReaderLogFromBookMarksFragment(String.valueOf(BookID), 1);
        // Both lists are recreated on each fetch, so a new call replaces the rows instead of
        // appending to them.
        bookMarkDetailsList = new ArrayList<>();
        pis = new ArrayList<>();
        call.enqueue(new Callback<FolioBookEventModel>() {
            @Override
            public void onResponse(Call<FolioBookEventModel> call, Response<FolioBookEventModel> response) {
                // Skips all UI work once the fragment is detached, since the views and toasts need
                // the activity.
                if (getActivity() != null) {
                    loaderLay.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        // A null body or a false success flag hides the loader but sets no
                        // adapter.
                        if (response.body() != null && response.body().getSuccess()) {
                            List<FolioBookEventModel.Datum> datum = response.body().getData().getData();
                            if (response.body().getData().getData().size() != 0) {
                                // Only the first record is read, and each of its bookmark entries
                                // becomes one row.
                                if (datum.get(0) != null) {
                                    for (int i = 0; i < datum.get(0).getBookMarks().size(); i++) {
                                        // Entries with a null code, page number, chapter position
                                        // or book position are skipped. The strings are parsed as
                                        // they are, so a non-numeric value
                                        // throws here.
                                        if (datum.get(0).getBookMarks().get(i).getCode() != null) {
                                            if (datum.get(0).getBookMarks().get(i).getPagePositionInBook() != null && datum.get(0).getBookMarks().get(i).getPageNumber() != null && datum.get(0).getBookMarks().get(i).getPagePositionInChapter() != null) {
                                                // Field mapping: the code becomes code, the page
                                                // number becomes chapterIndex, the two position
                                                // strings become doubles, and the id goes into
                                                // datetime. For example, "12", "3", "0.5" and "0.27"
                                                // become 12, 3, 0.5 and 0.27.
                                                PageInformation pageInformation = new PageInformation();
                                                pageInformation.code = Integer.parseInt(datum.get(0).getBookMarks().get(i).getCode());
                                                pageInformation.chapterIndex = Integer.parseInt(datum.get(0).getBookMarks().get(i).getPageNumber());
                                                pageInformation.pagePositionInChapter = Double.parseDouble(datum.get(0).getBookMarks().get(i).getPagePositionInChapter());
                                                pageInformation.pagePositionInBook = Double.parseDouble(datum.get(0).getBookMarks().get(i).getPagePositionInBook());
                                                pageInformation.datetime = datum.get(0).getBookMarks().get(i).getId();
                                                pis.add(pageInformation);
                                            }
                                        }
                                    }
                                    // The adapter is built even when every entry was skipped,
                                    // which gives an empty list.
                                    setAdapter(bookmarks_List, loaderLay, pis, sd);
                                }
                            }
                        }
                    } else if (response.code() == 400) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 401) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 403) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 404) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 500) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 503) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 504) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FolioBookEventModel> call, Throwable t) {
                if (getActivity() != null) {
                    loaderLay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the loader, gives the list a vertical layout and builds a new adapter over pis with
     * the reader control and database helper, replacing any earlier adapter.
     */
    private void setAdapter(RecyclerView bookmarks_List, RelativeLayout loaderLay, ArrayList<PageInformation> pis, DbAdapter sd) {
        loaderLay.setVisibility(View.GONE);
        bookmarks_List.setLayoutManager(new LinearLayoutManager(context));
        bookMarksAdapter = new BookMarksAdapter(context, pis, this, rv, sd);
        bookmarks_List.setAdapter(bookMarksAdapter);
    }

    @Override
    public void navigateBookMarkLocation(double pagePositionInBook) {
        rv.gotoPageByPagePositionInBook(pagePositionInBook);
        menuFragment.sendStatus();
    }

    @Override
    public void deleteBookMark(int bookMarkCode, int position) {
        sd.deleteBookmarkByCode(bookMarkCode);
        bookmarks.remove(position);
        bookMarksAdapter.notifyDataSetChanged();
    }

    /**
     * The list is kept so the callback removes the row from the same list the adapter shows.
     * The entry at position is captured when the call is made and removed by reference.
     */
    @Override
    public void deleteBookMarkFromServer(String id, final int position, ArrayList<PageInformation> pis) {
        bookmarks = pis;
        // Removing by reference keeps the right row even if the list shifts while the request is
        // pending, whereas an index could then point at a different entry.
        final PageInformation removedEntry = pis.get(position);
        // The delete goes through a different HTTP client from the one used for the fetch, with
        // the same token.
        Call<MDeleteBookMark> call = SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).deleteBookmark(id);
        call.enqueue(new Callback<MDeleteBookMark>() {
            @Override
            public void onResponse(Call<MDeleteBookMark> call, Response<MDeleteBookMark> response) {
                // context is set in onCreateView, so this check only confirms that a view was
                // created.
                if (context != null) {
                    if (response.code() == 200 && response.body() != null) {
                        // A false success flag changes nothing and shows no message.
                        if (response.body().getSuccess()) {
                            bookmarks.remove(removedEntry);
                            bookMarksAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "Bookmark deleted successfully.", Toast.LENGTH_SHORT).show();
                            // Runs after the row is removed, so the host and the parent see the
                            // updated state.
                            updateBookmarkList();
                        }
                    } else if (response.code() == 400) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 401) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 403) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 404) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 500) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 503) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    } else if (response.code() == 504) {
                        if (!Constants.isNightMode) {
                            CustomToastSkyReader.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        } else {
                            CustomErrorToastSkyReaderDay.toastResponseErrorCodeActivity(ErrorUtils.errorParse(response.errorBody()), getActivity());
                        }
                    }
                }
            }

            // A network failure leaves the list unchanged and shows nothing.
            @Override
            public void onFailure(Call<MDeleteBookMark> call, Throwable t) {
                Context c = context;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, updateBookmarkList skips the host call after detach.
        mListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    /**
     * The host is notified first. The parent's activity then gets RESULT_OK with an empty intent,
     * and the menu sheet is closed, only when both parent and activity exist.
     */
    public void updateBookmarkList() {
        Intent i = new Intent();
        if (mListener != null) {
            mListener.onDeleteBookMarkInterface();
        }
        if (getParentFragment() != null && getActivity() != null) {
            getParentFragment().getActivity().setResult(Activity.RESULT_OK, i);
            menuFragment.sendStatus();
        }
    }

    /**
     * Host callback, invoked by updateBookmarkList after a successful server delete.
     */
    public interface OnListFragmentInteractionListener {
        void onDeleteBookMarkInterface();
    }
}
