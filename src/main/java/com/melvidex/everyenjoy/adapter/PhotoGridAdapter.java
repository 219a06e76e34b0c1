/*
 * Shows a grid of picked photo and video paths plus an "add" tile, and reports taps through a
 * Handler. The list holds the FIRST_IMAGE_PATH marker as the add tile's entry. addPaths places the
 * marker after the new paths, getView draws it with the add_pic drawable, and getPaths hands back
 * a copy without it. A tap on a photo posts MSG_ITEM_CLICK with the position in obj, and a tap on
 * the add tile posts MSG_ADD_CLICK.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * This is a marker entry, not a file path; any list item equal to it is drawn as the add tile.
     */
    public static final String FIRST_IMAGE_PATH = "com.melvidex.everyenjoy.firstImage";

    public static final int MSG_ADD_CLICK = 0;

    public static final int MSG_ITEM_CLICK = 1;

    private Context context;

    private Handler handler;

    private ArrayList<String> paths = new ArrayList<>();

    private LayoutInflater inflater;

    private boolean clickable = true;

    /**
     * The adapter keeps the caller's list itself rather than a copy, so addPaths changes that list
     * too.
     */
    public PhotoGridAdapter(ArrayList<String> paths, Context context,
                            Handler handler) {
        this.paths = paths;
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Works on a copy, so callers may change the result freely. ArrayList.remove(Object) drops the
     * first marker it finds.
     */
    public ArrayList<String> getPaths() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(paths);
        if (arrayList.contains(FIRST_IMAGE_PATH))
            arrayList.remove(FIRST_IMAGE_PATH);
        return arrayList;

    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    /**
     * Read only inside getView, so the new value applies to rows drawn after the next refresh.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;

    }

    public void addPaths(ArrayList<String> paths) {
        // Both inserts go to index 0, which puts the new paths ahead of the marker. For example,
        // an empty list plus [a, b] becomes [a, b, marker].
        this.paths.add(0, FIRST_IMAGE_PATH);
        this.paths.addAll(0, paths);
        notifyDataSetChanged();
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_photo_2,
                    parent, false);
            viewHolder = new PhotoViewHolder();
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.ivLocalImage);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.ivLocalImage);
        }
        LogUtils.logDebug("paths ->size" + paths.size());
        if (!paths.get(position).equals(FIRST_IMAGE_PATH)) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            // Paths containing ".mp4" are loaded as a File through displayFile, and all other
            // paths go to displayThumbnail.
            if (paths.get(position).contains(".mp4")) {
                File file = new File(paths.get(position));
                ImageLoader2.getInstance()
                        .displayFile(context, file, viewHolder.imageView);
            } else {
                ImageLoader2.getInstance()
                        .displayThumbnail(context, paths.get(position), viewHolder.imageView);

            }

            if (clickable)
                viewHolder.imageView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (handler != null) {
                            Message message = new Message();
                            message.what = MSG_ITEM_CLICK;
                            // The position is boxed as an Integer, and the receiving handler reads
                            // the tapped index from obj.
                            message.obj = position;
                            handler.sendMessage(message);
                        }
                    }
                }));
        } else {
            ImageLoader2.getInstance()
                    .displayResource(context, R.drawable.add_pic, viewHolder.imageView);
            // The marker counts toward size, so nine photos plus the marker make 10 entries and
            // hide the add tile. Eight photos give 9 entries and keep it visible.
            if (paths.size() > 9) {
                viewHolder.imageView.setVisibility(View.GONE);
            }else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }

            if (clickable)
                viewHolder.imageView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (handler != null) {
                            Message message = new Message();
                            message.what = MSG_ADD_CLICK;
                            handler.sendMessage(message);
                        }

                    }
                }));
        }

        return convertView;
    }

    class PhotoViewHolder {
        ImageView imageView;
    }
}
