/*
 * Builds an expandable list of privacy policy sections on top of the bignerdranch
 * ExpandableRecyclerAdapter. Each parent is a PrivacyPolicyModel whose row shows its title, up and
 * down arrows and a divider, and each child is a detail string shown in its own row. The library
 * creates and binds the two holder types through the onCreate and onBind callbacks. When a
 * parent's expansion is toggled, ParentMyHandler swaps its arrows and divider to match.
 */
package com.brilania.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.List;

class PrivacyPolicyExpandableAdpter extends ExpandableRecyclerAdapter<Parent<Object>, Object, PrivacyPolicyExpandableAdpter.ParentMyHandler, PrivacyPolicyExpandableAdpter.ChildMyHandler> {

    List<ParentMyHandler> parentholder = new ArrayList<>();
    List<ChildMyHandler> childholder = new ArrayList<>();

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    static Context cont;

    /**
     * The raw list goes straight to the library as the parent list. Every element must implement
     * Parent, and onBindParentViewHolder also casts each one to PrivacyPolicyModel, so any other
     * type fails with ClassCastException at bind time.
     */
    public PrivacyPolicyExpandableAdpter(Context context, List parentItemList) {

        super(parentItemList);
        cont = context;
    }



    @NonNull
    @Override
    public ParentMyHandler onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {

        LayoutInflater mInflater = (LayoutInflater) parentViewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout's own size parameters apply.
        View parentview = mInflater.inflate(R.layout.parent_layout, parentViewGroup, false);
        return new ParentMyHandler(parentview);
    }

    @NonNull
    @Override
    public ChildMyHandler onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) childViewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childview = mInflater.inflate(R.layout.child_layout, childViewGroup, false);
        return new ChildMyHandler(childview);
    }


    @Override
    public void onBindParentViewHolder(@NonNull ParentMyHandler parentViewHolder, int i, Parent<Object> parent) {

        PrivacyPolicyModel privacyPolicyModel = (PrivacyPolicyModel) parent;
        // Rows bind in the look of their current expansion state, matching what
        // onExpansionToggled sets, so a rebound row keeps its arrows and divider.
        boolean expanded = parentViewHolder.isExpanded();
        parentViewHolder.img_down.setVisibility(expanded ? View.GONE : View.VISIBLE);
        parentViewHolder.img_up.setVisibility(expanded ? View.VISIBLE : View.GONE);
        parentViewHolder.view_line.setVisibility(expanded ? View.GONE : View.VISIBLE);
        parentViewHolder.terms_que.setText(privacyPolicyModel.getPrivacy());
        parentholder.add(parentViewHolder);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildMyHandler childViewHolder,  int i, int i1, Object o) {

         // o comes from a parent's getChildList, which PrivacyPolicyModel fills with strings, so
         // the cast holds for lists built that way. The single child string becomes the whole text
         // of this row.
         String details = (String)o;
         childViewHolder.txt_details.setText(details);
        childholder.add(childViewHolder);
    }

    public class ParentMyHandler extends ParentViewHolder {
        TextViewWithFont terms_que;
        ImageView img_up,img_down;
        View view_line;
        RelativeLayout rl_lay;

        public ParentMyHandler(View parentview) {
            super(parentview);
            rl_lay = parentview.findViewById(R.id.rl_lay);
            terms_que = parentview.findViewById(R.id.terms_que);
            img_up = parentview.findViewById(R.id.img_up);
            img_down = parentview.findViewById(R.id.img_down);
            view_line = parentview.findViewById(R.id.view_line);
        }
        @Override
        public void onExpansionToggled(boolean expanded) {
            // The super call comes first so the library's own handling of the toggle still runs.
            super.onExpansionToggled(expanded);
            if (expanded == false ) {

                img_down.setVisibility(View.GONE);
                img_up.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.GONE);
            } else {

                img_down.setVisibility(View.VISIBLE);
                img_up.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ChildMyHandler extends ChildViewHolder {
        TextViewWithFont txt_details;
        RelativeLayout details_la;
        public ChildMyHandler(View childview) {
            super(childview);
            txt_details = childview.findViewById(R.id.txt_details);
            details_la = childview.findViewById(R.id.details_la);
        }
    }
}
