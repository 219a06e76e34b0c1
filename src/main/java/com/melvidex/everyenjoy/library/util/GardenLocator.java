/*
 * Filters a list of garden positions down to those within a radius of a point, sorted nearest
 * first. findNearbyGardens gets each garden's great-circle distance from distance and writes it
 * onto the garden object itself. It then sorts by that stored value, so the entities passed in are
 * modified.
 */
package com.melvidex.everyenjoy.library.util;

import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Finds the gardens around a position.
 */
public class GardenLocator {
    /**
     * Mean Earth radius in metres; distances are computed as on a sphere of this size.
     */
    private static final double EARTH_RADIUS_M = 6371000.0;

    /**
     * The gardens of list that lie within radius metres of (latitude, longitude), nearest first,
     * each with its distance set. A null list gives an empty result.
     */
    public static ArrayList<GardenGpsEntity> findNearbyGardens(double latitude, double longitude, double radius,
                                                               List<GardenGpsEntity> list) {
        ArrayList<GardenGpsEntity> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (GardenGpsEntity garden : list) {
            // Null entries are skipped instead of failing the whole search.
            if (garden == null) {
                continue;
            }
            double distance = distance(latitude, longitude, garden.getLatitude(), garden.getLongitude());
            // The boundary is inclusive, so a garden exactly radius metres away is kept.
            if (distance <= radius) {
                garden.setDistance(distance);
                result.add(garden);
            }
        }
        // Sorting reads back the distance just stored; Collections.sort is stable, so gardens at
        // equal distance keep their list order.
        Collections.sort(result, new Comparator<GardenGpsEntity>() {
            @Override
            public int compare(GardenGpsEntity a, GardenGpsEntity b) {
                return Double.compare(a.getDistance(), b.getDistance());
            }
        });
        return result;
    }

    /**
     * Great-circle (haversine) distance in metres.
     */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        // a is the haversine of the central angle. For example, two equator points one degree of
        // longitude apart give a ≈ 7.6e-5 and a distance of about 111195 m.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The atan2 of sqrt(a) and sqrt(1 - a) gives half the central angle, and it stays stable
        // when a is near 0 or 1.
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
