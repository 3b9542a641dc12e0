/*
 * Provides typed fields for the planning list screen under a LinearLayout root: a LoadMoreListView
 * of items, an empty-state TextView, sales and collection radio buttons in a planning-type group,
 * the spSoList TextView and a toolbar. inflate builds activity_planning and calls bind. bind looks
 * the seven views up one after another and returns the binding only if all exist; otherwise it
 * throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.widget.LoadMoreListView;

public final class PlanningBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final LoadMoreListView itemsList;

  @NonNull
  public final RadioButton collectionRadio;

  @NonNull
  public final RadioButton salesRadio;

  @NonNull
  public final RadioGroup planningTypeGroup;

  @NonNull
  public final TextView soListText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the already-checked views; being private, it can only be reached through bind.
   */
  private PlanningBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyStateText,
      @NonNull LoadMoreListView itemsList, @NonNull RadioButton collectionRadio,
      @NonNull RadioButton salesRadio, @NonNull RadioGroup planningTypeGroup,
      @NonNull TextView soListText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
    this.itemsList = itemsList;
    this.collectionRadio = collectionRadio;
    this.salesRadio = salesRadio;
    this.planningTypeGroup = planningTypeGroup;
    this.soListText = soListText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does that afterwards when asked, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_planning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The empty-state view is checked first, so it is the id reported when the layout lacks
      // several of these views.
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, R.id.emptyState);
      if (emptyStateText == null) {
        id = R.id.emptyState;
        break missingId;
      }

      LoadMoreListView itemsList = ViewBindings.findChildViewById(rootView, R.id.listViewItems);
      if (itemsList == null) {
        id = R.id.listViewItems;
        break missingId;
      }

      RadioButton collectionRadio = ViewBindings.findChildViewById(rootView, R.id.rbtnCollection);
      if (collectionRadio == null) {
        id = R.id.rbtnCollection;
        break missingId;
      }

      RadioButton salesRadio = ViewBindings.findChildViewById(rootView, R.id.rbtnSales);
      if (salesRadio == null) {
        id = R.id.rbtnSales;
        break missingId;
      }

      RadioGroup planningTypeGroup = ViewBindings.findChildViewById(rootView, R.id.rgPlanningType);
      if (planningTypeGroup == null) {
        id = R.id.rgPlanningType;
        break missingId;
      }

      // The id spSoList is bound as a plain TextView under the name soListText. A layout change to
      // a class that is not a TextView would make this assignment throw ClassCastException.
      TextView soListText = ViewBindings.findChildViewById(rootView, R.id.spSoList);
      if (soListText == null) {
        id = R.id.spSoList;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The LinearLayout cast is unchecked; a root of any other type fails here.
      return new PlanningBinding((LinearLayout) rootView, emptyStateText, itemsList, collectionRadio,
          salesRadio, planningTypeGroup, soListText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
