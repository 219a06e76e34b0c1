/*
 * Bill response bound by Gson: text info, a float price, a confirmation flag, an id and attached
 * files typed by RepairDetail.FilesBean.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillResult extends EmptyResult {

    /**
     * info
     */
    @SerializedName("info")
    public String info;

    /**
     * 金钱
     */
    @SerializedName("price")
    public float price;
    /**
     * 是否确认金额
     */
    @SerializedName("isSurePrice")
    public int isSurePrice;
    /**
     * id
     */
    @SerializedName("id")
    public int id;
    /**
     * files
     */
    @SerializedName("files")
    public List<RepairDetail.FilesBean> files;
}
