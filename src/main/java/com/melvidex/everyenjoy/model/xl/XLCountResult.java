/*
 * Gson response carrying a single integer count under the key "number".
 */
package com.melvidex.everyenjoy.model.xl;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class XLCountResult extends EmptyResult {

    @SerializedName("number")
    public int number;

}
