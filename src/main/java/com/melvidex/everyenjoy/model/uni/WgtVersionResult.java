/*
 * Gson response that adds a version code and a download address to whatever EmptyResult declares.
 */
package com.melvidex.everyenjoy.model.uni;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class WgtVersionResult extends EmptyResult {

    @SerializedName("VersionCode")
    public int versionCode;//版本号

    @SerializedName("Uri")
    public String url;//下载地址

}
