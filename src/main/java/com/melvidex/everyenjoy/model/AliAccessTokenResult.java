/*
 * Token response: a token string and its expireTime, with the EmptyResult base supplying the
 * common response fields.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class AliAccessTokenResult extends EmptyResult{

    /**
     * token
     */
    @SerializedName("token")
    public String token;
    /**
     * 过期时间
     */
    @SerializedName("expireTime")
    public long expireTime;
}
