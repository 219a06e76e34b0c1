/*
 * Response wrapper adding one string, read from the paidServiceUrl key, to what EmptyResult holds.
 */
package com.melvidex.everyenjoy.model.repair;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class ServicePriceResult extends EmptyResult {
    @SerializedName("paidServiceUrl")
    public String paidServiceUrl;
}
