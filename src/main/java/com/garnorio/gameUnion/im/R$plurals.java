/*
 * Holds four named int identifiers as inlined constants; line order differs from value order.
 */
package com.garnorio.gameUnion.im;

public final class R$plurals {
    public static final int notification_fmt_multi_msg_and_one_talker = 2131623939;
    public static final int notification_fmt_multi_msg_and_talker = 2131623938;
    public static final int tab_desc_unread = 2131623936;
    public static final int tab_name_site_desc = 2131623937;
}
