package com.melvidex.everyenjoy.model.door;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoorResult extends EmptyResult {
    /**
     * Null when the response has no "doors" key, so check it before iterating.
     */
    @SerializedName("doors")
    public List<DoorModel> doors;
}
