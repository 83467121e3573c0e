/*
 * Background loop for GGKView. Every 100 ms, if a stroke has ended, it copies the mask's pixels,
 * counts the fully transparent ones and posts the cleared percentage to the view's handler. The
 * loop keeps going while active is true and finished is false.
 */
package com.garnorio.gameUnion.activities.view;

import android.os.Message;
import android.os.SystemClock;

/**
 * 刮卡进度检查线程
 *
 */
class ScratchCheckRunnable implements Runnable {

    final GGKView view;

    ScratchCheckRunnable(GGKView view) {
        this.view = view;
    }

    @Override
    public void run() {
        while (this.view.active && !this.view.finished) {
            SystemClock.sleep(100);
            if (this.view.needsCheck) {
                // The flag is cleared before counting, so a finger lift that happens during the
                // count sets it again and gets its own pass.
                this.view.needsCheck = false;
                int width = this.view.viewWidth;
                int height = this.view.viewHeight;
                // 尺寸大小
                float sizeNum = width * height;
                if (this.view.pixels == null) {
                    this.view.pixels = new int[width * height];
                }
                this.view.scratchBitmap.getPixels(this.view.pixels, 0, width, 0, 0, width, height);

                float clearPixelNums = 0;

                // The pixels are stored row by row, so pixel (i, j) sits at i + j * width.
                for (int i = 0; i < width; i++) {
                    for (int j = 0; j < height; j++) {
                        int index = i + j * width;
                        if (this.view.pixels[index] == 0) {
                            clearPixelNums++;
                        }
                    }
                }

                // Nothing is posted when no pixel is clear or when the size is still 0, as it is
                // before the first measure.
                if (clearPixelNums > 0 && sizeNum > 0) {
                    Message msg = this.view.handler.obtainMessage();
                    msg.what = 1;
                    // For example, 15000 clear pixels out of 300x200 = 60000 gives 15000*100/60000
                    // = 25.
                    msg.arg1 = (int) (clearPixelNums * 100 / sizeNum);
                    this.view.handler.sendMessage(msg);
                }
            }
        }
    }

}
