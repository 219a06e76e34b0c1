// Stand-in for the interface Realm's annotation processor generates for ModuleBean: its realmGet$/realmSet$ accessors.
package io.realm;

/**
 * A realmGet$/realmSet$ accessor pair for each of eight ModuleBean fields.
 */
public interface com_melvidex_everyenjoy_model_ModuleBeanRealmProxyInterface {
    int realmGet$key();
    void realmSet$key(int key);
    String realmGet$label();
    void realmSet$label(String label);
    String realmGet$imageUrl();
    void realmSet$imageUrl(String imageUrl);
    String realmGet$url();
    void realmSet$url(String url);
    int realmGet$isShow();
    void realmSet$isShow(int isShow);
    int realmGet$orderBy();
    void realmSet$orderBy(int orderBy);
    int realmGet$gardenId();
    void realmSet$gardenId(int gardenId);
    long realmGet$homeTime();
    void realmSet$homeTime(long homeTime);
}
