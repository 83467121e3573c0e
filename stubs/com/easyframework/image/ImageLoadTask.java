// Stand-in for the easyframework library (not served by any registry): the members the app calls.
package com.easyframework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.easyframework.core.FrameworkManager;
import com.easyframework.util.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Loads an image URL into an ImageView through the framework's Volley queue. The default image
 * shows until the bitmap arrives; with a storage path the bytes are kept there and read from
 * there next time. A BitmapProcessor, when set, takes over showing the bitmap.
 */
public class ImageLoadTask {
    private final String url;
    private final ImageView imageView;
    private int defaultImage;
    private String storagePath;
    private BitmapProcessor processor;

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    public void setDefaultImage(int resId) {
        this.defaultImage = resId;
    }

    public void setStoragePath(String path) {
        this.storagePath = path;
    }

    public void setBitmapProcessor(BitmapProcessor processor) {
        this.processor = processor;
    }

    public void load() {
        if (imageView == null) {
            return;
        }
        if (defaultImage != 0) {
            imageView.setImageResource(defaultImage);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        imageView.setTag(url);
        File file = storedFile();
        Bitmap stored = file != null && file.isFile() ? readStored(file) : null;
        if (stored != null) {
            if (processor != null) {
                processor.process(imageView, stored, false);
            } else {
                imageView.setImageBitmap(stored);
            }
            return;
        }
        FrameworkManager.getInstance().getRequestQueue(imageView.getContext())
                .add(new BitmapRequest());
    }

    private File storedFile() {
        return storagePath == null ? null : new File(storagePath, Md5Utils.md5(url));
    }

    /** Reads the bytes itself: Robolectric's native graphics cannot close decodeFile's stream. */
    private static Bitmap readStored(File file) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decode(byte[] data) {
        File file = storedFile();
        if (file != null && file.getParentFile() != null
                && (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException ignored) {
                // Not kept: the next load fetches it again.
            }
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private void show(Bitmap bitmap) {
        if (bitmap == null || !url.equals(imageView.getTag())) {
            return;
        }
        if (processor == null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private class BitmapRequest extends Request<Bitmap> {
        BitmapRequest() {
            super(Method.GET, url, null);
            setShouldCache(true);
        }

        @Override
        public Request.Priority getPriority() {
            return Request.Priority.LOW;
        }

        @Override
        protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
            Bitmap bitmap = decode(response.data);
            if (bitmap != null && processor != null) {
                processor.process(imageView, bitmap, true);
            }
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Bitmap bitmap) {
            show(bitmap);
        }
    }
}
