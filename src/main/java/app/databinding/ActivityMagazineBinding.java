/*
 * Holds typed references to the views of the magazine layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through inflate, which then calls bind, or
 * passes an already inflated root view straight to bind. bind looks up each child by resource ID
 * in a fixed order and wraps the llheader child in a ToolbarBinding. It builds an instance only
 * when every lookup succeeded; otherwise it throws an exception naming the first ID it failed to
 * find. All fields are final, so an instance refers to one view tree for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontTextViewRegular;

import me.relex.circleindicator.CircleIndicator;

/**
 * The constructor is private, so instances come only from bind. Each field other than header holds
 * a view that bind found and checked for null; header holds whatever ToolbarBinding.bind returned.
 */
public final class ActivityMagazineBinding {
  /**
   * This is the view that was handed to bind, cast to RelativeLayout; callers reach it through
   * getRoot.
   */
  private final RelativeLayout root;

  public final CircleIndicator indicator;

  public final LinearLayout layMagazineOrder;

  public final LinearLayout layMagazineView;

  /**
   * This wraps the child with ID llheader rather than holding the raw view, and its name does not
   * follow that ID. Most other fields simply drop the mag_ prefix of their ID, so mag_pager
   * becomes pager.
   */
  public final ToolbarBinding header;

  public final CustomButtonRoboto btnSubmit;

  public final CustomFontTextViewRegular labelDelivery;

  public final CustomFontTextViewRegular labelDeliveryCharge;

  public final CustomFontTextViewRegular labelPrice;

  public final CustomFontTextViewRegular labelSub;

  public final ViewPager pager;

  public final RadioGroup radioPlans;

  public final RadioButton radioYear1;

  public final RadioButton radioYear3;

  public final RadioButton radioYear5;

  public final CustomFontTextViewRegular tvDescription;

  public final CustomFontTextViewRegular tvExpiryDate;

  public final CustomFontTextViewRegular tvPages;

  public final CustomFontTextViewRegular tvSubscribeDate;

  public final CustomFontTextViewRegular tvSubscribePlan;

  public final CustomFontTextViewRegular tvTitle;

  public final CustomFontTextViewRegular tvTotalIssue;

  public final CustomFontTextViewRegular tvTotalPrice;

  public final CustomFontTextViewRegular tvTotalYear;

  public final CustomFontTextViewRegular tvVolume;

  public final RadioButton radioCurior;

  public final RadioGroup radioGroup;

  public final RadioGroup radioGroup1;

  public final RadioButton radioNew;

  public final RadioButton radioPost;

  public final RadioButton radioRenew;

  /**
   * Stores the references exactly as bind passes them. Many parameters share a type, so the
   * parameter order must match bind's argument order: a swap would still compile but would wire
   * the wrong view to a field.
   */
  private ActivityMagazineBinding(RelativeLayout root, CircleIndicator indicator,
      LinearLayout layMagazineOrder, LinearLayout layMagazineView, ToolbarBinding header,
      CustomButtonRoboto btnSubmit, CustomFontTextViewRegular labelDelivery,
      CustomFontTextViewRegular labelDeliveryCharge, CustomFontTextViewRegular labelPrice,
      CustomFontTextViewRegular labelSub, ViewPager pager, RadioGroup radioPlans,
      RadioButton radioYear1, RadioButton radioYear3, RadioButton radioYear5,
      CustomFontTextViewRegular tvDescription, CustomFontTextViewRegular tvExpiryDate,
      CustomFontTextViewRegular tvPages, CustomFontTextViewRegular tvSubscribeDate,
      CustomFontTextViewRegular tvSubscribePlan, CustomFontTextViewRegular tvTitle,
      CustomFontTextViewRegular tvTotalIssue, CustomFontTextViewRegular tvTotalPrice,
      CustomFontTextViewRegular tvTotalYear, CustomFontTextViewRegular tvVolume,
      RadioButton radioCurior, RadioGroup radioGroup, RadioGroup radioGroup1, RadioButton radioNew,
      RadioButton radioPost, RadioButton radioRenew) {
    this.root = root;
    this.indicator = indicator;
    this.layMagazineOrder = layMagazineOrder;
    this.layMagazineView = layMagazineView;
    this.header = header;
    this.btnSubmit = btnSubmit;
    this.labelDelivery = labelDelivery;
    this.labelDeliveryCharge = labelDeliveryCharge;
    this.labelPrice = labelPrice;
    this.labelSub = labelSub;
    this.pager = pager;
    this.radioPlans = radioPlans;
    this.radioYear1 = radioYear1;
    this.radioYear3 = radioYear3;
    this.radioYear5 = radioYear5;
    this.tvDescription = tvDescription;
    this.tvExpiryDate = tvExpiryDate;
    this.tvPages = tvPages;
    this.tvSubscribeDate = tvSubscribeDate;
    this.tvSubscribePlan = tvSubscribePlan;
    this.tvTitle = tvTitle;
    this.tvTotalIssue = tvTotalIssue;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalYear = tvTotalYear;
    this.tvVolume = tvVolume;
    this.radioCurior = radioCurior;
    this.radioGroup = radioGroup;
    this.radioGroup1 = radioGroup1;
    this.radioNew = radioNew;
    this.radioPost = radioPost;
    this.radioRenew = radioRenew;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * view must be the root of the layout. The lookups search beneath it, and the final cast to
   * RelativeLayout throws ClassCastException for any other root type.
   */
  public static ActivityMagazineBinding bind(View view) {
    // This is set just before each lookup, so when a lookup breaks out of the block, id still
    // holds the ID of the view that was not found.
    int id;
    // Any failed lookup jumps past the constructor call to the error path after the block. The
    // block ends normally only by returning.
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(view, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lay_magazineOrder;
      LinearLayout layMagazineOrder = ViewBindings.findChildViewById(view, id);
      if (layMagazineOrder == null) {
        break missingId;
      }

      id = R.id.lay_magazineView;
      LinearLayout layMagazineView = ViewBindings.findChildViewById(view, id);
      if (layMagazineView == null) {
        break missingId;
      }

      // The header is fetched as a plain View and checked for null first, so an absent llheader is
      // reported with its own ID. Anything that ToolbarBinding.bind throws propagates unchanged
      // out of this method.
      id = R.id.llheader;
      View header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      id = R.id.mag_btnSubmit;
      CustomButtonRoboto btnSubmit = ViewBindings.findChildViewById(view, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.mag_labelDelivery;
      CustomFontTextViewRegular labelDelivery = ViewBindings.findChildViewById(view, id);
      if (labelDelivery == null) {
        break missingId;
      }

      id = R.id.mag_labelDeliveryCharge;
      CustomFontTextViewRegular labelDeliveryCharge = ViewBindings.findChildViewById(view, id);
      if (labelDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.mag_labelPrice;
      CustomFontTextViewRegular labelPrice = ViewBindings.findChildViewById(view, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.mag_labelSub;
      CustomFontTextViewRegular labelSub = ViewBindings.findChildViewById(view, id);
      if (labelSub == null) {
        break missingId;
      }

      id = R.id.mag_pager;
      ViewPager pager = ViewBindings.findChildViewById(view, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.mag_radioPlans;
      RadioGroup radioPlans = ViewBindings.findChildViewById(view, id);
      if (radioPlans == null) {
        break missingId;
      }

      id = R.id.mag_radioYear1;
      RadioButton radioYear1 = ViewBindings.findChildViewById(view, id);
      if (radioYear1 == null) {
        break missingId;
      }

      id = R.id.mag_radioYear3;
      RadioButton radioYear3 = ViewBindings.findChildViewById(view, id);
      if (radioYear3 == null) {
        break missingId;
      }

      id = R.id.mag_radioYear5;
      RadioButton radioYear5 = ViewBindings.findChildViewById(view, id);
      if (radioYear5 == null) {
        break missingId;
      }

      id = R.id.mag_tvDescription;
      CustomFontTextViewRegular tvDescription = ViewBindings.findChildViewById(view, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.mag_tvExpiryDate;
      CustomFontTextViewRegular tvExpiryDate = ViewBindings.findChildViewById(view, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.mag_tvPages;
      CustomFontTextViewRegular tvPages = ViewBindings.findChildViewById(view, id);
      if (tvPages == null) {
        break missingId;
      }

      id = R.id.mag_tvSubscribeDate;
      CustomFontTextViewRegular tvSubscribeDate = ViewBindings.findChildViewById(view, id);
      if (tvSubscribeDate == null) {
        break missingId;
      }

      id = R.id.mag_tvSubscribePlan;
      CustomFontTextViewRegular tvSubscribePlan = ViewBindings.findChildViewById(view, id);
      if (tvSubscribePlan == null) {
        break missingId;
      }

      id = R.id.mag_tvTitle;
      CustomFontTextViewRegular tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.mag_tvTotalIssue;
      CustomFontTextViewRegular tvTotalIssue = ViewBindings.findChildViewById(view, id);
      if (tvTotalIssue == null) {
        break missingId;
      }

      id = R.id.mag_tvTotalPrice;
      CustomFontTextViewRegular tvTotalPrice = ViewBindings.findChildViewById(view, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.mag_tvTotalYear;
      CustomFontTextViewRegular tvTotalYear = ViewBindings.findChildViewById(view, id);
      if (tvTotalYear == null) {
        break missingId;
      }

      id = R.id.mag_tvVolume;
      CustomFontTextViewRegular tvVolume = ViewBindings.findChildViewById(view, id);
      if (tvVolume == null) {
        break missingId;
      }

      // From here on, the IDs carry no mag_ prefix and the field names match them directly.
      id = R.id.radioCurior;
      RadioButton radioCurior = ViewBindings.findChildViewById(view, id);
      if (radioCurior == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(view, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioNew;
      RadioButton radioNew = ViewBindings.findChildViewById(view, id);
      if (radioNew == null) {
        break missingId;
      }

      id = R.id.radioPost;
      RadioButton radioPost = ViewBindings.findChildViewById(view, id);
      if (radioPost == null) {
        break missingId;
      }

      id = R.id.radioRenew;
      RadioButton radioRenew = ViewBindings.findChildViewById(view, id);
      if (radioRenew == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null. Because the cast of view
      // happens here, a wrong root type surfaces only after all children were found.
      return new ActivityMagazineBinding((RelativeLayout) view, indicator, layMagazineOrder,
          layMagazineView, headerBinding, btnSubmit, labelDelivery, labelDeliveryCharge, labelPrice,
          labelSub, pager, radioPlans, radioYear1, radioYear3, radioYear5, tvDescription,
          tvExpiryDate, tvPages, tvSubscribeDate, tvSubscribePlan, tvTitle, tvTotalIssue,
          tvTotalPrice, tvTotalYear, tvVolume, radioCurior, radioGroup, radioGroup1, radioNew,
          radioPost, radioRenew);
    }
    // Turns the numeric ID left in id into its resource name for the message. For example, a
    // layout without mag_pager reports a name ending in id/mag_pager instead of a raw integer.
    String missingId = view.getResources().getResourceName(id);
    // A layout that lacks any listed ID always ends here, reporting the first absent one in lookup
    // order, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  public static ActivityMagazineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  public static ActivityMagazineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_magazine, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the inflated layout, which bind needs as its
      // RelativeLayout.
      parent.addView(root);
    }
    // bind runs after any attach, so a layout with an absent ID throws with the view already added
    // to parent.
    return bind(root);
  }
}
