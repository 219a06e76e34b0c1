/*
 * Adds nothing to FileProvider; it only supplies a separate provider class.
 */
package com.melvidex.everyenjoy.library.util;

import androidx.core.content.FileProvider;

public class PhotoProvider extends FileProvider {
}
