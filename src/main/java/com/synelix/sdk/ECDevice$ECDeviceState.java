package com.synelix.sdk;

/**
 * Connection state of the device; there are only these two values.
 */
public enum ECDevice$ECDeviceState {
    ONLINE,
    OFFLINE;
}
