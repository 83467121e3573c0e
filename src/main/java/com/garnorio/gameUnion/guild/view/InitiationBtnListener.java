package com.garnorio.gameUnion.guild.view;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.dialog.OnApplyResultListener;

class InitiationBtnListener implements OnApplyResultListener {
    final InitiationBtn button;

    InitiationBtnListener(InitiationBtn initiationBtn) {
        this.button = initiationBtn;
    }

    @Override
    public void onResult(String code) {
        // Only "0000" switches the button to chat, in style and action. Other codes leave it
        // unchanged, and a null code throws here.
        if (code.equals("0000")) {
            this.button.guildInfo.join_status = "joined";
            this.button.setText(R.string.chat);
            this.button.setTextAppearance(this.button.getContext(), R.style.green_btn_style);
            this.button.setBackgroundResource(R.drawable.green_btn);
        }
    }
}
