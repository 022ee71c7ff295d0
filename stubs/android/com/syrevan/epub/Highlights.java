// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import java.util.ArrayList;

public class Highlights {
    private final ArrayList<Highlight> list = new ArrayList<Highlight>();

    public void addHighlight(Highlight highlight) {
        list.add(highlight);
    }

    public Highlight getHighlight(int index) {
        return list.get(index);
    }

    public int getSize() {
        return list.size();
    }

    public void removeHighlight(int index) {
        list.remove(index);
    }
}
