/*
 * Subclasses the AndroidX FileProvider without changes, giving the app its own provider class.
 */
package com.melvidex.everyenjoy.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider
{
}
