/*
 * Displays a list of banner images in a RecyclerView, one row per entry of the list passed to the
 * constructor, each loaded with Glide from the banner's image address. A tap on a banner reports
 * its position, banner type and full data to the listener set through setCallback.
 */
package com.brilania.ui.home.Homepage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilania.R;
import com.brilania.model.BannerModel;

import java.util.ArrayList;

public class HomepageBannerAdapter extends RecyclerView.Adapter<HomepageBannerAdapter.ViewHolder> {
    private BannerImageInterface callback;
    private ArrayList<BannerModel.BannerData> bannerList;
    private Context context;

    public HomepageBannerAdapter(Context context, ArrayList<BannerModel.BannerData> bannerList) {
        // Keeps the caller's list itself rather than a copy, so getItemCount follows later changes
        // to it, though a notify call on the adapter is still needed to redraw.
        this.bannerList = bannerList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_banner_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        BannerModel.BannerData bannerData = bannerList.get(position);
        Glide.with(context).load(Uri.parse(bannerData.getBannerImage())).into(holder.bannerImage);
        holder.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured here is the one at bind time, while the listener field is
                // read when the tap happens, so setCallback may be called after binding.
                callback.bannerImageOnClick(position,bannerData.getBannerType(),bannerData);
            }
        });
    }


    @Override
    public int getItemCount() {
        return bannerList.size();
    }

    /**
     * Declared inner rather than static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.bannerLay);
        }
    }

    public interface BannerImageInterface {
        void bannerImageOnClick(int position, int bannerType, BannerModel.BannerData data);
    }

    public void setCallback(BannerImageInterface callback) {
        this.callback = callback;
    }
}
