/*
 * Handles a ResultVo reply for a GuildGifUserMenuBtn. On success it shows ignore_success as a
 * toast and reports to the button's ignoreCallback. A null result shows the toast_2 string
 * instead.
 */
package com.garnorio.gameUnion.guild.view;

import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.api.ResultListener;

class GuildGifUserMenuBtnCallback implements ResultListener {
    final GuildGifUserMenuBtn button;

    GuildGifUserMenuBtnCallback(GuildGifUserMenuBtn guildGifUserMenuBtn) {
        this.button = guildGifUserMenuBtn;
    }

    @Override
    public void onResult(Object result, int page) {
        if (result != null) {
            ResultVo resultVo = (ResultVo) result;
            // A failed result shows no toast and does not notify ignoreCallback.
            if (resultVo.isSuccess) {
                Toast.makeText(this.button.getContext(), R.string.ignore_success, Toast.LENGTH_SHORT).show();
                // This branch runs only when isSuccess is true, so ignoreCallback only ever
                // receives true from here.
                this.button.ignoreCallback.onResult(resultVo.isSuccess);
                return;
            }
            return;
        }
        Toast.makeText(this.button.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
    }
}
