/*
 * BitmapProcessor that displays the bitmap with rounded corners, by posting a RoundCornerTask to
 * the main thread.
 */
package com.garnorio.gameUnion.c;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.easyframework.image.BitmapProcessor;

class RoundCornerProcessor implements BitmapProcessor {

    final ImageLoader loader;
    /**
     * Radius in dp. It is passed unchanged here and converted to pixels inside RoundCornerTask.
     */
    final int radius;

    RoundCornerProcessor(ImageLoader loader, int radius) {
        this.loader = loader;
        this.radius = radius;
    }

    @Override
    public Bitmap process(final ImageView iv, final Bitmap bitmap, boolean needFadeIn) {
        Bitmap result;
        // A null view or bitmap returns null and posts nothing. Otherwise the unrounded bitmap is
        // returned, and rounding happens only in the drawable set later.
        if (iv == null || bitmap == null) {
            result = null;
        } else {
            result = bitmap;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new RoundCornerTask(this, iv, result, needFadeIn));
        }
        return result;
    }
}
