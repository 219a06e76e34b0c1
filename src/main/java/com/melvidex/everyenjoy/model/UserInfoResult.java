/*
 * Adds to EmptyResult a UserBean under user and a StaffFlag under staff; either is null when its
 * key is absent.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.model.staff.StaffFlag;
import com.google.gson.annotations.SerializedName;

public class UserInfoResult extends EmptyResult {
    @SerializedName("user")
    public UserBean user;
    @SerializedName("staff")
    public StaffFlag staff;

}
