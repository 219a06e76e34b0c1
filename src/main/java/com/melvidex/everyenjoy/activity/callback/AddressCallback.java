/*
 * Listener that receives a chosen province, city and district as three strings.
 */
package com.melvidex.everyenjoy.activity.callback;

public interface AddressCallback {
    void onAddressChosen(String province, String city, String district);
}
