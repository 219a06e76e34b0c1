/*
 * Gson record of one advice entry with its content, reply, integer type and two image URL lists,
 * one from staff and one from the user.
 */
package com.melvidex.everyenjoy.model.inspect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InspectAdvice implements Serializable {
    @SerializedName("content")
    public String content;
    @SerializedName("id")
    public int id;
    @SerializedName("reply")
    public String reply;
    /**
     * Java serialization of this Serializable record succeeds only if Gson builds the lists as
     * serializable types, as its default ArrayList is.
     */
    @SerializedName("staffImgList")
    public List<String> staffImgList;
    @SerializedName("type")
    public int type;
    @SerializedName("userImgList")
    public List<String> userImgList;

}
