/*
 * Shows the homepage as a list of sections, one row per entry in the given name list, each with a
 * title, a nested RecyclerView and a shimmer skeleton placeholder. The adapter only fills in the
 * title and turns on the skeleton. Loading each section's content is left to a
 * HeaderItemApiCallBack, which receives the row's views. setCallBack and setInflater must both be
 * called before the first bind, because onBindViewHolder uses the callback and showSkeleton uses
 * the stored inflater.
 */
package com.brilania.ui.home.Homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;
import com.brilania.utils.Constants;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;

public class HomepageHeaderAdapter extends RecyclerView.Adapter<HomepageHeaderAdapter.ViewHolder> {
    private Context context;
    /**
     * Section keys in display order; its size is the item count and each position indexes into it.
     */
    private ArrayList<String> headerList;
    private HomepageHeaderAdapter.HeaderItemApiCallBack callback;
    private LayoutInflater inflater;

    public HomepageHeaderAdapter(Context c, ArrayList<String> tabNameList) {
        context = c;
        headerList = tabNameList;
    }

    public void setInflater(LayoutInflater inflter) {
        inflater = inflter;
    }

    @NonNull
    @Override
    public HomepageHeaderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.homepage_header_adapter, parent, false);
        return new HomepageHeaderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomepageHeaderAdapter.ViewHolder holder, int position) {
        // Rows are not recycled, so a holder's nested list and skeleton are never reused for
        // another section.
        holder.setIsRecyclable(false);

        // Two stored section keys get different display titles, and any other entry is shown as it
        // is. The raw key stays in headerList, so the callback can still tell sections apart by
        // position.
        if (headerList.get(position).equals(Constants.From_Library_Shorts))
            holder.headerText.setText(Constants.From_Library);
        else if (headerList.get(position).equals(Constants.Poetry_Shorts))
            holder.headerText.setText(Constants.Poetry);
        else
            holder.headerText.setText(headerList.get(position));

        callback.callApi(position, holder.headerItemRecycler, holder.viewAll, holder.headerText, holder.shimmerLayout, holder.skeletonLayout);

        // Runs after callApi, so if the callback hides the skeleton synchronously, this call shows
        // it again.
        showSkeleton(true, holder);

    }

    @Override
    public int getItemCount() {
        return headerList.size();
    }

    public void setCallBack(HomepageHeaderAdapter.HeaderItemApiCallBack apiCallBack) {
        callback = apiCallBack;
    }
    private void showSkeleton(boolean show, HomepageHeaderAdapter.ViewHolder holder) {
        if (show) {
            holder.skeletonLayout.removeAllViews();
            // Inflated without a parent, so the skeleton root's layout params are not applied;
            // removeAllViews runs first so repeated binds do not stack skeletons.
            ViewGroup skeletonView = (ViewGroup) inflater.inflate(R.layout.skeleton_layout, null);
            holder.skeletonLayout.addView(skeletonView);
            holder.shimmerLayout.startShimmer();
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            holder.skeletonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.shimmerLayout.stopShimmer();
            holder.shimmerLayout.setVisibility(View.GONE);
            holder.skeletonLayout.setVisibility(View.GONE);
        }
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView headerItemRecycler;
        private TextViewWithFont headerText;
        private TextViewWithFont viewAll;
        private LinearLayout skeletonLayout;
        private ShimmerFrameLayout shimmerLayout;

        public ViewHolder(View view) {
            super(view);
            headerItemRecycler = view.findViewById(R.id.headerItemRecyclerView);
            headerText = view.findViewById(R.id.headerText);
            viewAll = view.findViewById(R.id.viewAllHomeAdapter);
            skeletonLayout = view.findViewById(R.id.skeletonLoading);
            shimmerLayout = view.findViewById(R.id.shimmerLayout);
        }

    }

    /**
     * Implemented by the hosting screen, which gets the row position and the row's views so it can
     * fill the nested list and manage the title, view-all link and loading placeholders itself.
     */
    public interface HeaderItemApiCallBack {
        void callApi(int position, RecyclerView headerItemRecyclerView, TextViewWithFont viewAll, TextViewWithFont headerText, ShimmerFrameLayout shimmerLayout, LinearLayout skeletonLayout);
    }
}
