/*
 * Response wrapper whose PraiseReplyModel entries come from the list key, or null if that key is
 * absent.
 */
package com.melvidex.everyenjoy.model.praise;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseReplyResult extends EmptyResult {

    @SerializedName(value = "list")
    public List<PraiseReplyModel> list;
}
