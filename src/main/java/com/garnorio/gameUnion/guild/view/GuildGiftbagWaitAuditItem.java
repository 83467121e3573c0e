/*
 * Shows one guild gift bag in a list and opens its list of waiting applicants when tapped.
 * bindData fills the title, a status line with the remaining cards and expiry date, and the
 * pending application count. onClick starts GiftBagWaitAuditUserListActivity with the bound bag's
 * id.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GiftBagWaitAuditUserListActivity;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.util.AppUtils;

/**
 * 公会礼包列表单个条目
 */
public class GuildGiftbagWaitAuditItem extends RelativeLayout implements View.OnClickListener,
        DataItem {
    private TextView titleText;
    private TextView desText;
    private TextView countText;
    private GiftBagInfo giftBag;
    public GuildGiftbagWaitAuditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data, int position, DataListAdapter<?> tDataListAdapter) {
        if (data != null) {
            giftBag = (GiftBagInfo) data;
            titleText.setText(giftBag.giftbag_name);
            // expiry_date is treated as seconds and multiplied by 1000L into milliseconds before
            // formatting as yyyy-MM-dd.
            desText.setText(getResources().getString(R.string.giftbag_status_tips, giftBag.cards_remaining_count,
                    AppUtils.formatDate(giftBag.expiry_date * 1000L, "yyyy-MM-dd")));
            countText.setText("" + giftBag.sum_apply_count);
            // INVISIBLE rather than GONE keeps the badge's space, so a zero count hides it without
            // shifting the row.
            countText.setVisibility(giftBag.sum_apply_count == 0 ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // giftBag is set by bindData, so the click relies on an earlier bind with non-null data.
        Intent intent = new Intent(getContext(), GiftBagWaitAuditUserListActivity.class);
        // The id is passed as a string under guild_giftbag_id.
        intent.putExtra("guild_giftbag_id", "" + giftBag.guild_giftbag_id);
        getContext().startActivity(intent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.gift_title);
        countText = (TextView) findViewById(R.id.apply_count);
        desText = (TextView) findViewById(R.id.gift_des);
        setOnClickListener(this);
    }

}
