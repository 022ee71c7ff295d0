/*
 * Shows subscription plans as selectable cards and reports the tapped plan's id to the
 * SubscriptionPlanActivity through the UpdatePlans interface. The selection is stored on each plan
 * model through setSelectedPlanId, not in the adapter, so every bind redraws a card from its
 * model. A tap marks the matching plan selected and clears the others, then rebinds the whole
 * list. For plan ids 1 and 2 with a positive discount, the selected card shows a free-period
 * message instead of the price.
 */
package com.brilania.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.model.SummariesPlanModel;
import com.brilania.ui.socialfeatures.SubscriptionPlanActivity;
import com.brilania.utils.Constants;
import com.brilania.utils.TextViewWithFont;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class SubscriptionPlansAdapter extends RecyclerView.Adapter<SubscriptionPlansAdapter.MyViewHolder> {
    HashMap<Integer, String> keywordHashMap = new HashMap<>();
    List<SummariesPlanModel.Plan> summariesPlanModel;
    UpdatePlans updatePlans;
    SubscriptionPlanActivity subscriptionPlanActivity;
    Activity activity;
    int index = 0, getPlanId = 0;

    /**
     * The plan id of the tapped card is passed to sendPlans.
     */
    public interface UpdatePlans {
        void sendPlans(Integer getPlansId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextViewWithFont txt_GenreName;
        public RelativeLayout rl_ItemGenre, lay_mostPopular;
        TextViewWithFont txt_monthly, txt_monthly_rupees, txt_annual, txt_rupees, txt_month;
        CardView card_annual;

        public MyViewHolder(View view) {
            super(view);
            txt_GenreName = (TextViewWithFont) view.findViewById(R.id.txt_GenreName);
            rl_ItemGenre = (RelativeLayout) view.findViewById(R.id.rl_ItemGenre);
            lay_mostPopular = (RelativeLayout) view.findViewById(R.id.lay_mostPopular);
            txt_annual = view.findViewById(R.id.txt_annual);
            txt_rupees = view.findViewById(R.id.txt_rupees);
            txt_month = view.findViewById(R.id.txt_month);
            card_annual = view.findViewById(R.id.card_annual);
        }
    }

    /**
     * Only the reference to the list is stored, and clicks change its items, so the caller's plan
     * objects carry the selection state.
     */
    public SubscriptionPlansAdapter(Activity activity, List<SummariesPlanModel.Plan> summariesPlanModel,
                                    SubscriptionPlanActivity subscriptionPlanActivity,int getPlanId) {
        this.activity = activity;
        this.summariesPlanModel = summariesPlanModel;
        this.subscriptionPlanActivity = subscriptionPlanActivity;
        this.getPlanId = getPlanId;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subscription_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SummariesPlanModel.Plan res = summariesPlanModel.get(position);
        holder.txt_annual.setText(res.getName() + "");

        // Both branches set lay_mostPopular and txt_month visibility, so a recycled holder never
        // keeps the other branch's state.
        if (position == 0) {
            // First plan is the yearly one: also show its price per month
            holder.lay_mostPopular.setVisibility(View.VISIBLE);
            holder.txt_rupees.setText("INR " + res.getPrice());
            holder.txt_month.setVisibility(View.VISIBLE);
            // The price must parse as a number or parseDouble throws. DecimalFormat "#" prints no
            // decimals and rounds half-even, so 999 gives 83.25 and shows "(INR 83/month)", while
            // 1200 shows "(INR 100/month)".
            double end = Double.parseDouble(res.getPrice()) / 12;
            DecimalFormat df = new DecimalFormat("#");
            holder.txt_month.setText("(INR " + df.format(end) + "/month)");
        } else {
            holder.lay_mostPopular.setVisibility(View.GONE);
            holder.txt_rupees.setText("INR " + res.getPrice() + "/Month");
            holder.txt_month.setVisibility(View.GONE);
        }


        holder.card_annual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!Constants.redemCodeDone) {
                    int getID = holder.getAdapterPosition();
                    // The activity must implement UpdatePlans or this cast throws
                    // ClassCastException.
                    updatePlans = (UpdatePlans) subscriptionPlanActivity;
                    updatePlans.sendPlans(res.getPlanId());
                    holder.card_annual.setBackgroundResource(R.drawable.ic_rectangle_yellow_card);
                    // Ids are compared with equals, so boxed Integer ids match by value, and every
                    // plan sharing the tapped id becomes selected.
                    for(int i = 0; i<summariesPlanModel.size(); i++){
                        if(res.getPlanId().equals(summariesPlanModel.get(i).getPlanId())){
                            summariesPlanModel.get(i).setSelectedPlanId(true);
                        }else {
                            summariesPlanModel.get(i).setSelectedPlanId(false);
                        }
                    }
                    // Only the tapped card is recolored directly, so this full rebind is what
                    // removes the highlight from the card selected before.
                    SubscriptionPlansAdapter.this.notifyDataSetChanged();
                }
            }
        });
        // This runs after the price text is set, so for a selected discounted plan the free-period
        // message replaces the price. For example, plan id 2 with discount_value 3 shows "Free for
        // 3 months." and hides txt_month.
        if(res.isSelectedPlanId()) {
            holder.card_annual.setBackgroundResource(R.drawable.ic_rectangle_yellow_card);
            if (res.getPlanId() == 1 && res.discount_value > 0) {
                holder.txt_month.setVisibility(View.GONE);
                holder.txt_rupees.setText("Free for " + res.discount_value + " years.");

            } else if (res.getPlanId() == 2 && res.discount_value > 0) {
                holder.txt_month.setVisibility(View.GONE);
                holder.txt_rupees.setText("Free for " + res.discount_value + " months.");

            }
        }
        else {
                // Resetting the background here stops a recycled holder from keeping another row's
                // highlight.
                holder.card_annual.setBackgroundResource(R.drawable.ic_rectangle_card_selector);
        }

    }

    @Override
    public int getItemCount() {
        return summariesPlanModel.size();
    }
}
