// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import java.util.ArrayList;

public class NavPoints {
    private final ArrayList<NavPoint> list = new ArrayList<NavPoint>();

    public void addNavPoint(NavPoint navPoint) {
        list.add(navPoint);
    }

    public NavPoint getNavPoint(int index) {
        return list.get(index);
    }

    public int getSize() {
        return list.size();
    }
}
