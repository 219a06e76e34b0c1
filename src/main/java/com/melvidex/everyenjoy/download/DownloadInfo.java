package com.melvidex.everyenjoy.download;

/**
 * One thread's share of an APK download, kept in the download_apk database so a download can
 * resume: bytes startPos..endPos of url, of which completeSize are done.
 */
public class DownloadInfo {

    private int threadId;
    private int startPos;
    private int endPos;
    private int completeSize;
    private String url;

    public DownloadInfo(int threadId, int startPos, int endPos, int completeSize, String url) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.completeSize = completeSize;
        this.url = url;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public String getUrl() {
        return url;
    }
}
