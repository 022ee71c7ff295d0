// Stand-in for cn.lightsky.infiniteindicator.OnPageClickListener (library not served).
package cn.lightsky.infiniteindicator;

public interface OnPageClickListener {
    void onPageClick(int position, Page page);
}
