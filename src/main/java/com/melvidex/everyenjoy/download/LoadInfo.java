/*
 * Holds one download's size, progress and URL, with fileMB derived from the size only in the
 * three-argument constructor.
 */
package com.melvidex.everyenjoy.download;

/**
 * 下载信息
 */
public class LoadInfo {

    /**
     * 总大小
     */
    private int fileSize;
    /**
     * 单位为M的大小
     */
    private int fileMB;
    /**
     * 完成度
     */
    private int complete;
    /**
     * 下载地址
     */
    private String url;

    public LoadInfo(int fileSize, int complete, String urlstring) {
        this.fileSize = fileSize;
        this.complete = complete;
        url = urlstring;
        // Treats fileSize as bytes, and integer division truncates twice: 5,500,000 gives 5371 and
        // then 5, and anything under 1,048,576 gives 0. setFileSize does not recompute this value.
        fileMB = fileSize / 1024 / 1024;
    }

    public LoadInfo() {
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getComplete() {
        return complete;
    }

    public int getFileMB() {
        return fileMB;
    }

    public String getUrl() {
        return url;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setFileMB(int fileMB) {
        this.fileMB = fileMB;
    }

    public void setUrl(String urlstring) {
        url = urlstring;
    }

    @Override
    public String toString() {
        // The URL is printed under the label urlstring.
        return "LoadInfo {" +
                "fileSize=" + fileSize +
                ", complete=" + complete +
                ", urlstring='" + url + '\'' +
                '}';
    }
}
