/*
 * Holds a response whose payload is a list of ad entries, on top of whatever HttpResponse carries.
 * AdsListBean is the entry type: three image/target pairs, a schedule, ordering and state numbers,
 * with a getter and setter for each. There is no @SerializedName here, unlike sibling models. So a
 * reflective parser such as Gson binds each key to the field's exact name.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

/**
 * Nothing is validated or defaulted here, so ads_List stays null until a parser or caller sets it.
 */
public class ADModel extends HttpResponse {

    /**
     * The underscore in the name is part of the key a name-based binder expects; renaming the
     * field changes what it reads.
     */
    private List<AdsListBean> ads_List;

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<AdsListBean> getAds_List() {
        return ads_List;
    }

    public void setAds_List(List<AdsListBean> ads_List) {
        this.ads_List = ads_List;
    }

    /**
     * Same field set as HomeImgResult, but without its type constants. Code that moves entries
     * between the two copies fields one by one.
     */
    public static class AdsListBean {

        /**
         * The three times are held as long rather than int, so values beyond the int range fit.
         */
        private long beginTime;
        private long createTime;
        private long endTime;

        private int id;

        /**
         * The numbered image fields pair with the numbered target fields below; any may be null
         * when the response omits it.
         */
        private String imageUri;
        private String imageUri2;
        private String imageUri3;

        private String name;

        /**
         * Plain int with no comparator here, so any sorting by it happens in the caller.
         */
        private int orderBy;

        /**
         * State and type are raw ints with no range check in this class.
         */
        private int state;
        private int type;

        private String targetUri;
        private String targetUri2;
        private String targetUri3;

        public long getBeginTime() {
            return beginTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getImageUri() {
            return imageUri;
        }

        public String getImageUri2() {
            return imageUri2;
        }

        public String getImageUri3() {
            return imageUri3;
        }

        public String getName() {
            return name;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public int getState() {
            return state;
        }

        public String getTargetUri() {
            return targetUri;
        }

        public String getTargetUri2() {
            return targetUri2;
        }

        public String getTargetUri3() {
            return targetUri3;
        }

        public int getType() {
            return type;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        public void setImageUri2(String imageUri2) {
            this.imageUri2 = imageUri2;
        }

        public void setImageUri3(String imageUri3) {
            this.imageUri3 = imageUri3;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTargetUri(String targetUri) {
            this.targetUri = targetUri;
        }

        public void setTargetUri2(String targetUri2) {
            this.targetUri2 = targetUri2;
        }

        public void setTargetUri3(String targetUri3) {
            this.targetUri3 = targetUri3;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
