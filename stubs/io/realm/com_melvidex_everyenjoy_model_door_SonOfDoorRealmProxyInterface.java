// Stand-in for the interface Realm's annotation processor generates for door.SonOfDoor: its realmGet$/realmSet$ accessors.
package io.realm;

public interface com_melvidex_everyenjoy_model_door_SonOfDoorRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    int realmGet$num();
    void realmSet$num(int num);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$doorDeviceId();
    void realmSet$doorDeviceId(int doorDeviceId);
    long realmGet$operTime();
    void realmSet$operTime(long operTime);
    long realmGet$createTime();
    void realmSet$createTime(long createTime);
}
