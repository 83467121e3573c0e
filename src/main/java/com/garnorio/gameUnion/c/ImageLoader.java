/*
 * Loads an image from a path into an ImageView with a default placeholder and a fixed storage
 * path, then draws it either with rounded corners or unchanged.
 */
package com.garnorio.gameUnion.c;

import android.widget.ImageView;

import com.easyframework.image.ImageLoadTask;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.util.ApkPathUtil;

public class ImageLoader extends ImageLoadTask {

    public ImageLoader(String path, ImageView iv) {
        super(path, iv);
        // Shown when there is no image to display.
        setDefaultImage(R.drawable.splash_nopic);
        setStoragePath(ApkPathUtil.getPath());
    }

    public void loadRounded(int cornerDp) {
        // The processor is set before load, so the first drawn bitmap already has it.
        setBitmapProcessor(new RoundCornerProcessor(this, cornerDp));
        load();
    }

    public void loadDefault() {
        // Default corner radius is 10 dp.
        loadRounded(10);
    }

    public void loadPlain() {
        setBitmapProcessor(new PlainBitmapProcessor(this));
        load();
    }
}
