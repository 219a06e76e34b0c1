/*
 * Gson model for one article entry, filled field by field from the annotated JSON keys; it has no
 * behavior of its own.
 */
package com.melvidex.everyenjoy.model.party;

import com.google.gson.annotations.SerializedName;

public class PartyArticle {

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "url")
    public String url;
    @SerializedName(value = "gardenId")
    public int gardenId;
    /**
     * Both timestamps stay strings exactly as received.
     */
    @SerializedName(value = "createTime")
    public String createTime;
    @SerializedName(value = "operTime")
    public String operTime;
    /**
     * A missing key leaves these ints at 0, which looks the same as a real 0 from the server.
     */
    @SerializedName(value = "createPeople")
    public int createPeople;
    @SerializedName(value = "operPeople")
    public int operPeople;

}
