package com.elnedor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点: its content says which layout shows it; children are shown under it while it is
 * expanded.
 */
public class TreeNode implements Cloneable {
    private LayoutItem content;
    private TreeNode parent;
    private List<TreeNode> childList = new ArrayList<>();
    private boolean isExpand;
    private boolean isChecked;

    public TreeNode(LayoutItem content) {
        this.content = content;
    }

    /**
     * Adds a child under this node and makes this node its parent.
     */
    public TreeNode addChild(TreeNode child) {
        child.parent = this;
        childList.add(child);
        return this;
    }

    public LayoutItem getContent() {
        return content;
    }

    public TreeNode getParent() {
        return parent;
    }

    /**
     * Never null; empty for a leaf.
     */
    public List<TreeNode> getChildList() {
        return childList;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 展开/收起切换
     */
    public void toggle() {
        isExpand = !isExpand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * A node is selected while it is checked; the adapter expands or collapses the selected nodes.
     */
    public boolean isSelected() {
        return isChecked;
    }

    /**
     * Copies the node's state (expanded, checked) with the same content, parent and children, so
     * an earlier state can be compared with the current one.
     */
    @Override
    public TreeNode clone() throws CloneNotSupportedException {
        return (TreeNode) super.clone();
    }

    /**
     * What a node's content tells the adapter: the layout that shows it and the ids of the views
     * that expand it, check it and are clicked (0 when the layout has none).
     */
    public interface LayoutItem {
        int getLayoutId();

        int getToggleId();

        int getCheckedId();

        int getClickId();
    }
}
