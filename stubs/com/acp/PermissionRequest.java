// Stand-in for the Acp runtime-permission library (not served): what to ask for, and the texts that go with it.
package com.acp;

/**
 * The Acp library shows a rationale dialog and a denied dialog built from these texts. In this
 * stub the texts and the four flags are only stored: PermissionHelper.request reads nothing but
 * permissions and never shows a dialog.
 */
public class PermissionRequest {
    final String[] permissions;
    final String deniedMessage;
    final String rationaleMessage;
    final String rationaleButton;
    final String deniedCloseButton;
    final boolean showRationale;
    final boolean showSettings;
    final boolean cancelable;
    final boolean deniedDialogEnabled;

    protected PermissionRequest(Builder builder) {
        permissions = builder.permissions;
        deniedMessage = builder.deniedMessage;
        rationaleMessage = builder.rationaleMessage;
        rationaleButton = builder.rationaleButton;
        deniedCloseButton = builder.deniedCloseButton;
        showRationale = builder.showRationale;
        showSettings = builder.showSettings;
        cancelable = builder.cancelable;
        deniedDialogEnabled = builder.deniedDialogEnabled;
    }

    public static class Builder {
        String[] permissions = new String[0];
        String deniedMessage;
        String rationaleMessage;
        String rationaleButton;
        String deniedCloseButton;
        boolean showRationale;
        boolean showSettings;
        boolean cancelable;
        boolean deniedDialogEnabled;

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public Builder setDeniedMessage(String message) {
            deniedMessage = message;
            return this;
        }

        public Builder setRationalMessage(String message) {
            rationaleMessage = message;
            return this;
        }

        public Builder setRationaleMessage(String message) {
            return setRationalMessage(message);
        }

        public Builder setRationaleButton(String text) {
            rationaleButton = text;
            return this;
        }

        public Builder setDeniedCloseButton(String text) {
            deniedCloseButton = text;
            return this;
        }

        public Builder setDeniedCloseButtonText(String text) {
            return setDeniedCloseButton(text);
        }

        public Builder setDeniedCloseBtn(String text) {
            return setDeniedCloseButton(text);
        }

        public Builder setShowRational(boolean show) {
            showRationale = show;
            return this;
        }

        public Builder setShowRationale(boolean show) {
            return setShowRational(show);
        }

        public Builder setShowSettings(boolean show) {
            showSettings = show;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDeniedDialogEnabled(boolean enabled) {
            deniedDialogEnabled = enabled;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
