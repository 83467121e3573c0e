/*
 * Holds one id, mimetypes, for an XML resource read through Resources.getXml.
 */
package com.garnorio.gameUnion.im;

public final class R$xml {
    public static final int mimetypes = 2131099648;
}
