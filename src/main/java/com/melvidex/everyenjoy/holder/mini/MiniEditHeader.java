/*
 * Header that shows the staff avatar, loading a thumbnail into the circular image view on each
 * bind from the value stored under the preference key staff.avatar.
 */
package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class MiniEditHeader extends CustomPeakHolder {
    public MiniEditHeader(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initPeakView(int position, Context applicationAllContext) {
        super.initPeakView(position, applicationAllContext);

        // The preference is read again on every bind, so a changed stored avatar shows the next
        // time the header is rebound.
        ImageLoader2.getInstance().displayThumbnail(applicationAllContext, PreferenceUtils.getString2("staff.avatar"), ((CircleImageView) holderHelper.getView(R.id.header_mini_edit_staff_avatar)));
    }
}
