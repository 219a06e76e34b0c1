/*
 * Holds one delivery address parsed from the answer, with errCode and errMsg coming from
 * HttpResponse. Each field has a getter and setter except id, which can only be set here. areaId
 * names the area as an integer id, and the other fields are plain strings.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

/**
 * The user's default delivery address (aapi/deliverAddress/default). A failed load is kept as an
 * instance carrying only errCode and errMsg.
 */
public class DeliverAddress extends HttpResponse {

    private int id;
    private String recipient;
    private int areaId;
    private String street;
    private String postcode;
    private String mobile;

    public void setId(int id) {
        this.id = id;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
