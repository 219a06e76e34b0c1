/*
 * City response: a location City and a list of City, each with a plain getter and setter.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

public class CityResult extends HttpResponse {

    /**
     * Kept separate from list, so it need not appear among the list entries.
     */
    private City location;
    private List<City> list;

    public List<City> getList() {
        return list;
    }

    public City getLocation() {
        return location;
    }

    public void setList(List<City> list) {
        this.list = list;
    }

    public void setLocation(City location) {
        this.location = location;
    }
}
