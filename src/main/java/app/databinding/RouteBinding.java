/*
 * Gives typed access to the activity_route layout: a RelativeLayout root with two
 * CustomButtonRoboto buttons, an info text, a start-time text and its label. inflate produces the
 * view tree and hands it to bind. bind resolves the five route_ ids in declaration order and
 * aborts with a NullPointerException naming the first one absent. A returned RouteBinding
 * therefore has every field populated, and getRoot yields the RelativeLayout they were found
 * under.
 */
package app.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.custom.CustomTextViewRoboto;

import androidx.viewbinding.ViewBindings;

public final class RouteBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonRoboto btnStart;

  @NonNull
  public final CustomButtonRoboto btnStartVisit;

  @NonNull
  public final CustomFontTextViewRegular tvInfo;

  @NonNull
  public final CustomFontTextViewRegular tvStartTime;

  @NonNull
  public final CustomTextViewRoboto tvStartTimeLabel;

  /**
   * This constructor is only called from bind, once every argument has been found.
   */
  private RouteBinding(@NonNull RelativeLayout rootView, @NonNull CustomButtonRoboto btnStart,
      @NonNull CustomButtonRoboto btnStartVisit, @NonNull CustomFontTextViewRegular tvInfo,
      @NonNull CustomFontTextViewRegular tvStartTime,
      @NonNull CustomTextViewRoboto tvStartTimeLabel) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStartVisit = btnStartVisit;
    this.tvInfo = tvInfo;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeLabel = tvStartTimeLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed for layout params only. The later addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.route_btnStart;
      CustomButtonRoboto btnStart = (CustomButtonRoboto) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // btnStartVisit has the same type as btnStart, so only the id tells them apart.
      id = R.id.route_btnStartVisit;
      CustomButtonRoboto btnStartVisit = (CustomButtonRoboto) ViewBindings.findChildViewById(rootView, id);
      if (btnStartVisit == null) {
        break missingId;
      }

      id = R.id.route_tvInfo;
      CustomFontTextViewRegular tvInfo = (CustomFontTextViewRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.route_tvStartTime;
      CustomFontTextViewRegular tvStartTime = (CustomFontTextViewRegular) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The label uses CustomTextViewRoboto while tvStartTime uses CustomFontTextViewRegular, so
      // each cast must match the class the layout declares under its id.
      id = R.id.route_tvStartTimeLabel;
      CustomTextViewRoboto tvStartTimeLabel = (CustomTextViewRoboto) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeLabel == null) {
        break missingId;
      }

      // tvInfo and tvStartTime share a type and sit next to each other here, so only their names,
      // not the compiler, guard against swapping them.
      return new RouteBinding((RelativeLayout) rootView, btnStart, btnStartVisit, tvInfo,
          tvStartTime, tvStartTimeLabel);
    }
    // For example, if route_tvInfo is missing, both buttons were found, id equals
    // R.id.route_tvInfo, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
