/*
 * Fetches the signed-in user's profile with the session token and shows the photo, the full name
 * in the collapsing toolbar, a backdrop image, the email and the phone. loadProfile runs once from
 * onCreate. On a success status it stores the result in profileModel and calls bindProfile. The
 * edit button hands the current profileModel to EditProfile under request code 101, and
 * onActivityResult takes the returned profile back into profileModel and rebinds it, so the screen
 * updates without a new fetch. Server status code 101 instead logs the user out and sends them to
 * login.
 */
package com.velletra.sales;


import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.ProfileModel;
import com.squareup.picasso.Picasso;

import app.databinding.ProfileBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.AuthApi;

import app.session.CircleTransformation;
import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import base.BaseActivity;


public class Profile extends BaseActivity {

    ProfileBinding binding;
    private Toolbar toolbar;

    /**
     * Last profile received, either from the server load or from the edit screen. bindProfile
     * reads every field from it.
     */
    private ProfileModel profileModel;

    /**
     * Shared session singleton, used here to supply the token for the profile request.
     */
    SessionManager session;

    /**
     * Only a success status replaces profileModel and rebinds. Status code 101 is handled as an
     * expired session. Any other status toasts the server message. When response.isSuccessful() is false or
     * the call fails, the loader is hidden and nothing else happens.
     */
    private void loadProfile(){
        showLoading();

        // Load the profile with the session token
        ServiceFactory.create(AuthApi.class)
                .getProfile(session.getToken(this))
                .enqueue(new Callback<BaseResponse<ProfileModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ProfileModel>> call, Response<BaseResponse<ProfileModel>> response) {
                        // The loader is hidden before any status check, so it is cleared on every
                        // HTTP-success branch, including error statuses.
                        hideLoading();

                        if(response.isSuccessful()){
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                profileModel = response.body().getData();

                                bindProfile();
                            }
                            else if(response.body().getStatus_code()== 101)
                            {
                                // The stored session is cleared before the dialog appears, so the
                                // user is already logged out even if OK is never tapped.
                                SessionManager.getInstance().logout(getApplicationContext());

                                new AlertDialog.Builder(Profile.this)
                                        .setTitle("Fail")
                                        .setMessage("Session is expire. Please login to continue")
                                        .setCancelable(false)

                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // NEW_TASK together with CLEAR_TASK empties the back
                                                // stack, so Back from login cannot return to this
                                                // screen with an ended session.
                                                startActivity( new Intent(getApplicationContext(), LoginActivity.class)
                                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                finish();
                                            }
                                        }).create().show();
                            }
                            else {
                                Toast.makeText(Profile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ProfileModel>> call, Throwable throwable) {
                        hideLoading();
                        Log.d("tag", "Error:" + throwable.getMessage());
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result rebinds; a cancelled edit leaves the shown profile as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code given to startActivityForResult for EditProfile. It has
                // nothing to do with the server status code 101 checked in loadProfile.
                case 101:
                    // The edited profile is read back under the same profile key it was sent with.
                    profileModel = (ProfileModel) data.getSerializableExtra("profile");
                    Log.d("tag", "On activity result");
                    bindProfile();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        session = SessionManager.getInstance();

        // The request is asynchronous, so the views stay unbound until a success response arrives.
        loadProfile();

        binding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the profile as a Serializable extra and waits for the edited copy under
                // request code 101.
                startActivityForResult(new Intent(Profile.this, EditProfile.class).putExtra("profile", profileModel), 101);
            }
        });

        binding.profileHeader.btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Profile.this, ChangePassword.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the system Back button. The super call still runs
        // afterwards.
        if(item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }





    /**
     * Reads profileModel, and both of its callers set profileModel just before calling it. The
     * same image URL is loaded twice: once through CircleTransformation into the avatar, and once
     * unchanged into the backdrop view.
     */
    public void bindProfile(){
        Picasso.get().load(profileModel.getProfile())
                .transform(new CircleTransformation())
                .into(binding.imgProfile);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        // The title is the first name, a space, then the last name.
        collapsingToolbarLayout.setTitle(profileModel.getFirstname() + " " + profileModel.getLastname());

        final ImageView backdrop = (ImageView) findViewById(R.id.profile_imgProfileBlur);
        Picasso.get().load(profileModel.getProfile())
                .into(backdrop);

        binding.profileHeader.tvEmail.setText(profileModel.getEmail());
        binding.profileHeader.tvPhone.setText(profileModel.getMobileNumber());

    }
}
