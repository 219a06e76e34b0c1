/*
 * Adds a single targetUri string, read from key "targetUri", to EmptyResult.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class QuestionResult extends EmptyResult {

    @SerializedName("targetUri")
    public String targetUri;

}
