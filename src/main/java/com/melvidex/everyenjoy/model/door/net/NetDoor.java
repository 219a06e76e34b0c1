/*
 * Gson record of one door entry whose fields bind to PascalCase JSON keys through @SerializedName.
 * The success field holds a view state from NetDoorView and starts at STATE_IDLE.
 */
package com.melvidex.everyenjoy.model.door.net;

import com.melvidex.everyenjoy.widget.NetDoorView;
import com.google.gson.annotations.SerializedName;

public class NetDoor {
    @SerializedName("CreateTime")
    public String CreateTime;
    @SerializedName("DeviceId")
    public int DeviceId;
    @SerializedName("GardenId")
    public int GardenId;
    @SerializedName("GardenName")
    public String GardenName;
    @SerializedName("Id")
    public int Id;
    @SerializedName("OperTime")
    public String OperTime;
    @SerializedName("YcDeviceName")
    public String YcDeviceName;
    @SerializedName("YcDoorId")
    public int YcDoorId;
    @SerializedName("YcDoorInfo")
    public String YcDoorInfo;
    /**
     * This field has no annotation, so Gson fills it only from a JSON key named success. The
     * implicit no-arg constructor runs the initializer, so a missing key leaves STATE_IDLE.
     */
    public int success = NetDoorView.STATE_IDLE;
}
