/*
 * Binds repair records to item_repairs_record rows through a ListView-style BaseAdapter. Each row
 * shows the record's content, its type name, its creation time formatted by
 * DateUtils.getDateToStringInfo, and its state name. getView reuses recycled rows through a
 * RecordViewHolder kept in the row view's tag, so child views are looked up only when a row is
 * first inflated.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.Maintains;
import com.melvidex.everyenjoy.util.DateUtils;

import java.util.List;

/**
 * 报事报修记录列表显示
 */
public class RepairRecordAdapter extends BaseAdapter {

    private Context context;
    private List<Maintains> data;

    public RepairRecordAdapter(Context context, List<Maintains> mDatas) {
        this.context = context;
        this.data = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so it follows the slot and not the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repairs_record, parent, false);
            holder.contentView = (TextView) convertView.findViewById(R.id.tvRepairsContent);
            holder.tagView = (TextView) convertView.findViewById(R.id.tvRepairsTag);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvRepairsCrtTime);
            holder.statusView = (TextView) convertView.findViewById(R.id.tvRepairsStatus);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        Maintains item = (Maintains) getItem(position);
        holder.contentView.setText(item.getContent());
        // A record without a maintain type shows a fixed placeholder text instead of reading a
        // name from a null type.
        if (item.getMaintainType()==null){
            holder.tagView.setText("空");
        }else {
            holder.tagView.setText(item.getMaintainType().getName());
        }
        holder.timeView.setText(DateUtils.getDateToStringInfo(item.getCreateTime()));
        holder.statusView.setText(item.getStateName());
        return convertView;
    }

    /**
     * Holds the four text views of one row so that reused rows skip findViewById.
     */
    class RecordViewHolder {
        TextView contentView;
        TextView tagView;
        TextView timeView;
        TextView statusView;
    }
}
