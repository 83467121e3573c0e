/*
 * Sends one form request through a Volley request queue and hands the reply body to a framework
 * HttpCallback. A builder collects form parameters and at most one file; send wraps them in an
 * anonymous Volley Request whose overrides pick the body format, parse the reply and pass results
 * and errors back to the callback. With no file the body is Volley's standard form encoding of the
 * parameters. With a file it is a multipart body assembled in memory. Timeout and retry count feed
 * a DefaultRetryPolicy, and caching is turned off so every send goes to the network.
 */
package com.garnorio.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.easyframework.core.FrameworkManager;
import com.easyframework.net.HttpCallback;
import com.easyframework.net.UploadFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次HTTP请求：表单参数，有文件时以multipart发送
 */
public class HttpRequest {
	/**
	 * Fixed multipart separator; every part header and the closing line are built from it.
	 */
	private static final String BOUNDARY = "----gameUnionBoundary";
	private final int method;
	private final String url;
	private int timeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
	private int maxRetries = DefaultRetryPolicy.DEFAULT_MAX_RETRIES;
	/**
	 * Insertion-ordered, so parameters and multipart parts go out in the order they were added;
	 * adding a name again replaces its value in place.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	/**
	 * At most one file per request; a second addFile replaces the first.
	 */
	private UploadFile file;

	private HttpRequest(int method, String url) {
		this.method = method;
		this.url = url;
	}

	public static HttpRequest create(int method, String url) {
		return new HttpRequest(method, url);
	}

	/**
	 * The context argument is not read here; only timeout and retry count differ from the plain
	 * factory.
	 */
	public static HttpRequest create(Context context, int method, String url, int timeout, int maxRetries) {
		HttpRequest request = new HttpRequest(method, url);
		request.timeout = timeout;
		request.maxRetries = maxRetries;
		return request;
	}

	public HttpRequest addParam(String name, String value) {
		// A null value is stored as an empty string, so the body never carries the text "null".
		params.put(name, value == null ? "" : value);
		return this;
	}

	/**
	 * Once a file is set, send switches the whole body to multipart.
	 */
	public HttpRequest addFile(UploadFile file) {
		this.file = file;
		return this;
	}

	public <T> void send(Context context, final HttpCallback<T> callback) {
		callback.onStart(url);
		// The error listener is null because errors reach the callback through the deliverError
		// override.
		Request<T> request = new Request<T>(method, url, null) {
			@Override
			protected Map<String, String> getParams() {
				// Volley's default getBody form-encodes this map, which covers the no-file case.
				return params;
			}

			@Override
			public String getBodyContentType() {
				return file == null ? super.getBodyContentType()
						: "multipart/form-data; boundary=" + BOUNDARY;
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				return file == null ? super.getBody() : multipartBody();
			}

			@Override
			protected Response<T> parseNetworkResponse(NetworkResponse response) {
				// The body is always decoded as UTF-8, whatever charset the response header names.
				String body = new String(response.data, StandardCharsets.UTF_8);
				// The callback parses here, on Volley's worker thread; deliverResponse then passes
				// the parsed value on the main thread.
				return Response.success(callback.parseResponse(url, body),
						HttpHeaderParser.parseCacheHeaders(response));
			}

			@Override
			protected void deliverResponse(T response) {
				callback.onResult(url, response);
			}

			@Override
			public void deliverError(VolleyError error) {
				callback.onError(error);
			}
		};
		// Caching is off, so repeating a request never returns a stored reply.
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		FrameworkManager.getInstance().getRequestQueue(context).add(request);
	}

	/**
	 * Layout: one part per parameter, then the file part with its filename and content type, then
	 * the closing boundary followed by two dashes.
	 */
	private byte[] multipartBody() throws AuthFailureError {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (Map.Entry<String, String> param : params.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
						+ param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n")
						.getBytes(StandardCharsets.UTF_8));
			}
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.name
					+ "\"; filename=\"" + file.file.getName() + "\"\r\nContent-Type: "
					+ file.contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			// The whole file is read into memory, so a large upload needs memory of the same size.
			out.write(Files.readAllBytes(file.file.toPath()));
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
			return out.toByteArray();
		} catch (IOException e) {
			// getBody may only throw AuthFailureError, so a read failure is wrapped in it and
			// reaches the callback as an error.
			throw new AuthFailureError("upload file unreadable", e);
		}
	}
}
