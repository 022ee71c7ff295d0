// Stand-in for androidx.emoji.text.FontRequestEmojiCompatConfig (androidx.emoji is not served):
// loads the emoji font through androidx.emoji2's font-request config.
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        super(new androidx.emoji2.text.FontRequestEmojiCompatConfig(context, request));
    }
}
