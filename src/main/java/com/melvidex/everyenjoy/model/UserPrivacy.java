/*
 * Adds one int, privacy, to EmptyResult; an absent key leaves it 0.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class UserPrivacy extends EmptyResult {
    @SerializedName("privacy")
    public int privacy;
}
