/*
 * One user entry with capitalised JSON keys, which must match the server's exactly since Gson
 * compares names case-sensitively.
 */
package com.melvidex.everyenjoy.model.topic;

import com.google.gson.annotations.SerializedName;

public class TopUser {

    @SerializedName(value = "Id")
    public int Id;
    @SerializedName(value = "NickName")
    public String NickName;
    @SerializedName(value = "AvatarUri")
    public String AvatarUri;

}
