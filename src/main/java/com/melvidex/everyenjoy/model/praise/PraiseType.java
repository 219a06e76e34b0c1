package com.melvidex.everyenjoy.model.praise;

import com.google.gson.annotations.SerializedName;

/**
 * A praise or complaint type (aapi/complaintAndPraiseTypes); its id is the pid of its sub-tags.
 */
public class PraiseType {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
