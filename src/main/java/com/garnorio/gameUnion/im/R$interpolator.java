/*
 * Holds one named int identifier, a constant inlined wherever it is read.
 */
package com.garnorio.gameUnion.im;

public final class R$interpolator {
    public static final int activity_trans_interpolator = 2131034112;
}
