/*
 * One Gson-mapped entry with an int oneEvaluationLevel, id and flag, plus twoEvaluation text and a
 * createTime kept as a String.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class SecondEvaluateType {

    @SerializedName("oneEvaluationLevel")
    public int oneEvaluationLevel;
    @SerializedName("id")
    public int id;
    @SerializedName("flag")
    public int flag;
    @SerializedName("twoEvaluation")
    public String twoEvaluation;
    @SerializedName("createTime")
    public String createTime;
}
