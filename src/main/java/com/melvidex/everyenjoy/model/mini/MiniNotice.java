/*
 * Notice entry that reuses the PlotNotice.ListBean fields. It adds a transient check value, one
 * fixed suspension tag for every notice, and equality by getId().
 */
package com.melvidex.everyenjoy.model.mini;

import com.melvidex.everyenjoy.model.PlotNotice;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public class MiniNotice extends PlotNotice.ListBean implements ISuspensionInterface {

    public transient boolean check;

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return "社区头条";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Only another MiniNotice with the same getId() matches, so a plain ListBean with that id
        // is never equal.
        return obj instanceof MiniNotice && ((MiniNotice) obj).getId() == getId();
    }
}
