/*
 * Gson record of one member tied to a garden, unit, house and room. It carries profile fields such
 * as nickName, mobile and avatarUri.
 */
package com.melvidex.everyenjoy.model.member;

import com.google.gson.annotations.SerializedName;

public class MemberModel {

    @SerializedName("id")
    public int id;
    @SerializedName("unitId")
    public int unitId;
    @SerializedName("gardenId")
    public int gardenId;
    @SerializedName("houseId")
    public int houseId;
    @SerializedName("roomId")
    public int roomId;
    @SerializedName("userId")
    public int userId;
    @SerializedName("type")
    public int type;
    @SerializedName("avatarUri")
    public String avatarUri;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("mobile")
    public String mobile;
    /**
     * The Java field isDefault is read from the JSON key isOldDefault. Renaming the field does not
     * change the key it binds to.
     */
    @SerializedName("isOldDefault")
    public int isDefault;
    @SerializedName("roomOwnerId")
    public int roomOwnerId;
}
