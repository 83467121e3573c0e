/*
 * Handles a click on a ListDialog row: only the clicked row gets the check icon, the others are
 * cleared, and the row's text and tag are stored as the selection before any outside listener
 * runs.
 */
package com.garnorio.gameUnion.b;

import android.view.View;
import android.widget.TextView;

class ListItemClickListener implements View.OnClickListener {

    final ListDialog owner;

    ListItemClickListener(ListDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        {
            // With n items the container has 2n children, so i = 1, 3, …, 2n-1 visits every item
            // and skips the dividers.
            int count = owner.container.getChildCount();
            // Items sit at odd indexes, each after its divider line
            for (int i = 1; i < count; i += 2) {
                TextView tv = (TextView) owner.container.getChildAt(i);
                if (tv == view) {
                    owner.drawCheckIcon(tv);
                    // The tag is always a String because addItems sets it through string
                    // concatenation.
                    owner.selectedValue = (String) tv.getTag();
                    owner.selectedText = tv.getText().toString();
                } else {
                    tv.setCompoundDrawables(null, null, null, null);
                }
            }
        }
        // The outside listener runs after the selection is stored, so getSelectedText and
        // getSelectedValue already return the clicked row.
        if (this.owner.itemClickListener != null)
            this.owner.itemClickListener.onClick(view);
    }
}
