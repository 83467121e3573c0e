// Stand-in for the IM SDK's CCPXmlParserException: a reply or push that can't be parsed.
package com.synelix.sdk.exception;

public class CCPXmlParserException extends Exception {
	public CCPXmlParserException(String message) {
		super(message);
	}
}
