/*
 * Response for one praise item whose fields sit at the top level of the response object, beside
 * whatever HttpResponse declares, rather than under a nested data key.
 */
package com.melvidex.everyenjoy.model.praise;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseDetailResult extends HttpResponse {

    @SerializedName(value = "maintainTypeName")
    public String maintainTypeName;
    @SerializedName(value = "isPraise")
    public int isPraise;
    @SerializedName(value = "isCancel")
    public int isCancel;
    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "info")
    public String info;

    @SerializedName(value = "complainTypes")
    public List<String> complainTypes;
    /**
     * Filled from the returnUrls key, the same key-to-field mapping PraiseDetail uses for its
     * urls.
     */
    @SerializedName(value = "returnUrls")
    public List<String> urls;

}
