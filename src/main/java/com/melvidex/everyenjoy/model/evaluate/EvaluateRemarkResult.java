/*
 * Response type that holds two EvaluateRemark lists, one for each of the bad and good JSON keys.
 * Gson leaves a list null when its key is absent.
 */
package com.melvidex.everyenjoy.model.evaluate;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvaluateRemarkResult extends EmptyResult {
    @SerializedName("evaluateRemarkBad")
    public List<EvaluateRemark> evaluateRemarkBad;
    @SerializedName("evaluateRemarkGood")
    public List<EvaluateRemark> evaluateRemarkGood;
}
