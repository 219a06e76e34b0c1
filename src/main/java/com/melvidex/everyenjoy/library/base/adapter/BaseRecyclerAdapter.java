package com.melvidex.everyenjoy.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description RecyclerView 通用适配器：每项一个布局，由子类在 fillData 中赋值
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.HelperViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected final int mItemLayoutId;

    public BaseRecyclerAdapter(RecyclerView recyclerView, int itemLayoutId, List<T> data) {
        this.mContext = recyclerView.getContext();
        this.mItemLayoutId = itemLayoutId;
        this.mData = data != null ? data : new ArrayList<T>();
    }

    @NonNull
    @Override
    public HelperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        return new HelperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HelperViewHolder holder, int position) {
        fillData(holder.helper, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 给一项赋值
     */
    protected abstract void fillData(ViewHolderHelper helper, int position, T model);

    /**
     * Holds the item's view helper.
     */
    public static class HelperViewHolder extends RecyclerView.ViewHolder {
        final ViewHolderHelper helper;

        HelperViewHolder(View itemView) {
            super(itemView);
            helper = new ViewHolderHelper(itemView);
        }
    }
}
