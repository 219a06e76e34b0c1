/*
 * Shows a tree of TreeNode objects in a RecyclerView through visibleNodes, a pre-order list of the
 * roots plus the children of every expanded node. Each node's content layout id is also its view
 * type, and the binder with that id binds the row and wires its toggle, check and click views to
 * the abstract callbacks. Expanding or collapsing one row edits visibleNodes in place and reports
 * exact inserted or removed ranges. The bulk refresh methods snapshot cloned nodes, change the
 * list, and let DiffUtil send the differences with Bundle payloads.
 */
package com.elnedor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnedor.bean.TreeViewBinder;
import com.elnedor.bean.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形的Adapter
 */
public abstract class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //展开键
    private static final String expandKey = "expand";
    //选中键值
    private static final String checkKey = "check";

    /**
     * The holder of the row whose toggle view was clicked last. It is set just before
     * onExpandClick, so toggleHolder can act on that row from inside the callback.
     */
    private TreeViewBinder.ViewHolder holder;
    /**
     * Root nodes. visibleNodes is rebuilt from them by setNodes and by the constructor, and after
     * that it is edited directly by expand, collapse and refresh.
     */
    protected List<TreeNode> nodes = new ArrayList<>();
    protected List<TreeNode> visibleNodes = new ArrayList<>();
    private List<? extends TreeViewBinder> binders = new ArrayList<>();
    private int indent = 30;

    /**
     * When true, toggleCheck also updates the check state of ancestors; it is off by default.
     */
    private boolean checkParent = false;

    public TreeViewAdapter(List<? extends TreeViewBinder> binders) {
        this(null, binders);
    }

    /**
     * A null node list leaves visibleNodes empty until setNodes is called.
     */
    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> binders) {
        this.binders = binders;
        this.nodes = nodes;
        if (nodes != null) {
            rebuildVisible(nodes);
        }
    }

    public abstract void onExpandStateChanged(TreeViewBinder.ViewHolder holder, View expandButton, boolean newExpandState, TreeNode currentNode);

    public abstract void onExpandClick(TreeViewBinder.ViewHolder holder, View expandButton, boolean newExpandState, TreeNode currentNode);

    public abstract void onCheckClick(TreeViewBinder.ViewHolder holder, View checkButton, boolean newCheckState, TreeNode currentNode);

    public abstract void onChildClick(TreeViewBinder.ViewHolder holder, View childButton, TreeNode currentNode);

    public void setNodes(List<TreeNode> nodes) {
        this.nodes = nodes;
        rebuildVisible(nodes);
        notifyDataSetChanged();
    }

    private void rebuildVisible(List<TreeNode> roots) {
        visibleNodes.clear();
        addExpanded(visibleNodes, roots);
    }

    /**
     * A depth-first walk: each node is added before its children, and children are visited only
     * under expanded nodes. Roots A (expanded, children B and C) and D give A, B, C, D; with A
     * collapsed they give A, D.
     */
    private void addExpanded(List<TreeNode> result, List<TreeNode> nodes) {
        if (nodes == null) {
            return;
        }
        for (TreeNode node : nodes) {
            result.add(node);
            if (node.isExpand()) {
                addExpanded(result, node.getChildList());
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        //只更新变化部分;
        if (payloads != null && !payloads.isEmpty()) {
            // Only the first payload is read, and it must be a Bundle as built by
            // getChangePayload. An expand change calls onExpandStateChanged and a check change
            // calls onCheckClick, each only when the content declares the matching view id.
            Bundle bundle = (Bundle) payloads.get(0);
            TreeNode node = visibleNodes.get(position);
            for (String key : bundle.keySet()) {
                if (expandKey.equals(key) && node.getContent().getToggleId() != 0) {
                    TreeViewBinder.ViewHolder treeHolder = (TreeViewBinder.ViewHolder) holder;
                    View view = treeHolder.findViewById(node.getContent().getToggleId());
                    onExpandStateChanged(treeHolder, view, bundle.getBoolean(key), node);
                }
                if (checkKey.equals(key) && node.getContent().getCheckedId() != 0) {
                    TreeViewBinder.ViewHolder treeHolder = (TreeViewBinder.ViewHolder) holder;
                    View view = treeHolder.findViewById(node.getContent().getCheckedId());
                    onCheckClick(treeHolder, view, bundle.getBoolean(key), node);
                }
            }
        }
        // The base adapter's payload method delegates to the two-argument onBindViewHolder, so the
        // row is fully rebound after the partial callbacks.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RecyclerView.ViewHolder viewHolder = holder;
        // Every binder whose layout id equals the node's content layout id binds the row. A view
        // id of 0 means that binder has no such view, so no listener is set.
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == visibleNodes.get(position).getContent().getLayoutId()) {
                binder.bindView(holder, position, visibleNodes.get(position));

                if (binder.getToggleId() != 0) {
                    ((TreeViewBinder.ViewHolder) holder).findViewById(binder.getToggleId())
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Listeners read getLayoutPosition at click time
                                            // instead of the bound position, because rows inserted
                                            // or removed above shift positions without rebinding
                                            // this row. The holder is stored first so that
                                            // onExpandClick can call toggleHolder.
                                            setHolder((TreeViewBinder.ViewHolder) viewHolder);
                                            onExpandClick((TreeViewBinder.ViewHolder) viewHolder, v,
                                                    !visibleNodes.get(viewHolder.getLayoutPosition()).isExpand(),
                                                    visibleNodes.get(viewHolder.getLayoutPosition()));
                                        }
                                    }
                            );
                }
                if (binder.getCheckedId() != 0) {
                    ((TreeViewBinder.ViewHolder) holder).findViewById(binder.getCheckedId())
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The check state is flipped and notified before
                                            // onCheckClick runs, so the callback sees the new
                                            // value.
                                            boolean newCheckState = toggleCheck(visibleNodes.get(viewHolder.getLayoutPosition()));
                                            onCheckClick((TreeViewBinder.ViewHolder) viewHolder, v, newCheckState,
                                                    visibleNodes.get(viewHolder.getLayoutPosition()));
                                        }
                                    }
                            );
                }
                if (binder.getClickId() != 0) {
                    ((TreeViewBinder.ViewHolder) holder).findViewById(binder.getClickId())
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onChildClick((TreeViewBinder.ViewHolder) viewHolder, v,
                                                    visibleNodes.get(viewHolder.getLayoutPosition()));
                                        }
                                    }
                            );
                }
            }
        }
    }

    public void setHolder(TreeViewBinder.ViewHolder holder) {
        this.holder = holder;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    /**
     * 展开收起状态切换;
     *
     * @param holder
     */
    public void toggleExpand(TreeViewBinder.ViewHolder holder) {
        // The children go at the node's index + 1. Collapsing removes the visible descendants and
        // clears the node's expand flag. Expanding inserts the children plus the visible part of
        // subtrees that are already expanded, and sets the flag. Both return the count used for
        // the notified range.
        TreeNode node = visibleNodes.get(holder.getLayoutPosition());
        boolean newExpandState = !node.isExpand();
        int position = visibleNodes.indexOf(node) + 1;
        if (node.isExpand()) {
            notifyItemRangeRemoved(position, removeChildren(node, true, false));
        } else {
            notifyItemRangeInserted(position, insertChildren(node, position, false));
        }
        // The state passed here was computed before the change, so it equals the node's new state.
        onExpandStateChanged(holder, holder.findViewById(visibleNodes.get(holder.getLayoutPosition()).getContent().getToggleId()),
                newExpandState, node);
    }

    /**
     * 展开全部
     */
    public void refreshExpanded() {
        // Fully expands the subtree of each selected visible node, then animates from the
        // snapshot; unselected nodes are left as they are.
        applyDiff(snapshotExpandAll());
    }

    /**
     * 收起勾选
     */
    public void refreshCollapsed() {
        // Collapses every selected visible node and every expanded node under it, then animates
        // from the snapshot.
        applyDiff(snapshotCollapseSelected());
    }

    private List<TreeNode> snapshotExpandAll() {
        // Clones are taken before any change, so the diff can compare the old expand and check
        // flags with nodes that are then changed in place.
        List<TreeNode> oldList = cloneNodes(visibleNodes);
        List<TreeNode> changes = getSelected();
        for (TreeNode node : changes) {
            // The index is looked up again on each pass because earlier insertions move later
            // nodes. The selected list was built before any insertion, so newly shown nodes are
            // not processed.
            insertChildren(node, visibleNodes.indexOf(node) + 1, true);
        }
        return oldList;
    }

    private List<TreeNode> snapshotCollapseSelected() {
        List<TreeNode> oldList = cloneNodes(visibleNodes);
        List<TreeNode> changes = getSelected();
        for (TreeNode node : changes) {
            boolean isChildExpand = node.isExpand();
            // Passing the node's own expand flag makes removeChildren clear that flag only if it
            // was set; every expanded descendant is collapsed as well.
            removeChildren(node, isChildExpand, true);
        }
        return oldList;
    }

    private void applyDiff(final List<TreeNode> oldList) {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return visibleNodes.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                TreeNode oldItem = oldList.get(oldItemPosition);
                TreeNode newItem = visibleNodes.get(newItemPosition);
                // Rows match when their contents are equal. A row with null content never matches,
                // so it is treated as removed and reinserted.
                return oldItem.getContent() != null
                        && oldItem.getContent().equals(newItem.getContent());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                TreeNode oldItem = oldList.get(oldItemPosition);
                TreeNode newItem = visibleNodes.get(newItemPosition);
                return oldItem.getContent() != null && oldItem.getContent().equals(newItem.getContent())
                        && oldItem.isExpand() == newItem.isExpand()
                        && oldItem.isChecked() == newItem.isChecked();
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                Bundle bundle = new Bundle();
                TreeNode oldItem = oldList.get(oldItemPosition);
                TreeNode newItem = visibleNodes.get(newItemPosition);
                // Only the flags that changed go into the Bundle. When none changed it returns
                // null, so no payload bind happens.
                if (oldItem.isExpand() != newItem.isExpand()) {
                    bundle.putBoolean(expandKey, newItem.isExpand());
                }
                if (oldItem.isChecked() != newItem.isChecked()) {
                    bundle.putBoolean(checkKey, newItem.isChecked());
                }
                return bundle.size() == 0 ? null : bundle;
            }

        }).dispatchUpdatesTo(this);
    }

    private List<TreeNode> cloneNodes(List<TreeNode> nodes) {
        List<TreeNode> oldList = new ArrayList<>();
        for (TreeNode node : nodes) {
            try {
                // If cloning is not supported the live node is used instead, so its old flags are
                // lost and the diff sees no flag change for it.
                oldList.add(node.clone());
            } catch (CloneNotSupportedException e) {
                oldList.add(node);
            }
        }
        return oldList;
    }

    /**
     * 根据勾选状态遍历已显示的节点
     */
    private List<TreeNode> getSelected() {
        List<TreeNode> list = new ArrayList<>();
        for (TreeNode node : visibleNodes) {
            // Filters on isSelected, not isChecked.
            if (node.isSelected()) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * 递归添加子节点;
     *
     * @return 返回添加的节点个数
     */
    private int insertChildren(TreeNode parent, int position, boolean isExpand) {
        // Returns how many rows follow the parent in the new layout. Children that are already
        // shown are counted too, so the insert positions of later siblings stay right.
        int count = 0;
        // In full-expand mode every child's subtree is inserted, and the recursion sets the expand
        // flag of every descendant. Take a parent with children X (a leaf) and Y (collapsed, with
        // 2 leaves): full mode inserts X, Y, Y1, Y2 and returns 4, while normal mode inserts X, Y
        // and returns 2.
        if (isExpand) {
            for (TreeNode n : parent.getChildList()) {
                if (visibleNodes.indexOf(n) < 0) {
                    visibleNodes.add(position + count, n);
                }
                count += 1;
                //全部展开;
                if (n.isExpand() || isExpand) {
                    count += insertChildren(n, position + count, isExpand);
                }
            }
            // toggle flips the flag, so it is called only when the flag is clear; the parent ends
            // up expanded in both branches.
            if (!parent.isExpand()) {
                parent.toggle();
            }
        } else {
            for (TreeNode n : parent.getChildList()) {
                if (visibleNodes.indexOf(n) < 0) {
                    visibleNodes.add(position + count, n);
                }
                count += 1;
                //当前项展开;
                if (n.isExpand()) {
                    count += insertChildren(n, position + count, isExpand);
                }
            }
            if (!parent.isExpand()) {
                parent.toggle();
            }
        }
        return count;
    }

    private int removeChildren(TreeNode rootNode, boolean isExpanded, boolean isCollapseSelected) {
        int count = 0;
        // Direct children are removed at once with removeAll. Deeper rows are removed by recursing
        // into children that are expanded, or into every child in collapse-selected mode.
        if (!rootNode.isLeaf()) {
            int size = 0;
            List<TreeNode> children = rootNode.getChildList();
            size += children.size();
            visibleNodes.removeAll(children);
            for (TreeNode child : children) {
                //折叠
                if (child.isExpand() && isCollapseSelected) {
                    // In collapse-selected mode each expanded child is collapsed here, before its
                    // own recursion. That is why the recursion passes false and does not flip the
                    // flag back.
                    child.toggle();
                }

                if (child.isExpand() || isCollapseSelected) {
                    size += removeChildren(child, false, isCollapseSelected);
                }
            }
            // The count is the direct children plus the recursion results. A node with children X
            // and Y, where Y is expanded over 3 leaves, gives 2 + 3 = 5, which is the range
            // toggleExpand reports as removed.
            count += size;
        }
        // The root's flag is flipped only when the caller says it was expanded, so callers must
        // pass the current flag.
        if (isExpanded) {
            rootNode.toggle();
        }

        return count;
    }

    public boolean isCheckParent() {
        return checkParent;
    }

    /**
     * @param checkParent 切换选中状态,是否同时改变他的父节点选中状态(如果他的所有子节点都处于选中状态);
     */
    public void setCheckParent(boolean checkParent) {
        this.checkParent = checkParent;
    }

    /**
     * 选中状态切换
     *
     * @return 新的选中状态
     */
    private boolean toggleCheck(TreeNode node) {
        boolean newCheck = !node.isChecked();
        // The range starts at the node and covers it plus its visible descendants, as counted by
        // setCheckedRecursive.
        notifyItemRangeChanged(visibleNodes.indexOf(node), setCheckedRecursive(node, newCheck) + 1);
        boolean needCheck = newCheck;
        TreeNode parent = node.getParent();
        // Ancestors are checked only when the node became checked and all of its siblings are
        // checked. Otherwise needCheck is false, and every ancestor is unchecked.
        if (newCheck && parent != null && parent.getChildList() != null && isCheckParent()) {
            for (TreeNode n : parent.getChildList()) {
                if (!n.isChecked()) {
                    needCheck = false;
                    break;
                }
            }

        }
        // Walks up to the root and sets each ancestor to needCheck. Once false it stays false;
        // while true it is checked again against that ancestor's siblings. For A > B > C, checking
        // C with all its siblings checked checks B, and then checks A only if all of B's siblings
        // are checked.
        while (parent != null && isCheckParent()) {
            int parentPosition = visibleNodes.indexOf(parent);
            parent.setChecked(needCheck);
            notifyItemChanged(parentPosition);
            parent = parent.getParent();
            if (needCheck && parent != null && parent.getChildList() != null) {
                for (TreeNode n : parent.getChildList()) {
                    if (!n.isChecked()) {
                        needCheck = false;
                        break;
                    }
                }
            }
        }
        return newCheck;
    }


    /**
     * Sets the state on the whole subtree, collapsed parts included, but counts only descendants
     * shown through an unbroken chain of expanded nodes. An expanded node with one leaf and one
     * collapsed child holding 4 leaves returns 2.
     */
    private int setCheckedRecursive(TreeNode treeNode, boolean check) {
        int totalDescendants = 0;
        int childrenSize = 0;
        treeNode.setChecked(check);
        List<TreeNode> children = treeNode.getChildList();
        if (treeNode.isExpand()) {
            childrenSize = children.size();
            totalDescendants += childrenSize;
        }
        for (TreeNode c : children) {
            int descendants = setCheckedRecursive(c, check);
            if (treeNode.isExpand()) {
                totalDescendants += descendants;
            }
        }
        return totalDescendants;
    }

    public int getIndent() {
        return indent;
    }

    public TreeViewBinder.ViewHolder getHolder() {
        return holder;
    }

    public void toggleHolder() {
        // Uses the holder stored by the last toggle click, which is null before any click.
        toggleExpand(getHolder());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the content layout id returned by getItemViewType, so it is inflated
        // directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Starts from the first binder's holder, so the binder list must not be empty; the last
        // binder with a matching layout id replaces it.
        RecyclerView.ViewHolder holder = binders.get(0).provideViewHolder(view);
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == viewType) {
                holder = binder.provideViewHolder(view);
            }
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return visibleNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }
}
