/*
 * Mutable pair of a type code and a door count. Both are set at construction and can be replaced
 * through setters.
 */
package com.dorvator.ble.door;

public class DoorCount {
    private int type;
    private int doorCount;



    /**
     * Neither value is checked, so a zero or negative count is stored as given.
     */
    public DoorCount(int type, int doorCount) {
        this.type = type;
        this.doorCount = doorCount;
    }

    public int getDoorCount() {
        return doorCount;
    }

    public int getType() {
        return type;
    }

    public void setDoorCount(int doorCount) {
        this.doorCount = doorCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
