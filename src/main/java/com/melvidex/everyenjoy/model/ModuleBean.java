package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvidex_everyenjoy_model_ModuleBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A feature tile of the garden (aapi/getAppModule), stored by Realm and parsed by Gson. key names
 * the feature (1 repairs, 3 doors, 4 lift, 5 notices … 1024 the "more" tile, which is never
 * stored); isShow 1 means the garden has bought it. homeTime is set on the device: 0 = not on the
 * home page, otherwise larger values come first. Getters and setters go through
 * realmGet$/realmSet$ so that a Realm proxy subclass can override them.
 */
@RealmClass
public class ModuleBean implements RealmModel, com_melvidex_everyenjoy_model_ModuleBeanRealmProxyInterface {
    @PrimaryKey
    @SerializedName("key")
    public int key;
    @SerializedName("label")
    public String label;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("url")
    public String url;
    @SerializedName("isShow")
    public int isShow;
    @SerializedName("orderBy")
    public int orderBy;
    @SerializedName("gardenId")
    public int gardenId;
    public long homeTime;
    /**
     * Not stored: the home screen sets it for the notices tile while unread notices exist.
     */
    @Ignore
    public boolean redPointShow;

    public ModuleBean() {
        // A Realm proxy subclass gets its object context injected here; plain instances skip this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Two tiles are the same module when their keys match; a refresh carries a module's home
     * place over by this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModuleBean)) return false;
        return realmGet$key() == ((ModuleBean) o).realmGet$key();
    }

    @Override
    public int hashCode() {
        return realmGet$key();
    }

    public int getKey() {
        return realmGet$key();
    }

    public void setKey(int key) {
        realmSet$key(key);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public long getHomeTime() {
        return realmGet$homeTime();
    }

    public void setHomeTime(long homeTime) {
        realmSet$homeTime(homeTime);
    }

    public boolean isRedPointShow() {
        return redPointShow;
    }

    public void setRedPointShow(boolean redPointShow) {
        this.redPointShow = redPointShow;
    }

    @Override
    public int realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(int key) {
        this.key = key;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public int realmGet$isShow() {
        return isShow;
    }

    @Override
    public void realmSet$isShow(int isShow) {
        this.isShow = isShow;
    }

    @Override
    public int realmGet$orderBy() {
        return orderBy;
    }

    @Override
    public void realmSet$orderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public int realmGet$gardenId() {
        return gardenId;
    }

    @Override
    public void realmSet$gardenId(int gardenId) {
        this.gardenId = gardenId;
    }

    @Override
    public long realmGet$homeTime() {
        return homeTime;
    }

    @Override
    public void realmSet$homeTime(long homeTime) {
        this.homeTime = homeTime;
    }
}
