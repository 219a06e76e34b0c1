package com.melvidex.everyenjoy.library.localimage.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A media-store bucket (folder) and its images in query order. Folders are equal when their ids
 * are, so a list of folders can be searched by id.
 */
public class ImageFolder {
    private String id;
    private String name;
    private String coverPath;
    private long dateAdded;
    private final List<ImageItem> photos = new ArrayList<>();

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

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void addPhoto(int id, String path) {
        photos.add(new ImageItem(id, path));
    }

    public List<ImageItem> getPhotos() {
        return photos;
    }

    /**
     * The paths of the images, as a new list in the same order.
     */
    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (ImageItem photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageFolder)) {
            return false;
        }
        String other = ((ImageFolder) o).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
