/*
 * Pairs an int type with a PostedResult held by reference; with no setters, both stay as the
 * constructor set them.
 */
package com.melvidex.everyenjoy.model;

public class TopicType {

    private int type;
    private PostedResult postedResult;

    public TopicType(int type, PostedResult postedResult) {
        this.type = type;
        this.postedResult = postedResult;
    }

    public PostedResult getPostedResult() {
        return postedResult;
    }

    public int getType() {
        return type;
    }

}
