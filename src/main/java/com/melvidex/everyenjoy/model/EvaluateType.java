/*
 * Three rating fields bound by Gson. oneEvaluation is typed int while the other two are String, so
 * callers read them differently.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class EvaluateType {


    /**
     * 一星评级
     */
    @SerializedName("oneEvaluation")
    public int oneEvaluation;
    /**
     * 二星评级
     */
    @SerializedName("twoEvaluation")
    public String twoEvaluation;
    /**
     * 三星评级
     */
    @SerializedName("threeEvaluation")
    public String threeEvaluation;

}
