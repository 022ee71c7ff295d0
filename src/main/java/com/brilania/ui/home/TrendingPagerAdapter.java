/*
 * Supplies pager pages for a genre list; each page is a trending_item layout whose book_type text
 * shows one genre's name. instantiateItem inflates and attaches the page and returns the view
 * itself as the key. isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.brilania.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.brilania.R;
import com.brilania.model.GenreModel;

import java.util.List;

public class TrendingPagerAdapter extends PagerAdapter {
    private List<GenreModel.GenreDetail> genreModel;
    private Context mContext;

    public TrendingPagerAdapter(Context context, List<GenreModel.GenreDetail> genreModel) {
        mContext = context;
        this.genreModel = genreModel;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.trending_item, collection, false);
        GenreModel.GenreDetail genreDetail = genreModel.get(position);

        TextView textView = layout.findViewById(R.id.book_type);
        textView.setText(genreDetail.getName());
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The cast requires the root view of trending_item to be a LinearLayout.
        container.removeView((LinearLayout) view);
    }

    // At most six pages, one per radio button
    @Override
    public int getCount() {
        // A null list gives zero pages; 10 genres give 6 pages, and 4 genres give 4.
        return Math.min(6, genreModel == null ? 0 : genreModel.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view, so identity is enough.
        return view == object;
    }

}
