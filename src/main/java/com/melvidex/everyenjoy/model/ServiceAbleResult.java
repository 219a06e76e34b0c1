/*
 * Adds one boolean, enable, to EmptyResult; it stays false when the key is absent.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class ServiceAbleResult extends EmptyResult {

    @SerializedName("enable")
    public boolean enable;
}
