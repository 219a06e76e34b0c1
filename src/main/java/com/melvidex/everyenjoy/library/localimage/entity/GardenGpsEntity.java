package com.melvidex.everyenjoy.library.localimage.entity;

import java.io.Serializable;

/**
 * A garden with its position, passed between the camera and picker screens as a Serializable
 * extra. distance is filled in by the nearby search, in metres from the last location.
 */
public class GardenGpsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String gardenLogo;
    private double latitude;
    private double longitude;
    private double distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGardenLogo() {
        return gardenLogo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
