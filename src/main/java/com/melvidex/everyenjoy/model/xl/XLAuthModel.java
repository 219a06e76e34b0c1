/*
 * Realm model for one authorization record, also filled by Gson from the keys named in
 * SerializedName. The public getters and setters never touch the fields directly; they call the
 * realmGet$/realmSet$ accessors, so a Realm proxy subclass can override those accessors and send
 * reads and writes to stored data. A plain instance built with new simply reads and writes its own
 * fields through the same accessors.
 */
package com.melvidex.everyenjoy.model.xl;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_melvidex_everyenjoy_model_xl_XLAuthModelRealmProxyInterface;

@RealmClass
public class XLAuthModel implements RealmModel,com_melvidex_everyenjoy_model_xl_XLAuthModelRealmProxyInterface{

    @SerializedName("GardenId")
    public int GardenId;

    @SerializedName("EndDate")
    public long EndDate;

    @SerializedName("Floor")
    public String Floor;//楼层号

    @SerializedName("XlDeviceNum")
    public int XlDeviceNum;//XL设备数量

    /**
     * The object context is injected only when this instance is a Realm proxy; a plain instance
     * skips the call and keeps its field values.
     */
    public XLAuthModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and setters must keep going through the accessors, not the public fields, or a
     * managed object would return and change its fields instead of its stored values.
     */
    public long getEndDate() {
        return realmGet$EndDate();
    }

    public String getFloor() {
        return realmGet$Floor();
    }

    public int getGardenId() {
        return realmGet$GardenId();
    }

    public int getXlDeviceNum() {
        return realmGet$XlDeviceNum();
    }

    public void setEndDate(long EndDate) {
        realmSet$EndDate(EndDate);
    }

    public void setFloor(String floor) {
        realmSet$Floor(floor);
    }

    public void setGardenId(int gardenId) {
        realmSet$GardenId(gardenId);
    }

    public void setXlDeviceNum(int xlDeviceNum) {
        realmSet$XlDeviceNum(xlDeviceNum);
    }

    @Override
    public int realmGet$GardenId() {
        return GardenId;
    }

    @Override
    public long realmGet$EndDate() {
        return EndDate;
    }

    @Override
    public String realmGet$Floor() {
        return Floor;
    }

    @Override
    public int realmGet$XlDeviceNum() {
        return XlDeviceNum;
    }

    @Override
    public void realmSet$XlDeviceNum(int XlDeviceNum) {
        this.XlDeviceNum = XlDeviceNum;
    }

    @Override
    public void realmSet$Floor(String Floor) {
        this.Floor = Floor;
    }

    @Override
    public void realmSet$EndDate(long EndDate) {
        this.EndDate = EndDate;
    }

    @Override
    public void realmSet$GardenId(int GardenId) {
        this.GardenId = GardenId;
    }
}
