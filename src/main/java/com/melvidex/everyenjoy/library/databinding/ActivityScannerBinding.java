/*
 * Binds the activity_scanner layout: a RelativeLayout root holding an album ImageView, a light
 * TextView, a SurfaceView and a NewViewfinderView from the zxing library. Inflate creates the tree
 * unattached and passes it to bind. Bind looks up the four children one after another, each lookup
 * overwriting id, and the first null aborts the rest. Because of that order, the error always
 * names the earliest missing view, not every view that is missing.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.uuzuche.lib_zxing.view.NewViewfinderView;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView album;

  @NonNull
  public final TextView light;

  @NonNull
  public final SurfaceView scannerSurface;

  @NonNull
  public final NewViewfinderView viewfinder;

  /**
   * The five views are stored as given; bind passes them only after every lookup has returned a
   * non-null view.
   */
  private ActivityScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityScannerAlbum, @NonNull TextView activityScannerLight,
      @NonNull SurfaceView scannerView, @NonNull NewViewfinderView viewfinderContent) {
    this.root = rootView;
    this.album = activityScannerAlbum;
    this.light = activityScannerLight;
    this.scannerSurface = scannerView;
    this.viewfinder = viewfinderContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the RelativeLayout root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; actual attachment waits for the flag check
    // below.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Checks run in the order album, light, scanner_view, viewfinder_content; if both album and
    // light are missing, the message names activity_scanner_album only.
    missingId: {
      id = R.id.activity_scanner_album;
      ImageView album = rootView.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.activity_scanner_light;
      TextView light = rootView.findViewById(id);
      if (light == null) {
        break missingId;
      }

      // scanner_view and viewfinder_content do not share the activity_scanner_ prefix, but they
      // are looked up in the same tree in the same way.
      id = R.id.scanner_view;
      SurfaceView scannerSurface = rootView.findViewById(id);
      if (scannerSurface == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      NewViewfinderView viewfinder = rootView.findViewById(id);
      if (viewfinder == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root has to be a RelativeLayout for the
      // cast.
      return new ActivityScannerBinding((RelativeLayout) rootView, album, light, scannerSurface,
          viewfinder);
    }
    // id still holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
