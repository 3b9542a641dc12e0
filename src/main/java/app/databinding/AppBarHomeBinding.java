/*
 * Holds typed references to the views of the app_bar_home layout for use with the data binding
 * library: a footer card, a menu card, a row of menu item layouts, a view pager, a toolbar, and
 * title and subtitle text views. A concrete subclass passes views it has already located into the
 * protected constructor, which stores each one in a final field. The static bind methods hand an
 * existing view tree and the layout id to ViewDataBinding.bind, which returns the binding
 * registered for that layout, cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velletra.sales.R;

public abstract class AppBarHomeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardFooter;

  @NonNull
  public final CardView cardMenu;

  @NonNull
  public final LinearLayout menuItemA;

  @NonNull
  public final LinearLayout menuItemB;

  @NonNull
  public final LinearLayout menuItemC;

  @NonNull
  public final LinearLayout menuItemD;

  @NonNull
  public final LinearLayout menuItemE;

  @NonNull
  public final LinearLayout menuItemF;

  @NonNull
  public final LinearLayout menuItemG;

  @NonNull
  public final LinearLayout menuItemH;

  @NonNull
  public final LinearLayout menuItemI;

  @NonNull
  public final LinearLayout menuItemJ;

  @NonNull
  public final LinearLayout menuItemK;

  @NonNull
  public final LinearLayout menuItemL;

  @NonNull
  public final LinearLayout menuItemM;

  @NonNull
  public final LinearLayout menuItemN;

  @NonNull
  public final LinearLayout menuItemO;

  @NonNull
  public final LinearLayout menuItemY;

  @NonNull
  public final LinearLayout menuItemZ;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Each view argument is stored unchecked in the field of the same name. Many arguments share the
   * LinearLayout type, so swapping two of them would still compile but would wire the wrong views.
   */
  protected AppBarHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardFooter, CardView cardMenu, LinearLayout menuItemA, LinearLayout menuItemB,
      LinearLayout menuItemC, LinearLayout menuItemD, LinearLayout menuItemE,
      LinearLayout menuItemF, LinearLayout menuItemG, LinearLayout menuItemH,
      LinearLayout menuItemI, LinearLayout menuItemJ, LinearLayout menuItemK,
      LinearLayout menuItemL, LinearLayout menuItemM, LinearLayout menuItemN,
      LinearLayout menuItemO, LinearLayout menuItemY, LinearLayout menuItemZ, ViewPager pager,
      TextView subtitleText, Toolbar toolbar, TextView titleText) {
    // The component, root and local field count go to ViewDataBinding unchanged; this class keeps
    // no copy of them.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFooter = cardFooter;
    this.cardMenu = cardMenu;
    this.menuItemA = menuItemA;
    this.menuItemB = menuItemB;
    this.menuItemC = menuItemC;
    this.menuItemD = menuItemD;
    this.menuItemE = menuItemE;
    this.menuItemF = menuItemF;
    this.menuItemG = menuItemG;
    this.menuItemH = menuItemH;
    this.menuItemI = menuItemI;
    this.menuItemJ = menuItemJ;
    this.menuItemK = menuItemK;
    this.menuItemL = menuItemL;
    this.menuItemM = menuItemM;
    this.menuItemN = menuItemN;
    this.menuItemO = menuItemO;
    this.menuItemY = menuItemY;
    this.menuItemZ = menuItemZ;
    this.pager = pager;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public static AppBarHomeBinding bind(@NonNull View rootView) {
    // Uses the default binding component from DataBindingUtil, so callers need not supply one. All
    // of the real work happens in the two-argument overload.
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarHomeBinding bind(@NonNull View rootView, Object bindingComponent) {
    // The cast holds only if the binding for R.layout.app_bar_home is an AppBarHomeBinding.
    // rootView must be the root of a tree inflated from that layout.
    return (AppBarHomeBinding) ViewDataBinding.bind(bindingComponent, rootView, R.layout.app_bar_home);
  }
}
