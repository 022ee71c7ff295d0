// Stand-in for cn.lightsky.infiniteindicator.Page (library not served): one banner page, its
// image source and the listener told when it is tapped.
package cn.lightsky.infiniteindicator;

public class Page {
    public final String data;
    public final Object res;
    public final OnPageClickListener onPageClickListener;

    public Page(String data, Object res, OnPageClickListener listener) {
        this.data = data;
        this.res = res;
        this.onPageClickListener = listener;
    }
}
