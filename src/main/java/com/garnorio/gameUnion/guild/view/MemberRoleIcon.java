/*
 * Shows a member's role badge, chosen by comparing a role string against the names of
 * ConstantEnum.MemberRole constants. The president, the three officer roles and excellentMember
 * each map to a drawable, and the three officer roles share one drawable.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.ConstantEnum;

public class MemberRoleIcon extends ImageView {
    public MemberRoleIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String memberRole) {
        // Clearing first means a null or unmatched role leaves no badge instead of the previous
        // one.
        setImageDrawable(null);

        if (memberRole != null) {
            if (memberRole.equals(ConstantEnum.MemberRole.president.name())) {
                setImageResource(R.drawable.cc_57);
            } else if (memberRole.equals(ConstantEnum.MemberRole.vicePresident.name())
                    || memberRole.equals(ConstantEnum.MemberRole.secretary.name())
                    || memberRole.equals(ConstantEnum.MemberRole.manager.name())) {
                setImageResource(R.drawable.cc_58);
            } else if (memberRole.equals(ConstantEnum.MemberRole.excellentMember.name())) {
                setImageResource(R.drawable.cc_59);
            }
        }
    }
}
