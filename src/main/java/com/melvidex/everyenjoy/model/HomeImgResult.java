/*
 * Ad entry with three image/target pairs, a schedule, ordering and state. It also has six int
 * constants for type to be compared against. Each field has a plain getter and setter, with no
 * validation or defaults.
 */
package com.melvidex.everyenjoy.model;

public class HomeImgResult {

    /**
     * The constants run 401 to 406. Nothing in this class requires type to hold one of them.
     */
    public static final int TYPE_ONE_IMAGE = 401;
    public static final int TYPE_TWO_IMAGE = 402;
    public static final int TYPE_THREE_IMAGE = 403;
    public static final int TYPE_ONE_IMAGE_1 = 404;
    public static final int TYPE_ONE_IMAGE_2b1 = 405;
    public static final int TYPE_THREE_IMAGE_5b6 = 406;

    /**
     * Times are long, so values past the int range fit.
     */
    private long beginTime;
    private long createTime;
    private long endTime;
    private int id;
    /**
     * Each numbered image pairs with the same-numbered target below. Unused slots stay null.
     */
    private String imageUri;
    private String imageUri2;
    private String imageUri3;
    private String name;
    private int orderBy;
    private int state;
    private String targetUri;
    private String targetUri2;
    private String targetUri3;
    /**
     * Raw int set from the response. Match it against the constants above before relying on it.
     */
    private int type;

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
