/*
 * One record in a PraiseResult list, mapped by Gson; the id fields are ints, so any absent key
 * reads as 0.
 */
package com.melvidex.everyenjoy.model.praise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseDetail {

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "gardenId")
    public int gardenId;
    @SerializedName(value = "houseId")
    public int houseId;
    @SerializedName(value = "unitId")
    public int unitId;
    @SerializedName(value = "roomId")
    public int roomId;
    @SerializedName(value = "userId")
    public int userId;
    @SerializedName(value = "maintainTypeName")
    public String maintainTypeName;
    @SerializedName(value = "isPraise")
    public int isPraise;
    @SerializedName(value = "isCancel")
    public int isCancel;
    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "info")
    public String info;
    /**
     * The JSON key is returnUrls but the field is urls, so the field can be renamed while
     * deserialization keeps working only as long as the annotation value stays returnUrls.
     */
    @SerializedName(value = "returnUrls")
    public List<String> urls;
    /**
     * Unlike urls, files is held as a single string and is not split into a list here.
     */
    @SerializedName(value = "files")
    public String files;


}
