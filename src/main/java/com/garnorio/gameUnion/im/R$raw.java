/*
 * Holds one named int identifier, a constant inlined wherever it is read.
 */
package com.garnorio.gameUnion.im;

public final class R$raw {
    public static final int nine_rect = 2131165184;
}
