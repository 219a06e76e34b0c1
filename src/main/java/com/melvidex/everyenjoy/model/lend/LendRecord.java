/*
 * Gson record of one borrowing entry, filled field by field from JSON with the same key names.
 * createTime arrives as a numeric long, while planReturnTime and returnTime arrive as strings, so
 * the two kinds of time need different handling when shown or compared.
 */
package com.melvidex.everyenjoy.model.lend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The record id is an int, but borrowingId is a String. returnUrls is declared as ArrayList, so
 * Gson builds that type and leaves it null when the key is absent.
 */
public class LendRecord {

    /**
     * 创建时间戳
     */
    @SerializedName("createTime")
    public long createTime;

    /**
     * 借用id
     */
    @SerializedName("borrowingId")
    public String borrowingId;

    /**
     * 借用物品信息
     */
    @SerializedName("borrowingInfo")
    public String borrowingInfo;

    /**
     * 借用名称
     */
    @SerializedName("borrowingName")
    public String borrowingName;

    /**
     * 社区id
     */
    @SerializedName("gardenId")
    public int gardenId;

    /**
     * 借用记录id
     */
    @SerializedName("id")
    public int id;

    /**
     * 计划归还时间
     */
    @SerializedName("planReturnTime")
    public String planReturnTime;

    /**
     * 归还信息
     */
    @SerializedName("returnInfo")
    public String returnInfo;

    /**
     * 归还时间
     */
    @SerializedName("returnTime")
    public String returnTime;

    /**
     * 归还链接列表
     */
    @SerializedName("returnUrls")
    public ArrayList<String> returnUrls;

    /**
     * 状态
     */
    @SerializedName("state")
    public int state;

    /**
     * 用户id
     */
    @SerializedName("userId")
    public int userId;
}
