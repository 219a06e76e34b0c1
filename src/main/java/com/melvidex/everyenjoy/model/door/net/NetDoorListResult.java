/*
 * Response type that extends EmptyResult with the list of NetDoor entries found under the JSON key
 * data.
 */
package com.melvidex.everyenjoy.model.door.net;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetDoorListResult extends EmptyResult {
    @SerializedName("data")
    public List<NetDoor> data;
}
