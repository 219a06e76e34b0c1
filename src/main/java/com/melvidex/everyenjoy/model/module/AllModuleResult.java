/*
 * Gson target for a response whose module list is read from the JSON key data rather than list;
 * every other field comes from EmptyResult.
 */
package com.melvidex.everyenjoy.model.module;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllModuleResult extends EmptyResult {
    @SerializedName(value = "data")
    public List<ModuleBean> list;
}
