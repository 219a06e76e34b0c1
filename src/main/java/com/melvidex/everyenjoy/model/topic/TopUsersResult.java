/*
 * Response wrapper filling the list field from the JSON key data, so the field name differs from
 * its key.
 */
package com.melvidex.everyenjoy.model.topic;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopUsersResult extends EmptyResult {

    @SerializedName(value = "data")
    public List<TopUser> list;
}
