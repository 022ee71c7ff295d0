/*
 * Builds the rows of a chapter list for a RecyclerView from the reader's navigation points. Each
 * row shows a 1-based number, the label indented by depth, and either a tick or a status dot,
 * chosen by whether its number is in the data list. Text colours depend on whether the row is the
 * reader's current nav point and on Constants.isNightMode. Tapping a label moves the
 * ReflowableControl to that nav point, then fires CallBack on the ChaptersFragment. navPoints must
 * be set, by the constructor or setNavPoints, before the list is laid out, because getItemCount
 * and getItem read it directly.
 */
package com.sylevio.skytj;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevan.epub.NavPoint;
import com.syrevan.epub.NavPoints;
import com.syrevan.epub.PageInformation;
import com.syrevan.epub.ReflowableControl;

import java.util.List;

public class ContentsAdapter extends RecyclerView.Adapter<ContentsAdapter.MyViewHolder>
{
    CallBack callBack;
    NavPoints navPoints;
    PageInformation currentPageInformation;
    ReflowableControl reflowableControl;
    Context context=null;
    ChaptersFragment chaptersFragment;
    /**
     * 1-based row numbers that get the tick mark instead of the status dot; compared against
     * position + 1 in onBindViewHolder.
     */
    List<Integer> data;

    public ContentsAdapter(Context context, NavPoints navPoints, PageInformation currentPageInformation, ReflowableControl reflowableControl, ChaptersFragment chaptersFragment, List<Integer> data) {
        this.context = context;
        this.navPoints = navPoints;
        this.currentPageInformation = currentPageInformation;
        this.reflowableControl = reflowableControl;
        this.chaptersFragment = chaptersFragment;
        this.data = data;

    }

    public void setNavPoints(NavPoints navPoints){
        this.navPoints=navPoints;
    }


    @NonNull
    @Override
    public ContentsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navpointcell_book, parent, false);
        return new ContentsAdapter.MyViewHolder(view);
    }

    /**
     * Scratch value for the scan in onBindViewHolder; each bind overwrites it, so nothing carries
     * over between rows.
     */
    private int chapterNumber = 0;

    @Override
    public void onBindViewHolder(@NonNull ContentsAdapter.MyViewHolder holder, int position) {
        NavPoint navPoint = getItem(position);
        NavPoint currentNavPoint = reflowableControl.getCurrentNavPoint();
        // Two spaces per depth level, so a nav point at depth 2 gets a four-space prefix before
        // its text.
        String ws ="";
        for(int i=0; i<navPoint.depth; i++){
            ws+="  ";
        }

        // Rows are numbered from 1, so position 0 shows "1"; the same 1-based number is matched
        // against data below.
        holder.index.setText(String.valueOf(position+1));
        holder.navPointLabel.setText(ws+navPoint.text);

        if(currentPageInformation!=null){
            if(currentPageInformation.chapterIndex!=null){
                if(navPoint.chapterIndex == currentPageInformation.chapterIndex) {
                    holder.navPointLabel.setTextColor(Color.parseColor("#1f1f8c"));
                }
            }
        }
        // Scans data for this row's number. A match shows the tick, hides the dot and stops the
        // loop; every earlier non-match sets the dot instead. For example, with data [3, 5] and
        // position 4 (row 5), the first element sets the dot and the second switches to the tick.
        // The visibility is the same in either mode. With an empty list the loop never runs, so
        // the row keeps whatever visibility its recycled view had.
        for (int i = 0; i < data.size(); i++) {
            chapterNumber = data.get(i);
            if (chapterNumber == (position + 1)) {
                if (!Constants.isNightMode) {
                    holder.status_dot.setVisibility(View.GONE);
                    holder.img_Day_TickMark.setVisibility(View.VISIBLE);

                } else {
                    holder.img_Day_TickMark.setVisibility(View.VISIBLE);
                    holder.status_dot.setVisibility(View.GONE);
                }
                break;
            } else {
                if (chapterNumber != (position + 1)) {
                    if (!Constants.isNightMode) {
                        holder.status_dot.setVisibility(View.VISIBLE);
                        holder.img_Day_TickMark.setVisibility(View.GONE);
                    } else {
                        holder.img_Day_TickMark.setVisibility(View.GONE);
                        holder.status_dot.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        // Runs on every bind and sets both texts, so a recycled row never keeps a highlight colour
        // from the item it showed before. It also replaces any colour set above for the current
        // chapter.
        if (currentNavPoint != null && navPoint == currentNavPoint) {
            if (!Constants.isNightMode) {
                holder.navPointLabel.setTextColor(context.getResources().getColor(R.color.white));
                holder.index.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.navPointLabel.setTextColor(context.getResources().getColor(R.color.black));
                holder.index.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            holder.navPointLabel.setTextColor(context.getResources().getColor(R.color.poc_day_color));
            holder.index.setTextColor(context.getResources().getColor(R.color.poc_day_color));
        }


        // Looks up the nav point again from reflowableControl's own list, using the position
        // captured at bind time. The page jump happens first, and only then is the
        // ChaptersFragment told through CallBack.
        holder.navPointLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavPoint np = reflowableControl.getNavPoints().getNavPoint(position);
                reflowableControl.gotoPageByNavPoint(np);
                callBack = chaptersFragment;
                callBack.sendCallBack();
            }
        });
    }
    private NavPoint getItem(int position) {
        return navPoints.getNavPoint(position);
    }

    /**
     * The count comes straight from navPoints, so a null navPoints fails as soon as the
     * RecyclerView asks for it.
     */
    @Override
    public int getItemCount() {
        return navPoints.getSize();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Looks up the label, number, tick and dot views inside the inflated navpointcell_book layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView navPointLabel,sectionTitle;
        TextView index;
        public ImageView status_image, img_TickMark;
        public ImageView status_dot , status_white_dot;
        public ImageView img_Day_TickMark;
        private LinearLayout container;
        private View view;

        public MyViewHolder(View view) {
            super(view);
            navPointLabel = (TextView) view.findViewById(R.id.navPointTextView_contentsCell);
            img_TickMark = (ImageView) itemView.findViewById(R.id.img_TickMark);
            img_Day_TickMark = (ImageView) itemView.findViewById(R.id.img_Day_TickMark);
            status_dot = (ImageView) itemView.findViewById(R.id.status_dot);
            status_white_dot = itemView.findViewById(R.id.status_white_dot);
            index = itemView.findViewById(R.id.index);
        }
    }

    /**
     * Sent to the ChaptersFragment after a row tap has already moved the reader.
     */
    public interface CallBack {
        public void sendCallBack();
    }
}
