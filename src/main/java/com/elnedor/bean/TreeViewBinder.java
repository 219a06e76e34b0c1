package com.elnedor.bean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of one layout of a tree. provideViewHolder should return a
 * TreeViewBinder.ViewHolder, through which the adapter finds the toggle, check and click views.
 */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements TreeNode.LayoutItem {

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode node);

    /**
     * Id of the view that expands and collapses the node, 0 for none.
     */
    @Override
    public int getToggleId() {
        return 0;
    }

    /**
     * Id of the view that checks the node, 0 for none.
     */
    @Override
    public int getCheckedId() {
        return 0;
    }

    /**
     * Id of the view whose clicks are reported, 0 for none.
     */
    @Override
    public int getClickId() {
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View rootView) {
            super(rootView);
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
