// Stand-in for the Acp runtime-permission library (not served): Acp's spelling of the permission callback.
package com.acp;

public interface AcpListener extends PermissionCallback {
}
