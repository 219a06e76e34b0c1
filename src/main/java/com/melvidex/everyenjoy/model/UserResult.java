/*
 * Adds to HttpResponse a UserBean, a StaffFlag, a point count, a token and two URI strings, with
 * plain accessors and a toString that prints every field.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.model.staff.StaffFlag;

public class UserResult extends HttpResponse {

    private UserBean self;
    private StaffFlag staff;
    /**
     * Starts at -1, so under the no-arg constructor Gson uses, a payload without pointCount keeps
     * -1, distinct from a real zero.
     */
    private int pointCount = -1;
    private String rongToken;
    /**
     * The "" default covers only a missing key; an explicit JSON null, or setImgUri(null), still
     * leaves null.
     */
    private String imgUri = "";
    private String targetUri = "";

    public String getImgUri() {
        return imgUri;
    }

    public int getPointCount() {
        return pointCount;
    }

    public String getRongToken() {
        return rongToken;
    }

    public UserBean getSelf() {
        return self;
    }

    public StaffFlag getStaff() {
        return staff;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public void setSelf(UserBean self) {
        this.self = self;
    }

    public void setStaff(StaffFlag staff) {
        this.staff = staff;
    }

    public void setTargetUri(String targetUri) {
        this.targetUri = targetUri;
    }

    @Override
    public String toString() {
        // Null objects print as null and strings sit in single quotes, so a fresh instance shows
        // pointCount=-1, imgUri=''.
        return "UserResult{" +
                "self=" + self +
                ", staff=" + staff +
                ", pointCount=" + pointCount +
                ", rongToken='" + rongToken + '\'' +
                ", imgUri='" + imgUri + '\'' +
                ", targetUri='" + targetUri + '\'' +
                '}';
    }
}
