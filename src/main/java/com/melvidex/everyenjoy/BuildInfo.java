/*
 * Compile-time constants for a release build of the online flavor: debug off, test server off,
 * plus the application id, version code and name, build number and server base address.
 */
package com.melvidex.everyenjoy;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvidex.everyenjoy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 20231127;
  public static final String VERSION_NAME = "4.1.2";
  public static final String buildNumber = "0024630701";
  public static final String BASE_URL = "https://shop.app.example/";
  public static final boolean useTestServer = false;
}
