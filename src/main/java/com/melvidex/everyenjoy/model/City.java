package com.melvidex.everyenjoy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of aapi/citiesForGarden. byName (the name's pinyin) and sortLetters (its first letter,
 * the index group) are filled on the device for the letter index.
 */
public class City implements Parcelable {

    private int id;
    private String name;
    private String byName;
    private String sortLetters;

    public City() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getByName() {
        return byName;
    }

    public void setByName(String byName) {
        this.byName = byName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, name, byName, sortLetters is the Parcel format; the Parcel constructor reads
     * it back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(byName);
        dest.writeString(sortLetters);
    }

    protected City(Parcel in) {
        id = in.readInt();
        name = in.readString();
        byName = in.readString();
        sortLetters = in.readString();
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
