/*
 * Garden entry with its city, made Parcelable for passing between Android components. Its five
 * fields are written and read in the same fixed order: id, name, cityId, cityName, createTs. A
 * no-arg constructor sits beside the Parcel one.
 */
package com.melvidex.everyenjoy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Gardens implements Parcelable {

    private int id;
    private String name;
    private int cityId;
    private String cityName;
    private int createTs;

    /**
     * Kept for code that builds an empty instance and fills it through setters.
     */
    public Gardens() {
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCreateTs() {
        return createTs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTs(int createTs) {
        this.createTs = createTs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. Swapping the two ints, or the
     * two Strings, would give no error but would silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeInt(this.createTs);
    }

    /**
     * Reads back in write order. Strings written as null come back as null through readString.
     */
    protected Gardens(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.createTs = in.readInt();
    }

    /**
     * Public static CREATOR is how Android finds the factory that rebuilds Gardens from a Parcel.
     */
    public static final Parcelable.Creator<Gardens> CREATOR = new Parcelable.Creator<Gardens>() {
        @Override
        public Gardens createFromParcel(Parcel source) {
            return new Gardens(source);
        }

        @Override
        public Gardens[] newArray(int size) {
            return new Gardens[size];
        }
    };
}
