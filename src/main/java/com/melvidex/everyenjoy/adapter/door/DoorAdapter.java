/*
 * Feeds a ViewPager2 with door fragments from a list given at construction, and supplies a page
 * transformer that scales and fades pages as they move away from the centre. The list is read on
 * every createFragment and getItemCount call. A null list therefore gives an empty pager instead
 * of an error.
 */
package com.melvidex.everyenjoy.adapter.door;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.melvidex.everyenjoy.fragment.door.DoorItemFragment;

import java.util.List;

/**
 * 门禁群组数据的适配器
 */
public class DoorAdapter extends FragmentStateAdapter {

    //存放的门禁列表
    private List<DoorItemFragment> fragments;

    public DoorAdapter(@NonNull FragmentActivity fragmentActivity, List<DoorItemFragment> list) {
        super(fragmentActivity);
        fragments = list;
    }

    //创建Fragment
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Falls back to a blank Fragment when the list is null or the position is past its end, so
        // the pager never receives null.
        return (fragments == null || position >= fragments.size()) ? new Fragment() : fragments.get(position);
    }

    //获取fragment的数量
    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * 门禁界面的动画类实现ViewPager2.PageTransformer
     */
    public static class DoorTransformer implements ViewPager2.PageTransformer {
        /**
         * 重写页面转换方法，完成item的缩放
         *
         * @param view     当前正在转换的View
         * @param position 该View相对当前页的位置
         */
        @Override
        public void transformPage(@NonNull View view, float position) {
            if (position < -1) { //[-Infinity,-1)
                view.setScaleX(0.6f);
                view.setScaleY(0.6f);
                view.setAlpha(0.6f);
            } else if (position <= 0) { // [-1,0]
                // Scale and alpha fall linearly from 1 at position 0 to about 0.6 at -1, matching
                // the 0.6 used outside the range; for example position -0.5 gives 1 - 0.2 = 0.8.
                float par = 1 + position * 0.39999998f;
                view.setScaleX(par);
                view.setScaleY(par);
                view.setAlpha(par);
            } else if (position <= 1) { // (0,1]
                // Mirrors the left side: position 0.25 gives 1 - 0.1 = 0.9.
                float par = 1 - position * 0.39999998f;
                view.setScaleX(par);
                view.setScaleY(par);
                view.setAlpha(par);
            } else { // (1,+Infinity]
                view.setScaleX(0.6f);
                view.setScaleY(0.6f);
                view.setAlpha(0.6f);
            }
        }
    }
}
