package com.garnorio.gameUnion.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.easyframework.image.util.DrawableUtils;
import com.garnorio.gameUnion.util.AppUtils;

class RoundCornerTask implements Runnable {

    final Bitmap bitmap;
    final ImageView view;
    final boolean cropEnabled;
    final RoundCornerProcessor processor;

    RoundCornerTask(RoundCornerProcessor p, ImageView view, Bitmap bitmap, boolean cropEnabled) {
        this.processor = p;
        this.view = view;
        this.bitmap = bitmap;
        this.cropEnabled = cropEnabled;
    }

    @Override
    public void run() {
        view.setImageDrawable(DrawableUtils.toRoundDrawable(bitmap, AppUtils.dip2px(view.getContext(), (float) processor.radius), !cropEnabled));
    }
}
