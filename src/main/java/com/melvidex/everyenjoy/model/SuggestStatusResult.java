/*
 * Adds three int counters to EmptyResult; isEvaluate is an int here, though StaffInfo stores it as
 * a String.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class SuggestStatusResult extends EmptyResult {
    @SerializedName("badEvaluate")
    public int badEvaluate;
    @SerializedName("goodEvaluate")
    public int goodEvaluate;
    @SerializedName("isEvaluate")
    public int isEvaluate;
}
