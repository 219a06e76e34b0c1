/*
 * Builds a title-less dialog anchored to the bottom at full width, holding a vertical list with
 * one row per garden name. The constructor connects the list to an inner adapter that reads the
 * same gardens list the click handler uses, so an adapter position indexes straight into it. A tap
 * first dismisses the dialog and then passes that garden to the listener, if one is set.
 * setOnGardenSelectedListener can be called at any time before the tap, because the handler reads
 * the field only when a row is clicked.
 */
package com.melvidex.everyenjoy.library.localimage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.databinding.DialogGardenListBinding;
import com.melvidex.everyenjoy.library.databinding.ItemGardenListBinding;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the nearby gardens; a tap reports the garden and closes the dialog. A null list shows an
 * empty dialog.
 */
public class GardenPickerDialog {

    public interface OnGardenSelectedListener {
        void onGardenSelected(GardenGpsEntity garden);
    }

    private final Dialog dialog;
    private final List<GardenGpsEntity> gardens;
    private OnGardenSelectedListener listener;

    public GardenPickerDialog(Context context, ArrayList<GardenGpsEntity> gardens) {
        // The caller's list is stored as is, without a copy. The empty fallback lets the adapter
        // and the click handler index into it with no null checks.
        this.gardens = gardens != null ? gardens : new ArrayList<GardenGpsEntity>();
        DialogGardenListBinding binding = DialogGardenListBinding.inflate(LayoutInflater.from(context));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new GardenAdapter());

        dialog = new Dialog(context);
        // This must come before setContentView, because Android rejects window feature requests
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        // getWindow may return null. When a window exists, the sheet is pinned to the bottom edge,
        // spans the screen width, and takes the height of its list.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnGardenSelectedListener(OnGardenSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The position comes from getAdapterPosition, which returns NO_POSITION while a row is being
     * removed or before the next layout pass; such taps are ignored.
     */
    private void onGardenClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The dialog closes before the listener runs, so the listener sees it already dismissed.
        dialog.dismiss();
        if (listener != null) {
            listener.onGardenSelected(gardens.get(position));
        }
    }

    private class GardenAdapter extends RecyclerView.Adapter<GardenHolder> {
        @NonNull
        @Override
        public GardenHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GardenHolder(ItemGardenListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GardenHolder holder, int position) {
            holder.binding.nameView.setText(gardens.get(position).getName());
            // The holder's current position is read at click time rather than captured at bind
            // time, because a captured position can go stale when rows move.
            holder.itemView.setOnClickListener(v -> onGardenClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return gardens.size();
        }
    }

    private static class GardenHolder extends RecyclerView.ViewHolder {
        final ItemGardenListBinding binding;

        GardenHolder(ItemGardenListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
