/*
 * Response type that pairs a MemberModel list under list with an integer isRoomOwner sent in the
 * same reply.
 */
package com.melvidex.everyenjoy.model.member;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberResult extends EmptyResult {
    @SerializedName("list")
    public List<MemberModel> list;
    @SerializedName("isRoomOwner")
    public int isRoomOwner;
}
