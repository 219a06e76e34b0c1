/*
 * Holds one app record as Gson reads it from JSON, with each field filled from the key named in
 * its annotation.
 */
package com.melvidex.everyenjoy.model.oauth;

import com.google.gson.annotations.SerializedName;

public class AppInfoData {

    /**
     * Stays 0 if the id key is absent, since Gson leaves unset primitive fields at their default.
     */
    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "packageName")
    public String packageName;
    @SerializedName(value = "appName")
    public String appName;
    @SerializedName(value = "appId")
    public String appId;
    @SerializedName(value = "bundleID")
    public String bundleID;
    @SerializedName(value = "appStore")
    public String appStore;
    @SerializedName(value = "appLogo")
    public String appLogo;
    @SerializedName(value = "universalLinks")
    public String universalLinks;
    @SerializedName(value = "appLinks")
    public String appLinks;
    /**
     * Kept as the raw string the server sends; nothing here parses it into a date.
     */
    @SerializedName(value = "createTime")
    public String createTime;

}
