/*
 * Response that adds a single isIn integer to HttpResponse, read through getIsIn.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

public class StaffIsInGardenBean extends HttpResponse{

    private int isIn;

    public int getIsIn() {
        return isIn;
    }

    public void setIsIn(int isIn) {
        this.isIn = isIn;
    }
}
