// Stand-in for the interface Realm's annotation processor generates for lift.LiftModel: its realmGet$/realmSet$ accessors.
package io.realm;

public interface com_melvidex_everyenjoy_model_lift_LiftModelRealmProxyInterface {
    long realmGet$endDate();
    String realmGet$floor();
    String realmGet$liftMacName();
    String realmGet$liftName();
    int realmGet$userId();
    void realmSet$endDate(long endDate);
    void realmSet$floor(String floor);
    void realmSet$liftMacName(String liftMacName);
    void realmSet$liftName(String liftName);
    void realmSet$userId(int userId);
}
