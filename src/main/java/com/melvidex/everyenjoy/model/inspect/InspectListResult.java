/*
 * Response type that pairs a list of InspectAdvice from dataList with the integer weekOfYear sent
 * alongside it.
 */
package com.melvidex.everyenjoy.model.inspect;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspectListResult extends EmptyResult {
    @SerializedName("dataList")
    public List<InspectAdvice> dataList;
    @SerializedName("weekOfYear")
    public int weekOfYear;
}
