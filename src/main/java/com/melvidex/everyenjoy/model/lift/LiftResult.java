/*
 * Response type that extends EmptyResult with the LiftModel entries found under the JSON key
 * lifts.
 */
package com.melvidex.everyenjoy.model.lift;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiftResult extends EmptyResult {
    @SerializedName("lifts")
    public List<LiftModel> lifts;
}
