/*
 * Holds one named int identifier, a constant inlined wherever it is read.
 */
package com.garnorio.gameUnion.im;

public final class R$integer {
    public static final int activity_trans_duration = 2131558400;
}
