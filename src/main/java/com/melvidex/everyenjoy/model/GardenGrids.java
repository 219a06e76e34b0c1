/*
 * Garden grid entry, made Parcelable so it can be passed between Android components. writeToParcel
 * and the Parcel constructor must handle id, name and createTs in the same order.
 */
package com.melvidex.everyenjoy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GardenGrids implements Parcelable {

    private int id;
    private String name;
    private int createTs;

    /**
     * A no-arg constructor is kept so code that creates empty instances, such as a reflective
     * parser, can still do so now that a Parcel constructor exists.
     */
    public GardenGrids() {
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
     * Writes id, then name, then createTs. Reordering these or adding a field without matching the
     * reader would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.createTs);
    }

    protected GardenGrids(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.createTs = in.readInt();
    }

    /**
     * Android rebuilds instances through this field; it must be public static final and named
     * CREATOR.
     */
    public static final Parcelable.Creator<GardenGrids> CREATOR = new Parcelable.Creator<GardenGrids>() {
        @Override
        public GardenGrids createFromParcel(Parcel source) {
            return new GardenGrids(source);
        }

        @Override
        public GardenGrids[] newArray(int size) {
            return new GardenGrids[size];
        }
    };
}
