/*
 * Plain holder for one selectable list entry: a string id, a display name and a selected flag,
 * which stay null or false until set.
 */
package com.melvidex.everyenjoy.library.bean;

/**
 * @Description 列表选择项：id、显示名称与是否选中
 */
public class ListItem {

    private String id;
    private String name;
    /**
     * False until setSelected is called; nothing here keeps only one item selected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
