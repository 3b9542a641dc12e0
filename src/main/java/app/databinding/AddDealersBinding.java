/*
 * Binds the views of the activity_add_dealers layout to typed fields, so callers can reach the
 * dealer form without their own lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind finds each required child by id, wraps the included header through
 * ToolbarBinding, and passes everything to the private constructor. Only bind calls that
 * constructor, so every view field except header is checked non-null before an instance exists. A
 * missing view stops binding with a NullPointerException that names its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

/**
 * Field names differ from the layout ids they come from: submitButton holds btnSubmitDealer,
 * gstField holds etGstField and district holds spDistrict. Use bind to find which id feeds which
 * field.
 */
public final class AddDealersBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind; getRoot returns it so the caller can
   * place the whole form.
   */
  private final LinearLayout root;

  public final CustomButtonRoboto submitButton;

  public final CustomFontEditRegular address;

  public final CustomFontEditRegular city;

  public final CustomFontEditRegular email;

  public final CustomFontEditRegular gstField;

  public final CustomFontEditRegular mobileNo;

  public final CustomFontEditRegular ownerName;

  public final CustomFontEditRegular ownerType;

  public final CustomFontEditRegular partyName;

  public final CustomFontEditRegular password;

  public final CustomFontEditRegular pincode;

  public final CustomFontEditRegular transport;

  /**
   * The three cheque images are separate fields, bound from ivCheque1, ivCheque2 and ivCheque3 in
   * that order.
   */
  public final ImageView chequeImage1;

  public final ImageView chequeImage2;

  public final ImageView chequeImage3;

  public final ImageView fertiliserLicenseImage;

  public final ImageView profileImage;

  public final ImageView shopPhoto;

  public final ImageView visitingCardImage;

  /**
   * Binding for the included toolbar, built from the llheader view rather than found as a single
   * widget; its inner views are reached through it.
   */
  public final ToolbarBinding header;

  public final Spinner district;

  public final CustomFontTextViewRegular fertiliserLicenseLabel;

  /**
   * Private, so instances come only from bind; arguments arrive in the order bind lists them and
   * each is stored as given.
   */
  private AddDealersBinding(LinearLayout root, CustomButtonRoboto submitButton,
      CustomFontEditRegular address, CustomFontEditRegular city, CustomFontEditRegular email,
      CustomFontEditRegular gstField, CustomFontEditRegular mobileNo,
      CustomFontEditRegular ownerName, CustomFontEditRegular ownerType,
      CustomFontEditRegular partyName, CustomFontEditRegular password,
      CustomFontEditRegular pincode, CustomFontEditRegular transport, ImageView chequeImage1,
      ImageView chequeImage2, ImageView chequeImage3, ImageView fertiliserLicenseImage,
      ImageView profileImage, ImageView shopPhoto, ImageView visitingCardImage,
      ToolbarBinding header, Spinner district, CustomFontTextViewRegular fertiliserLicenseLabel) {
    this.root = root;
    this.submitButton = submitButton;
    this.address = address;
    this.city = city;
    this.email = email;
    this.gstField = gstField;
    this.mobileNo = mobileNo;
    this.ownerName = ownerName;
    this.ownerType = ownerType;
    this.partyName = partyName;
    this.password = password;
    this.pincode = pincode;
    this.transport = transport;
    this.chequeImage1 = chequeImage1;
    this.chequeImage2 = chequeImage2;
    this.chequeImage3 = chequeImage3;
    this.fertiliserLicenseImage = fertiliserLicenseImage;
    this.profileImage = profileImage;
    this.shopPhoto = shopPhoto;
    this.visitingCardImage = visitingCardImage;
    this.header = header;
    this.district = district;
    this.fertiliserLicenseLabel = fertiliserLicenseLabel;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static AddDealersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, with attach set to false; attaching is
   * done here with addView, so attachToParent true needs a non-null parent.
   */
  public static AddDealersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_dealers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first absent one; if etCity and etEmail
   * were both missing, only etCity would be reported.
   */
  public static AddDealersBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // to the throw with id still set to the failing view.
    missingId: {
      id = R.id.btnSubmitDealer;
      CustomButtonRoboto btnSubmitDealer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitDealer == null) {
        break missingId;
      }

      id = R.id.etAddress;
      CustomFontEditRegular etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCity;
      CustomFontEditRegular etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomFontEditRegular etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGstField;
      CustomFontEditRegular etGstField = ViewBindings.findChildViewById(rootView, id);
      if (etGstField == null) {
        break missingId;
      }

      id = R.id.etMobileNo;
      CustomFontEditRegular etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.etOwnerName;
      CustomFontEditRegular etOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerName == null) {
        break missingId;
      }

      id = R.id.etOwnerType;
      CustomFontEditRegular etOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerType == null) {
        break missingId;
      }

      id = R.id.etPartyName;
      CustomFontEditRegular etPartyName = ViewBindings.findChildViewById(rootView, id);
      if (etPartyName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomFontEditRegular etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPincode;
      CustomFontEditRegular etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etTransport;
      CustomFontEditRegular etTransport = ViewBindings.findChildViewById(rootView, id);
      if (etTransport == null) {
        break missingId;
      }

      id = R.id.ivCheque1;
      ImageView ivCheque1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheque1 == null) {
        break missingId;
      }

      id = R.id.ivCheque2;
      ImageView ivCheque2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheque2 == null) {
        break missingId;
      }

      id = R.id.ivCheque3;
      ImageView ivCheque3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheque3 == null) {
        break missingId;
      }

      id = R.id.ivFertiliserLicense;
      ImageView ivFertiliserLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivFertiliserLicense == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.ivShopPhoto;
      ImageView ivShopPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivShopPhoto == null) {
        break missingId;
      }

      id = R.id.ivVisitingCard;
      ImageView ivVisitingCard = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitingCard == null) {
        break missingId;
      }

      id = R.id.llheader;
      View llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }
      // The header is an included layout. It is found by its include id llheader, and its own
      // views are then bound through ToolbarBinding.
      ToolbarBinding binding_llheader = ToolbarBinding.bind(llheader);

      id = R.id.spDistrict;
      Spinner spDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spDistrict == null) {
        break missingId;
      }

      id = R.id.tvFertiliserLicense;
      CustomFontTextViewRegular tvFertiliserLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvFertiliserLicense == null) {
        break missingId;
      }

      // Every local here passed its null check, so the constructor receives no null view; the cast
      // needs the layout's root to be a LinearLayout, or a ClassCastException is thrown.
      return new AddDealersBinding((LinearLayout) rootView, btnSubmitDealer, etAddress, etCity,
          etEmail, etGstField, etMobileNo, etOwnerName, etOwnerType, etPartyName, etPassword,
          etPincode, etTransport, ivCheque1, ivCheque2, ivCheque3, ivFertiliserLicense,
          ivProfileImage, ivShopPhoto, ivVisitingCard, binding_llheader, spDistrict,
          tvFertiliserLicense);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing etCity gives a message ending in id/etCity.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
