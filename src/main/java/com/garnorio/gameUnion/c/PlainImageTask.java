package com.garnorio.gameUnion.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.easyframework.image.util.DrawableUtils;

class PlainImageTask implements Runnable {

    final Bitmap bitmap;
    final ImageView view;
    final boolean cropEnabled;
    final PlainBitmapProcessor processor;

    PlainImageTask(PlainBitmapProcessor p, ImageView iv, Bitmap bitmap, boolean cropEnabled) {
        this.processor = p;
        this.view = iv;
        this.bitmap = bitmap;
        this.cropEnabled = cropEnabled;
    }

    @Override
    public void run() {
        view.setImageDrawable(DrawableUtils.toDrawable(bitmap, !cropEnabled));
    }
}
