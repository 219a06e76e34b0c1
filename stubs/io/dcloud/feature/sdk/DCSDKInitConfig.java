// Stand-in for the DCloud uni-app SDK (not served): how the SDK is set up.
package io.dcloud.feature.sdk;

import java.util.ArrayList;
import java.util.List;

public class DCSDKInitConfig {
    final boolean capsule;
    final List<MenuActionSheetItem> menuActionSheetItems;
    final String menuDefFontSize;
    final String menuDefFontWeight;
    final boolean enableBackground;

    private DCSDKInitConfig(Builder builder) {
        capsule = builder.capsule;
        menuActionSheetItems = new ArrayList<>(builder.menuActionSheetItems);
        menuDefFontSize = builder.menuDefFontSize;
        menuDefFontWeight = builder.menuDefFontWeight;
        enableBackground = builder.enableBackground;
    }

    public static class Builder {
        private boolean capsule = true;
        private final List<MenuActionSheetItem> menuActionSheetItems = new ArrayList<>();
        private String menuDefFontSize;
        private String menuDefFontWeight;
        private boolean enableBackground;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            menuActionSheetItems.clear();
            if (items != null) {
                menuActionSheetItems.addAll(items);
            }
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            menuDefFontSize = size;
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            menuDefFontWeight = weight;
            return this;
        }

        public Builder setEnableBackground(boolean enable) {
            enableBackground = enable;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}
