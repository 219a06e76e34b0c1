/*
 * Adds to EmptyResult one StaffInfo, read from the staffInfo key.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class StaffResult extends EmptyResult {
    @SerializedName("staffInfo")
    public StaffInfo staffInfo;
}
