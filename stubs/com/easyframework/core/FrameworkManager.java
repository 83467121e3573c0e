// Stand-in for the easyframework library (not served by any registry): the members the app calls.
package com.easyframework.core;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.net.URI;

/**
 * Owns the Volley queue that every request and image load of the app goes through. When the
 * system property apicenter.url is set (e.g. http://127.0.0.1:8080), every URL is sent to that
 * base instead, keeping its path and query; unset, URLs go out as written.
 */
public final class FrameworkManager {
    private static final FrameworkManager INSTANCE = new FrameworkManager();
    private RequestQueue queue;
    private Context appContext;

    public static FrameworkManager getInstance() {
        return INSTANCE;
    }

    /** Starts the queue for this application; a new application gets a new queue. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (queue != null && appContext != app) {
            release();
        }
        if (queue == null) {
            appContext = app;
            queue = new RequestQueue(new DiskBasedCache(new File(app.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack(FrameworkManager::rewriteUrl)));
            queue.start();
        }
    }

    public synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            init(context);
        }
        return queue;
    }

    public synchronized void release() {
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
            queue = null;
        }
    }

    public static String rewriteUrl(String url) {
        String base = System.getProperty("apicenter.url");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        return base.replaceAll("/+$", "") + rest;
    }
}
