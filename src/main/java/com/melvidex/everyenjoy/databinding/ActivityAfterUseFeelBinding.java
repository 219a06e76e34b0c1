/*
 * Binds the activity_after_use_feel layout: a LinearLayout root and the EditText with id
 * etAfterUseFeelContent, exposed as content. inflate builds the tree and passes it to bind, which
 * throws NullPointerException naming the id when the EditText is absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityAfterUseFeelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText content;

  private ActivityAfterUseFeelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAfterUseFeelContent) {
    this.root = rootView;
    this.content = etAfterUseFeelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAfterUseFeelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterUseFeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_after_use_feel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterUseFeelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the failed lookup so the message below can name it.
      id = R.id.etAfterUseFeelContent;
      EditText etAfterUseFeelContent = rootView.findViewById(id);
      if (etAfterUseFeelContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityAfterUseFeelBinding((LinearLayout) rootView, etAfterUseFeelContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
