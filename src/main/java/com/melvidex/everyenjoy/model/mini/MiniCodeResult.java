/*
 * Response type that extends EmptyResult with one string, webUrl.
 */
package com.melvidex.everyenjoy.model.mini;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class MiniCodeResult extends EmptyResult {
    @SerializedName("webUrl")
    public String webUrl;
}
