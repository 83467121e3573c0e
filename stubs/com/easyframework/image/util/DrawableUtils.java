// Stand-in for the easyframework library (not served by any registry): the members the app calls.
package com.easyframework.image.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

public final class DrawableUtils {

    /** The bitmap as a drawable; with filter set it is smoothed when scaled. */
    public static Drawable toDrawable(Bitmap bitmap, boolean filter) {
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        drawable.setFilterBitmap(filter);
        return drawable;
    }

    /** The bitmap with its corners rounded by radiusPx. */
    public static Drawable toRoundDrawable(Bitmap bitmap, int radiusPx, boolean filter) {
        RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(Resources.getSystem(), bitmap);
        drawable.setCornerRadius(radiusPx);
        drawable.setFilterBitmap(filter);
        return drawable;
    }
}
