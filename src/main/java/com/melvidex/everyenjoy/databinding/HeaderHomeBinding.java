/*
 * Binds the header_home layout: a LinearLayout root holding a Banner, a SwitcherView, two
 * MySwitcher views, five LinearLayouts and a TextView. inflate builds the tree and hands it to
 * bind, which finds the ten views in field order and either returns them together or throws naming
 * the first missing id. Because each lookup is assigned to a fixed type, the layout must use those
 * exact classes, or subclasses, at each id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.widget.SwitcherView;
import com.melvidex.everyenjoy.widget.MySwitcher;
import com.youth.banner.Banner;

public final class HeaderHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner headerHomeBanner;

  @NonNull
  public final LinearLayout headerHomeBottom;

  /**
   * The notice switcher is a SwitcherView, while both topic switchers below are MySwitcher; the
   * types differ, so each id must carry its matching class in the layout.
   */
  @NonNull
  public final SwitcherView headerHomeTopNotice;

  @NonNull
  public final LinearLayout headerHomeTopNoticeLayout;

  @NonNull
  public final LinearLayout headerHomeTopNoticeTagLayout;

  @NonNull
  public final MySwitcher headerHomeTopTopic;

  @NonNull
  public final LinearLayout headerHomeTopTopicLayout;

  @NonNull
  public final MySwitcher headerHomeTopTopicType;

  /**
   * llBottom and tvTitle use short ids; if an id occurs more than once under the root,
   * findViewById returns the first one it finds in the tree.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes its arguments in the same order bind passes them; with five
   * LinearLayouts and two MySwitchers, swapping same-typed arguments would still compile but bind
   * the wrong views.
   */
  private HeaderHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner headerHomeBanner,
      @NonNull LinearLayout headerHomeBottom, @NonNull SwitcherView headerHomeTopNotice,
      @NonNull LinearLayout headerHomeTopNoticeLayout,
      @NonNull LinearLayout headerHomeTopNoticeTagLayout, @NonNull MySwitcher headerHomeTopTopic,
      @NonNull LinearLayout headerHomeTopTopicLayout, @NonNull MySwitcher headerHomeTopTopicType,
      @NonNull LinearLayout llBottom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerHomeBanner = headerHomeBanner;
    this.headerHomeBottom = headerHomeBottom;
    this.headerHomeTopNotice = headerHomeTopNotice;
    this.headerHomeTopNoticeLayout = headerHomeTopNoticeLayout;
    this.headerHomeTopNoticeTagLayout = headerHomeTopNoticeTagLayout;
    this.headerHomeTopTopic = headerHomeTopTopic;
    this.headerHomeTopTopicLayout = headerHomeTopTopicLayout;
    this.headerHomeTopTopicType = headerHomeTopTopicType;
    this.llBottom = llBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not applied and
    // the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that failed; for instance,
      // a missing header_home_top_topic stops the search at the sixth view and reports that id,
      // even if later views are also absent.
      id = R.id.header_home_banner;
      Banner headerHomeBanner = rootView.findViewById(id);
      if (headerHomeBanner == null) {
        break missingId;
      }

      id = R.id.header_home_bottom;
      LinearLayout headerHomeBottom = rootView.findViewById(id);
      if (headerHomeBottom == null) {
        break missingId;
      }

      id = R.id.header_home_top_notice;
      SwitcherView headerHomeTopNotice = rootView.findViewById(id);
      if (headerHomeTopNotice == null) {
        break missingId;
      }

      id = R.id.header_home_top_notice_layout;
      LinearLayout headerHomeTopNoticeLayout = rootView.findViewById(id);
      if (headerHomeTopNoticeLayout == null) {
        break missingId;
      }

      id = R.id.header_home_top_notice_tag_layout;
      LinearLayout headerHomeTopNoticeTagLayout = rootView.findViewById(id);
      if (headerHomeTopNoticeTagLayout == null) {
        break missingId;
      }

      id = R.id.header_home_top_topic;
      MySwitcher headerHomeTopTopic = rootView.findViewById(id);
      if (headerHomeTopTopic == null) {
        break missingId;
      }

      id = R.id.header_home_top_topic_layout;
      LinearLayout headerHomeTopTopicLayout = rootView.findViewById(id);
      if (headerHomeTopTopicLayout == null) {
        break missingId;
      }

      id = R.id.header_home_top_topic_type;
      MySwitcher headerHomeTopTopicType = rootView.findViewById(id);
      if (headerHomeTopTopicType == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast then requires a LinearLayout
      // root.
      return new HeaderHomeBinding((LinearLayout) rootView, headerHomeBanner, headerHomeBottom,
          headerHomeTopNotice, headerHomeTopNoticeLayout, headerHomeTopNoticeTagLayout,
          headerHomeTopTopic, headerHomeTopTopicLayout, headerHomeTopTopicType, llBottom, tvTitle);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
