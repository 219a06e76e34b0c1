/*
 * Response that combines a nested CourtRoom with its own isSupport, blueCount, redCount and
 * totalCount values.
 */
package com.melvidex.everyenjoy.model.court;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class CourtRoomResult extends EmptyResult{
    @SerializedName("isSupport")
    public int isSupport;
    @SerializedName("blueCount")
    public int blueCount;
    @SerializedName("redCount")
    public int redCount;
    /**
     * totalCount is its own field and is not computed from blueCount plus redCount.
     */
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("courtroom")
    public CourtRoom courtroom;

}
