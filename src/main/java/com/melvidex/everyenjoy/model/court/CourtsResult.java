/*
 * Response whose "list" key deserializes into CourtRoom entries, beside the fields inherited from
 * EmptyResult.
 */
package com.melvidex.everyenjoy.model.court;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourtsResult extends EmptyResult{

    @SerializedName("list")
    public List<CourtRoom> list;

}
