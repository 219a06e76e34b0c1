/*
 * Flat record for one plot entry: its id and name, its city, and the house, unit and room attached
 * to it, plus several int flags. Only getters, setters and toString are defined, with no checks,
 * so String fields stay null and ints stay 0 until set. The @Id annotation is on pid, not id.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.library.db.annotation.Id;

/**
 * 列出小区列表返回模型
 */

public class PlotsResult {

    private int id;
    private String name;
    private int cityId;
    private String cityName;
    /**
     * userType and isDefault are ints with no range enforced; any value passed to the setter is
     * kept.
     */
    private int userType;
    private int isDefault;
    @Id
    private int pid;


    /**
     * The house, unit and room fields come in id and name pairs, and each half is set on its own,
     * so nothing keeps a name matching its id.
     */
    private int houseId;
    private String houseName;
    private int unitId;
    private String unitName;
    private int roomId;
    private String roomName;
    /**
     * adFlag is a String while the other flags are ints, so it must be compared against String
     * values.
     */
    private String adFlag;
    private int onlyOpenDoor;

    private int isGardenValid;

    public String getAdFlag() {
        return adFlag;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsGardenValid() {
        return isGardenValid;
    }

    public String getName() {
        return name;
    }

    public int getOnlyOpenDoor() {
        return onlyOpenDoor;
    }

    public int getPid() {
        return pid;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUserType() {
        return userType;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsGardenValid(int isGardenValid) {
        this.isGardenValid = isGardenValid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyOpenDoor(int onlyOpenDoor) {
        this.onlyOpenDoor = onlyOpenDoor;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    /**
     * Fields print in a fixed order, with pid and onlyOpenDoor last. Those two ints are wrapped in
     * single quotes like the Strings, so pid 5 prints as pid='5', and a null name prints as
     * name='null'.
     */
    @Override
    public String toString() {
        return "PlotsResult{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", userType=" + userType +
                ", isDefault=" + isDefault +
                ", houseId=" + houseId +
                ", houseName='" + houseName + '\'' +
                ", unitId=" + unitId +
                ", unitName='" + unitName + '\'' +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", adFlag='" + adFlag + '\'' +
                ", pid='" + pid + '\'' +
                ", onlyOpenDoor='" + onlyOpenDoor + '\'' +
                '}';
    }
}
