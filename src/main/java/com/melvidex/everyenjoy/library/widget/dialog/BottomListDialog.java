/*
 * Wraps a Dialog around the inflated list layout, placed at the bottom of the window at full
 * width, with a RecyclerView reading a private list of the given items. title, items and listener
 * return this so they can be chained before show. A row tap goes through onItemClick, which flags
 * only the tapped item as selected, dismisses, then reports it. The cancel button, the back key
 * and a tap outside all end in dialog.cancel, so the cancel listener, and with it onCancel, runs
 * only on those paths.
 */
package com.melvidex.everyenjoy.library.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.bean.ListItem;
import com.melvidex.everyenjoy.library.databinding.DialogBottomListBinding;
import com.melvidex.everyenjoy.library.databinding.ItemBottomListDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with a title and a list of items, the selected one checked. Tapping an item
 * marks it as the only selected one, reports it and closes the sheet; cancel, back or a tap
 * outside report onCancel.
 */
public class BottomListDialog {

    public interface OnSelectListener {
        void onSelect(ListItem data);

        void onCancel();
    }

    private final Dialog dialog;
    private final DialogBottomListBinding binding;
    /**
     * The adapter reads this list directly, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<ListItem> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private OnSelectListener listener;

    public BottomListDialog(Activity activity) {
        binding = DialogBottomListBinding.inflate(activity.getLayoutInflater());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        // Hidden until title() gets non-empty text.
        binding.titleView.setVisibility(View.GONE);

        dialog = new Dialog(activity);
        // Must come before setContentView, as the window features are fixed once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        // cancel, not dismiss, so the cancel listener below runs.
        binding.cancelView.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        // getWindow can return null; when present, bottom gravity and full width make the dialog
        // sit along the bottom edge.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public BottomListDialog title(String title) {
        binding.titleView.setText(title);
        // Null or empty text hides the title row again.
        binding.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Replaces the items. The item objects are shared, so a selection made here also shows in the
     * caller's list.
     */
    public BottomListDialog items(List<ListItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    public BottomListDialog listener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void onItemClick(int position) {
        // NO_POSITION when the holder is no longer bound to a row, such as a tap during a data
        // change.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: 3 items and a tap on position 1 leave the flags false, true, false.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
        // dismiss does not run the cancel listener, so a selection never also reports onCancel.
        dialog.dismiss();
        if (listener != null) {
            listener.onSelect(items.get(position));
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(ItemBottomListDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            ListItem item = items.get(position);
            holder.binding.nameView.setText(item.getName());
            holder.binding.nameView.setChecked(item.isSelected());
            // getAdapterPosition is read at click time, so the index still matches after rows
            // move; the listener is set again on each bind.
            holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final ItemBottomListDialogBinding binding;

        ItemHolder(ItemBottomListDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
