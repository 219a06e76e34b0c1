package com.melvidex.everyenjoy.library.localimage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.databinding.ItemImgPhotoBinding;

import java.util.List;

/**
 * Pages of the library image browser. A tap on a photo acts as the back key, so the browser
 * closes the same way as from its back button.
 */
public class LocalImagePagerAdapter extends PhotoPagerAdapter {
    private final Activity activity;

    public LocalImagePagerAdapter(RequestManager glide, List<String> paths, Activity activity) {
        super(glide, paths);
        this.activity = activity;
    }

    /**
     * Shows another list; the pager rebuilds all pages.
     */
    public void setData(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemImgPhotoBinding binding = ItemImgPhotoBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        glide.load(paths.get(position))
                .thumbnail(0.1F)
                .override(800, 800)
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(binding.image);
        binding.image.setOnClickListener(this::onPhotoClick);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    private void onPhotoClick(View view) {
        activity.onBackPressed();
    }
}
