/*
 * One record in the list held by PlotVerifyResult, read through capitalised keys such as "Id" and
 * "GardenName". It is Serializable, so it can be passed whole wherever Java serialization is used.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlotVerifyModel implements Serializable {

    @SerializedName("Id")
    public int Id;
    @SerializedName("Content")
    public String Content;
    @SerializedName("Flag")
    public int Flag;
    @SerializedName("RoomName")
    public String RoomName;
    @SerializedName("HouseName")
    public String HouseName;
    @SerializedName("OperateTime")
    public String OperateTime;
    @SerializedName("UnitName")
    public String UnitName;
    @SerializedName("GardenName")
    public String GardenName;

}
