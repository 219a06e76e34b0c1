package com.melvidex.everyenjoy.library.localimage.entity;

import java.io.Serializable;

/**
 * One image of the media store: its row id and file path. Two items are equal when their paths
 * are.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;
    private final String path;

    public ImageItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
