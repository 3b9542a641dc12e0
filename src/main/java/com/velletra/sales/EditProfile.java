/*
 * Lets the user edit their first name, last name, email, mobile number and profile picture,
 * starting from the ProfileModel passed in the "profile" intent extra. onCreate fills the fields
 * and wires the camera button to the image picker. onActivityResult keeps the picked Uri in
 * imageUri and previews it. The save button sends either a multipart request with the image or a
 * plain field map, chosen by whether imageUri is set. On success the session's stored profile is
 * replaced, and the updated ProfileModel goes back to the caller under the same "profile" key.
 */
package com.velletra.sales;


import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import app.databinding.EditProfileBinding;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.CircleTransformation;
import app.session.ImageIntentHelper;
import app.session.MultipartUtils;
import app.session.SessionManager;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ProfileModel;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.Map;

public class EditProfile extends BaseActivity {
    private SessionManager session;
    ProfileModel profile;
    /**
     * Stays null until a picture is picked; whether it is set alone decides which update call the
     * save button makes.
     */
    private Uri imageUri;

    EditProfileBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 19997 is the request code used when starting the image picker
        if (resultCode == RESULT_OK && requestCode == 19997) {
            // Only the Uri is kept and it is read again when saving, so picking twice just
            // replaces the earlier choice.
            imageUri = ImageIntentHelper.getPickedImage(this, resultCode, data).getUri();

            Picasso.get()
                    .load(imageUri)
                    .transform(new CircleTransformation())
                    .into(binding.imgProfile);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.my_profile));

        session = SessionManager.getInstance();
        // The caller has to supply this extra, because populateFields dereferences it straight
        // away.
        profile=(ProfileModel)getIntent().getSerializableExtra("profile");
        //loading profile pic
        populateFields();
        binding.btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When hasStoragePermission returns false, the picker is not started.
                if (hasStoragePermission()) {
                    ImageIntentHelper.startImagePicker(EditProfile.this, 19997);

                }
            }
        });
        binding.laySave.setOnClickListener(v -> {

            showProgressDialog();
            Call<BaseResponse<ProfileModel>> call;
            SalesApi salesApi = ServiceFactory.create(SalesApi.class);


            // With a picture, each text value is wrapped as a form RequestBody so it can travel in
            // the same multipart request as the image part named "profile".
            if (imageUri != null) {
                Map<String, RequestBody> params = new HashMap<>();
                params.put("firstname", toTextRequestBody(binding.tvFirstname.getText().toString()));
                params.put("lastname", toTextRequestBody(binding.tvLastname.getText().toString()));
                params.put("email", toTextRequestBody(binding.tvEmail.getText().toString()));
                params.put("mobile_number", toTextRequestBody(binding.tvMobile.getText().toString()));
                call = salesApi.updateProfileWithImage(SessionManager.getInstance().getToken(this), params,
                        MultipartUtils.prepareImagePart("profile", imageUri));
            } else {
                // Without a picture, the same four keys are sent as plain strings through
                // updateProfile.
                Map<String, String> params = new HashMap<>();
                params.put("firstname", binding.tvFirstname.getText().toString());
                params.put("lastname", binding.tvLastname.getText().toString());
                params.put("email", binding.tvEmail.getText().toString());
                params.put("mobile_number", binding.tvMobile.getText().toString());
                call = salesApi.updateProfile(SessionManager.getInstance().getToken(this), params);
            }

            // The callback runs after the save click has returned, and both outcomes hide the
            // progress dialog first.
            call.enqueue(new Callback<BaseResponse<ProfileModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<ProfileModel>> call, Response<BaseResponse<ProfileModel>> response) {
                    hideProgressDialog();
                    // When response.isSuccessful() is false, the dialog closes and no message is shown.
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry a status other than "success".
                        // status_code 101 is handled as an expired session, and any other code
                        // shows the server's message.
                        if (response.body().getStatus().equals("success")) {

                            // The profile returned by the server, not the typed values, is what
                            // gets saved in the session and handed back.
                            ProfileModel updatedProfile = response.body().getData();
                            //update profile in session
                            SessionManager.getInstance().saveProfile(EditProfile.this, updatedProfile);

                            AlertDialog.Builder builder = new AlertDialog.Builder(EditProfile.this)
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Profile Updated Successfully")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent();
                                            intent.putExtra("profile",updatedProfile);
                                            // The caller receives RESULT_OK with the new profile
                                            // only once Ok is tapped.
                                            setResult(RESULT_OK,intent);
                                            finish();
                                        }
                                    });
                            builder.create().show();
                        } else {
                            if (response.body().getStatus_code() == 101) {
                                // Logout happens before the dialog, so the stored session is
                                // already cleared by the time it shows. setCancelable(false) keeps
                                // the user from dismissing it without going to login.
                                SessionManager.getInstance().logout(getApplicationContext());
                                AlertDialog.Builder builder = new AlertDialog.Builder(EditProfile.this)
                                        .setTitle("Fail")
                                        .setMessage("Session is expire. Please login to continue")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                                // NEW_TASK with CLEAR_TASK removes every activity in
                                                // the task, so back cannot return to this screen
                                                // after login.
                                                startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                finish();
                                            }
                                        });
                                builder.create().show();
                            } else
                                Toast.makeText(EditProfile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<BaseResponse<ProfileModel>> call, Throwable t) {
                    hideProgressDialog();
                    // A network failure only hides the dialog and writes the message to the log.
                    Log.d("tag", "error:" + t.getMessage());
                }
            });
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar's up arrow acts like the back button, leaving without setting a result,
            // so the caller gets RESULT_CANCELED.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void populateFields() {
        // The current picture is loaded from the value of getProfile() and cropped by
        // CircleTransformation, the same way a newly picked image is shown.
        Picasso.get()
                .load(profile.getProfile())
                .transform(new CircleTransformation())
                .into(binding.imgProfile);
        binding.tvFirstname.setText(profile.getFirstname());
        binding.tvLastname.setText(profile.getLastname());
        binding.tvEmail.setText(profile.getEmail());
        binding.tvMobile.setText(profile.getMobileNumber());
    }

    private RequestBody toTextRequestBody(String value) {
        // MultipartBody.FORM is the multipart/form-data media type, so each text value becomes a
        // plain form field next to the image part.
        return RequestBody.create(MultipartBody.FORM, value);
    }
}
