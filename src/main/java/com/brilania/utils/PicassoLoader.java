package com.brilania.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import cn.lightsky.infiniteindicator.ImageLoader;

/**
 * Loads banner pages with Picasso: a String is a URL or path, an Integer a drawable resource.
 */
public class PicassoLoader implements ImageLoader {

    @Override
    public void load(Context context, ImageView targetView, Object res) {
        if (res instanceof String) {
            Picasso.with(context).load((String) res).fit().centerCrop().into(targetView);
        } else if (res instanceof Integer) {
            Picasso.with(context).load((Integer) res).fit().centerCrop().into(targetView);
        }
    }
}
