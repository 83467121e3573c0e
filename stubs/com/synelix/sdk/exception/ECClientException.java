// Stand-in for the IM SDK's ECClientException: unchecked, thrown when the SDK can't start.
package com.synelix.sdk.exception;

public class ECClientException extends RuntimeException {
}
