/*
 * Shows a bottom sheet holding four tabbed pages: chapters, notes, bookmarks and book details. The
 * host sets nav points, page information, the ReflowableControl, bookmarks and book id through the
 * setters. Those values are copied into the child fragments when onCreateView calls
 * setupViewPager, so the setters must run before the sheet's view is created. The TabLayout and
 * ViewPager are kept in step by two listeners. Children close the sheet through
 * MenuInterface.sendStatus.
 */
package com.sylevio.skytj;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.syrevan.epub.NavPoints;
import com.syrevan.epub.PageInformation;
import com.syrevan.epub.ReflowableControl;

import java.util.ArrayList;

public class MenuFragment extends BottomSheetDialogFragment implements MenuInterface {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stores both strings in the argument bundle so onCreate can read them back after the fragment
     * is recreated.
     */
    public static MenuFragment newInstance(String param1, String param2) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String mParam1;
    private String mParam2;

    public MenuFragment() {

    }

    Context context;
    TabLayout tabLayout;
    View dragger;
    private static final int DEFAULT_OFFSCREEN_PAGES = 0;
    private ReflowableControl reflowableControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_menu, container, false);
        // Kept so that children built below and later callbacks can reach the hosting activity.
        context = getActivity();

        viewPager = view.findViewById(R.id.viewpager);
        dragger = view.findViewById(R.id.dragger);
        // The pager is built before the theme is applied and before the tab listeners are
        // attached, so the listeners always find an adapter.
        setupViewPager(viewPager);

        tabLayout = view.findViewById(R.id.tabs);
        // Constants.isNightMode picks the dragger drawable, sheet background, tab indicator
        // colour, tab text colours and tab background tint together.
        if (!Constants.isNightMode){
            dragger.setBackground(getActivity().getResources().getDrawable( R.drawable.night_menu_drag));
            view.setBackgroundColor(getResources().getColor(R.color.night_background_color));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            tabLayout.setTabTextColors(Color.parseColor("#8C8C8C"),Color.parseColor("#FFFFFF"));
            tabLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.tab_bg_night)));
        }else{
            dragger.setBackground(getActivity().getResources().getDrawable(R.drawable.day_menu_dragger));
            view.setBackgroundColor(getResources().getColor(R.color.day_background_color));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.orange));
            tabLayout.setTabTextColors(Color.parseColor("#727272"),Color.parseColor("#F8991F"));
            tabLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.mode_background)));
        }

        // Selecting a tab jumps the pager to the same index without the scroll animation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A swipe selects the tab at the new page index. This relies on the layout's tab strip
        // having a tab for each of the four pages, because getTabAt returns null for a missing
        // index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float nextPos, int nextPageOffset) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return view;
    }

    ViewpagerAdapter adapter;
    NavPoints navPoints;
    PageInformation currentPageInformation;
    ViewPager viewPager;
    ChaptersFragment chaptersFragment;
    NotesFragment notesFragment;
    BookMarksFragment bookMarksFragment;
    AboutTheBookFragment aboutBookFragment;
    ArrayList<PageInformation> bookmarks;
    Integer BookId;

    /**
     * Children are added in a fixed order, so tab index 0 is Chapters, 1 Notes, 2 Bookmarks and 3
     * About the Book. Each child gets the state stored by the setters at this moment, and a setter
     * called later does not reach children that are already built.
     */
    private void setupViewPager(ViewPager viewPager) {



        // With this behaviour only the visible page is moved to the resumed state, and the other
        // pages stay started.
        adapter = new ViewpagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        chaptersFragment = new ChaptersFragment();

        chaptersFragment.setNavPoints(navPoints);
        chaptersFragment.setChapterInformation(currentPageInformation);
        chaptersFragment.setReflowableControl(reflowableControl,BookId);

        notesFragment = new NotesFragment();
        notesFragment.setNotes(BookId,reflowableControl);

        bookMarksFragment = new  BookMarksFragment();
        bookMarksFragment.setBookMarks(bookmarks,BookId,reflowableControl);

        aboutBookFragment = new  AboutTheBookFragment();
        aboutBookFragment.setBookId(BookId);

        adapter.addFragment(chaptersFragment, "Chapters");
        adapter.addFragment(notesFragment, "Notes" );
        adapter.addFragment(bookMarksFragment, "Bookmarks" );
        adapter.addFragment(aboutBookFragment, "About the Book");
        viewPager.setAdapter(adapter);
    }

    public void setNavPoints(NavPoints np) {
        navPoints = np;
    }
    public void setPageInformation(PageInformation pageInformation) {
        currentPageInformation = pageInformation;
    }
    public void setReflowableControl(ReflowableControl reflowableControl) {
        this.reflowableControl=reflowableControl;
    }
    /**
     * Called by child pages, for example NotesFragment after it jumps to a highlight, to close the
     * whole sheet.
     */
    @Override
    public void sendStatus() {
        dismiss();
    }

     public void setBookMarks(ArrayList<PageInformation> bookmarks) {
        this.bookmarks = bookmarks;
      
    }

    /**
     * A null id is ignored, so BookId keeps its previous value, which is null until a non-null id
     * arrives.
     */
    public void setBookID(Integer bookid) {
        if (bookid != null) {
            BookId = bookid;
        }
    }
}
