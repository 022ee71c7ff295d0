/*
 * Supplies onboarding pages to a ViewPager. Each page inflates onboard_item and fills its image,
 * header and description from the OnBoardItem at that position.
 */
package com.brilania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.brilania.R;
import com.brilania.model.OnBoardItem;

import java.util.ArrayList;

public class OnBoard_Adapter extends PagerAdapter {
    private Context mContext;

    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference,
     * so getCount reads that list's current size.
     */
    ArrayList<OnBoardItem> onBoardItems = new ArrayList<>();


    public OnBoard_Adapter(Context context, ArrayList<OnBoardItem> onBoardItems) {
        mContext = context;
        this.onBoardItems = onBoardItems;
    }

    @Override
    public int getCount() {
        return onBoardItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.onboard_item, container, false);
        OnBoardItem onBoardItem = onBoardItems.get(position);
        ImageView onboardImage = layout.findViewById(R.id.iv_onboard);
        onboardImage.setImageResource(onBoardItem.getImageID());
        TextView header = layout.findViewById(R.id.tv_header);
        header.setText(onBoardItem.getTitle());
        TextView desc = layout.findViewById(R.id.tv_desc);
        desc.setText(onBoardItem.getDescription());
        // The page must be added to the container here and returned as its key object;
        // isViewFromObject then matches pages by identity.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The cast to LinearLayout means the root of onboard_item has to be a LinearLayout, or
        // removal throws ClassCastException.
        container.removeView((LinearLayout) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
