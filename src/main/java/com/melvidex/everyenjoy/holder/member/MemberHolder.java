/*
 * Binds one member row: an avatar loaded from avatarUri with a default avatar on error, a type
 * label, the nickname and the mobile number. The delete control is hidden on every bind, and row
 * taps go to the item listener with the position and the member.
 */
package com.melvidex.everyenjoy.holder.member;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.member.MemberModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class MemberHolder extends CustomHolder<MemberModel> {
    public MemberHolder(Context mContext, List<MemberModel> mLists, int layoutID) {
        super(mContext, mLists,layoutID);
    }

    @Override
    public void initView(final int position, final List<MemberModel> mList, Context applicationAllContext) {
        // The delete control is passed View.GONE just below on every bind, so a tap on the row
        // asks to delete the member.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null!=listener) {
                    listener.onItemClick(position,mList.get(position));
                }
            }
        });
        holderHelper.setVisibility(R.id.item_member_delete, View.GONE);

        ImageView avatarView = (ImageView)holderHelper.getView(R.id.item_member_avatar);

        ImageLoader2.getInstance().displayCroppedWithError(applicationAllContext, mList.get(position).avatarUri, avatarView, R.drawable.icon_default_avatar);
        holderHelper.setText(R.id.item_member_tag, getTypeLabel(mList.get(position).type));
        holderHelper.setText(R.id.item_member_name, mList.get(position).nickName);
        // The mobile is concatenated as is, so a null mobile shows as "tel: null".
        holderHelper.setText(R.id.item_member_phone, "tel: " + mList.get(position).mobile);
    }

    /**
     * Maps the member type code to a label: 1 is owner (业主), 2 is family member (家属) and 3 is
     * tenant (租客). Any other code, including 0, gives 无.
     */
    public String getTypeLabel(int type) {
        switch (type) {
            case 1:
                return "业主";
            case 2:
                return "家属";
            case 3:
                return "租客";
            default:
                return "无";
        }
    }
}
