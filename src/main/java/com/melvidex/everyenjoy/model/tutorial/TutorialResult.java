/*
 * Paged tutorial response, with entries taken from the list key and the page total from pageCount,
 * both beside EmptyResult's fields.
 */
package com.melvidex.everyenjoy.model.tutorial;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TutorialResult extends EmptyResult {

    @SerializedName(value = "list")
    public List<Tutorial> list;
    /**
     * Stays 0 when the pageCount key is absent.
     */
    @SerializedName(value = "pageCount")
    public int pageCount;
}
