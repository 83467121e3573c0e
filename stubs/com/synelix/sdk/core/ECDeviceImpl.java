// Stand-in for the IM SDK's ECDeviceImpl: the type ECDeviceControl keeps in its device map.
package com.synelix.sdk.core;

public class ECDeviceImpl {
}
