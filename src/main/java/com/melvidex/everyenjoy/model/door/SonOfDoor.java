/*
 * Realm-persisted child record of a DoorModel, also filled from JSON by Gson.
 * DoorModel.getDoorName reads getName to label a sub-device. It follows the same accessor pattern
 * as DoorModel: the public getters and setters pass through realmGet$/realmSet$, which a Realm
 * proxy subclass overrides and a plain instance answers from its own fields.
 */
package com.melvidex.everyenjoy.model.door;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_melvidex_everyenjoy_model_door_SonOfDoorRealmProxyInterface;

@RealmClass
public class SonOfDoor implements RealmModel, com_melvidex_everyenjoy_model_door_SonOfDoorRealmProxyInterface {
    @SerializedName("id")
    public int id;
    @SerializedName("num")
    public int num;
    @SerializedName("name")
    public String name;
    @SerializedName("doorDeviceId")
    public int doorDeviceId;
    /**
     * operTime and createTime are held as longs here, unlike the string time fields on DoorModel.
     */
    @SerializedName("operTime")
    public long operTime;
    @SerializedName("createTime")
    public long createTime;

    /**
     * Injects the Realm object context only for proxy subclass instances, and plain instances skip
     * it.
     */
    public SonOfDoor() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getNum() {
        return realmGet$num();
    }

    public void setNum(int num) {
        realmSet$num(num);
    }

    /**
     * Read by DoorModel.getDoorName to produce sub-device labels. A null name is passed through
     * unchanged.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getDoorDeviceId() {
        return realmGet$doorDeviceId();
    }

    public void setDoorDeviceId(int doorDeviceId) {
        realmSet$doorDeviceId(doorDeviceId);
    }

    public long getOperTime() {
        return realmGet$operTime();
    }

    public void setOperTime(long operTime) {
        realmSet$operTime(operTime);
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(long createTime) {
        realmSet$createTime(createTime);
    }

    /**
     * Direct field access for unmanaged instances; a Realm proxy overrides each of these to read
     * and write stored values.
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
    public int realmGet$num() {
        return num;
    }

    @Override
    public void realmSet$num(int num) {
        this.num = num;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$doorDeviceId() {
        return doorDeviceId;
    }

    @Override
    public void realmSet$doorDeviceId(int doorDeviceId) {
        this.doorDeviceId = doorDeviceId;
    }

    @Override
    public long realmGet$operTime() {
        return operTime;
    }

    @Override
    public void realmSet$operTime(long operTime) {
        this.operTime = operTime;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    /**
     * setCreateTime reaches the createTime field only through this method, so a proxy override of
     * it applies to the public setter as well.
     */
    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }
}
