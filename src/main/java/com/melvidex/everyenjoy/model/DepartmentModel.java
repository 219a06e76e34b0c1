/*
 * One department entry bound by Gson, holding id, gardenId, name and description. It has no
 * HttpResponse base, as it only appears inside other responses.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class DepartmentModel {


    /**
     * 部门id
     */
    @SerializedName("id")
    public int id;
    /**
     * 花园id
     */
    @SerializedName("gardenId")
    public int gardenId;
    /**
     * 名字
     */
    @SerializedName("name")
    public String name;
    /**
     * 描述
     */
    @SerializedName("description")
    public String description;


}
