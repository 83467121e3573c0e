// Stand-in for the IM SDK's ECGroupManager: the type, as the app's SDK copy uses it.
package com.synelix.sdk;

/**
 * 群组管理
 */
public interface ECGroupManager {
}
