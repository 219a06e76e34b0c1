/*
 * Bundles one Topics.ListBean with two TopicReply lists from the good and reply keys; an absent
 * key leaves its list null, not empty.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicDetailResult extends HttpResponse {
    @SerializedName("good")
    public List<TopicReply> good;
    @SerializedName("reply")
    public List<TopicReply> reply;
    @SerializedName("topic")
    public Topics.ListBean topic;
}
