/*
 * Response wrapper carrying PartyArticle entries under the list key; the list is null, not empty,
 * when that key is absent.
 */
package com.melvidex.everyenjoy.model.party;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartyArticlesResult extends EmptyResult {

    @SerializedName(value = "list")
    public List<PartyArticle> list;

}
