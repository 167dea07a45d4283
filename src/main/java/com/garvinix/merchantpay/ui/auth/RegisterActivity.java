/*
 * Gathers the form, posts it to the register call and, on a status-1 reply, hands off to
 * LoginActivity.startSession, so a new account lands signed in on MainActivity. required() both
 * validates and marks each mandatory field. All five run before the empty check, so every empty
 * field shows its error at once. Failures keep the form open with a toast and re-enable the
 * button.
 */
package com.garvinix.merchantpay.ui.auth;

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
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.data.models.AuthResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a merchant account. Every field except the referral code is required; a successful
 * registration signs the merchant in like a login does.
 */
public class RegisterActivity extends AppCompatActivity {

    private TextInputLayout tilFirstName, tilLastName, tilEmail, tilPhone, tilPassword;
    private TextInputEditText etFirstName, etLastName, etEmail, etPhone, etPassword, etReferral;
    private MaterialButton btnRegister;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        tilFirstName = findViewById(R.id.tilFirstName);
        tilLastName = findViewById(R.id.tilLastName);
        tilEmail = findViewById(R.id.tilEmail);
        tilPhone = findViewById(R.id.tilPhone);
        tilPassword = findViewById(R.id.tilPassword);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        etReferral = findViewById(R.id.etReferral);
        btnRegister = findViewById(R.id.btnRegister);
        progressBar = findViewById(R.id.progressBar);
        TextView tvLogin = findViewById(R.id.tvLogin);

        btnRegister.setOnClickListener(v -> attemptRegister());
        // Finishing returns to the screen that opened this one. In the shown code that is
        // LoginActivity's sign-up link.
        tvLogin.setOnClickListener(v -> finish());
    }

    /** Returns the trimmed text, or marks the field's layout and returns null when it is empty. */
    private String required(TextInputLayout til, TextInputEditText et, String error) {
        String text = et.getText() != null ? et.getText().toString().trim() : "";
        // A filled field gets a null error, which clears any mark left from an earlier attempt.
        til.setError(text.isEmpty() ? error : null);
        return text.isEmpty() ? null : text;
    }

    private void attemptRegister() {
        String firstName = required(tilFirstName, etFirstName, "নামের প্রথম অংশ লিখুন");
        String lastName = required(tilLastName, etLastName, "নামের শেষ অংশ লিখুন");
        String email = required(tilEmail, etEmail, "ইমেইল লিখুন");
        String phone = required(tilPhone, etPhone, "ফোন নম্বর লিখুন");
        String password = required(tilPassword, etPassword, "পাসওয়ার্ড লিখুন");
        // Returns only after all five required() calls have run, so no error is skipped.
        if (firstName == null || lastName == null || email == null || phone == null || password == null) return;
        // The referral code is optional and is never marked as an error.
        String referral = etReferral.getText() != null ? etReferral.getText().toString().trim() : "";

        Map<String, Object> body = new HashMap<>();
        body.put("first_name", firstName);
        body.put("last_name", lastName);
        body.put("email", email);
        body.put("phone", phone);
        body.put("password", password);
        // An empty referral code is left out of the body rather than sent as "".
        if (!TextUtils.isEmpty(referral)) body.put("referral_code", referral);

        progressBar.setVisibility(View.VISIBLE);
        // Blocks a second submit while the request is in flight.
        btnRegister.setEnabled(false);
        ApiClient.getApiService(this).register(body).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                progressBar.setVisibility(View.GONE);
                btnRegister.setEnabled(true);
                // Success needs a 2xx reply with a parsed body and status 1; otherwise the
                // server's message or the fixed text is shown.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // startSession stores the session, finishes this activity and clears the task.
                    LoginActivity.startSession(RegisterActivity.this, response.body());
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "রেজিস্ট্রেশন ব্যর্থ হয়েছে";
                    Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btnRegister.setEnabled(true);
                Toast.makeText(RegisterActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
