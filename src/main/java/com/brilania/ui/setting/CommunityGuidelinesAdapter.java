/*
 * Drives an expandable list in which each parent row shows a guideline title and expands to child
 * rows of plain text. Parents must be CommunityGuidelinesModel objects and children must be
 * Strings, because the bind methods cast them. The up arrow, the down arrow and the divider line
 * are set on every bind from the holder's expansion state, and set again in the holder's expansion
 * callback.
 */
package com.brilania.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.List;

public class CommunityGuidelinesAdapter extends ExpandableRecyclerAdapter<Parent<Object>, Object, CommunityGuidelinesAdapter.ParentMyHandler, CommunityGuidelinesAdapter.ChildMyHandler> {

    /**
     * Each bind appends its holder, so a recycled holder is added again every time it is rebound;
     * nothing here removes entries.
     */
    List<ParentMyHandler> parentholder =new ArrayList<>();
    List<ChildMyHandler> childholder =new ArrayList<>();

    /**
     * Being static, this one context is shared by all instances and replaced by each new adapter;
     * the constructor stores the application context, not the context passed in.
     */
    static Context cont ;
    public  static final int TYPE_PARENT = 0;
    public  static final int TYPE_CHILD = 1;

    public CommunityGuidelinesAdapter(Context context, List<Parent<Object>> itemList) {
        super(itemList);
        this.cont = context.getApplicationContext();
    }

    @Override
    public ParentMyHandler onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        // Inflates against the parent without attaching, which leaves RecyclerView to add the row
        // itself.
        LayoutInflater inflater = (LayoutInflater) parentViewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pharentView = inflater.inflate(R.layout.parent_layout, parentViewGroup, false);
        return new ParentMyHandler(pharentView);

    }

    @Override
    public ChildMyHandler onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) childViewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cillderenView = inflater.inflate(R.layout.child_layout, childViewGroup, false);
        return new ChildMyHandler(cillderenView);

    }

    @Override
    public void onBindParentViewHolder(ParentMyHandler parentViewHolder, int parentPosition, Parent<Object> parent) {
        // Fails with ClassCastException if a parent is not a CommunityGuidelinesModel.
        CommunityGuidelinesModel model = (CommunityGuidelinesModel) parent;
        // Every bind sets the arrows and divider to match the current expansion.
        boolean isExpanded = parentViewHolder.isExpanded();
        parentViewHolder.img_down.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        parentViewHolder.img_up.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        parentViewHolder.view_line.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        parentViewHolder.terms_que.setText(model.getTerms());

        parentholder.add(parentViewHolder);

    }

    @Override
    public void onBindChildViewHolder(ChildMyHandler childViewHolder, int parentPosition, int childPosition, Object child) {
        // Children come from CommunityGuidelinesModel's child list, which holds Strings.
        String model= (String)child;
        childViewHolder.txt_details.setText(model);
        childholder.add(childViewHolder);
    }


    public class ParentMyHandler extends ParentViewHolder {
        RelativeLayout rl_lay;
        TextViewWithFont terms_que;
        ImageView img_up, img_down;
        View view_line;

        public ParentMyHandler(View itemView) {
            super(itemView);
            rl_lay = itemView.findViewById(R.id.rl_lay);
            terms_que = itemView.findViewById(R.id.terms_que);
            img_up = itemView.findViewById(R.id.img_up);
            img_down = itemView.findViewById(R.id.img_down);
            view_line = itemView.findViewById(R.id.view_line);

        }


        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);
            if(!expanded){
                img_down.setVisibility(View.GONE);
                img_up.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.GONE);

            }
            else {
                img_down.setVisibility(View.VISIBLE);
                img_up.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);

            }
        }
    }


    public class ChildMyHandler extends ChildViewHolder {
        TextViewWithFont txt_details;
        RelativeLayout details_la;

        public ChildMyHandler(View itemView) {
            super(itemView);

            txt_details = itemView.findViewById(R.id.txt_details);
            details_la=itemView.findViewById(R.id.details_la);

        }
    }



}
