/*
 * One activity entry bound by Gson from JSON keys matching each annotation. A key absent from the
 * JSON leaves the field at 0 or null.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class ActivityModel {


    /**
     * id
     */
    @SerializedName("id")
    public int id;

    /**
     * 活动名
     */
    @SerializedName("name")
    public String name;

    /**
     * 开始时间
     */
    @SerializedName("beginTime")
    public String beginTime;
    /**
     * 联系方式
     */
    @SerializedName("telephone")
    public String telephone;
    /**
     * 结束时间
     */
    @SerializedName("endTime")
    public String endTime;
    /**
     * 封面
     */
    @SerializedName("image")
    public String image;
    /**
     * 报名截止时间
     */
    @SerializedName("signUp")
    public String signUp;
    /**
     * 活动内容
     */
    @SerializedName("content")
    public String content;
    /**
     * 目标链接
     */
    @SerializedName("targetUri")
    public String targetUri;
    /**
     * 地址
     */
    @SerializedName("place")
    public String place;
    /**
     * 是否过期
     */
    @SerializedName("expire")
    public int expire;
    /**
     * 关闭时间
     */
    @SerializedName("closeTime")
    public String closeTime;
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    public String createTime;
    /**
     * 花园Id
     */
    @SerializedName("gardenId")
    public int gardenId;
    /**
     * 排序
     */
    @SerializedName("orderBy")
    public int orderBy;
    /**
     * 花费
     */
    @SerializedName("cost")
    public int cost;
    /**
     * 是否主页展示
     */
    @SerializedName("homeShow")
    public int homeShow;
    /**
     * 操作时间
     */
    @SerializedName("operTime")
    public String operTime;
    /**
     * 总份数
     */
    @SerializedName("totalNum")
    public int totalNum;
    /**
     * 加入数量
     */
    @SerializedName("joinNum")
    public int joinNum;
    /**
     * 一人最多可申请数量
     */
    @SerializedName("eachNum")
    public int eachNum;
}
