/*
 * Main-thread task that sets a rounded-corner drawable built from the bitmap on the view.
 */
package com.garnorio.gameUnion.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.easyframework.image.util.DrawableUtils;
import com.garnorio.gameUnion.util.AppUtils;

class RoundCornerTask implements Runnable {

    final Bitmap bitmap;
    final ImageView view;
    final boolean needFadeIn;
    final RoundCornerProcessor processor;

    RoundCornerTask(RoundCornerProcessor processor, ImageView view, Bitmap bitmap, boolean needFadeIn) {
        this.processor = processor;
        this.view = view;
        this.bitmap = bitmap;
        this.needFadeIn = needFadeIn;
    }

    @Override
    public void run() {
        // The dp radius is converted with the view's own context when the task runs, and
        // needFadeIn is passed inverted, as in PlainImageTask.
        view.setImageDrawable(DrawableUtils.toRoundDrawable(bitmap, AppUtils.dip2px(view.getContext(), processor.radius), !needFadeIn));
    }
}
