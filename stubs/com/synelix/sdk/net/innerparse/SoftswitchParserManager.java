// Stand-in for the IM SDK's SoftswitchParserManager: reads the status of the soft-switch reply.
package com.synelix.sdk.net.innerparse;

import android.util.Xml;

import com.synelix.sdk.core.Response;
import com.synelix.sdk.core.setup.SoftSwitch;
import com.synelix.sdk.exception.CCPXmlParserException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class SoftswitchParserManager {
	private static final SoftswitchParserManager INSTANCE = new SoftswitchParserManager();

	public static SoftswitchParserManager getInstance() {
		return INSTANCE;
	}

	/** &lt;Response&gt;&lt;statusCode/&gt;&lt;statusMsg/&gt;&lt;/Response&gt; → SoftSwitch */
	public Response doParser(int type, InputStream in) throws CCPXmlParserException {
		SoftSwitch response = new SoftSwitch();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				if ("statusCode".equals(parser.getName())) {
					response.statusCode = parser.nextText();
				} else if ("statusMsg".equals(parser.getName())) {
					response.statusMsg = parser.nextText();
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new CCPXmlParserException(e.getMessage());
		}
		return response;
	}
}
