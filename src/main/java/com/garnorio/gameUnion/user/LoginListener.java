/*
 * Empty interface with no methods; unionLogin accepts it as a parameter type.
 */
package com.garnorio.gameUnion.user;

public interface LoginListener {
}
