/*
 * Door record with two roles: Gson fills its public fields from JSON, and Realm stores it as a
 * model class with a list of SonOfDoor children. The public getters and setters go through the
 * realmGet$/realmSet$ methods, so a Realm proxy subclass can redirect them to managed storage
 * while a plain instance reads its own fields. getSonNameList builds a label list for the door's
 * sub-devices once and caches it in a field that Realm ignores. equals identifies doors by MAC
 * name.
 */
package com.melvidex.everyenjoy.model.door;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_melvidex_everyenjoy_model_door_DoorModelRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

@RealmClass
public class DoorModel implements RealmModel, com_melvidex_everyenjoy_model_door_DoorModelRealmProxyInterface {
    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public int userId;
    @SerializedName("doorDeviceId")
    public String doorDeviceId;
    @SerializedName("doorMacName")
    public String doorMacName;
    @SerializedName("type")
    public String type;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("endDate")
    public long endDate;
    @SerializedName("operTime")
    public String operTime;
    @SerializedName("doorName")
    public String doorName;
    @SerializedName("gardenName")
    public String gardenName;
    /**
     * Typed as RealmList so that Realm persists the SonOfDoor children as a related list.
     */
    @SerializedName("doorDeviceSons")
    public RealmList<SonOfDoor> doorDeviceSons;
    @Ignore
    public List<String> sonNameList;

    /**
     * When the instance is a Realm proxy subclass, its object context is injected at construction.
     * For a plain instance the check fails and nothing happens.
     */
    public DoorModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // 以门禁MAC名判断是否相同
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The runtime class must match exactly, so a subclass instance never equals a plain
        // DoorModel even when both have the same MAC name.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DoorModel other = (DoorModel) o;
        // Equal only when this door's MAC name is non-empty and matches the other's exactly: "A1"
        // against "A1" is true, but two distinct instances with null names are not.
        return !TextUtils.isEmpty(realmGet$doorMacName()) && realmGet$doorMacName().equals(other.realmGet$doorMacName());
    }

    /**
     * size selects the labels. 0 gives two fixed labels, 1 gives an empty list, and any larger
     * value gives one label per index through getDoorName. A negative size also yields an empty
     * list, because the loop never runs.
     */
    public List<String> getSonNameList(int size) {
        if (sonNameList == null) {
            sonNameList = new ArrayList<>();
            if (size == 0) {
                sonNameList.add("进入");
                sonNameList.add("外出");
            } else if (size == 1) {
                // This path still stores the empty list in sonNameList, so later calls with any
                // other size also get it empty.
                return sonNameList;
            } else {
                // For size 3 with two children named "A" and "B", the labels become "A", "B", "3".
                for (int i = 0; i < size; i++) {
                    sonNameList.add(getDoorName(i));
                }
            }
        }
        return sonNameList;
    }

    protected String getDoorName(int index) {
        // Falls back when the child list is null, is too short for index, or holds null at index.
        // A child whose name is null still returns null.
        if (getDoorDeviceSons() != null && getDoorDeviceSons().size() > index && getDoorDeviceSons().get(index) != null) {
            return getDoorDeviceSons().get(index).getName();
        }
        // The fallback is one-based, so index 0 yields "1".
        return String.valueOf(index + 1);
    }

    /**
     * These accessors delegate to realmGet$/realmSet$ instead of touching fields, so they still
     * work on managed proxy instances.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public String getDoorDeviceId() {
        return realmGet$doorDeviceId();
    }

    public void setDoorDeviceId(String doorDeviceId) {
        realmSet$doorDeviceId(doorDeviceId);
    }

    public String getDoorMacName() {
        return realmGet$doorMacName();
    }

    public void setDoorMacName(String doorMacName) {
        realmSet$doorMacName(doorMacName);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    public long getEndDate() {
        return realmGet$endDate();
    }

    public void setEndDate(long endDate) {
        realmSet$endDate(endDate);
    }

    public String getOperTime() {
        return realmGet$operTime();
    }

    public void setOperTime(String operTime) {
        realmSet$operTime(operTime);
    }

    public String getDoorName() {
        return realmGet$doorName();
    }

    public void setDoorName(String doorName) {
        realmSet$doorName(doorName);
    }

    public String getGardenName() {
        return realmGet$gardenName();
    }

    public void setGardenName(String gardenName) {
        realmSet$gardenName(gardenName);
    }

    public RealmList<SonOfDoor> getDoorDeviceSons() {
        return realmGet$doorDeviceSons();
    }

    public void setDoorDeviceSons(RealmList<SonOfDoor> doorDeviceSons) {
        realmSet$doorDeviceSons(doorDeviceSons);
    }

    /**
     * Overridable field accessors: here they read or write the public field directly, and a proxy
     * subclass replaces them.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$doorDeviceId() {
        return doorDeviceId;
    }

    @Override
    public void realmSet$doorDeviceId(String doorDeviceId) {
        this.doorDeviceId = doorDeviceId;
    }

    @Override
    public String realmGet$doorMacName() {
        return doorMacName;
    }

    @Override
    public void realmSet$doorMacName(String doorMacName) {
        this.doorMacName = doorMacName;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public long realmGet$endDate() {
        return endDate;
    }

    @Override
    public void realmSet$endDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    public String realmGet$operTime() {
        return operTime;
    }

    @Override
    public void realmSet$operTime(String operTime) {
        this.operTime = operTime;
    }

    @Override
    public String realmGet$doorName() {
        return doorName;
    }

    @Override
    public void realmSet$doorName(String doorName) {
        this.doorName = doorName;
    }

    @Override
    public String realmGet$gardenName() {
        return gardenName;
    }

    @Override
    public void realmSet$gardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    /**
     * Declared with a raw RealmList, so the setter accepts a list of any element type without a
     * compile-time check.
     */
    @Override
    public RealmList realmGet$doorDeviceSons() {
        return doorDeviceSons;
    }

    @Override
    public void realmSet$doorDeviceSons(RealmList doorDeviceSons) {
        this.doorDeviceSons = doorDeviceSons;
    }
}
