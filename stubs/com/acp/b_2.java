// Stand-in for the Acp runtime-permission library (not served): obfuscated spelling of AcpListener, kept as called.
package com.acp;

public interface b_2 extends PermissionCallback {
}
