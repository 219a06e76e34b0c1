/*
 * Binds the qrcode layout, whose only view is a QRCodeReaderView from the qrcodereaderview
 * library. bind checks the view for null and casts it. The same reader object is exposed both
 * through getRoot and through the public decoderView field.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

/**
 * ViewBinding for {@code qrcode.xml}.
 */
@SuppressWarnings("unused")
public final class QrcodeBinding implements ViewBinding {
  @NonNull
  private final QRCodeReaderView root;

  @NonNull
  public final QRCodeReaderView decoderView;

  private QrcodeBinding(@NonNull QRCodeReaderView root, @NonNull QRCodeReaderView decoderView) {
    this.root = root;
    this.decoderView = decoderView;
  }

  @Override
  @NonNull
  public QRCodeReaderView getRoot() {
    return root;
  }

  @NonNull
  public static QrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass both casts, and both fields would silently hold
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // decoderView is the root itself, so no findViewById lookup is made. A root of another type
    // throws ClassCastException here.
    QRCodeReaderView decoderView = (QRCodeReaderView) rootView;
    return new QrcodeBinding((QRCodeReaderView) rootView, decoderView);
  }
}
