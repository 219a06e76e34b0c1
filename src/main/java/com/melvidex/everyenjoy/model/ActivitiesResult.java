/*
 * Activity-list response: the isClose flag and a list of ActivityModel, each bound by Gson to its
 * annotated key.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivitiesResult extends HttpResponse {


    /**
     * 是否有未关闭的活动
     */
    @SerializedName("isClose")
    public int isClose;
    /**
     * 活动列表
     */
    @SerializedName("list")
    public List<ActivityModel> list;
}
