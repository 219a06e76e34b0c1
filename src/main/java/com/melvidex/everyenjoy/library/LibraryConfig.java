/*
 * Holds fixed constants for the library's build type, debug switch and package name.
 */
package com.melvidex.everyenjoy.library;

/**
 *@Description: 配置类库
 */
public final class LibraryConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.melvidex.everyenjoy.library";
}
