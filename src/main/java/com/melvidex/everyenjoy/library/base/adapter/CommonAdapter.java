package com.melvidex.everyenjoy.library.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * @Description 可增删数据的 ListView 通用适配器，子类在 convert 中给每项赋值
 * <p>
 * Every change method refreshes the list itself.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public CommonAdapter(Context context, int itemLayoutId, List<T> data) {
        super(context, itemLayoutId, data);
    }

    @Override
    protected final void fillData(ViewHolderHelper holderHelper, int position, T model) {
        convert(holderHelper, position, model);
    }

    /**
     * 给一项赋值
     */
    protected abstract void convert(ViewHolderHelper holderHelper, int position, T item);

    /**
     * 追加数据
     */
    public void addAll(List<T> items) {
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 用新数据替换全部数据
     */
    public void replaceAll(List<T> items) {
        if (items != mData) {
            mData.clear();
            if (items != null) {
                mData.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
