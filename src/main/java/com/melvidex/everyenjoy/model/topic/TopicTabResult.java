/*
 * Response wrapper with one TopicTab object nested under the tab key; the field is null if that
 * key is missing.
 */
package com.melvidex.everyenjoy.model.topic;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class TopicTabResult extends EmptyResult {

    @SerializedName(value = "tab")
    public TopicTab tab;
}
