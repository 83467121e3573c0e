/*
 * BitmapProcessor that displays the loaded bitmap unchanged, by posting a PlainImageTask to the
 * main thread.
 */
package com.garnorio.gameUnion.c;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.easyframework.image.BitmapProcessor;

class PlainBitmapProcessor implements BitmapProcessor {

    final ImageLoader loader;

    PlainBitmapProcessor(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public Bitmap process(final ImageView iv, final Bitmap bitmap, boolean needFadeIn) {
        Bitmap b;
        // A null view or bitmap returns null and posts nothing.
        if (iv == null || bitmap == null) {
            b = null;
        } else {
            b = bitmap;
            // Views may only be touched on the main thread, so the bitmap is set there later,
            // after this method has already returned it.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PlainImageTask(this, iv, bitmap, needFadeIn));
        }
        return b;
    }
}
