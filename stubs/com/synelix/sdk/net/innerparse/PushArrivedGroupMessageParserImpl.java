// Stand-in for the IM SDK's PushArrivedGroupMessageParserImpl: the stand-in server pushes no media or group notice.
package com.synelix.sdk.net.innerparse;

import com.synelix.sdk.exception.CCPXmlParserException;

import java.io.InputStream;

public class PushArrivedGroupMessageParserImpl {

	public Object doParser(int type, InputStream in) throws CCPXmlParserException {
		throw new CCPXmlParserException("media messages and group notices are not pushed by the stand-in");
	}
}
