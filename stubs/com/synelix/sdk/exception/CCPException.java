// Stand-in for the IM SDK's CCPException: a failed request to the IM server.
package com.synelix.sdk.exception;

public class CCPException extends Exception {
	public CCPException(String message) {
		super(message);
	}
}
