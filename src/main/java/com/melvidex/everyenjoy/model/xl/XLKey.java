/*
 * Realm model holding a garden id, a garden name and a token, also deserialized by Gson from the
 * keys named in SerializedName. As in XLAuthModel, each public getter and setter delegates to a
 * realmGet$/realmSet$ accessor, so a Realm proxy subclass can redirect them to stored data while a
 * plain instance just uses its fields.
 */
package com.melvidex.everyenjoy.model.xl;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvidex_everyenjoy_model_xl_XLKeyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class XLKey  implements RealmModel,com_melvidex_everyenjoy_model_xl_XLKeyRealmProxyInterface{

    @SerializedName("GardenId")
    public int GardenId;

    @SerializedName("GardenName")
    public String GardenName;

    //XL密钥
    @SerializedName("XLToken")
    public String XLToken;

    /**
     * Context injection runs only when the instance is a Realm proxy; plain instances keep their
     * fields as set.
     */
    public XLKey() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getGardenId() {
        return realmGet$GardenId();
    }

    public String getGardenName() {
        return realmGet$GardenName();
    }

    /**
     * The token is read through the accessor rather than the public field, so a managed copy
     * returns its stored value.
     */
    public String getXLToken() {
        return realmGet$XLToken();
    }

    public void setGardenId(int gardenId) {
        realmSet$GardenId(gardenId);
    }

    public void setGardenName(String gardenName) {
        realmSet$GardenName(gardenName);
    }

    public void setXLToken(String XLToken) {
        realmSet$XLToken(XLToken);
    }

    @Override
    public int realmGet$GardenId() {
        return GardenId;
    }

    @Override
    public String realmGet$GardenName() {
        return GardenName;
    }

    @Override
    public String realmGet$XLToken() {
        return XLToken;
    }

    @Override
    public void realmSet$GardenId(int GardenId) {
        this.GardenId = GardenId;
    }

    @Override
    public void realmSet$GardenName(String GardenName) {
        this.GardenName = GardenName;
    }

    @Override
    public void realmSet$XLToken(String XLToken) {
        this.XLToken = XLToken;
    }
}
