/*
 * One reply entry in a PraiseReplyResult list, mapped by Gson from the annotated keys.
 */
package com.melvidex.everyenjoy.model.praise;

import com.google.gson.annotations.SerializedName;

public class PraiseReplyModel {

    @SerializedName(value = "id")
    public int id;
    /**
     * Reads as 0 when the complainId key is missing, as do the other int fields.
     */
    @SerializedName(value = "complainId")
    public int complainId;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "replyId")
    public int replyId;
    @SerializedName(value = "replyName")
    public String replyName;
    @SerializedName(value = "createTime")
    public String createTime;

}
