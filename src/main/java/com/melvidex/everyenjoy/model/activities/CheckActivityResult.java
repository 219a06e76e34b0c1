/*
 * Response that nests an ActivityState and an ActivityData object and carries an int isClose,
 * beside the fields inherited from EmptyResult. A nested object stays null when its key is absent.
 */
package com.melvidex.everyenjoy.model.activities;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class CheckActivityResult extends EmptyResult{
    @SerializedName("state")
    public ActivityState state;
    @SerializedName("activeData")
    public ActivityData activeData;
    @SerializedName("isClose")
    public int isClose;
}
