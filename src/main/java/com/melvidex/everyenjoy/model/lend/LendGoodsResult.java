/*
 * Response type that extends EmptyResult with the LendGood entries found under the JSON key list.
 */
package com.melvidex.everyenjoy.model.lend;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LendGoodsResult extends EmptyResult {
    @SerializedName("list")
    public List<LendGood> list;
}
