/*
 * Shows the book's table of contents and marks the chapters the server reports as finished. Before
 * the view is created, the parent calls the three setters to supply the navigation points, the
 * current page, and the reader control with the book id. onCreateView then reads the saved token
 * and fetches the finished chapter numbers. Each result that reaches setAdapter builds a
 * ContentsAdapter from those fields and the list. The adapter's callback is passed on to the
 * parent MenuFragment's sendStatus.
 */
package com.sylevio.skytj;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevan.epub.NavPoints;
import com.syrevan.epub.PageInformation;
import com.syrevan.epub.ReflowableControl;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChaptersFragment extends Fragment implements ContentsAdapter.CallBack {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    RecyclerView rcl_TOC;
    Context context;
    NavPoints navPoints;
    PageInformation currentPageInformation;
    ReflowableControl rv;
    private String mParam1;
    String str_token;
    /**
     * Stays -1 unless setReflowableControl runs before onCreateView, because the fetch reads it
     * there.
     */
    Integer BookID = -1;
    private String mParam2;
    ContentsAdapter contentsAdapter;
    MenuFragment menuFragment;
    SharedPreferences sharedPreferences = null;
    List<FinishedChapters> finishedChapters;
    List<FinishedChapters.Data> data;


    public ChaptersFragment() {
    }

    public static ChaptersFragment newInstance(String param1, String param2) {
        ChaptersFragment fragment = new ChaptersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mParam1 = getArguments().getString(ARG_PARAM1);
            this.mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapters, container, false);
        this.context = getActivity();
        if (context != null) {

            sharedPreferences = context.getSharedPreferences("Token", Context.MODE_PRIVATE);

        }
        if (sharedPreferences != null) {
            str_token = sharedPreferences.getString("mytoken", "");
        }

        // The cast throws ClassCastException for any other parent type; sendCallBack calls
        // sendStatus on it.
        this.menuFragment = (MenuFragment) getParentFragment();
        this.rcl_TOC = (RecyclerView) view.findViewById(R.id.rcl_TOC);
        // Keeps ancestors from intercepting the gesture and consumes the event after forwarding
        // it, so the list handles its own scrolling.
        this.rcl_TOC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                v.onTouchEvent(event);
                return true;
            }
        });
        // Uses the token and book id as they stand when the view is created.
        getChapterFinishedData(str_token, String.valueOf(BookID), context);
        return view;

    }

    private void getChapterFinishedData(String str_token, String id, Context activity) {
        Call<FinishedChapters> call = GetLoggingInterceptor.createServiceWithoutAuth(str_token).getChaptersFinish(id);
        finishedChapters = new ArrayList<>();
        data = new ArrayList<>();

        call.enqueue(new Callback<FinishedChapters>() {
            @Override
            public void onResponse(Call<FinishedChapters> call, Response<FinishedChapters> response) {
                // activity is the context captured at view creation; when it is null, the list is
                // still built but has no finished marks.
                if (activity != null) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                List<Integer> chaptersFinish = response.body().getData().getChapters();
                                setAdapter(chaptersFinish);
                            } else {
                                List<Integer> chaptersFinish = new ArrayList<>();
                                setAdapter(chaptersFinish);
                            }
                        }
                    }

                } else {
                    List<Integer> chaptersFinish = new ArrayList<>();
                    setAdapter(chaptersFinish);
                }
            }

            @Override
            public void onFailure(Call<FinishedChapters> call, Throwable t) {
                if (getActivity() != null) {
                    List<Integer> chaptersFinish = new ArrayList<>();
                    setAdapter(chaptersFinish);
                }
            }
        });

    }

    /**
     * Uses the navPoints, currentPageInformation and rv values set before the fetch returned; each
     * call builds a new adapter that replaces the earlier one.
     */
    private void setAdapter(List<Integer> chaptersFinish) {
        this.rcl_TOC.setHasFixedSize(true);
        rcl_TOC.setLayoutManager(new LinearLayoutManager(context));
        this.contentsAdapter = new ContentsAdapter(context, navPoints, currentPageInformation, rv, this, chaptersFinish);
        rcl_TOC.setAdapter(this.contentsAdapter);
    }

    public void setNavPoints(NavPoints navPoints) {
        this.navPoints = navPoints;
    }

    public void setChapterInformation(PageInformation currentPageInformation) {
        this.currentPageInformation = currentPageInformation;
    }

    /**
     * Stores the reader control and the book id; the book id is read when the view is created, and
     * rv is read when the adapter is built.
     */
    public void setReflowableControl(ReflowableControl rv, Integer id) {
        this.rv = rv;
        this.BookID = id;
    }

    @Override // com.sylevio.skytj.ContentsAdapter.CallBack
    public void sendCallBack() {
        this.menuFragment.sendStatus();
    }
}
