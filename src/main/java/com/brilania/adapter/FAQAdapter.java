/*
 * Shows an expandable question-and-answer list in which each parent row holds a FAQModel question
 * and each child row holds a plain String answer. The ExpandableRecyclerAdapter base class takes
 * the parent list in the constructor and asks onCreateParentViewHolder and onCreateChildViewHolder
 * to inflate faq_parent_layout and faq_child_layout. It then calls the bind methods with the item
 * for each position. Parent rows switch their up and down arrows and divider both at bind time and
 * whenever the library reports an expansion change, and every bound holder is appended to
 * parentholder or childholder.
 */
package com.brilania.adapter;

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
import com.brilania.model.FAQModel;
import com.brilania.utils.TextViewWithFont;

import java.util.ArrayList;
import java.util.List;

public class FAQAdapter extends ExpandableRecyclerAdapter<Parent<Object>, Object,
        FAQAdapter.ParentMyHandler, FAQAdapter.ChildMyHandler> {

    public static final int TYPE_CHILD = 1;
    public static final int TYPE_PARENT = 0;

    /**
     * Static, so each new adapter replaces the context stored by any earlier one.
     */
    static Context cont;

    /**
     * Holders are added on every bind with no removal or duplicate check, so a recycled holder
     * that is bound again appears again and both lists grow as rows are rebound.
     */
    List<ParentMyHandler> parentholder = new ArrayList<>();
    List<ChildMyHandler> childholder = new ArrayList<>();


    /**
     * The raw list goes straight to the base class as the parent items, so the element types are
     * checked only by the casts in the bind methods.
     */
    public FAQAdapter(Context context, List list) {
        super(list);
        cont = context;

    }

    public class ParentMyHandler extends ParentViewHolder {

        TextViewWithFont terms_que;
        ImageView img_up, img_down;
        View view_line;
        RelativeLayout rl_lay;

        public ParentMyHandler(View itemView) {
            super(itemView);
            rl_lay = (RelativeLayout) itemView.findViewById(R.id.rl_lay);
            terms_que = (TextViewWithFont) itemView.findViewById(R.id.terms_que);
            img_up = (ImageView) itemView.findViewById(R.id.img_up);
            img_down = (ImageView) itemView.findViewById(R.id.img_down);
            view_line = (View) itemView.findViewById(R.id.view_line);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);

            if (!expanded) {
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

        public ChildMyHandler(View itemView) {
            super(itemView);
            txt_details = (TextViewWithFont) itemView.findViewById(R.id.txt_details);
            details_la = (RelativeLayout) itemView.findViewById(R.id.details_la);
        }
    }

    @Override
    public ParentMyHandler onCreateParentViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, but the parent is
        // still passed so the layout's own layout params are resolved against it.
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.faq_parent_layout, viewGroup, false);

        return new ParentMyHandler(v);
    }

    @Override
    public ChildMyHandler onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.faq_child_layout, viewGroup, false);
        return new ChildMyHandler(v);
    }

    /**
     * Every parent must be a FAQModel, or the cast throws. Each bind sets the arrows and divider
     * to match the row's current expansion state.
     */
    @Override
    public void onBindParentViewHolder(ParentMyHandler parentViewHolder, int position, Parent<Object> parent) {
        FAQModel faqmodel = (FAQModel) parent;
        boolean expanded = parentViewHolder.isExpanded();
        parentViewHolder.img_down.setVisibility(expanded ? View.GONE : View.VISIBLE);
        parentViewHolder.img_up.setVisibility(expanded ? View.VISIBLE : View.GONE);
        parentViewHolder.view_line.setVisibility(expanded ? View.GONE : View.VISIBLE);
        parentViewHolder.terms_que.setText(faqmodel.getFaq_question());
        parentholder.add(parentViewHolder);

    }

    @Override
    public void onBindChildViewHolder(ChildMyHandler childViewHolder, int position, int childPosition, Object child) {

        // Child items must be Strings; any other type makes this cast throw ClassCastException.
        String s = (String) child;
        childViewHolder.txt_details.setText(s);
        childholder.add(childViewHolder);
    }

}
