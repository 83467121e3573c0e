/*
 * Declares an empty final class with no fields or methods.
 */
package com.garnorio;

public final class UnusedPlaceholder {}
