/*
 * Passes each message's arg1, the cleared percentage, to the view's OnWipeListener when one is
 * set. msg.what is not examined.
 */
package com.garnorio.gameUnion.activities.view;

import android.os.Handler;
import android.os.Message;

/**
 * 将刮开进度转发给监听器的Handler
 *
 */
class ScratchHandler extends Handler {

    final GGKView view;

    ScratchHandler(GGKView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.view.wipeListener != null) {
            this.view.wipeListener.onProgress(msg.arg1);
        }
    }

}
