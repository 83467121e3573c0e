// Stand-in for the IM SDK's InnerRequestListener: the result of a request to the IM server.
package com.synelix.sdk.net;

import com.synelix.sdk.exception.CCPException;

public interface InnerRequestListener {
	void onComplete(String value);

	void onECRequestException(CCPException exception);
}
