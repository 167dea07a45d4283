/*
 * Validates both fields, then posts them together with the FCM token saved in SessionManager to
 * the login call. A status-1 reply goes to startSession, which stores the session and opens
 * MainActivity. Any other reply, or a network failure, re-enables the button and shows a toast.
 * startSession is static so that RegisterActivity can reuse it for its own success path.
 */
package com.garvinix.merchantpay.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvinix.merchantpay.MerchantApp;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.data.models.AuthResponse;
import com.garvinix.merchantpay.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the merchant in with an e-mail or phone number and a password, and links to registration,
 * the password reset page and the server settings.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputLayout tilIdentity;
    private TextInputEditText etIdentity;
    private TextInputLayout tilPassword;
    private TextInputEditText etPassword;
    private MaterialButton btnLogin;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        tilIdentity = findViewById(R.id.tilIdentity);
        etIdentity = findViewById(R.id.etIdentity);
        tilPassword = findViewById(R.id.tilPassword);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        progressBar = findViewById(R.id.progressBar);
        TextView tvSignUp = findViewById(R.id.tvSignUp);
        TextView tvForgotPassword = findViewById(R.id.tvForgotPassword);
        // R.java has no id of its own for the server settings link; tvTitle carries it.
        TextView tvServerSettings = findViewById(R.id.tvTitle);

        btnLogin.setOnClickListener(v -> attemptLogin());
        tvSignUp.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        tvForgotPassword.setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        tvServerSettings.setOnClickListener(v -> startActivity(new Intent(this, ServerConfigActivity.class)));
    }

    private void attemptLogin() {
        String identity = etIdentity.getText() != null ? etIdentity.getText().toString().trim() : "";
        // The password is trimmed like the identity, so spaces at its ends are not sent.
        String password = etPassword.getText() != null ? etPassword.getText().toString().trim() : "";

        // Clears both errors first, then checks each field without stopping early, so both
        // messages can show at once.
        tilIdentity.setError(null);
        tilPassword.setError(null);
        boolean valid = true;
        if (TextUtils.isEmpty(identity)) {
            tilIdentity.setError("ইমেইল বা ফোন নম্বর লিখুন");
            valid = false;
        }
        if (TextUtils.isEmpty(password)) {
            tilPassword.setError("পাসওয়ার্ড লিখুন");
            valid = false;
        }
        // Sends nothing unless both fields are filled.
        if (!valid) return;

        Map<String, Object> body = new HashMap<>();
        body.put("identity", identity);
        body.put("password", password);
        body.put("fcm_token", SessionManager.getInstance(this).getFcmToken());

        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled while the request runs, so repeated taps cannot send duplicate
        // logins. Both callbacks turn it back on.
        btnLogin.setEnabled(false);
        // ApiClient delivers these callbacks on the main thread, so the views can be touched here.
        ApiClient.getApiService(this).login(body).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                progressBar.setVisibility(View.GONE);
                btnLogin.setEnabled(true);
                // Success needs an HTTP 2xx code, a parsed body and status 1. An HTTP error gives
                // a null body, which falls through to the fixed message below.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    startSession(LoginActivity.this, response.body());
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "লগইন ব্যর্থ হয়েছে";
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btnLogin.setEnabled(true);
                Toast.makeText(LoginActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the token and merchant from a successful login or registration, counts the session as
     * unlocked and opens the main screen in a fresh task. Shared with RegisterActivity.
     */
    static void startSession(Activity activity, AuthResponse body) {
        // Precondition: the body is a successful reply, because the merchant is read without a
        // null check.
        AuthResponse.Merchant m = body.getMerchant();
        SessionManager session = SessionManager.getInstance(activity);
        // Two writes from the same reply: the session with the token, then the merchant record,
        // which also takes the id.
        session.saveLoginSession(body.getToken(), m.getName(), m.getEmail(), m.getPhone(), m.getBalance());
        session.saveMerchantInfo(m.getId(), m.getName(), m.getEmail(), m.getPhone(), m.getBalance());
        // Sets the same flag BiometricLockActivity sets on success, so a fresh sign-in counts as
        // passing the lock.
        MerchantApp.setBiometricUnlocked(true);
        Intent intent = new Intent(activity, MainActivity.class);
        // Starting a fresh task drops the login and registration screens from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
