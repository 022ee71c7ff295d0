/*
 * Shows a fixed row of emoji and reports the tapped one to the listener given at construction.
 * Each list entry is a Unicode code point. Binding turns it into displayable text, and a tap hands
 * the same Integer back through EmojiOnSelectListener so the caller decides what to do with it.
 */
package com.brilania.adapter.CommentListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.databinding.EmojiListItemLayoutBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {
    /**
     * Stored as int code points rather than chars because values above U+FFFF do not fit in one
     * Java char. The list size is the item count and its index is the adapter position.
     */
    private final ArrayList<Integer> emojiList = new ArrayList<>(Arrays.asList(0x1F600, 0x2764, 0x1F44D, 0x1F525, 0x1F602, 0x1F642, 0x1F601, 0x1F606, 0x1F923, 0x263A, 0x1F917));
    private EmojiOnSelectListener emojiOnSelectListener;

    public EmojiAdapter(EmojiOnSelectListener emojiOnSelectListener) {
        this.emojiOnSelectListener = emojiOnSelectListener;
    }

    @NonNull
    @Override
    public EmojiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EmojiListItemLayoutBinding emojiListItemLayoutBinding = EmojiListItemLayoutBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(emojiListItemLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiAdapter.ViewHolder holder, int position) {
        // Character.toChars gives one char for a code point in the basic plane and a surrogate
        // pair above it, so both kinds render as a single glyph.
        holder.emojiListItemLayoutBinding.emoji.setText(new String(Character.toChars(emojiList.get(position))));
        // TextView.setTextSize(float) uses scaled sp units.
        holder.emojiListItemLayoutBinding.emoji.setTextSize(18);
        holder.emojiListItemLayoutBinding.emoji.setOnClickListener(v -> {
            emojiOnSelectListener.onEmojiClicked(emojiList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return emojiList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EmojiListItemLayoutBinding emojiListItemLayoutBinding;

        public ViewHolder(EmojiListItemLayoutBinding emojiListItemLayoutBinding) {
            super(emojiListItemLayoutBinding.getRoot());
            this.emojiListItemLayoutBinding = emojiListItemLayoutBinding;
        }
    }

    public interface EmojiOnSelectListener {
        void onEmojiClicked(Integer emoji);
    }
}
