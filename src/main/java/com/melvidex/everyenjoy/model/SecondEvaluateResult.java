/*
 * Adds pageCount and a list of SecondEvaluateType entries, mapped from keys "pageCount" and
 * "list", to EmptyResult.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondEvaluateResult extends EmptyResult {

    @SerializedName("pageCount")
    public int pageCount;

    @SerializedName("list")
    public List<SecondEvaluateType> list;

}
