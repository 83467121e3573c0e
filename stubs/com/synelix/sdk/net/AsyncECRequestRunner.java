// Stand-in for the IM SDK's AsyncECRequestRunner: plain HTTP on a background thread.
package com.synelix.sdk.net;

import com.easyframework.core.FrameworkManager;
import com.synelix.sdk.core.CCPParameters;
import com.synelix.sdk.exception.CCPException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The URL goes through FrameworkManager.rewriteUrl like the app's other requests.
 */
public class AsyncECRequestRunner {

	/** 参数作请求头发出；应答在后台线程交给 listener */
	public static void requestAsyncForEncrypt(final String url, final CCPParameters params, final String method,
			boolean post, final InnerRequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String value;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(FrameworkManager.rewriteUrl(url)).openConnection();
					conn.setRequestMethod(method);
					for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
						conn.setRequestProperty(entry.getKey(), entry.getValue());
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) != -1; ) {
						out.write(buf, 0, n);
					}
					in.close();
					value = out.toString("UTF-8");
				} catch (IOException e) {
					listener.onECRequestException(new CCPException(e.getMessage()));
					return;
				}
				listener.onComplete(value);
			}
		}).start();
	}
}
