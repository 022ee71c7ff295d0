/*
 * Lists the book's saved highlights in a RecyclerView through PencilHighlightAdapter, which calls
 * back here for navigation and deletion. The book id and ReflowableControl come from setNotes,
 * which must be called before the view is created, because onCreateView loads the highlights
 * synchronously for that id. The parent fragment must be a MenuFragment, because onCreateView
 * casts it, and the sheet is dismissed after a jump. Deleting a highlight updates the reader, the
 * local list and the adapter right away, then sends an asynchronous server request whose result is
 * shown as a toast.
 */
package com.sylevio.skytj;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevan.epub.Highlight;
import com.syrevan.epub.Highlights;
import com.syrevan.epub.ReflowableControl;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesFragment extends Fragment implements PencilHighlightAdapter.HighLightsNavigate {

    /**
     * Moves the reader to the highlight first, then closes the sheet, so the page has already
     * changed behind it.
     */
    @Override
    public void naviGateToHighLights(Highlight highlight) {
        reflowableControl.gotoPageByHighlight(highlight);
        menuFragment.sendStatus(); // Dismiss menu fragment
    }

    /**
     * Runs in this order: remove the highlight from the reader, drop it from the local list by
     * position, send the server request, then refresh the whole adapter. The server call only
     * shows toasts, so the list has already changed even if the request fails.
     */
    @Override
    public void deleteHighlight(Highlight highlight, int hLRemovePos, Highlights highlights) {

        reflowableControl.deleteHighlight(highlight);
        this.highlights.removeHighlight(hLRemovePos);
        deleteHighLights(highlight.style, highlights,hLRemovePos);
        pencilHighlightAdapter.notifyDataSetChanged();
    }

    MenuFragment menuFragment;
    DbAdapter dbAdapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context context;
    Highlights highlights;
    ProgressBar progress_bar;
    RecyclerView recyclerView;
    PencilHighlightAdapter pencilHighlightAdapter;
    public static NotesFragment newInstance(String param1, String param2) {
        NotesFragment fragment = new NotesFragment();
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

    private String mParam1;
    private String mParam2;
    /**
     * Stays -1 until setNotes supplies an id, so a view created without that call looks up
     * highlights for -1.
     */
    Integer BookID = -1;
    ReflowableControl reflowableControl;
    RelativeLayout loaderLay;
    String str_token;
    SharedPreferences sharedPreferences = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        context = getActivity();
        // The token is read from the "Token" preferences under "mytoken". An empty string is used
        // when nothing is stored, and the value goes into every server call made here.
        if (context != null)
            sharedPreferences = context.getSharedPreferences("Token", Context.MODE_PRIVATE);
        if (sharedPreferences != null)
            str_token = sharedPreferences.getString("mytoken", "");

        loaderLay = (RelativeLayout) view.findViewById(R.id.loaderLay);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner orange with MULTIPLY; the loader is shown only until the
        // synchronous load below finishes.
        progress_bar.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.MULTIPLY);
        loaderLay.setVisibility(View.VISIBLE);
         // Throws ClassCastException if this fragment is hosted by anything other than a
         // MenuFragment.
         menuFragment = (MenuFragment) this.getParentFragment();;


        dbAdapter = new DbAdapter();
        recyclerView = view.findViewById(R.id.notes_list);
        callHighLightsDb();

        // Asks parent views not to intercept the gesture, so the list can scroll inside the bottom
        // sheet and pager. It then hands the event to the RecyclerView and reports it as consumed.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                view.getParent().requestDisallowInterceptTouchEvent(true);
                view.onTouchEvent(motionEvent);
                return true; // Indicate that we've consumed the touch event
            }
        });

        return view;
    }


    /**
     * Reads the highlights for BookID from the local database on the calling thread, then builds
     * the adapter from that result.
     */
    private void callHighLightsDb() {
        highlights = new Highlights();
        this.highlights = dbAdapter.fetchAllHighlights(BookID);
        setAdapter(recyclerView,loaderLay,this.highlights,dbAdapter);

    }

    /**
     * Hides the loader as soon as the adapter is built; there is no loading state in between
     * because the data is already in memory.
     */
    private void setAdapter (RecyclerView recyclerView,RelativeLayout loaderLay,Highlights highlights,DbAdapter dbAdapter) {

        loaderLay.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        pencilHighlightAdapter = new PencilHighlightAdapter(context,highlights,this, reflowableControl,dbAdapter);

        recyclerView.setAdapter(pencilHighlightAdapter);
    }
    /**
     * Called by MenuFragment.setupViewPager before this fragment is attached, so onCreateView sees
     * these values.
     */
    public void setNotes(Integer bookID, ReflowableControl reflowableControl) {

        this.BookID=bookID;
        this.reflowableControl=reflowableControl;

    }
    /**
     * Sends the server delete keyed by styleHL. A toast reports whether the server delete
     * succeeded or failed.
     */
    private void deleteHighLights(int styleHL, Highlights highlights, int hLRemovePos){


        // Points the field at the list the adapter passed in, so later deletes and refreshes work
        // on the same object.
        this.highlights = highlights;
        SkyReaderHttpRef.ApiCall.folioReaderHttpref(str_token).deleteNote(styleHL).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Toasts appear only when a context was captured in onCreateView.
                if (context != null){
                    if (response.isSuccessful()) {
                        Toast.makeText(context,"Note deleted successfully.",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context,"Could not delete the note.",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (context != null){
                    Toast.makeText(context,"Could not delete the note.",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
