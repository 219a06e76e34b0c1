/*
 * Response type that extends EmptyResult with the MiniRecord entries found under the JSON key
 * list.
 */
package com.melvidex.everyenjoy.model.mini;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MiniRecordsResult extends EmptyResult {

    @SerializedName("list")
    public List<MiniRecord> list;
}
