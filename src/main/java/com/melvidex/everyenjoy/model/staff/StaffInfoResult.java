/*
 * Response wrapper whose PersonInfo is read from the nested result key, not data.
 */
package com.melvidex.everyenjoy.model.staff;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class StaffInfoResult extends EmptyResult {

    @SerializedName(value = "result")
    public PersonInfo result;
}
