/*
 * Main-thread task that wraps the bitmap in a drawable and sets it on the view.
 */
package com.garnorio.gameUnion.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.easyframework.image.util.DrawableUtils;

class PlainImageTask implements Runnable {

    final Bitmap bitmap;
    final ImageView view;
    final boolean needFadeIn;
    final PlainBitmapProcessor processor;

    PlainImageTask(PlainBitmapProcessor processor, ImageView iv, Bitmap bitmap, boolean needFadeIn) {
        this.processor = processor;
        this.view = iv;
        this.bitmap = bitmap;
        this.needFadeIn = needFadeIn;
    }

    @Override
    public void run() {
        // The flag is passed inverted, so needFadeIn true sends false to toDrawable.
        view.setImageDrawable(DrawableUtils.toDrawable(bitmap, !needFadeIn));
    }
}
