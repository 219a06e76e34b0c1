package com.melvidex.everyenjoy.widget.bottommenu;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.listener.ItemClickListener;

/**
 * The share sheet of the web pages: WeChat friend, WeChat moments and a QR code page. Callers
 * tell the targets apart by ShareItem.name.
 */
public class BottomShareDialog extends CustomBottomShareDialog {

    /**
     * Fragments need a public no-argument constructor. An instance built this way has no items.
     */
    public BottomShareDialog() {
    }

    public BottomShareDialog(final ItemClickListener<ShareItem> listener) {
        super((position, data) -> listener.onItemClick(position, (ShareItem) data),
                new ShareItem(R.drawable.icon_share_wc, "微信"),
                new ShareItem(R.drawable.icon_share_wm, "朋友圈"),
                new ShareItem(R.drawable.icon_share_qr, "生成二维码"));
    }

    public static class ShareItem extends ShareData {
        /**
         * The label shown under the icon.
         */
        public final String name;

        public ShareItem(int iconResId, String name) {
            super(iconResId, name);
            this.name = name;
        }
    }
}
