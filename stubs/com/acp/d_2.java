// Stand-in for the Acp runtime-permission library (not served): obfuscated spelling of AcpOptions, kept as called.
package com.acp;

public class d_2 extends PermissionRequest {
    d_2(PermissionRequest.Builder builder) {
        super(builder);
    }

    public static class b_2 {
        private final PermissionRequest.Builder request = new PermissionRequest.Builder();

        /** Show the rationale first. */
        public b_2 o(boolean show) {
            request.setShowRational(show);
            return this;
        }

        /** Denied message. */
        public b_2 j(String message) {
            request.setDeniedMessage(message);
            return this;
        }

        /** Rationale message. */
        public b_2 n(String message) {
            request.setRationalMessage(message);
            return this;
        }

        /** Text of the denied dialog's close button. */
        public b_2 i(String text) {
            request.setDeniedCloseButton(text);
            return this;
        }

        /** Text of the rationale dialog's button. */
        public b_2 m(String text) {
            request.setRationaleButton(text);
            return this;
        }

        /** Permissions to ask for. */
        public b_2 l(String... permissions) {
            request.setPermissions(permissions);
            return this;
        }

        /** Builds the options. */
        public d_2 h() {
            return new d_2(request);
        }
    }
}
