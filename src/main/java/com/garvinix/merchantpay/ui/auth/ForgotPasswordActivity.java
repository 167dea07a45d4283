/*
 * Checks the typed e-mail on the device, then hands the reset to the browser through a URL built
 * on the saved server address. Each check stops at its first failure and shows the message on
 * tilEmail, so only a non-empty, well-formed address reaches the browser intent.
 */
package com.garvinix.merchantpay.ui.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.databinding.ActivityForgotPasswordBinding;

/**
 * The API has no password reset call, so this screen checks the e-mail address and opens the
 * server's reset page for it in the browser.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    private ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnSendReset.setOnClickListener(v -> openResetPage());
    }

    private void openResetPage() {
        String email = binding.etEmail.getText() != null ? binding.etEmail.getText().toString().trim() : "";
        if (email.isEmpty()) {
            binding.tilEmail.setError("ইমেইল লিখুন");
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.tilEmail.setError("সঠিক ইমেইল ঠিকানা লিখুন");
            return;
        }
        // Clears an error left by an earlier invalid attempt.
        binding.tilEmail.setError(null);
        // The server address is joined directly to the path, so it must end with "/". Uri.encode
        // escapes the address; "a+b@x" becomes "a%2Bb%40x".
        String url = SessionManager.getInstance(this).getServerUrl() + "password/reset?email=" + Uri.encode(email);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
