/*
 * Fetches the magazine tied to the session token and shows its details, an image pager, and either
 * a purchase section or the dates of the existing subscription. onCreate hides the order, view and
 * submit sections, then loadMagazine fills magazineModel and calls showPurchaseOptions or
 * showSubscriptionDetails depending on getIsSubscribed. In purchase mode the two radio-group
 * listeners share subscriptionPlan, deliveryType, years, price and shippingCharge, and each change
 * redraws the total as price plus shipping. The submit button hands the model, its id and the
 * current plan and delivery codes to MagazineForm. A status code of 101 clears the session and
 * sends the user to LoginActivity.
 */
package com.velletra.sales;


import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import app.databinding.ActivityMagazineBinding;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import base.BaseActivity;

import network.ServiceFactory;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Image;
import com.velletra.sales.model.MagazineModel;
import com.velletra.sales.widget.FullscreenPagerDialog;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class Magazine extends BaseActivity {

    ActivityMagazineBinding binding;
    /**
     * Year count of the chosen plan as a string ("1", "3" or "5"), sent to MagazineForm as
     * subscription_plan; it starts at "1" to match the 1-year radio that showPurchaseOptions
     * checks.
     */
    private String subscriptionPlan = "1";
    /**
     * "0" means courier, charged per year; "1" means post, which is free. Only the radioGroup1
     * listener changes it after start-up.
     */
    private String deliveryType = "0";
    /**
     * Multiplier for the courier charge of 150 per year, kept so that a delivery change can
     * recompute shipping for the current plan.
     */
    private int years = 1;

    /**
     * Price of the selected plan; the total shown is always price plus shippingCharge.
     */
    private int price;
    private int shippingCharge;
    /**
     * Stays null until loadMagazine gets data; the submit click reads it, which is why the button
     * stays hidden until then.
     */
    private MagazineModel magazineModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMagazineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.header.toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.magazine));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // All three sections stay hidden until the response decides which of them apply, so submit
        // cannot be tapped before magazineModel is set.
        binding.layMagazineOrder.setVisibility(View.GONE);
        binding.layMagazineView.setVisibility(View.GONE);
        binding.btnSubmit.setVisibility(View.GONE);

        //set font family
        applyTypefaces();

        loadMagazine();

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Magazine.this, MagazineForm.class);
                i.putExtra("isMagazine", true);
                i.putExtra("magazine_model", magazineModel);
                // MagazineForm reads this extra with getInt and turns it into a string for the
                // request.
                i.putExtra("magazine_id", magazineModel.getMagazineId());
                i.putExtra("subscription_plan",subscriptionPlan);
                i.putExtra("delivery_type",deliveryType);
                startActivity(i);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_magazine, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_old_magazine:
                startActivity(new Intent(this, OldMagazineActivity.class));
                break;
        }
        // Home acts as back; the result of super is still returned for every item.
        return super.onOptionsItemSelected(item);
    }

    private void loadMagazine() {
        SalesApi service = ServiceFactory.create(SalesApi.class);

        showProgress();
        // Retrofit runs this asynchronously and delivers the callback on the main thread, so the
        // views can be updated directly. A non-2xx response only hides the progress indicator.
        service.getSubscribedMagazine(SessionManager.getInstance().getToken(this)).enqueue(new Callback<BaseResponse<MagazineModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<MagazineModel>> call, Response<BaseResponse<MagazineModel>> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // Success is decided by the body's status string matching Result.SUCCESS, not
                    // by the HTTP code alone.
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        Log.d("tag", "PlanningModel:" + response.body().getMessage());
                        // With null data nothing is drawn, and every section stays hidden.
                        if (response.body().getData() != null) {
                            magazineModel = response.body().getData();
                            binding.tvTitle.setText(magazineModel.getTitle());
                            // The description arrives as HTML and is rendered as styled text.
                            binding.tvDescription.setText(Html.fromHtml(magazineModel.getDescription()));

                            binding.tvTotalYear.setText("Year:" + magazineModel.getMagazineYear());
                            binding.tvVolume.setText("Volume:" + magazineModel.getVolume());
                            binding.tvPages.setText("Pages:" + magazineModel.getPages());
                            binding.tvTotalIssue.setText("Total Issues:" + magazineModel.getTotalIssue());

                            // The adapter must be set before the indicator is bound to the pager.
                            binding.pager.setAdapter(new ImagePagerAdapter(Magazine.this, magazineModel.getImages()));
                            binding.indicator.setViewPager(binding.pager);

                            // 0 means not subscribed, so the order form is shown; any other value
                            // shows the existing subscription.
                            if (magazineModel.getIsSubscribed() == 0) {
                                showPurchaseOptions();
                            } else {
                                showSubscriptionDetails();
                            }
                        }
                    } else if (response.body().getStatus_code() == 101) {
                        SessionManager.getInstance().clearSession(getApplicationContext());
                        new AlertDialog.Builder(Magazine.this)
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog, id) -> {
                                    dialog.dismiss();
                                    // The flags clear the task, so back from login cannot return
                                    // to this screen.
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    finish();
                                })
                                .create().show();
                    } else {
                        Toast.makeText(Magazine.this, "Failed to get data", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MagazineModel>> call, Throwable t) {
                hideProgress();
                // A network failure is only logged and the user sees no message.
                Log.d("tag", "Error:" + t.getMessage());
            }
        });
    }

    private void showPurchaseOptions() {
        binding.layMagazineOrder.setVisibility(View.VISIBLE);
        binding.btnSubmit.setVisibility(View.VISIBLE);
        binding.layMagazineView.setVisibility(View.GONE);

        // The radios are checked below before any listener is attached, so those setChecked calls
        // trigger nothing and the starting figures are computed by hand here.
        binding.labelPrice.setText(AppUtils.getRupeeSymbol() + " " + magazineModel.getOneYearPrice());
        binding.radioYear1.setChecked(true);
        binding.radioNew.setChecked(true);
        binding.radioCurior.setChecked(true);


        price = magazineModel.getOneYearPrice();
        // years is still 1 at this point, giving 150; with a one-year price P the total shows P +
        // 150.
        shippingCharge = years * 150;
        binding.tvTotalPrice.setText(AppUtils.getRupeeSymbol() + " " + (price + shippingCharge));

        binding.labelDeliveryCharge.setText(AppUtils.getRupeeSymbol() + " " + shippingCharge);

        binding.radioPlans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every case resets shippingCharge to years * 150 first, and post delivery then
                // overrides it to 0. For example 3 years by courier gives 450, while 3 years by
                // post shows "Free" and adds nothing.
                switch (i) {
                    case R.id.mag_radioYear1:
                        subscriptionPlan = "1";
                        years = 1;
                        shippingCharge = years * 150;
                        // The label must be set inside this branch, because shippingCharge is only
                        // zeroed in the else branch after the courier amount has been computed.
                        if (deliveryType.equals("0")) {
                            binding.labelDeliveryCharge.setText(AppUtils.getRupeeSymbol() + " " + shippingCharge);
                        } else {
                            binding.labelDeliveryCharge.setText("Free");
                            shippingCharge = 0;
                        }
                        binding.labelPrice.setText(AppUtils.getRupeeSymbol() + " " + magazineModel.getOneYearPrice());
                        price = magazineModel.getOneYearPrice();
                        // The total is redrawn only after both price and shippingCharge hold the
                        // new plan's values.
                        binding.tvTotalPrice.setText(AppUtils.getRupeeSymbol() + " " + (price + shippingCharge));
                        break;
                    case R.id.mag_radioYear3:
                        subscriptionPlan = "3";
                        years = 3;
                        shippingCharge = years * 150;
                        if (deliveryType.equals("0")) {
                            binding.labelDeliveryCharge.setText(AppUtils.getRupeeSymbol() + " " + shippingCharge);
                        } else {
                            binding.labelDeliveryCharge.setText("Free");
                            shippingCharge = 0;
                        }
                        binding.labelPrice.setText(AppUtils.getRupeeSymbol() + " " + magazineModel.getThreeYearPrice());
                        price = magazineModel.getThreeYearPrice();
                        binding.tvTotalPrice.setText(AppUtils.getRupeeSymbol() + " " + (price + shippingCharge));
                        break;
                    case R.id.mag_radioYear5:
                        subscriptionPlan = "5";
                        years = 5;
                        shippingCharge = years * 150;
                        if (deliveryType.equals("0")) {
                            binding.labelDeliveryCharge.setText(AppUtils.getRupeeSymbol() + " " + shippingCharge);
                        } else {
                            binding.labelDeliveryCharge.setText("Free");
                            shippingCharge = 0;
                        }
                        binding.labelPrice.setText(AppUtils.getRupeeSymbol() + " " + magazineModel.getFiveYearPrice());
                        price = magazineModel.getFiveYearPrice();
                        binding.tvTotalPrice.setText(AppUtils.getRupeeSymbol() + " " + (price + shippingCharge));
                        break;
                }
            }
        });

        binding.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Changing delivery keeps price from the last plan choice and recomputes only
                // shipping. With the 5-year plan, courier gives 750 and total = five-year price +
                // 750; post gives total = five-year price.
                switch (i) {
                    case R.id.radioCurior:
                        deliveryType = "0";
                        shippingCharge = years * 150;
                        binding.labelDeliveryCharge.setText(AppUtils.getRupeeSymbol() + " " + shippingCharge);
                        binding.tvTotalPrice.setText(AppUtils.getRupeeSymbol() + " " + (price + shippingCharge));
                        break;
                    case R.id.radioPost:
                        deliveryType = "1";
                        binding.labelDeliveryCharge.setText("Free");
                        shippingCharge = 0;
                        binding.tvTotalPrice.setText(AppUtils.getRupeeSymbol() + " " + (price + shippingCharge));
                        break;
                }
            }
        });
    }

    /**
     * Hides the order controls and shows the start date, end date and plan length of the current
     * subscription.
     */
    private void showSubscriptionDetails() {
        binding.layMagazineOrder.setVisibility(View.GONE);
        binding.btnSubmit.setVisibility(View.GONE);
        binding.layMagazineView.setVisibility(View.VISIBLE);

        binding.tvSubscribeDate.setText("Subscription Date:" + magazineModel.getStartDate());
        binding.tvExpiryDate.setText("Expiry Date:" + magazineModel.getEndDate());
        binding.tvSubscribePlan.setText("Subscription Plan:" + magazineModel.getSubscriptionPlan() + " year");
    }

    /**
     * Chooses Roboto when the stored language is "en" and the Gujarati font for any other value,
     * then applies it to the radio buttons only. The language must not be null, since equals is
     * called on it.
     */
    private void applyTypefaces() {
        String language = SessionManager.getInstance().getLanguage(this);
        Typeface tf = null;
        if(language.equals("en")) {
            tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Medium.ttf");
        } else {
            tf = Typeface.createFromAsset(getResources().getAssets(), "fonts/shruti-gujarati.ttf");
        }
        binding.radioNew.setTypeface(tf);
        binding.radioRenew.setTypeface(tf);
        binding.radioYear1.setTypeface(tf);
        binding.radioYear3.setTypeface(tf);
        binding.radioYear5.setTypeface(tf);
        binding.radioPost.setTypeface(tf);
        binding.radioCurior.setTypeface(tf);
    }

    /**
     * Inner class, so showImageDialog can reach the outer magazineModel.
     */
    class ImagePagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;
        List<Image> images;

        public ImagePagerAdapter(Context context, List<Image> images) {
            this.context = context;
            this.images = images;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The fullscreen dialog gets the whole image list and opens at the tapped position.
         */
        private void showImageDialog(int position, View view) {
            FullscreenPagerDialog dialog = new FullscreenPagerDialog(Magazine.this);
            dialog.setImages(magazineModel.getImages());
            dialog.setPosition(position);
            dialog.show();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough. The cast here and in destroyItem requires the root of
            // pager_item to be a LinearLayout.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // attachToRoot is false because the view is added to the container explicitly just
            // below.
            View itemView = inflater.inflate(R.layout.pager_item, container, false);
            ImageView imageView = itemView.findViewById(R.id.imageView);
            // Picasso loads the image from the path asynchronously into the ImageView.
            Picasso.get().load(images.get(position).getPath()).into(imageView);
            container.addView(itemView);

            imageView.setOnClickListener(view -> {
                showImageDialog(position, view);
            });

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned as the key.
            container.removeView((LinearLayout) object);
        }
    }
}
