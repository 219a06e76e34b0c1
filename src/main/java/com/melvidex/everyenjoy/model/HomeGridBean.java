/*
 * Home grid cell with an int type and a red-point flag. The flag starts false unless set.
 */
package com.melvidex.everyenjoy.model;

public class HomeGridBean {
    private int type;
    private boolean redPointShow;

    public int getType() {
        return type;
    }

    public boolean isRedPointShow() {
        return redPointShow;
    }

    public void setRedPointShow(boolean redPointShow) {
        this.redPointShow = redPointShow;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Goes through setType rather than a direct field write, so any change to setType also applies
     * here.
     */
    public HomeGridBean(int type) {
        this.setType(type);
    }

    public HomeGridBean() {
    }
}
