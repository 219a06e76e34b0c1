/*
 * Binds the activity_update_username layout, a LinearLayout root holding an EditText and a
 * TextView, to two final fields. inflate builds the tree and passes its root to bind, which
 * resolves R.id.etUserName and then R.id.tvEditName.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityUpdateUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names drop the prefixes of their ids: userName comes from R.id.etUserName and
   * editName from R.id.tvEditName.
   */
  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView editName;

  private ActivityUpdateUsernameBinding(@NonNull LinearLayout root, @NonNull EditText userName,
      @NonNull TextView editName) {
    this.rootView = root;
    this.userName = userName;
    this.editName = editName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_update_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If etUserName is missing, tvEditName is never checked, and the message names etUserName.
    missingId: {
      id = R.id.etUserName;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tvEditName;
      TextView editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityUpdateUsernameBinding((LinearLayout) rootView, userName, editName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
