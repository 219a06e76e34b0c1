/*
 * Gson response whose "data" array becomes a list of XLKey records.
 */
package com.melvidex.everyenjoy.model.xl;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XLKeyResult extends EmptyResult {

    @SerializedName("data")
    public List<XLKey> data;

}
