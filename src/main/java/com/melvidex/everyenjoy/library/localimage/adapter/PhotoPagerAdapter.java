package com.melvidex.everyenjoy.library.localimage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.databinding.PickerPickerItemPagerBinding;

import java.util.List;

/**
 * Pages of full-size photos, one per path (a url or a local file path). Subclasses may build
 * their own page in instantiateItem; every page is the view added to the container.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    protected RequestManager glide;
    protected List<String> paths;

    public PhotoPagerAdapter(RequestManager glide, List<String> paths) {
        this.glide = glide;
        this.paths = paths;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PickerPickerItemPagerBinding binding = PickerPickerItemPagerBinding.inflate(
                LayoutInflater.from(container.getContext()), container, false);
        glide.load(paths.get(position))
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(binding.ivPager);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is rebuilt after notifyDataSetChanged, so removed paths disappear at once.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
