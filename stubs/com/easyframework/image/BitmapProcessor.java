// Stand-in for the easyframework library (not served by any registry): the members the app calls.
package com.easyframework.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Takes over showing a loaded bitmap; called off the main thread. */
public interface BitmapProcessor {
    Bitmap process(ImageView view, Bitmap bitmap, boolean needFadeIn);
}
