/*
 * Shows one product passed in the launching intent as "product", with an image pager, name, HTML
 * description, price and cart quantity, and sends that quantity to the server's add-cart call. A
 * product whose type is "single" keeps its quantity on itself. Any other type lists its child
 * units in a list adapter, and selectedChildIndex picks which child's price, quantity and id the
 * screen, the quantity dialog and addToCart all use. The quantity dialog writes the entered amount
 * into the model and the label, and addToCart then reads the model. A cart reply with status code
 * 101 logs the session out and returns to login.
 */
package com.velletra.sales;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontEditRegular;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.custom.CustomTextViewRoboto;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ChildProduct;
import com.velletra.sales.model.ProductModel;
import com.velletra.sales.model.Suggest;
import com.squareup.picasso.Picasso;

import app.service.SalesApi;
import network.ServiceFactory;

import app.databinding.ProductDetailBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;
import base.BaseActivity;

public class ProductDetail extends BaseActivity {
    /**
     * Holds this same activity and serves as the Context for toasts raised inside listeners.
     */
    private ProductDetail activity;
    /**
     * Set in bindProduct from the intent and read by every other method and both adapters, so it
     * must be bound before any listener or adapter callback runs.
     */
    private ProductModel product;
    private ChildUnitAdapter childUnitAdapter;

    private String[] quantityOptions = new String[]{
            "1",
            "2",
            "5",
            "10",
            "20",
            "50",
            "100",
            "500",
            "1000",
            "5000",
            "10000",
            "50000",
            "100000",
    };
    /**
     * Position in the product's child list of the unit now chosen; it starts at the first child
     * and only a tap in ChildUnitAdapter changes it. It is read only when the type is not
     * "single".
     */
    int selectedChildIndex = 0;
    ProductDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.header.toolbar);
        binding.header.titleText.setText(getString(R.string.product_detail));
        activity = ProductDetail.this;

        bindProduct();

        binding.quantityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuantityDialog();
            }
        });
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label's length is checked; the quantity actually sent comes from the
                // model, which the dialog keeps in step with this label.
                if (binding.quantityText.getText().length() > 0) {
                    addToCart();
                } else {
                    Toast.makeText(activity, "Please enter Quantity.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindProduct() {
        // The launching screen puts the model under the "product" key; everything below
        // dereferences it.
        product = (ProductModel) getIntent().getSerializableExtra("product");
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        binding.detailPager.setAdapter(adapter);
        binding.productNameText.setText(product.getName());
        binding.productUnitsText.setVisibility(View.GONE);
        // Html.fromHtml renders the description's markup as styled text.
        binding.detailText.setText(Html.fromHtml(product.getDescription()));
        // The type is compared without case, and any value other than "single" is treated as
        // having child units. That branch needs getChildProducts to hold an item at
        // selectedChildIndex, which is 0 on first bind.
        if (product.getType().equalsIgnoreCase("single")) {
            binding.unitList.setVisibility(View.GONE);
            findViewById(R.id.divider1).setVisibility(View.GONE);
            // Concatenating with an empty string turns the int count into text, so a count of 3
            // shows as "3".
            binding.quantityText.setText("" + product.getCartCount());
            binding.priceText.setText(AppUtils.getRupeeSymbol() + " " + product.getDealerPrice());
        } else {
            binding.unitList.setVisibility(View.VISIBLE);
            findViewById(R.id.divider1).setVisibility(View.VISIBLE);
            binding.quantityText.setText("" + product.getChildProducts().get(selectedChildIndex).getCartCount());
            binding.priceText.setText(AppUtils.getRupeeSymbol() + " " + product.getChildProducts().get(selectedChildIndex).getDealerPrice());
            // The adapter gets the product's own child list, so cart counts that the dialog sets
            // on those children are seen through it.
            childUnitAdapter = new ChildUnitAdapter(this, product.getChildProducts());
            binding.unitList.setAdapter(childUnitAdapter);
        }
    }

    private void showQuantityDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cart_qty_);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomFontEditRegular quantityInput = dialog.findViewById(R.id.productQty);
        CustomFontTextViewRegular suggestionText = dialog.findViewById(R.id.tvSuggesion);
        Button addQtyButton = dialog.findViewById(R.id.btnAddQty);

        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field leaves the suggestion line as it was.
                if (s.length() > 0) {
                    // Find the suggestion whose range contains the entered quantity
                    String suggest = null;
                    // Suggestions always come from the parent product, even for products with
                    // child units, and are checked in list order.
                    for (int i = 0; i < product.getSuggests().size(); i++) {
                        Suggest suggestion = product.getSuggests().get(i);
                        int qty = Integer.parseInt(s.toString());
                        // A suggestion with an empty min or max takes no part in the match.
                        if (!suggestion.getMinQuantity().equals("") && !suggestion.getMaxQuantity().equals("")) {
                            int min = Integer.parseInt(suggestion.getMinQuantity());
                            int max = Integer.parseInt(suggestion.getMaxQuantity());
                            // Both bounds are exclusive: with min 10 and max 50, entries 11 to 49
                            // match, while 10 and 50 do not.
                            if (qty > min && qty < max) {
                                suggest = suggestion.getSuggestedQuantity();
                                break;
                            }
                        }
                    }
                    // With no match, including when the product has no suggestions, the hint line
                    // is hidden.
                    if (suggest != null) {
                        suggestionText.setVisibility(View.VISIBLE);
                        suggestionText.setText("We suggest to enter " + suggest);
                    } else {
                        suggestionText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // For a single product the field is prefilled only when the count is above zero, so a zero
        // count leaves it empty. A child unit is always prefilled, so an unset child shows "0".
        if (product.getType().equalsIgnoreCase("single")) {
            if (product.getCartCount() > 0) {
                quantityInput.setText("" + product.getCartCount());
            }
        } else {
            quantityInput.setText("" + product.getChildProducts().get(selectedChildIndex).getCartCount());
        }
        addQtyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag", "qty:" + quantityInput.getText().toString().length());
                if (quantityInput.getText().toString().length() > 0) {
                    // The dialog is dismissed first; the text is still read from quantityInput
                    // afterwards.
                    dialog.dismiss();
                    if (product.getType().equalsIgnoreCase("single")) {
                        // The entered text becomes the model's cart count, and addToCart later
                        // sends this value rather than the label.
                        product.setCartCount(Integer.parseInt(quantityInput.getText().toString()));
                        binding.quantityText.setText("" + product.getCartCount());
                    } else {
                        ChildProduct child = product.getChildProducts().get(selectedChildIndex);
                        child.setCartCount(Integer.parseInt(quantityInput.getText().toString()));
                        // Puts the same child object back at the same index, so the list and the
                        // unit adapter both carry the new count.
                        product.getChildProducts().set(selectedChildIndex, child);
                        binding.quantityText.setText("" + child.getCartCount());
                    }
                } else {
                    Toast.makeText(activity, "Please enter quantity", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Builds the add-cart form from product_id, the dealer id from the intent's "dealer" extra and
     * a quantity taken from the model. The progress dialog shown here is hidden in both callbacks.
     */
    private void addToCart() {
        showProgressDialog();
        SalesApi api = ServiceFactory.create(SalesApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("product_id", product.getId() + "");
        map.put("dealer_id", getIntent().getStringExtra("dealer"));
        // Any type other than "single", in any casing, sends the selected child's id and
        // quantity, as the screen shows child units for it.
        if (!product.getType().equalsIgnoreCase("single")) {
            // A product with child units but an empty child list sends neither child_product_id
            // nor quantity.
            if (product.getChildProducts().size() > 0) {
                map.put("child_product_id", product.getChildProducts().get(selectedChildIndex).getId() + "");
                map.put("quantity", product.getChildProducts().get(selectedChildIndex).getCartCount() + "");
            }
        } else {
            map.put("quantity", product.getCartCount() + "");
        }
        // The session token goes to addCart as its own argument. On Android, Retrofit's enqueue
        // delivers these callbacks on the main thread, so views and toasts can be touched there.
        api.addCart(SessionManager.getInstance().getToken(this), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // The status is compared without case to the text of Result.SUCCESS; a 2xx
                    // reply with any other status is handled as an application failure below.
                    if (response.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {
                        Log.d("tag", "success" + response.body().getMessage());
                        Toast.makeText(ProductDetail.this, "Product Added To Cart", Toast.LENGTH_SHORT).show();
                    } else {
                        // Status code 101 means the session has ended: the session is cleared
                        // first, then a non-cancelable dialog sends the user to LoginActivity.
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().logout(getApplicationContext());
                            new AlertDialog.Builder(ProductDetail.this)
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            // NEW_TASK together with CLEAR_TASK starts login in a
                                            // fresh task and removes every activity of the old
                                            // one, so back cannot return to this screen.
                                            startActivity(new Intent(getApplicationContext(),
                                                    LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            ProductDetail.this.finish();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            Log.d("tag", "Add to cart failed:" + response.body().getMessage());
                            Toast.makeText(ProductDetail.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Non-2xx replies are only logged; reading the error body with string() can
                    // throw IOException.
                    try {
                        Log.d("tag", "fail:" + response.errorBody().string());
                    } catch (IOException e) {
                        Log.d("tag", "fail:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideProgressDialog();
                Log.d("tag", "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow behaves as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pager over product.getImages(), inflating one pager_item page per image and loading each
     * image with Picasso from its path.
     */
    class ImagePagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.pager_item, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            Picasso.get()
                    .load(product.getImages().get(position).getPath())
                    .into(imageView);
            // The adapter must add the page to the container itself; the same view is returned as
            // the page's key object.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return product.getImages().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key from instantiateItem is the page's root view, so an identity comparison
            // finds the page; the cast expects that root to be a LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((LinearLayout) object);

        }

    }

    /**
     * List adapter over the child units: each row shows a unit's option title, and the row at
     * selectedChildIndex is drawn selected.
     */
    class ChildUnitAdapter extends BaseAdapter {

        Context context;
        List<ChildProduct> childProducts;
        private LayoutInflater inflater;

        ChildUnitAdapter(Context context,List<ChildProduct> childProducts) {
            this.context = context;
            this.childProducts = childProducts;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return childProducts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused as given; only a missing row is inflated.
            if (convertView == null) {
                view = inflater.inflate(R.layout.lay_product_unit_item, null);
            }
            CustomTextViewRoboto text = (CustomTextViewRoboto) view.findViewById(R.id.hlist_tvProductUnit);
            text.setText(childProducts.get(position).getOptionValueTitle());
            // setSelected sets the row text's selected state so its drawable can mark the chosen
            // unit.
            if (selectedChildIndex == position) {
                text.setSelected(true);
            } else {
                text.setSelected(false);
            }
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap makes this unit current and redraws every row so only it is marked. It
                    // then shows the unit's own cart count and price, and the quantity dialog and
                    // addToCart act on this unit from then on.
                    selectedChildIndex = position;
                    childUnitAdapter.notifyDataSetChanged();
                    binding.quantityText.setText("" + product.getChildProducts().get(selectedChildIndex).getCartCount());
                    binding.priceText.setText(AppUtils.getRupeeSymbol() + " " + product.getChildProducts().get(selectedChildIndex).getDealerPrice());
                }
            });
            return view;
        }
    }
}
