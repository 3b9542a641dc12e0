/*
 * Collects the views of the magazine form screen: a delivery radio group and its two buttons,
 * three price and total texts, five edit fields, a payment detail layout, a submit button and a
 * select-farmer text. bind walks fourteen ids in a fixed order, with one null check per lookup,
 * and only the innermost branch builds the holder. Any null breaks out of the labeled block while
 * id still names the view that was not found. The inflate overloads create the tree from the form
 * layout, optionally attach it, then delegate to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;

public final class OldMagazineFormBinding {

    private final RelativeLayout rootView;

    /**
     * Looked up under id allmag_radioCourior directly from the root, separately from
     * deliveryGroup. bind does not check that this button sits inside that group.
     */
    public final RadioButton courierRadio;

    public final RadioButton postRadio;

    public final CustomFontTextViewRegular deliveryText;

    public final CustomFontTextViewRegular subPriceText;

    public final CustomFontTextViewRegular totalText;

    /**
     * The five edit fields use ids prefixed farmer_, the texts and radio buttons use allmag_, and
     * the submit button and select text use magazine_. A layout that drops any one of these ids
     * makes bind throw.
     */
    public final CustomFontEditRegular addressEdit;

    public final CustomFontEditRegular emailEdit;

    public final CustomFontEditRegular nameEdit;

    public final CustomFontEditRegular phoneEdit;

    public final CustomFontEditRegular pincodeEdit;

    public final LinearLayout paymentDetailLayout;

    public final CustomButtonRoboto submitButton;

    public final CustomFontTextViewRegular selectFarmerText;

    /**
     * Found under radioGroupDelivery, the last of the fourteen lookups, so it is reported missing
     * only when every other view exists.
     */
    public final RadioGroup deliveryGroup;

    /**
     * The arguments follow the same order as the lookups in bind. Adding a view therefore means
     * inserting it at matching positions in the constructor, the field list and the nested chain.
     */
    private OldMagazineFormBinding(RelativeLayout rootView, RadioButton courierRadio, RadioButton postRadio, CustomFontTextViewRegular deliveryText, CustomFontTextViewRegular subPriceText, CustomFontTextViewRegular totalText, CustomFontEditRegular addressEdit, CustomFontEditRegular emailEdit, CustomFontEditRegular nameEdit, CustomFontEditRegular phoneEdit, CustomFontEditRegular pincodeEdit, LinearLayout paymentDetailLayout, CustomButtonRoboto submitButton, CustomFontTextViewRegular selectFarmerText, RadioGroup deliveryGroup) {
        this.rootView = rootView;
        this.courierRadio = courierRadio;
        this.postRadio = postRadio;
        this.deliveryText = deliveryText;
        this.subPriceText = subPriceText;
        this.totalText = totalText;
        this.addressEdit = addressEdit;
        this.emailEdit = emailEdit;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.pincodeEdit = pincodeEdit;
        this.paymentDetailLayout = paymentDetailLayout;
        this.submitButton = submitButton;
        this.selectFarmerText = selectFarmerText;
        this.deliveryGroup = deliveryGroup;
    }

    @NonNull
    public static OldMagazineFormBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. With a layout lacking allmag_tvTotal, id is
        // allmag_tvTotal when the block is left, and the nine later ids are never tried.
        int id;
        missingId:
        {
            id = R.id.allmag_radioCourior;
            // The generic lookup casts to the assigned type, so a view of a different class under
            // this id throws ClassCastException rather than returning null.
            RadioButton courierRadio = ViewBindings.findChildViewById(rootView, R.id.allmag_radioCourior);
            if (courierRadio != null) {
                id = R.id.allmag_radioPost;
                RadioButton postRadio = ViewBindings.findChildViewById(rootView, R.id.allmag_radioPost);
                if (postRadio != null) {
                    id = R.id.allmag_tvDelivery;
                    CustomFontTextViewRegular deliveryText = ViewBindings.findChildViewById(rootView, R.id.allmag_tvDelivery);
                    if (deliveryText != null) {
                        id = R.id.allmag_tvSubPrice;
                        CustomFontTextViewRegular subPriceText = ViewBindings.findChildViewById(rootView, R.id.allmag_tvSubPrice);
                        if (subPriceText != null) {
                            id = R.id.allmag_tvTotal;
                            CustomFontTextViewRegular totalText = ViewBindings.findChildViewById(rootView, R.id.allmag_tvTotal);
                            if (totalText != null) {
                                id = R.id.farmer_editAddress;
                                CustomFontEditRegular addressEdit = ViewBindings.findChildViewById(rootView, R.id.farmer_editAddress);
                                if (addressEdit != null) {
                                    id = R.id.farmer_editEmail;
                                    CustomFontEditRegular emailEdit = ViewBindings.findChildViewById(rootView, R.id.farmer_editEmail);
                                    if (emailEdit != null) {
                                        id = R.id.farmer_editName;
                                        CustomFontEditRegular nameEdit = ViewBindings.findChildViewById(rootView, R.id.farmer_editName);
                                        if (nameEdit != null) {
                                            id = R.id.farmer_editPhone;
                                            CustomFontEditRegular phoneEdit = ViewBindings.findChildViewById(rootView, R.id.farmer_editPhone);
                                            if (phoneEdit != null) {
                                                id = R.id.farmer_editPincode;
                                                CustomFontEditRegular pincodeEdit = ViewBindings.findChildViewById(rootView, R.id.farmer_editPincode);
                                                if (pincodeEdit != null) {
                                                    id = R.id.layPaymentDetail;
                                                    LinearLayout paymentDetailLayout = ViewBindings.findChildViewById(rootView, R.id.layPaymentDetail);
                                                    if (paymentDetailLayout != null) {
                                                        id = R.id.magazine_btnSubmit;
                                                        CustomButtonRoboto submitButton = ViewBindings.findChildViewById(rootView, R.id.magazine_btnSubmit);
                                                        if (submitButton != null) {
                                                            id = R.id.magazine_selectFarmer;
                                                            CustomFontTextViewRegular selectFarmerText = ViewBindings.findChildViewById(rootView, R.id.magazine_selectFarmer);
                                                            if (selectFarmerText != null) {
                                                                id = R.id.radioGroupDelivery;
                                                                RadioGroup deliveryGroup = ViewBindings.findChildViewById(rootView, R.id.radioGroupDelivery);
                                                                if (deliveryGroup != null) {
                                                                    // The root must be a RelativeLayout. Any other
                                                                    // container type fails this cast even after all
                                                                    // fourteen lookups succeeded.
                                                                    return new OldMagazineFormBinding((RelativeLayout) rootView, courierRadio, postRadio, deliveryText, subPriceText, totalText, addressEdit, emailEdit, nameEdit, phoneEdit, pincodeEdit, paymentDetailLayout, submitButton, selectFarmerText, deliveryGroup);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Runs only on the failure path. It resolves the numeric id into its package:type/name
        // resource string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OldMagazineFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OldMagazineFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new view rather than the parent.
        // Attaching happens below.
        View root = inflater.inflate(R.layout.activity_old_magazine_form, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        // Returns the RelativeLayout that bind cast, which is the view inflate created on that
        // path.
        return rootView;
    }
}
