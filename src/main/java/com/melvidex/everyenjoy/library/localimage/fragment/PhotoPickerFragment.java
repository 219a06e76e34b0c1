/*
 * Shows a grid of images from one media folder at a time, with a row above it for switching
 * folders, and returns the ticked paths to the host activity. Options come from the arguments: the
 * maximum count, the number of columns, and whether to mark videos. Once the read permission is
 * held or granted, LoaderHelper loads the folders, passes them to onFoldersLoaded, and the first
 * one is shown. PhotoGridAdapter owns the selection, which survives a folder switch because
 * setPhotos replaces only the shown photos. Each tap first asks onItemSelect whether the change is
 * allowed, then toggles the item and refreshes the done button.
 */
package com.melvidex.everyenjoy.library.localimage.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.databinding.PickerFragmentPhotoPickerBinding;
import com.melvidex.everyenjoy.library.databinding.PickerItemDirectoryBinding;
import com.melvidex.everyenjoy.library.databinding.PickerItemPhotoBinding;
import com.melvidex.everyenjoy.library.localimage.entity.ImageFolder;
import com.melvidex.everyenjoy.library.localimage.entity.ImageItem;
import com.melvidex.everyenjoy.library.localimage.r.OnItemSelectListener;
import com.melvidex.everyenjoy.library.localimage.r.SelectionHolder;
import com.melvidex.everyenjoy.library.localimage.utils.LoaderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The grid of the photo picker. It shows one media folder at a time (all images first), lets the
 * user tick up to MAX_COUNT images and, on the button, returns their paths to the host activity
 * as the string list extra SELECTED_PHOTOS.
 */
public class PhotoPickerFragment extends Fragment implements OnItemSelectListener {
    /**
     * This result extra holds the ticked paths as a string ArrayList. It is set even when the list
     * is empty and the result is RESULT_CANCELED.
     */
    public static final String EXTRA_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    /**
     * Unlike the other keys, this value is lowercase, so writers must use the constant rather than
     * retyping it.
     */
    public static final String EXTRA_COLUMN = "column";
    public static final String EXTRA_SHOW_VIDEO = "SHOW_VIDEO";

    private static final int DEFAULT_MAX_COUNT = 9;
    private static final int DEFAULT_COLUMN = 3;
    /**
     * This code is matched in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    private static final int REQUEST_READ_PERMISSION = 0x51;

    /**
     * Both bindings are set to null in onDestroyView, so code reached later through callbacks must
     * check binding first.
     */
    private PickerFragmentPhotoPickerBinding binding;
    private PickerItemDirectoryBinding directoryBinding;
    private PhotoGridAdapter adapter;
    /**
     * Holds the folders from the last load, in loader order; showFolder and the folder dialog
     * index into this list.
     */
    private final List<ImageFolder> folders = new ArrayList<>();
    private int maxCount = DEFAULT_MAX_COUNT;

    /**
     * The picker options (the launch extras of the picker activity) become the arguments.
     */
    public static PhotoPickerFragment newInstance(Bundle options) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        // The bundle is copied, so later changes to the caller's options do not reach the
        // fragment. A null bundle gives empty arguments, so every option falls back to its
        // default.
        fragment.setArguments(options != null ? new Bundle(options) : new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PickerFragmentPhotoPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // A count of 0 or less (nothing left to add) still allows one pick.
        maxCount = Math.max(1, args.getInt(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT));
        // A span count below 1 makes GridLayoutManager throw, so the value is raised to 1.
        int column = Math.max(1, args.getInt(EXTRA_COLUMN, DEFAULT_COLUMN));

        // The fragment itself is the select listener, so every tap goes through onItemSelect.
        adapter = new PhotoGridAdapter(this, args.getBoolean(EXTRA_SHOW_VIDEO, false));
        // The grid takes the height left under the folder row and the button, so it scrolls.
        binding.photoList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        binding.photoList.setLayoutManager(new GridLayoutManager(getContext(), column));
        binding.photoList.setAdapter(adapter);

        // The row is inflated and attached straight into directoryList, so its root is the single
        // folder row.
        directoryBinding = PickerItemDirectoryBinding.inflate(getLayoutInflater(), binding.directoryList, true);
        directoryBinding.getRoot().setOnClickListener(this::onDirectoryClick);

        binding.button.setOnClickListener(this::onDoneClick);
        // This runs before any folders are loaded, so with the defaults the button starts disabled
        // and reads 完成(0/9).
        updateDoneButton();

        // Without the permission, loading waits for onRequestPermissionsResult.
        if (hasReadPermission()) {
            loadFolders();
        } else {
            // Fragment.requestPermissions delivers its answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{readPermission()}, REQUEST_READ_PERMISSION);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        directoryBinding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ_PERMISSION) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as a denial: a toast
        // is shown and the host activity is closed.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    private static String readPermission() {
        // From API 33, images need READ_MEDIA_IMAGES; older versions need READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private boolean hasReadPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), readPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    private void loadFolders() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The loader receives the same arguments bundle that the grid options were read from.
        LoaderHelper.loadDirectories(requireActivity(), requireContext(), args, this::onFoldersLoaded);
    }

    private void onFoldersLoaded(List<ImageFolder> result) {
        // The list is replaced rather than merged, so a second load does not duplicate folders.
        folders.clear();
        folders.addAll(result);
        // The folders are stored even when the view is gone. An empty result leaves the grid empty
        // and the button at zero.
        if (binding != null && !folders.isEmpty()) {
            showFolder(folders.get(0));
        }
    }

    private void showFolder(ImageFolder folder) {
        directoryBinding.nameText.setText(folder.getName());
        // The count is the size of the folder's whole image list, not the number of ticked images.
        directoryBinding.countText.setText(String.valueOf(folder.getPhotos().size()));
        if (folder.getCoverPath() != null) {
            Glide.with(this).load(new File(folder.getCoverPath())).centerCrop().into(directoryBinding.coverImage);
        } else {
            directoryBinding.coverImage.setImageResource(R.drawable.__picker_ic_photo_black_48dp);
        }
        // Only the shown photos change. Ticks made in other folders stay in the adapter's
        // selection and still count toward maxCount.
        adapter.setPhotos(folder.getPhotos());
    }

    private void onDirectoryClick(View v) {
        if (folders.isEmpty()) {
            return;
        }
        // Each label reads like "Name (12)", and the index picked in the dialog is the same index
        // into folders.
        String[] names = new String[folders.size()];
        for (int i = 0; i < folders.size(); i++) {
            names[i] = folders.get(i).getName() + " (" + folders.get(i).getPhotos().size() + ")";
        }
        new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> showFolder(folders.get(which)))
                .show();
    }

    private void onDoneClick(View v) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The paths follow tick order, because select appends each new tick at the end.
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : adapter.getSelected()) {
            paths.add(item.getPath());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, paths);
        // An empty selection reports RESULT_CANCELED; the intent with the list is attached either
        // way.
        activity.setResult(paths.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        activity.finish();
    }

    private void updateDoneButton() {
        // For example, with 2 ticked and maxCount 9, the label reads 完成(2/9).
        binding.button.setText(String.format(Locale.getDefault(), "完成(%d/%d)", adapter.getCount(), maxCount));
        // The button is disabled at zero ticks, so a click normally reaches onDoneClick with at
        // least one path.
        binding.button.setEnabled(adapter.getCount() > 0);
    }

    /**
     * Allows a tick while fewer than maxImages are selected; unticking is always allowed.
     */
    @Override
    public boolean onItemSelect(int pos, ImageItem item, boolean isAdd, int maxImages) {
        // maxImages is the adapter's maxCount. With 9 allowed and 9 ticked, a tenth tick shows the
        // toast and is refused, while unticking any of the 9 passes because isAdd is false.
        if (isAdd && adapter.getCount() >= maxImages) {
            Toast.makeText(requireContext(), String.format(Locale.getDefault(), "最多只能选择%d张", maxImages),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void onSelectionChanged() {
        // Guards the binding, which is null after onDestroyView.
        if (binding != null) {
            updateDoneButton();
        }
    }

    /**
     * The photos of the shown folder; it holds the selection across folders.
     */
    private class PhotoGridAdapter extends RecyclerView.Adapter<PhotoHolder> implements SelectionHolder {
        /**
         * This listener is asked before every tick or untick; a false answer leaves the selection
         * unchanged.
         */
        private final OnItemSelectListener selectListener;
        private final boolean showVideo;
        /**
         * photos is the shown folder and is replaced by setPhotos. selected spans all folders and
         * matches items by path, so an image with the same path in another folder also shows as
         * ticked and counts only once.
         */
        private final List<ImageItem> photos = new ArrayList<>();
        private final List<ImageItem> selected = new ArrayList<>();

        PhotoGridAdapter(OnItemSelectListener selectListener, boolean showVideo) {
            this.selectListener = selectListener;
            this.showVideo = showVideo;
        }

        void setPhotos(List<ImageItem> list) {
            photos.clear();
            // Items are copied into the adapter's own list, so later changes to the folder's list
            // do not reach the grid until setPhotos is called again.
            photos.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoHolder(PickerItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            ImageItem item = photos.get(position);
            Glide.with(PhotoPickerFragment.this)
                    .load(new File(item.getPath()))
                    .centerCrop()
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(holder.binding.photoImage);
            // The video badge shows only when SHOW_VIDEO is set and the path ends in one of the
            // four listed video extensions.
            holder.binding.videoImage.setVisibility(showVideo && isVideo(item.getPath()) ? View.VISIBLE : View.GONE);
            // The ticked state is looked up on every bind, so recycled rows and rows shown after a
            // folder switch display the right check.
            boolean checked = isSelected(item);
            holder.binding.selectedImage.setSelected(checked);
            holder.binding.selectedImage.setImageResource(checked ? R.drawable.ssdk_oks_classic_check_checked
                    : R.drawable.ssdk_oks_classic_check_default);
            // The position is read from the holder at click time, because a position captured at
            // bind time can go stale.
            holder.itemView.setOnClickListener(v -> onPhotoClick(holder.getAdapterPosition()));
        }

        private void onPhotoClick(int position) {
            // NO_POSITION arrives for a row that is being removed or not yet laid out; the tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ImageItem item = photos.get(position);
            boolean isAdd = !isSelected(item);
            if (!selectListener.onItemSelect(position, item, isAdd, maxCount)) {
                return;
            }
            // select toggles, which matches the isAdd value worked out above, since nothing
            // changes the selection in between.
            select(item);
            // Only the tapped row is rebound, to redraw its check.
            notifyItemChanged(position);
            onSelectionChanged();
        }

        private boolean isVideo(String path) {
            // Locale.US keeps the lowercasing stable in locales with special case rules, such as
            // the Turkish dotted I.
            String lower = path.toLowerCase(Locale.US);
            return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv") || lower.endsWith(".webm");
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public boolean isSelected(ImageItem item) {
            // contains uses ImageItem.equals, so the match is on path, with a linear scan of the
            // selection.
            return selected.contains(item);
        }

        /**
         * Ticks an unticked item and unticks a ticked one.
         */
        @Override
        public void select(ImageItem item) {
            // remove returns false when the item was not ticked, and only then is the item added.
            if (!selected.remove(item)) {
                selected.add(item);
            }
        }

        @Override
        public int getCount() {
            return selected.size();
        }

        @Override
        public void clearSelection() {
            // Rebinding every row clears the visible checks.
            selected.clear();
            notifyDataSetChanged();
        }

        @Override
        public List<ImageItem> getSelected() {
            // Returns the live list rather than a copy; onDoneClick only reads it.
            return selected;
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        final PickerItemPhotoBinding binding;

        PhotoHolder(PickerItemPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
