/*
 * Binds the footer_suggest layout: a MsgGridView, an EditText and a TextView under a LinearLayout
 * root. inflate creates the tree and hands it to bind. bind looks up each view in a fixed order
 * and either returns a binding holding all three or throws, naming the first one not found. The
 * fields are final and set once by the private constructor, so every returned binding has all
 * three non-null.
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
import com.melvidex.everyenjoy.widget.MsgGridView;

public final class FooterSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MsgGridView suggestGrid;

  @NonNull
  public final EditText suggestContent;

  @NonNull
  public final TextView textCount;

  private FooterSuggestBinding(@NonNull LinearLayout rootView, @NonNull MsgGridView suggestGrid,
      @NonNull EditText suggestContent, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.suggestGrid = suggestGrid;
    this.suggestContent = suggestContent;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.footer_suggest, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since null here would fail on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSuggestBinding bind(@NonNull View rootView) {
    // Holds the id of the first missing view for the error message.
    int id;
    // Each break sets id and then leaves the labeled block, skipping the return. So the throw
    // below runs only for a missing view, and id is assigned on every path that reaches it.
    missingId: {
      // Checks run grid, content, count. If both the grid and the count view are absent, only
      // activity_suggest_grid is reported.
      MsgGridView suggestGrid = rootView.findViewById(R.id.activity_suggest_grid);
      if (suggestGrid == null) {
        id = R.id.activity_suggest_grid;
        break missingId;
      }

      EditText suggestContent = rootView.findViewById(R.id.etSuggestContent);
      if (suggestContent == null) {
        id = R.id.etSuggestContent;
        break missingId;
      }

      TextView textCount = rootView.findViewById(R.id.footer_suggest_text_count);
      if (textCount == null) {
        id = R.id.footer_suggest_text_count;
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FooterSuggestBinding((LinearLayout) rootView, suggestGrid, suggestContent,
          textCount);
    }
    // getResourceName turns the int id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
