// Stand-in for the interface Realm's annotation processor generates for xl.XLKey: its realmGet$/realmSet$ accessors.
package io.realm;

public interface com_melvidex_everyenjoy_model_xl_XLKeyRealmProxyInterface {
    int realmGet$GardenId();
    String realmGet$GardenName();
    String realmGet$XLToken();
    void realmSet$GardenId(int GardenId);
    void realmSet$GardenName(String GardenName);
    void realmSet$XLToken(String XLToken);
}
