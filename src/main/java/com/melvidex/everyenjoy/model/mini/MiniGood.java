/*
 * Gson record of one goods item that also serves as an entry in an indexed list with suspension
 * headers. Equality depends on id alone.
 */
package com.melvidex.everyenjoy.model.mini;

import com.google.gson.annotations.SerializedName;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.io.Serializable;

public class MiniGood implements Serializable, ISuspensionInterface {

    @SerializedName("id")
    public int id;
    @SerializedName("goodName")
    public String goodName;
    @SerializedName("goodImage")
    public String goodImage;
    @SerializedName("goodUrl")
    public String goodUrl;
    @SerializedName("scheme")
    public String scheme;
    /**
     * Java serialization skips transient fields, and by default so does Gson. This value therefore
     * never leaves the object.
     */
    public transient boolean check;

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        // Every item returns the same fixed tag while isShowSuspension returns true, so all goods
        // fall under one header.
        return "服务小站";
    }

    /**
     * Two items with equal id are equal even when their names or URLs differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        return obj instanceof MiniGood && ((MiniGood) obj).id == id;
    }
}
