/*
 * Click handler shared by all option rows of OptionListDialog. It walks the dialog's container,
 * gives the clicked row the check icon and copies its tag and text into the selection fields, and
 * clears the icon on the other rows. The edit box and its bottom line are shown when the chosen
 * value is "other" and hidden otherwise. The click is then passed to the dialog's external
 * listener, if one is set.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;
import android.widget.TextView;

import com.garnorio.gameUnion.R;

final class OptionClickListener implements View.OnClickListener {

    final OptionListDialog dialog;

    OptionClickListener(OptionListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        int count = dialog.container.getChildCount();

        // buildOptions adds a divider and then a row for each option, so rows sit at odd indices:
        // 3 options give 6 children, with rows at 1, 3 and 5.
        for (int i = 1; i < count; i = i + 2) {
            TextView tv = (TextView) dialog.container.getChildAt(i);

            if (tv == v) {
                dialog.updateCheckIcon(tv);
                dialog. selectedValue = (String) tv.getTag();
                dialog. selectedText = tv.getText().toString();
            } else {
                tv.setCompoundDrawables(null, null, null, null);
            }
        }
        // This reads the value stored by the loop above.
        if (dialog.selectedValue.equals("other")) {
            dialog.findViewById(R.id.edit).setVisibility(View.VISIBLE);

            dialog.findViewById(R.id.line_bottom).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.edit).setVisibility(View.GONE);
            dialog.findViewById(R.id.line_bottom).setVisibility(View.GONE);

        }


        if (dialog.externalClickListener != null) {
            dialog.externalClickListener.onClick(v);
        }
    }
}
