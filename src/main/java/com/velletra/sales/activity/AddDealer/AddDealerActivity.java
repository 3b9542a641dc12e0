/*
 * Collects a new dealer's details and document images, then sends them to the server as one
 * multipart request. onCreate inflates the binding and calls initViews, which starts the district
 * fetch with this activity as callback; onDistrictLoaded then fills the spinner. Each image view
 * starts the picker with its own request code, and onActivityResult passes the returned URI and
 * that code to handleImagePicked, which stores it in the matching Uri field and shows a preview.
 * The submit button runs validateForm and then submitDealer, whose registrar reports back through
 * onResponse, which closes the screen.
 */
package com.velletra.sales.activity.AddDealer;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.velletra.sales.R;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.district_model.DataItem;
import com.velletra.sales.model.district_model.DistrictModel;
import com.squareup.picasso.Picasso;

import app.databinding.AddDealersBinding;
import app.adapter.DistrictAdapter;
import app.session.CircleTransformation;
import app.session.ImageIntentHelperAlt;
import app.session.MultipartUtils;
import app.session.PickedImage;
import app.session.UriUtils;

import district.DistrictCallback;
import district.DistrictLoader;
import district.PartyRegistrar;

import base.BaseActivity;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.ArrayList;

public class AddDealerActivity extends BaseActivity implements DistrictCallback {
    AddDealersBinding binding;
    DistrictAdapter adapter;
    /**
     * Districts in the same order as the spinner's adapter, so a spinner position indexes straight
     * into this list when submitDealer looks up the district id.
     */
    ArrayList<DataItem> dataItems= new ArrayList<>();
    /**
     * Picked image URIs, one per request code in handleImagePicked; each stays null until its
     * image is picked, and validateForm requires cheque 1, cheque 2 and the licence.
     */
    Uri securityCheque1Uri,securityCheque2Uri,securityCheque3Uri,visitingCardUri,
            fertiliserLicenseUri,shopImageUri,profileUri;

    /**
     * Resolves the content URI to a file path with UriUtils, turns that into a File with
     * MultipartUtils and lets Glide load it; the same drawable serves as placeholder while loading
     * and as error image.
     */
    private void loadImage(Uri imageUri, ImageView imageView,int placeholderImage) {
        Log.d("Path:::",""+MultipartUtils.toFile(this,UriUtils.getFilePath(this,imageUri)).getAbsolutePath());
        Glide.with(this).load(MultipartUtils.toFile(this,UriUtils.getFilePath(this,imageUri)))
                .placeholder(placeholderImage)
                .error(placeholderImage)
                .into(imageView);

        Log.d("Path:::",""+UriUtils.getFilePath(this,imageUri));
    }


    /**
     * The toolbar is made the action bar before getSupportActionBar is used; the title is shown
     * through the custom titleText view while the built-in title is hidden.
     */
    void initViews(){
        setSupportActionBar(binding.header.toolbar);
        binding.header.titleText.setText(getString(R.string.add_deals));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setTitle(getString(R.string.add_deals));
        binding.fertiliserLicenseLabel.setSelected(true);
        // The activity is both context and DistrictCallback, so the result comes back in
        // onDistrictLoaded.
        new DistrictLoader().fetchDistricts(this,this);
    }

    /**
     * Reached after registerParty, which gets this activity as callback; the server's message is
     * shown and the screen closes whatever that message says.
     */
    @Override
    public void onResponse(BaseResponse<DistrictModel> response ) {
        Toast.makeText(this,""+response.getMessage(),Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDistrictLoaded(DistrictModel districtModel) {
        // Only a status code of 200 adds districts, and each call appends to the existing list.
        if(districtModel.getStatusCode()==200){
           dataItems.addAll(districtModel.getData());
        }adapter =new DistrictAdapter(this,dataItems);
        binding.district.setAdapter(adapter);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick is ignored, so an image chosen earlier stays stored for that slot.
        if (resultCode == android.app.Activity.RESULT_OK) {
            PickedImage pickedImageInfo = ImageIntentHelperAlt.getPickedImage(this, resultCode, data);
            Log.d("pickedImageInfo",""+pickedImageInfo.getUri());
            // The request code is passed through unchanged, since it alone decides which slot the
            // image fills.
            handleImagePicked(pickedImageInfo.getUri(),requestCode);

        }
    }







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =AddDealersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();


        // Codes 19990 to 19994 are document slots gated by canPickDocument, and 19996 and 19997
        // are photo slots gated by canPickPhoto; each must match a case in handleImagePicked.
        binding.chequeImage1.setOnClickListener(view -> {
            if(canPickDocument()){
                ImageIntentHelperAlt.startImagePicker(this,19990);
            }
        });
        binding.chequeImage2.setOnClickListener(view -> {
            if(canPickDocument()){
                ImageIntentHelperAlt.startImagePicker(this,19991);
            }
        });
        binding.chequeImage3.setOnClickListener(view -> {
            if(canPickDocument()){
                ImageIntentHelperAlt.startImagePicker(this,19992);
            }
        });
        binding.visitingCardImage.setOnClickListener(view -> {
            if(canPickDocument()){
                ImageIntentHelperAlt.startImagePicker(this,19993);
            }
        });
        binding.fertiliserLicenseImage.setOnClickListener(view -> {
            if(canPickDocument()){
                ImageIntentHelperAlt.startImagePicker(this,19994);
            }
        });



        binding.shopPhoto.setOnClickListener(view -> {
            if(canPickPhoto()){
                ImageIntentHelperAlt.startImagePicker(this,19996);
            }
        });
        binding.profileImage.setOnClickListener(view -> {
            if(canPickPhoto()){
                ImageIntentHelperAlt.startImagePicker(this,19997);
            }
        });

        // submitDealer relies on validation having passed, since it reads the spinner position and
        // the required image URIs without checking them.
        binding.submitButton.setOnClickListener(view -> {
            if(validateForm()){
               submitDealer();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; super is still called for every item.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Text fields are sent trimmed; for example, with the spinner on position 2, district_id is
     * the id of the third DataItem.
     */
    void submitDealer(){
        PartyRegistrar partyRegistrar= new PartyRegistrar();
        RequestBody partyName = MultipartUtils.textPart("party_name", binding.partyName.getText().toString().trim());
        RequestBody ownerName = MultipartUtils.textPart("owner_name", binding.ownerName.getText().toString().trim());
        RequestBody city = MultipartUtils.textPart("city", binding.city.getText().toString().trim());
        RequestBody address = MultipartUtils.textPart("address", binding.address.getText().toString().trim());
        RequestBody districtId = MultipartUtils.textPart("district_id",  String.valueOf(dataItems.get(binding.district.getSelectedItemPosition()).getId()));
        RequestBody mobileNumber = MultipartUtils.textPart("mobile_number", binding.mobileNo.getText().toString().trim());
        RequestBody email = MultipartUtils.textPart("email", binding.email.getText().toString().trim());
        RequestBody transport = MultipartUtils.textPart("transport", binding.transport.getText().toString().trim());
        RequestBody gstCode = MultipartUtils.textPart("gst_code", binding.gstField.getText().toString().trim());
        RequestBody ownerType = MultipartUtils.textPart("owner_type", binding.ownerType.getText().toString().trim());
        RequestBody pincode = MultipartUtils.textPart("pincode", binding.pincode.getText().toString().trim());

        // Cheque 1, cheque 2 and the licence go straight to filePart because validateForm has
        // required them; the optional slots become null parts when nothing was picked.
        MultipartBody.Part cheque1 = MultipartUtils.filePart("security_cheque_1", securityCheque1Uri);
        MultipartBody.Part cheque2 = MultipartUtils.filePart("security_cheque_2", securityCheque2Uri);
        MultipartBody.Part cheque3 = securityCheque3Uri != null ? MultipartUtils.filePart("security_cheque_3", securityCheque3Uri) : null;
        MultipartBody.Part visitingCard = visitingCardUri != null ? MultipartUtils.filePart("visiting_card", visitingCardUri) : null;
        MultipartBody.Part fertilizerLicense = MultipartUtils.filePart("fertiliser_license", fertiliserLicenseUri);
        MultipartBody.Part shopImage = shopImageUri != null ? MultipartUtils.filePart("shop_image", shopImageUri) : null;
        MultipartBody.Part profileImage = profileUri != null ? MultipartUtils.filePart("profile", profileUri) : null;

        // The activity is passed as both context and callback, so the result arrives in
        // onResponse.
        partyRegistrar.registerParty(this,this,partyName,ownerName,city,address,districtId,mobileNumber,email,
                transport,gstCode,ownerType,pincode,cheque1,cheque2,cheque3,visitingCard,fertilizerLicense,shopImage,profileImage);
    }
    /**
     * Fields are checked in order and checking stops at the first failure. Text fields get an
     * inline error and focus, while a missing district or image gets a toast. Email, GST code, owner type,
     * pincode, cheque 3, visiting card, shop photo and profile are not required.
     */
    boolean validateForm(){
        if(TextUtils.isEmpty(binding.partyName.getText().toString().trim())){
            binding.partyName.setError(getString(R.string.error_partyname));
            binding.partyName.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(binding.ownerName.getText().toString().trim())){
            binding.ownerName.setError(getString(R.string.error_owner_name));
            binding.ownerName.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(binding.transport.getText().toString().trim())){
            binding.transport.setError(getString(R.string.error_transport_detail));
            binding.transport.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(binding.address.getText().toString().trim())){
            binding.address.setError(getString(R.string.error_address));
            binding.address.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(binding.city.getText().toString().trim())){
            binding.city.setError(getString(R.string.error_city));
            binding.city.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(binding.city.getText().toString().trim())){
            binding.city.setError(getString(R.string.error_city));
            binding.city.requestFocus();
            return false;
        }
        if(TextUtils.isEmpty(binding.mobileNo.getText().toString().trim())){
            binding.mobileNo.setError(getString(R.string.error_mobile));
            binding.mobileNo.requestFocus();
            return false;
        }
        // A negative position means the spinner has nothing selected, which happens when no
        // districts were loaded.
        if(binding.district.getSelectedItemPosition()<0){
            Toast.makeText(this,getString(R.string.error_district),Toast.LENGTH_SHORT).show();
            return false;
        }
        if(securityCheque1Uri ==null||securityCheque1Uri.toString().length()<0){
            Toast.makeText(this,getString(R.string.error_security_cheque_1),Toast.LENGTH_SHORT).show();
            return false;
        }
        if(securityCheque2Uri ==null||securityCheque2Uri.toString().length()<0){
            Toast.makeText(this,getString(R.string.error_security_cheque_2),Toast.LENGTH_SHORT).show();
            return false;
        }
        if(fertiliserLicenseUri ==null||fertiliserLicenseUri.toString().length()<0){
            Toast.makeText(this,getString(R.string.error_fertiliser),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // Stores the picked image for its request code and shows a preview of it
    void handleImagePicked(Uri uri,int requestCode){
        // Each code sets one Uri field and previews the image in the view that started the pick; a
        // code with no case leaves everything unchanged.
        switch (requestCode){
            case 19990:
                securityCheque1Uri=uri;
                loadImage(uri,binding.chequeImage1, R.drawable.owner_image_placeholder);
                break;
            case 19991:
                securityCheque2Uri=uri;
                loadImage(uri,binding.chequeImage2,R.drawable.owner_image_placeholder);
                break;
            case 19992:
                securityCheque3Uri=uri;
                loadImage(uri,binding.chequeImage3,R.drawable.owner_image_placeholder);
                break;
            case 19993:
                visitingCardUri=uri;
                    loadImage(uri,binding.visitingCardImage,R.drawable.owner_image_placeholder);

                break;
            case 19994:
                fertiliserLicenseUri=uri;
                loadImage(uri,binding.fertiliserLicenseImage,R.drawable.owner_image_placeholder);

                break;
            case 19996:
                shopImageUri=uri;
                loadImage(uri,binding.shopPhoto,R.drawable.owner_image_placeholder);

                break;
            case 19997:
                profileUri=uri;
                // The profile picture is loaded with Picasso and CircleTransformation for a round
                // preview, unlike the other slots, which are loaded through Glide.
                Picasso.get().load(MultipartUtils.toFile(this,UriUtils.getFilePath(this,profileUri))).transform(new CircleTransformation()).placeholder(R.drawable.owner_image_placeholder).error(R.drawable.owner_image_placeholder).into(binding.profileImage);

                break;

        }
    }
}
