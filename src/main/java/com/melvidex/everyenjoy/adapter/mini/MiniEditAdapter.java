/*
 * Extends a header/footer list adapter of goods with a block of pinned notices placed between the
 * head parts and the goods. Rows run in order: top holders, head parts, notices, goods, foot
 * parts, bottom holders. getItemViewType, onBindViewHolder and onCreateViewHolder all use the same
 * running sums to find a row's section. While editable, the notice and goods sections each get one
 * extra slot when they hold fewer than five items. Head and foot parts use their raw position as
 * view type, which onCreateViewHolder converts back to a holder index.
 */
package com.melvidex.everyenjoy.adapter.mini;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.holder.mini.MiniNoticeHolderCreator;
import com.melvidex.everyenjoy.model.mini.MiniGood;
import com.melvidex.everyenjoy.model.mini.MiniNotice;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class MiniEditAdapter extends DefaultAdapter<MiniGood> {
    /**
     * View type for notice rows; it must stay distinct from the position-based types used by head
     * and foot parts.
     */
    public static final int TYPE_TOP2 = 99999;
    protected List<MiniNotice> topNotices;

    public MiniNoticeHolderCreator topListener;

    public MiniEditAdapter(Context context, List<MiniGood> datas, BodyListener<MiniGood> listener, @LayoutRes int idRes, List<MiniNotice> topList, MiniNoticeHolderCreator topListener) {
        super(context, datas, idRes, listener);
        topNotices = topList;
        this.topListener = topListener;
    }

    @Override
    public int getItemCount() {
        // Adds the notice slots, including any extra editable slot, to the count the base adapter
        // reports.
        return super.getItemCount() + getTopItemCount();
    }

    public static final int TYPE_HEADER_2 = 100001;  //头部
    public static final int TYPE_FOOTER_2 = 100002;  //底部

    public static final int TYPE_CONTENT = 100000; //内容

    @Override
    public int getItemViewType(int position) {

        //首部
        if (position < topHolders.size()) {   //头部
            return TYPE_HEADER_2;
        } else if (position < (getHeaderCount() + topHolders.size())) {   //头部小部分
            // The position itself is the type; with one top holder and two head parts, positions 1
            // and 2 become types 1 and 2, which onCreateViewHolder maps to headHolders indices 0
            // and 1.
            return position;
        } else if (position < (getHeaderCount() + getTopItemCount() + topHolders.size())) {   //置顶公告
            return TYPE_TOP2;
        } else if (position < (getHeaderCount() + getTopItemCount() + getDataCount() + topHolders.size())) {

            return TYPE_CONTENT;   //内容
        } else if (position < (getHeaderCount() + getTopItemCount() + getDataCount() + topHolders.size() + getFootCount())) {

            return position;   //尾部小部分
        } else {
            return TYPE_FOOTER_2;   //尾部
        }
    }


    @Override
    public int getDataCount() {
        // With 3 goods and editing on this returns 4; with 5 or more goods, or editing off, it
        // returns the plain count.
        int count = super.getDataCount();
        //可编辑且不足5个时多留一个位置
        return count + (count < 5 && editable ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position < topHolders.size()) {
            ((CustomHolder) holder).initView(position, topHolders, context);
        } else if (position < (getHeaderCount() + topHolders.size())) {  //头部小部分
            int i = position - topHolders.size();
            ((CustomPeakHolder) holder).initPeakView(i, context);
        } else if (position < (getHeaderCount() + topHolders.size() + getTopItemCount())) {  //置顶公告
            // Subtracts the earlier sections to get a notice index; for example one top holder,
            // two head parts and position 4 give notice index 1.
            int i = position - topHolders.size() - getHeaderCount();
            ((CustomHolder) holder).initView(i, topNotices, context);
        } else if (position < (getHeaderCount() + getDataCount() + topHolders.size() + getTopItemCount()))  //内容
        {
            int i = position - topHolders.size() - getHeaderCount() - getTopItemCount();
            ((CustomHolder) holder).initView(i, data, context);
        } else if (position < (getHeaderCount() + topHolders.size() + getDataCount() + getTopItemCount() + getFootCount())) //尾部小部分
        {
            int i = position - topHolders.size() - getHeaderCount() - getTopItemCount() - getDataCount();
            ((CustomPeakHolder) holder).initPeakView(i, context);
        } else   //尾部
        {
            int i = position - (getHeaderCount() + topHolders.size() + getDataCount() + getTopItemCount() + getFootCount());
            ((CustomPeakHolder) holder).initPeakView(i, context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER_2) {   //头部
            holder = topHolders.get(0);
        } else if (viewType < (getHeaderCount() + topHolders.size())) {   //头部小部分

            holder = headHolders.get(viewType - topHolders.size());
        } else if (viewType == TYPE_TOP2)   //置顶公告
        {
            holder = topListener.getBodyHolder(context, topNotices, 0);
        } else if (viewType == TYPE_CONTENT)   //内容
        {
            holder = listener.getBodyHolder(context, data, itemLayoutId);
        } else if (viewType < (getHeaderCount() + getDataCount() + getTopItemCount() + topHolders.size() + getFootCount())) //尾部小部分
        {
            // Undoes the position-as-type encoding by subtracting every earlier section, giving
            // the footHolders index.
            holder = footHolders.get(viewType - getHeaderCount() - getTopItemCount() - getDataCount() - topHolders.size());
        } else if (viewType == TYPE_FOOTER_2)  //尾部
        {
            holder = boomHolders.get(0);
        }

        // Stays null if the view type matches no branch.
        return holder;
    }

    public int getTopItemCount() {
        // topNotices must not be null, since getItemCount calls this method.
        int count = topNotices.size();
        //可编辑且不足5个时多留一个位置
        return count + (count < 5 && editable ? 1 : 0);
    }

    /**
     * Starts true; setEditable only stores the new value and calls no notify method.
     */
    private boolean editable = true;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editAble) {
        editable = editAble;
    }
}
