/*
 * Response type that extends EmptyResult with one string, appletsDrainageId, read from the JSON
 * key of the same name.
 */
package com.melvidex.everyenjoy.model.mini;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class SaveMiniResult extends EmptyResult {

    @SerializedName("appletsDrainageId")
    public String appletsDrainageId;
}
