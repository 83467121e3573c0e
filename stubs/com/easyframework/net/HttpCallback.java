// Stand-in for the easyframework library (not served by any registry): the members the app calls.
package com.easyframework.net;

import com.android.volley.VolleyError;

/**
 * Hooks of one HTTP call: onStart on the caller's thread, parseResponse on the network thread,
 * then onResult or onError on the main thread.
 */
public abstract class HttpCallback<T> {

    public void onStart(String url) {
    }

    /** Turns the body into the result; the default knows no format and gives null. */
    public T parseResponse(String url, String body) {
        return null;
    }

    public void onResult(String url, T result) {
    }

    public void onError(VolleyError error) {
    }
}
