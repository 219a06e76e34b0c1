/*
 * Path-list callback: onPathsReady must be implemented, and onPathsChanged is an optional no-op
 * hook.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagePathsCallback {
    public void onPathsChanged(ArrayList<String> paths){
    }

    public abstract void onPathsReady(List<String> paths);
}
