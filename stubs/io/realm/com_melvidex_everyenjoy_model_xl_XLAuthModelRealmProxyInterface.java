// Stand-in for the interface Realm's annotation processor generates for xl.XLAuthModel: its realmGet$/realmSet$ accessors.
package io.realm;

public interface com_melvidex_everyenjoy_model_xl_XLAuthModelRealmProxyInterface {
    int realmGet$GardenId();
    long realmGet$EndDate();
    String realmGet$Floor();
    int realmGet$XlDeviceNum();
    void realmSet$XlDeviceNum(int XlDeviceNum);
    void realmSet$Floor(String Floor);
    void realmSet$EndDate(long EndDate);
    void realmSet$GardenId(int GardenId);
}
