// Stand-in for the IM SDK's IMNativeObject: the native IM part needs no setup in the Java stand-in.
package com.synelix.sdk.core.im;

public class IMNativeObject {
	public static void initIMNative() {
	}
}
