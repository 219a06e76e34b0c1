/*
 * Binds the fragment_new_mine layout, whose root is a ScrollView, to fourteen typed view fields.
 * inflate builds the tree and delegates to bind. bind finds each child by id, and only when every
 * lookup succeeds does it call the private constructor, which stores the views unchanged. A failed
 * lookup ends bind with a NullPointerException whose message carries the resource name of the
 * first absent id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentNewMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundedImageView fragmentNewMineAvatar;

  @NonNull
  public final CardView fragmentNewMineAvatarLayout;

  @NonNull
  public final TextView fragmentNewMineGarden;

  /**
   * The item fields run 1, 2 and then 4 through 9, one for each fragment_new_mine_item id that
   * bind looks up; each is typed LinearLayout, so the matching views must be LinearLayouts or a
   * subclass.
   */
  @NonNull
  public final LinearLayout fragmentNewMineItem1;

  @NonNull
  public final LinearLayout fragmentNewMineItem2;

  @NonNull
  public final LinearLayout fragmentNewMineItem4;

  @NonNull
  public final LinearLayout fragmentNewMineItem5;

  @NonNull
  public final LinearLayout fragmentNewMineItem6;

  @NonNull
  public final LinearLayout fragmentNewMineItem7;

  @NonNull
  public final LinearLayout fragmentNewMineItem8;

  @NonNull
  public final LinearLayout fragmentNewMineItem9;

  @NonNull
  public final TextView fragmentNewMineName;

  @NonNull
  public final LinearLayout fragmentNewMineTitleLayout;

  /**
   * Private, so every instance comes from bind after all fourteen views were found non-null, which
   * is what backs the NonNull annotations on the fields.
   */
  private FragmentNewMineBinding(@NonNull ScrollView rootView,
      @NonNull RoundedImageView fragmentNewMineAvatar, @NonNull CardView fragmentNewMineAvatarLayout,
      @NonNull TextView fragmentNewMineGarden, @NonNull LinearLayout fragmentNewMineItem1,
      @NonNull LinearLayout fragmentNewMineItem2, @NonNull LinearLayout fragmentNewMineItem4,
      @NonNull LinearLayout fragmentNewMineItem5, @NonNull LinearLayout fragmentNewMineItem6,
      @NonNull LinearLayout fragmentNewMineItem7, @NonNull LinearLayout fragmentNewMineItem8,
      @NonNull LinearLayout fragmentNewMineItem9, @NonNull TextView fragmentNewMineName,
      @NonNull LinearLayout fragmentNewMineTitleLayout) {
    this.rootView = rootView;
    this.fragmentNewMineAvatar = fragmentNewMineAvatar;
    this.fragmentNewMineAvatarLayout = fragmentNewMineAvatarLayout;
    this.fragmentNewMineGarden = fragmentNewMineGarden;
    this.fragmentNewMineItem1 = fragmentNewMineItem1;
    this.fragmentNewMineItem2 = fragmentNewMineItem2;
    this.fragmentNewMineItem4 = fragmentNewMineItem4;
    this.fragmentNewMineItem5 = fragmentNewMineItem5;
    this.fragmentNewMineItem6 = fragmentNewMineItem6;
    this.fragmentNewMineItem7 = fragmentNewMineItem7;
    this.fragmentNewMineItem8 = fragmentNewMineItem8;
    this.fragmentNewMineItem9 = fragmentNewMineItem9;
    this.fragmentNewMineName = fragmentNewMineName;
    this.fragmentNewMineTitleLayout = fragmentNewMineTitleLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must set layout params or add the root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_new_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also the entry point for a tree that was inflated elsewhere, and both paths perform
    // the same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentNewMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the error only: with the name and the title layout both absent, bind stops
    // at fragment_new_mine_name and reports that, and it never looks up the title layout.
    missingId: {
      id = R.id.fragment_new_mine_avatar;
      // The assignment casts the found view to RoundedImageView, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      RoundedImageView fragmentNewMineAvatar = rootView.findViewById(id);
      if (fragmentNewMineAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_avatar_layout;
      CardView fragmentNewMineAvatarLayout = rootView.findViewById(id);
      if (fragmentNewMineAvatarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_garden;
      TextView fragmentNewMineGarden = rootView.findViewById(id);
      if (fragmentNewMineGarden == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_item_1;
      LinearLayout fragmentNewMineItem1 = rootView.findViewById(id);
      if (fragmentNewMineItem1 == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_item_2;
      LinearLayout fragmentNewMineItem2 = rootView.findViewById(id);
      if (fragmentNewMineItem2 == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_item_4;
      LinearLayout fragmentNewMineItem4 = rootView.findViewById(id);
      if (fragmentNewMineItem4 == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_item_5;
      LinearLayout fragmentNewMineItem5 = rootView.findViewById(id);
      if (fragmentNewMineItem5 == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_item_6;
      LinearLayout fragmentNewMineItem6 = rootView.findViewById(id);
      if (fragmentNewMineItem6 == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_item_7;
      LinearLayout fragmentNewMineItem7 = rootView.findViewById(id);
      if (fragmentNewMineItem7 == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_item_8;
      LinearLayout fragmentNewMineItem8 = rootView.findViewById(id);
      if (fragmentNewMineItem8 == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_item_9;
      LinearLayout fragmentNewMineItem9 = rootView.findViewById(id);
      if (fragmentNewMineItem9 == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_name;
      TextView fragmentNewMineName = rootView.findViewById(id);
      if (fragmentNewMineName == null) {
        break missingId;
      }

      id = R.id.fragment_new_mine_title_layout;
      LinearLayout fragmentNewMineTitleLayout = rootView.findViewById(id);
      if (fragmentNewMineTitleLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ScrollView surfaces as
      // ClassCastException only after every child lookup has passed.
      return new FragmentNewMineBinding((ScrollView) rootView, fragmentNewMineAvatar,
          fragmentNewMineAvatarLayout, fragmentNewMineGarden, fragmentNewMineItem1,
          fragmentNewMineItem2, fragmentNewMineItem4, fragmentNewMineItem5, fragmentNewMineItem6,
          fragmentNewMineItem7, fragmentNewMineItem8, fragmentNewMineItem9, fragmentNewMineName,
          fragmentNewMineTitleLayout);
    }
    // id is the constant last assigned before the break. getResourceName turns it into a readable
    // package:type/entry string, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
