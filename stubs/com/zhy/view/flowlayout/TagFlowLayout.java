// Stand-in for the FlowLayout library (not served): a FlowLayout of tags from a TagAdapter; tapping a tag selects
// or unselects it, up to the maximum count.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::buildTags);
        buildTags();
    }

    /** At most this many tags selected at once; -1 for no limit. With 1, a tap moves the selection. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** Positions of the selected tags, in the order they were selected. */
    public Set<Integer> getSelectedList() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(selected));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildTags() {
        removeAllViews();
        // Unlike the library, a rebuild here keeps no positions preset through the adapter's
        // selected list. Selections are also never reported back to the adapter.
        selected.clear();
        TagAdapter raw = adapter;
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < raw.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams given = tag.getLayoutParams();
            MarginLayoutParams params;
            if (given instanceof MarginLayoutParams) {
                params = new MarginLayoutParams((MarginLayoutParams) given);
            } else {
                params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
            }
            if (given != null) {
                params.width = given.width;
                params.height = given.height;
            }
            frame.setLayoutParams(params);
            tag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tag.setDuplicateParentStateEnabled(true);
            frame.addView(tag);
            final int position = i;
            frame.setOnClickListener(v -> onTagClick(position));
            addView(frame);
        }
    }

    private void onTagClick(int position) {
        if (selected.contains(position)) {
            select(position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            select(selected.iterator().next(), false);
            select(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            select(position, true);
        }
    }

    private void select(int position, boolean on) {
        if (on) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        ((TagView) getChildAt(position)).setChecked(on);
    }
}
