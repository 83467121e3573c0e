/*
 * Callback with no arguments that SelectResultViewClickListener fires after removing a selected
 * item.
 */
package com.garnorio.gameUnion.guild.view;

public interface ChangeListener {
    void onChanged();
}
