/*
 * Response wrapper with NearService entries under the list key; null rather than empty when the
 * key is absent.
 */
package com.melvidex.everyenjoy.model.services;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearServicesResult extends EmptyResult {

    @SerializedName(value = "list")
    public List<NearService> list;

}
