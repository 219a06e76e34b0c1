/*
 * Adds to EmptyResult the TopicTag list read from the tabs key.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicTagResult extends EmptyResult {
    @SerializedName("tabs")
    public List<TopicTag> tabs;
}
