// Stand-in for the IM SDK's PushTextArrivedMessageParserImpl: reads a text message pushed by NativeInterface.
package com.synelix.sdk.net.innerparse;

import android.util.Xml;

import com.synelix.sdk.exception.CCPXmlParserException;
import com.synelix.sdk.im.ECMessage;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class PushTextArrivedMessageParserImpl {

	/** &lt;Response&gt;&lt;sender/&gt;&lt;receiver/&gt;&lt;dateCreated/&gt;&lt;userData/&gt;&lt;content/&gt;&lt;/Response&gt; → ECMessage */
	public Object doParser(int type, InputStream in) throws CCPXmlParserException {
		ECMessage message = new ECMessage();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if ("sender".equals(name)) {
					message.setForm(parser.nextText());
				} else if ("receiver".equals(name)) {
					message.setTo(parser.nextText());
				} else if ("dateCreated".equals(name)) {
					message.setMsgTime(Long.parseLong(parser.nextText()));
				} else if ("content".equals(name)) {
					message.setBody(parser.nextText());
				} else if ("userData".equals(name)) {
					message.setUserData(parser.nextText());
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new CCPXmlParserException(e.getMessage());
		}
		return message;
	}
}
