/*
 * Response type that extends EmptyResult with a single integer, openDoorState, parsed from the
 * JSON reply.
 */
package com.melvidex.everyenjoy.model.door.net;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class NetDoorResult extends EmptyResult {
    /**
     * 开门结果
     */
    @SerializedName("openDoorState")
    public int openDoorState;
}
