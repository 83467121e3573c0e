// Stand-in for the IM SDK's ECGroupNotice: the type a group notice is cast to.
package com.synelix.sdk.im.group;

/**
 * 群组通知
 */
public class ECGroupNotice {
}
