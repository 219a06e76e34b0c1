/*
 * Three strings from snake_case keys; the annotations keep these bindings if the fields are ever
 * renamed.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class YZToken {
    @SerializedName("access_token")
    public String access_token;
    @SerializedName("cookie_key")
    public String cookie_key;
    @SerializedName("cookie_value")
    public String cookie_value;
}
