// Stand-in for the Acp runtime-permission library (not served): Acp's options; its builder keeps the called (obfuscated) setter names.
package com.acp;

public class AcpOptions extends PermissionRequest {
    AcpOptions(PermissionRequest.Builder builder) {
        super(builder);
    }

    public static class Builder {
        private final PermissionRequest.Builder request = new PermissionRequest.Builder();

        /** Show the rationale first. */
        public Builder o(boolean show) {
            request.setShowRational(show);
            return this;
        }

        /** Denied message. */
        public Builder j(String message) {
            request.setDeniedMessage(message);
            return this;
        }

        /** Rationale message. */
        public Builder n(String message) {
            request.setRationalMessage(message);
            return this;
        }

        /** Text of the denied dialog's close button. */
        public Builder i(String text) {
            request.setDeniedCloseButton(text);
            return this;
        }

        /** Text of the rationale dialog's button. */
        public Builder m(String text) {
            request.setRationaleButton(text);
            return this;
        }

        /** Permissions to ask for. */
        public Builder l(String... permissions) {
            request.setPermissions(permissions);
            return this;
        }

        /** Builds the options. */
        public AcpOptions h() {
            return new AcpOptions(request);
        }
    }
}
