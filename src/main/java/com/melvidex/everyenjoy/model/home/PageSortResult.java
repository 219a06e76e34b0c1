/*
 * Response type that wraps a single PageSort object found under the JSON key data.
 */
package com.melvidex.everyenjoy.model.home;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class PageSortResult extends EmptyResult {
    @SerializedName("data")
    public PageSort data;
}
