/*
 * Offers a signed-out user two entry paths, each a button that starts one screen.
 */
package com.velletra.sales;

import android.content.Intent;
import android.os.Bundle;

import com.velletra.sales.activity.login.LoginActivity;

import app.databinding.LoginDashboardBinding;
import base.BaseActivity;

/**
 * First screen of a user who is not signed in: sign in or register.
 */
public class LoginDashboard extends BaseActivity {

    LoginDashboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Neither listener finishes this activity, so pressing back on the sign-in or register
        // screen returns here.
        binding.btnLogin.setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        binding.btnRegister.setOnClickListener(view -> startActivity(new Intent(this, RegisterActivity.class)));
    }
}
