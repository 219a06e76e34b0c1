/*
 * Ad response like ADModel, but its ads_List holds HomeImgResult entries, which carry type
 * constants.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

import java.util.List;

public class HomeAdsNewResult  extends HttpResponse {

    private List<HomeImgResult> ads_List;

    public List<HomeImgResult> getAds_List() {
        return ads_List;
    }

    public void setAds_List(List<HomeImgResult> ads_List) {
        this.ads_List = ads_List;
    }
}
