/*
 * Token response whose one field binds to the access_token key.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.google.gson.annotations.SerializedName;

public class CloudResult  extends HttpResponse{


    @SerializedName("access_token")
    public String access_token;
}
