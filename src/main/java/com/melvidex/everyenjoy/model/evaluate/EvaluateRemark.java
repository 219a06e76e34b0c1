/*
 * Gson record for one remark option. It holds an id, a name, an integer type and two times kept as
 * raw strings.
 */
package com.melvidex.everyenjoy.model.evaluate;

import com.google.gson.annotations.SerializedName;

public class EvaluateRemark {
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("operateTime")
    public String operateTime;
    @SerializedName("type")
    public int type;
}
