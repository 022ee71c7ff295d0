/*
 * Drives a two-level RecyclerView through the expandable-recycler-view library. Each parent item
 * is a term title row inflated from parent_layout, and each child is a detail text row inflated
 * from child_layout. The library calls the create and bind methods for each visible row.
 * ParentMyHandler.onExpansionToggled swaps the up and down arrows and the divider line when a row
 * opens or closes, using the same states onBindParentViewHolder sets from isExpanded.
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

public class TermsandconditionExpandableadpter extends
        ExpandableRecyclerAdapter<Parent<Object>, Object, TermsandconditionExpandableadpter.ParentMyHandler, TermsandconditionExpandableadpter.ChildMyHandler> {
    /**
     * Static, so every adapter instance shares it and each constructor call overwrites it with the
     * latest context.
     */
    static Context cont;

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    /**
     * Each bind appends the bound holder, and the shown code never removes entries, so a recycled
     * holder can be added more than once.
     */
    List<ParentMyHandler> parentholder = new ArrayList<>();
    List<ChildMyHandler> childholder = new ArrayList<>();

    /**
     * The raw list goes to the library as the parent items. Every element must be a
     * TermsandconditionModel and every child a String, because the bind methods cast to those
     * types.
     */
    public TermsandconditionExpandableadpter(Context cont, List modelList) {
        super(modelList);
        this.cont = cont;
    }

    @Override
    public ParentMyHandler onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        // The inflater comes from the parent group's context, and attachToRoot is false so the
        // RecyclerView itself attaches the row.
        LayoutInflater inflater = (LayoutInflater) parentViewGroup.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parentView = inflater.inflate(R.layout.parent_layout, parentViewGroup, false);
        return new ParentMyHandler(parentView);    }

    @Override
    public ChildMyHandler onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) childViewGroup.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childView = inflater.inflate(R.layout.child_layout, childViewGroup, false);
        return new ChildMyHandler(childView);  }

    @Override
    public void onBindParentViewHolder(ParentMyHandler parentMyHandler, int position, Parent<Object> parent) {
        // Holders are recycled, so the arrows are set from this row's expanded state on every bind
        // rather than kept from an earlier row.
        TermsandconditionModel model = (TermsandconditionModel) parent;
        boolean expanded = parentMyHandler.isExpanded();
        parentMyHandler.img_down.setVisibility(expanded ? View.GONE : View.VISIBLE);
        parentMyHandler.img_up.setVisibility(expanded ? View.VISIBLE : View.GONE);
        parentMyHandler.view_line.setVisibility(expanded ? View.GONE : View.VISIBLE);
        parentMyHandler.terms_que.setText(model.getTerms());
        parentholder.add(parentMyHandler);
    }

    @Override
    public void onBindChildViewHolder(ChildMyHandler childMyHandler, int position, int childPosition, Object child) {
        // The cast holds because each model's child list contains only detail strings.
        String child1 = (String) child;
        childMyHandler.txt_details.setText(child1);
        childholder.add(childMyHandler);
    }

    public static class ParentMyHandler extends ParentViewHolder {
        RelativeLayout rl_lay;
        TextViewWithFont terms_que;
        ImageView img_up,img_down;
        View view_line;

        ParentMyHandler(View view) {
            super(view);
            rl_lay=(RelativeLayout) view.findViewById(R.id.rl_lay);
            terms_que=(TextViewWithFont) view.findViewById(R.id.terms_que);
            img_up=(ImageView)view.findViewById(R.id.img_up);
            img_down=(ImageView)view.findViewById(R.id.img_down);
            view_line=(View)view.findViewById(R.id.view_line);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);
            if(!expanded){
                img_down.setVisibility(View.GONE);
                img_up.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.GONE);
            }else{
                img_down.setVisibility(View.VISIBLE);
                img_up.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class ChildMyHandler extends ChildViewHolder {
        TextViewWithFont txt_details;
        RelativeLayout details_la;
        ChildMyHandler(View view) {
            super(view);
            txt_details = (TextViewWithFont) view.findViewById(R.id.txt_details);
            details_la = (RelativeLayout) view.findViewById(R.id.details_la);
        }
    }
}
