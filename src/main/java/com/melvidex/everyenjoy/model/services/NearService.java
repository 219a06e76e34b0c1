/*
 * Gson matches key names case-sensitively, so these annotations must keep the capitalised keys the
 * server sends; a lowercase key such as id would leave Id at 0.
 */
package com.melvidex.everyenjoy.model.services;

import com.google.gson.annotations.SerializedName;

/**
 * 周边服务
 */
public class NearService {
    @SerializedName(value = "Id")
    public int Id;
    @SerializedName(value = "GardenId")
    public int GardenId;
    @SerializedName(value = "Name")
    public String Name;
    @SerializedName(value = "Address")
    public String Address;
    @SerializedName(value = "Phone")
    public String Phone;
    @SerializedName(value = "Info")
    public String Info;
    @SerializedName(value = "Logo")
    public String Logo;
    /**
     * Both URL strings are kept as received; nothing here checks that either is present or well
     * formed.
     */
    @SerializedName(value = "StoreH5Url")
    public String StoreH5Url;
    @SerializedName(value = "QrUrl")
    public String QrUrl;
    @SerializedName(value = "GardenName")
    public String GardenName;

}
