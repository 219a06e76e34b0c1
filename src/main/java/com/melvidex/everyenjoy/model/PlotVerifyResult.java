/*
 * Adds a result list of PlotVerifyModel records to the fields inherited from EmptyResult.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlotVerifyResult extends EmptyResult {

    @SerializedName("result")
    public List<PlotVerifyModel> result;

}
