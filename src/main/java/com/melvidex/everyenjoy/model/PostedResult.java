/*
 * Adds a result of id, targetUri, imgUri and pointCount to HttpResponse through plain getters and
 * setters. Nothing checks the values, so the two URI strings stay null and the ints stay 0 until
 * set.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

public class PostedResult extends HttpResponse {

    private int id;
    private String targetUri;
    private String imgUri;
    private int pointCount;

    public int getId() {
        return id;
    }

    public String getImgUri() {
        return imgUri;
    }

    public int getPointCount() {
        return pointCount;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setTargetUri(String targetUri) {
        this.targetUri = targetUri;
    }
}
