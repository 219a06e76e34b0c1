/*
 * Binds message entries to item_my_message rows through a ListView-style BaseAdapter, showing each
 * title and a point marker whose visibility follows the entry's status. getView reuses recycled
 * rows: the first inflate stores a MessageViewHolder in the row view's tag, and later calls read
 * it back instead of looking the child views up again.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.MyMessageData;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter {

    private Context context;
    private List<MyMessageData.ListBean> data;

    public MyMessageAdapter(Context context, List<MyMessageData.ListBean> mDatas) {
        this.context = context;
        this.data = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing here.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot, not the message, when the
        // data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_message, parent, false);
            holder.messageIcon = (ImageView) convertView.findViewById(R.id.item_iv_message);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_message);
            holder.pointIcon = (ImageView) convertView.findViewById(R.id.item_iv_message_point);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MyMessageData.ListBean item = (MyMessageData.ListBean) getItem(position);
        holder.titleView.setText(item.getTitle());
        // Status 0 hides the point marker and any other value shows it; both branches are needed
        // because a recycled row may still carry the marker state of an earlier item.
        if (item.getStatus() == 0) {
            holder.pointIcon.setVisibility(View.GONE);
        } else {
            holder.pointIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so getView can skip findViewById on reused rows; it lives
     * in the row view's tag.
     */
    class MessageViewHolder {
        ImageView messageIcon;
        TextView titleView;
        ImageView pointIcon;

    }
}
