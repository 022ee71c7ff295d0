// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

public interface ClickListener {
    void onClick(int x, int y);

    boolean ignoreLink(int x, int y, String link);

    void onLinkClicked(int x, int y, String link);

    void onAudioClicked(int x, int y, String link);

    void onVideoClicked(int x, int y, String link);

    void onLinkForLinearNoClicked(int x, int y, String link);

    void onImageClicked(int x, int y, String link);

    void onIFrameClicked(int x, int y, String link);
}
