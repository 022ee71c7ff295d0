/*
 * Shows a two-column grid of languages fetched through HomePageApiHelper, highlights the one
 * passed in as the langSelected navigation argument, and returns to the home destination with a
 * language code. onCreateView reads the argument and starts the fetch, and
 * onFilterLanguagesFetched fills the list and builds the adapter. A language tap, the close icon
 * and the clear action all end in closeAndNavigate, which raises Constants.isAfterFilter and
 * passes filterLanguageSelected on as the action's langSelected argument.
 */
package com.brilania.ui.home.Homepage.Filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.LocalDataStoreModel;
import com.brilania.ui.home.Homepage.ApiHelper.HomePageApiHelper;
import com.brilania.utils.Constants;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment implements HomePageApiHelper.FilterInterface, FilterLanguageAdapter.LanguageInterface {

    private RecyclerView filterLanguagesRecycler;
    private FilterLanguageAdapter languageAdapter;
    /**
     * Backing list handed to the adapter by reference; each fetch refills it in place.
     */
    private final ArrayList<LocalDataStoreModel.Language> languageList=new ArrayList<>();
    /**
     * Current selection. It is overwritten from the navigation argument, then by a tap or by
     * clear, and the close icon sends it back to home unchanged.
     */
    private String filterLanguageSelected="";
    private ImageView closeFilter;
    private TextViewWithFont clearFilters;

    public FilterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_filter, container, false);
        filterLanguagesRecycler=view.findViewById(R.id.filterLanguageRecycler);
        closeFilter=view.findViewById(R.id.closeFilter);
        clearFilters=view.findViewById(R.id.clearFilters);
        // When the bundle lacks langSelected, fromBundle supplies the two-quote literal "\"\"", so
        // the adapter highlights no language unless some code equals that literal.
        if(FilterFragmentArgs.fromBundle(getArguments()) != null){
            filterLanguageSelected=FilterFragmentArgs.fromBundle(getArguments()).getLangSelected();

        }
        getLanguages();

        closeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndNavigate();
            }
        });

        clearFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same two-quote literal FilterFragmentArgs uses when no language is
                // passed, so clearing sends home the same value as an absent argument.
                filterLanguageSelected="\"\"";
                closeAndNavigate();
            }
        });

        return  view;
    }

    private void closeAndNavigate(){
        // Set on every exit path, before navigating, so the flag is already raised when home is
        // shown.
        Constants.isAfterFilter=true;
        FilterFragmentDirections.ActionFilterFragmentToNavigationHome action=FilterFragmentDirections.actionFilterFragmentToNavigationHome();
        action.setLangSelected(filterLanguageSelected);
        NavHostFragment.findNavController(FilterFragment.this).navigate(action);
    }

    private void getLanguages(){
        HomePageApiHelper helper=new HomePageApiHelper(getActivity());
        helper.setFilterInterfaceCallback(this);
        helper.getFilterLanguages();
    }

    @Override
    public void onFilterLanguagesFetched(List<LocalDataStoreModel.Language> languages) {
        languageList.clear();
        languageList.addAll(languages);
        // A new adapter is built over this same list on each fetch, instead of the old one being
        // notified.
        setRecyclerView();
    }

    private void setRecyclerView(){
        languageAdapter=new FilterLanguageAdapter(languageList, filterLanguageSelected);
        languageAdapter.setCallback(this);
        // Span count 2 lays the language cards out in two columns.
        filterLanguagesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        filterLanguagesRecycler.setAdapter(languageAdapter);
    }

    @Override
    public void onLanguageClicked(String langCode) {
        filterLanguageSelected=langCode;
        closeAndNavigate();
    }
}
