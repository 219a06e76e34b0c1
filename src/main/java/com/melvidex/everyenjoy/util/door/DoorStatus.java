/*
 * Holds a door type code and its channel count; BleDoorController reads the count, treating 0 as
 * two channels and 1 as a single door.
 */
package com.melvidex.everyenjoy.util.door;

public class DoorStatus {

    private int type;
    private int doorCount;

    public DoorStatus(int type, int count) {
        this.type = type;
        this.doorCount = count;
    }

    public int getDoorCount() {
        return doorCount;
    }

    public void setDoorCount(int doorCount) {
        this.doorCount = doorCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
