/*
 * Backs a ListView or GridView with a list. getCount and getItem read the list directly. getView
 * inflates one row layout per new row and keeps a ViewHolderHelper in the row's tag, so a reused
 * row skips inflation. Subclasses write the values for each position in fillData.
 */
package com.melvidex.everyenjoy.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description ListView/GridView 通用适配器：每项一个布局，由子类在 fillData 中赋值
 * <p>
 * mData is the caller's list itself (an empty list when null is passed), so changes the caller
 * makes to it show after notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    protected final int mItemLayoutId;

    public BaseListAdapter(Context context, int itemLayoutId, List<T> data) {
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        this.mData = data != null ? data : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHelper helper;
        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it; the list adds the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            helper = new ViewHolderHelper(convertView);
            convertView.setTag(helper);
        } else {
            // A row handed back for reuse is one this method inflated and tagged, so its tag is
            // the helper stored above.
            helper = (ViewHolderHelper) convertView.getTag();
        }
        // Runs for new and reused rows alike, so fillData must set every value a row shows, or a
        // reused row keeps values from its previous item.
        fillData(helper, position, getItem(position));
        return convertView;
    }

    /**
     * 给一项赋值
     */
    protected abstract void fillData(ViewHolderHelper holderHelper, int position, T model);
}
