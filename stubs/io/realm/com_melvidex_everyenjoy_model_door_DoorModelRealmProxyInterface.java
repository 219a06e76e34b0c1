// Stand-in for the interface Realm's annotation processor generates for door.DoorModel: its realmGet$/realmSet$ accessors.
package io.realm;

/**
 * A realmGet$/realmSet$ accessor pair for each of eleven DoorModel fields; doorDeviceSons uses the
 * raw RealmList type.
 */
public interface com_melvidex_everyenjoy_model_door_DoorModelRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    int realmGet$userId();
    void realmSet$userId(int userId);
    String realmGet$doorDeviceId();
    void realmSet$doorDeviceId(String doorDeviceId);
    String realmGet$doorMacName();
    void realmSet$doorMacName(String doorMacName);
    String realmGet$type();
    void realmSet$type(String type);
    String realmGet$createTime();
    void realmSet$createTime(String createTime);
    long realmGet$endDate();
    void realmSet$endDate(long endDate);
    String realmGet$operTime();
    void realmSet$operTime(String operTime);
    String realmGet$doorName();
    void realmSet$doorName(String doorName);
    String realmGet$gardenName();
    void realmSet$gardenName(String gardenName);
    RealmList realmGet$doorDeviceSons();
    void realmSet$doorDeviceSons(RealmList doorDeviceSons);
}
