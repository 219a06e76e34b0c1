/*
 * Response wrapper holding PraiseType entries from the list key; the list is null if the key is
 * missing.
 */
package com.melvidex.everyenjoy.model.praise;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseTypeResult extends EmptyResult {

    @SerializedName(value = "list")
    public List<PraiseType> list;

}
