/*
 * Shows every highlight in a Highlights collection as an item_note row, with the quoted text, the
 * attached note and a colour scheme picked from Constants.isNightMode. The adapter keeps no list
 * of its own: the row count and contents are read from the collection on each bind, so changes to
 * it appear once the RecyclerView is notified. User actions are not handled here but are forwarded
 * to the NotesFragment through HighLightsNavigate. Tapping the text or choosing edit opens the
 * highlight, and delete hands over the highlight, its position and the collection.
 */
package com.sylevio.skytj;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevan.epub.Highlight;
import com.syrevan.epub.Highlights;
import com.syrevan.epub.ReflowableControl;

public class PencilHighlightAdapter extends RecyclerView.Adapter<PencilHighlightAdapter.HighlightHolder> {
    /**
     * Source for both getItemCount and onBindViewHolder; it may be null, which yields an empty
     * list.
     */
    Highlights highLights;
    Context context;

    DbAdapter dbAdapter;

    NotesFragment notesFragment;
    ReflowableControl reflowableControl;
    HighLightsNavigate highLightsNavigate;

    public PencilHighlightAdapter(Context context, Highlights higlights,
                                  NotesFragment notesFragment, ReflowableControl reflowableControl, DbAdapter dbAdapter) {
        this.context = context;
        this.highLights = higlights;
        this.notesFragment = notesFragment;
        this.reflowableControl = reflowableControl;
        this.dbAdapter = dbAdapter;
    }

    @Override
    public HighlightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself; the
        // holder caches the child views.
        return new HighlightHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBindViewHolder(HighlightHolder holder, int position) {
        // position lies between 0 and getSize()-1, as reported through getItemCount.
        Highlight highlight = highLights.getHighlight(position);

        // Both branches set every themed view, so a recycled holder never keeps colours from its
        // previous binding.
        if (!Constants.isNightMode) {
            holder.content.setTextColor(context.getResources().getColor(R.color.white));
            holder.note.setTextColor(context.getResources().getColor(R.color.white));
            holder.noteHighlightColor.setBackgroundColor(context.getResources().getColor(R.color.orange));
            holder.options.setImageDrawable(context.getDrawable(R.drawable.ic_menu_night));
            holder.noteBottomDivider.setBackgroundColor(context.getResources().getColor(R.color.night_text_color));
        } else {
            holder.content.setTextColor(context.getResources().getColor(R.color.black));
            holder.note.setTextColor(context.getResources().getColor(R.color.black));
            holder.noteHighlightColor.setBackgroundColor(context.getResources().getColor(R.color.orange));
            holder.options.setImageDrawable(context.getDrawable(R.drawable.ic_day_menu));
            holder.noteBottomDivider.setBackgroundColor(context.getResources().getColor(R.color.note_divider_color_day));
        }

        holder.content.setText(highlight.text);
        holder.note.setText(highlight.note);

        // New listeners are made on every bind and capture this highlight and position, replacing
        // those from the holder's earlier binding.
        holder.textHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NotesFragment must implement HighLightsNavigate for this assignment to compile;
                // the tap opens the highlight in the fragment.
                highLightsNavigate = notesFragment;
                highLightsNavigate.naviGateToHighLights(highlight);
            }
        });

        holder.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(PencilHighlightAdapter.class.getSimpleName(), "image button pop up menu item click");
                PopupMenu popupMenu = new PopupMenu(context, holder.options);
                popupMenu.inflate(R.menu.note_options_menu);

                // A highlight without note text has nothing to edit, so the edit entry is hidden
                // while delete stays available.
                if(highlight.note == null || highlight.note.equals("")) {
                    popupMenu.getMenu().findItem(R.id.edit_note).setVisible(false);
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        if (menuItem.getItemId() == R.id.edit_note) {
                            Log.i(PencilHighlightAdapter.class.getSimpleName(), "edit item click");
                            highLightsNavigate = notesFragment;
                            highLightsNavigate.naviGateToHighLights(highlight);

                        } else if (menuItem.getItemId() == R.id.delete_note) {
                            Log.i(PencilHighlightAdapter.class.getSimpleName(), "delete item click");
                            highLightsNavigate = notesFragment;
                            // position is the value captured at bind time. The adapter does not
                            // remove the item itself, so updating highLights and notifying the
                            // list is left to the fragment.
                            highLightsNavigate.deleteHighlight(highlight, position, highLights);

                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null collection so the RecyclerView sees an empty list instead of
        // calling into null.
        if (highLights != null) {
            return highLights.getSize();
        } else {
            return 0;
        }
    }

    /**
     * Callback contract that NotesFragment fulfils, keeping navigation and deletion out of the
     * adapter.
     */
    public interface HighLightsNavigate {
        void naviGateToHighLights(Highlight highlight);

        void deleteHighlight(Highlight highlight, int position, Highlights highLights);
    }

    /**
     * Looks up the row's child views once per inflated item_note, so each bind reuses them instead
     * of searching the view tree again.
     */
    static class HighlightHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private TextView content;
        private ImageButton options;
        private LinearLayout editNote;
        private TextView note;
        private TextView taptoedit;
        private View noteHighlightColor;
        private RelativeLayout textHolder;
        private View noteBottomDivider;

        HighlightHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.book_text);
            options = (ImageButton) itemView.findViewById(R.id.options);
            editNote = (LinearLayout) itemView.findViewById(R.id.note_holder);
            note = (TextView) itemView.findViewById(R.id.note_text);
            taptoedit = (TextView) itemView.findViewById(R.id.tap_to_edit);
            noteHighlightColor = (View) itemView.findViewById(R.id.note_horizontal_bar);
            textHolder = (RelativeLayout) itemView.findViewById(R.id.text_holder);
            noteBottomDivider = (View) itemView.findViewById(R.id.note_bottom_divider);
        }
    }
}
