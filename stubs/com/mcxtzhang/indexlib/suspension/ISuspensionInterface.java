// Stand-in for the IndexBar/suspension library (not served): an item that belongs to a titled group.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether the item's group shows a title. */
    boolean isShowSuspension();

    /** The group's title; items with the same tag in a row form one group. */
    String getSuspensionTag();
}
