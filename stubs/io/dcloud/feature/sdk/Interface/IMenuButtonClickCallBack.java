// Stand-in for the DCloud uni-app SDK (not served): a click on an entry of the mini program's capsule menu.
package io.dcloud.feature.sdk.Interface;

public interface IMenuButtonClickCallBack {
    void onClick(String appid, String id);
}
