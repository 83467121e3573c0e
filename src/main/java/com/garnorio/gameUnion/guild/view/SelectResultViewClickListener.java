/*
 * Removes a clicked slot's item from SelectResultView. The slot's tag, its imgUrl, is wrapped in a
 * one-key map for updateSelection, and then the view's changeListener is notified. Empty slots
 * have no tag and are ignored.
 */
package com.garnorio.gameUnion.guild.view;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class SelectResultViewClickListener implements View.OnClickListener {
    final SelectResultView view;

    SelectResultViewClickListener(SelectResultView selectResultView) {
        this.view = selectResultView;
    }

    @Override
    public void onClick(View clickedView) {
        Object tag = clickedView.getTag();
        if (tag != null) {
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("imgUrl", tag.toString());
            this.view.updateSelection(false, hashMap);
            this.view.changeListener.onChanged();
        }
    }
}
