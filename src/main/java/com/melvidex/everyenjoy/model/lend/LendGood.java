package com.melvidex.everyenjoy.model.lend;

import com.google.gson.annotations.SerializedName;

/**
 * An item the garden lends (aapi/borrowing). The list adds an "other" entry with id -1 for an
 * item typed by hand.
 */
public class LendGood {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
