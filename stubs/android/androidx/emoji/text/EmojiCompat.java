// Stand-in for androidx.emoji.text.EmojiCompat (androidx.emoji is not served): forwards to
// androidx.emoji2, whose EmojiCompat the AppCompat text views already use.
package androidx.emoji.text;

public class EmojiCompat {

    private EmojiCompat() {
    }

    public static void init(Config config) {
        androidx.emoji2.text.EmojiCompat.init(config.config);
    }

    public abstract static class Config {
        final androidx.emoji2.text.EmojiCompat.Config config;

        protected Config(androidx.emoji2.text.EmojiCompat.Config config) {
            this.config = config;
        }
    }
}
