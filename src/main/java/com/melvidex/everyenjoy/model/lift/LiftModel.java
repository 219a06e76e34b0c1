/*
 * A lift record that Gson fills from JSON and Realm can store. Fields marked @Ignore (pId, id,
 * type, liftId, operTime, createTime) live only in memory. floor, liftMacName, liftName, endDate
 * and userId are stored columns. Accessors for stored fields go through the realmGet$/realmSet$
 * methods, which here just touch the fields. A Realm proxy subclass overrides them so reads and
 * writes reach the stored row. On a managed object, reading those public fields directly bypasses
 * the database, so code should use the getters and setters.
 */
package com.melvidex.everyenjoy.model.lift;

import com.melvidex.everyenjoy.library.db.annotation.Id;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_melvidex_everyenjoy_model_lift_LiftModelRealmProxyInterface;

/**
 * The class implements RealmModel instead of extending RealmObject. The proxy interface it
 * implements declares the realmGet$/realmSet$ methods defined below.
 */
@RealmClass
public class LiftModel implements RealmModel, com_melvidex_everyenjoy_model_lift_LiftModelRealmProxyInterface {

    @Id
    @Ignore
    private int pId;
    @Ignore
    @SerializedName("id")
    public int id;
    @Ignore
    @SerializedName("type")
    public int type;
    /**
     * This is the first of the stored columns. Reach it through getFloor/setFloor so that managed
     * instances use the stored value.
     */
    @SerializedName("floor")
    public String floor;
    @SerializedName("liftMacName")
    public String liftMacName;
    @SerializedName("liftName")
    public String liftName;
    @Ignore
    @SerializedName("liftId")
    public int liftId;
    @SerializedName("endDate")
    public long endDate;
    @Ignore
    @SerializedName("operTime")
    public String operTime;
    @SerializedName("userId")
    public int userId;
    @Ignore
    @SerializedName("createTime")
    public String createTime;

    /**
     * Gson also uses this public no-arg constructor. For a plain instance the instanceof check is
     * false and nothing happens.
     */
    public LiftModel() {
        // a Realm proxy subclass attaches its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Accessors for ignored fields such as pId read and write the field directly, because Realm
     * never manages these values.
     */
    public int getPId() {
        return pId;
    }

    public void setPId(int id) {
        this.pId = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This getter delegates to realmGet$floor so a managed proxy returns the stored column instead
     * of this unset field. The other stored-field accessors follow the same pattern.
     */
    public String getFloor() {
        return realmGet$floor();
    }

    public void setFloor(String floor) {
        realmSet$floor(floor);
    }

    public String getLiftMacName() {
        return realmGet$liftMacName();
    }

    public void setLiftMacName(String liftMacName) {
        realmSet$liftMacName(liftMacName);
    }

    public String getLiftName() {
        return realmGet$liftName();
    }

    public void setLiftName(String liftName) {
        realmSet$liftName(liftName);
    }

    public int getLiftId() {
        return liftId;
    }

    public void setLiftId(int liftId) {
        this.liftId = liftId;
    }

    public long getEndDate() {
        return realmGet$endDate();
    }

    public void setEndDate(long endDate) {
        realmSet$endDate(endDate);
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stored values are read through realmGet$ so a managed object prints its database data, while
     * ignored fields are read directly. pId is left out of the output.
     */
    @Override
    public String toString() {
        return "LiftModel{" +
                "id=" + id +
                ", type=" + type +
                ", floor='" + realmGet$floor() + '\'' +
                ", liftMacName='" + realmGet$liftMacName() + '\'' +
                ", liftName='" + realmGet$liftName() + '\'' +
                ", liftId=" + liftId +
                ", endDate=" + realmGet$endDate() +
                ", operTime='" + operTime + '\'' +
                ", userId=" + realmGet$userId() +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    // Realm proxy accessors; a proxy subclass overrides these
    @Override
    public long realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$floor() {
        return floor;
    }

    @Override
    public String realmGet$liftMacName() {
        return liftMacName;
    }

    @Override
    public String realmGet$liftName() {
        return liftName;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    /**
     * On an unmanaged instance each realmSet$ only assigns the field, and nothing is written to a
     * database here.
     */
    @Override
    public void realmSet$endDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$floor(String floor) {
        this.floor = floor;
    }

    @Override
    public void realmSet$liftMacName(String liftMacName) {
        this.liftMacName = liftMacName;
    }

    @Override
    public void realmSet$liftName(String liftName) {
        this.liftName = liftName;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
