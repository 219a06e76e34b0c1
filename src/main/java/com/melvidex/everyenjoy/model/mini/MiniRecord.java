/*
 * Serializable record that mixes PascalCase keys (Id, Name, Phone, StaffId, DrainageDesc) with
 * applet-prefixed fields, a url, and lists of attached goods and notices.
 */
package com.melvidex.everyenjoy.model.mini;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MiniRecord implements Serializable {
    @SerializedName("DrainageDesc")
    public String DrainageDesc;
    @SerializedName("Id")
    public int Id;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Phone")
    public String Phone;
    @SerializedName("StaffId")
    public int StaffId;
    @SerializedName("appletAvatar")
    public String appletAvatar;
    @SerializedName("appletContent")
    public String appletContent;
    @SerializedName("appletCreateTime")
    public String appletCreateTime;
    @SerializedName("url")
    public String url;
    /**
     * MiniGood is Serializable, so goods travel with the record when it is serialized. Their
     * transient check values are dropped on the way.
     */
    @SerializedName("appletsGoodList")
    public ArrayList<MiniGood> appletsGoodList;
    @SerializedName("appletsNoticeList")
    public ArrayList<MiniNotice> appletsNoticeList;
}
