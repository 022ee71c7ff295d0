// Stand-in for cn.lightsky.infiniteindicator.ImageLoader (library not served): loads a page's
// image source into the view the banner shows it in.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, ImageView targetView, Object res);
}
