/*
 * Adds phone and mobileMask Strings and three int flags (idNoflag, nameflag and phoneflag) to
 * HttpResponse through plain getters and setters. phone and mobileMask are stored separately, and
 * nothing here derives one from the other.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

public class RoomOwner extends HttpResponse {

    /**
     * The three flags are ints with no range checked, and each defaults to 0 when its setter is
     * never called.
     */
    private int idNoflag;
    private String mobileMask;
    private int nameflag;
    private String phone;
    private int phoneflag;

    public int getIdNoflag() {
        return idNoflag;
    }

    public String getMobileMask() {
        return mobileMask;
    }

    public int getNameflag() {
        return nameflag;
    }

    public String getPhone() {
        return phone;
    }

    public int getPhoneflag() {
        return phoneflag;
    }

    public void setIdNoflag(int idNoflag) {
        this.idNoflag = idNoflag;
    }

    public void setMobileMask(String mobileMask) {
        this.mobileMask = mobileMask;
    }

    public void setNameflag(int nameflag) {
        this.nameflag = nameflag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneflag(int phoneflag) {
        this.phoneflag = phoneflag;
    }
}
