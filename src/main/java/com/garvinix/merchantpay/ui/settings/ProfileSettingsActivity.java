/*
 * Loads the merchant's profile from the API into editable fields, saves name, e-mail and phone
 * back, and can change the password in the same save. onCreate binds the views, wires the
 * biometric switch straight to SessionManager and then calls loadProfile. save validates the
 * fields and sends the profile update. When a password field is filled, it then sends a separate
 * password request without waiting for the first one. A successful profile update is also written
 * to the session, keeping the stored id and balance.
 */
package com.garvinix.merchantpay.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.data.models.AuthResponse;
import com.garvinix.merchantpay.data.models.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the merchant's name, e-mail and phone, changes the password and turns the biometric lock
 * on or off. The save button also changes the password when a password field is filled.
 */
public class ProfileSettingsActivity extends AppCompatActivity {

    /**
     * These layouts show validation errors; e-mail and phone have no layout here because they are
     * never validated.
     */
    private TextInputLayout tilFullName, tilCurrentPassword, tilNewPassword;
    private TextInputEditText etFullName, etEmail, etPhone, etCurrentPassword, etNewPassword;
    private MaterialButton btnSaveProfile;
    private ProgressBar progressBar;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_settings);
        session = SessionManager.getInstance(this);

        ImageButton btnBack = findViewById(R.id.btnBack);
        tilFullName = findViewById(R.id.tilFullName);
        etFullName = findViewById(R.id.etFullName);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        tilCurrentPassword = findViewById(R.id.tilCurrentPassword);
        etCurrentPassword = findViewById(R.id.etCurrentPassword);
        tilNewPassword = findViewById(R.id.tilNewPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        btnSaveProfile = findViewById(R.id.btnSaveProfile);
        progressBar = findViewById(R.id.progressBar);
        SwitchMaterial switchBiometric = findViewById(R.id.switchBiometric);

        switchBiometric.setChecked(session.isBiometricEnabled());
        // Each toggle is written to the session at once, with no save step and no server call.
        switchBiometric.setOnCheckedChangeListener((b, checked) -> session.setBiometricEnabled(checked));
        btnBack.setOnClickListener(v -> finish());
        btnSaveProfile.setOnClickListener(v -> save());

        loadProfile();
    }

    private void loadProfile() {
        // The spinner stays visible until either callback hides it; a failed or non-success
        // response leaves the fields unchanged and only shows a message.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getApiService(this).getProfile().enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Reached only when the body is non-null and reports success; its merchant
                    // fields fill the three inputs, which the user can then edit and save.
                    AuthResponse.Merchant m = response.body().getMerchant();
                    etFullName.setText(m.getName());
                    etEmail.setText(m.getEmail());
                    etPhone.setText(m.getPhone());
                } else {
                    Toast.makeText(ProfileSettingsActivity.this, "প্রোফাইল লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ProfileSettingsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static String text(TextInputEditText et) {
        // Returns the trimmed text, or an empty string when the field has no Editable, so callers
        // can test isEmpty directly and whitespace-only input counts as empty.
        return et.getText() != null ? et.getText().toString().trim() : "";
    }

    /**
     * Name is required. The password is changed only when one of its fields is filled, and then
     * both are required. Nothing is sent while any check fails.
     */
    private void save() {
        String name = text(etFullName);
        String email = text(etEmail);
        String phone = text(etPhone);
        String currentPassword = text(etCurrentPassword);
        String newPassword = text(etNewPassword);
        // Filling either password field turns on the password change, so one filled and one empty
        // field fails validation below instead of being ignored.
        boolean changePassword = !currentPassword.isEmpty() || !newPassword.isEmpty();

        // Each error is set or cleared on every press, so a corrected field loses its old error
        // even while another check still fails.
        tilFullName.setError(name.isEmpty() ? "নাম লিখুন" : null);
        tilCurrentPassword.setError(changePassword && currentPassword.isEmpty() ? "বর্তমান পাসওয়ার্ড লিখুন" : null);
        tilNewPassword.setError(changePassword && newPassword.isEmpty() ? "নতুন পাসওয়ার্ড লিখুন" : null);
        // Repeats the three checks above; for example, a filled name and current password with an
        // empty new password makes changePassword true and stops here.
        if (name.isEmpty() || (changePassword && (currentPassword.isEmpty() || newPassword.isEmpty()))) return;

        ApiService api = ApiClient.getApiService(this);
        Map<String, String> profile = new HashMap<>();
        profile.put("name", name);
        profile.put("email", email);
        profile.put("phone", phone);
        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled until the profile request finishes, so repeated taps cannot
        // queue more profile updates meanwhile.
        btnSaveProfile.setEnabled(false);
        api.updateProfile(profile).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                progressBar.setVisibility(View.GONE);
                btnSaveProfile.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Keeps the stored merchant id and balance and replaces only name, e-mail and
                    // phone with the values just sent.
                    session.saveMerchantInfo(session.getMerchantId(), name, email, phone, session.getMerchantBalance());
                    Toast.makeText(ProfileSettingsActivity.this, "প্রোফাইল আপডেট হয়েছে", Toast.LENGTH_SHORT).show();
                } else {
                    // The server's message is preferred when a body arrived; Retrofit gives no
                    // body for a non-2xx status, so the fixed text is shown then.
                    String msg = response.body() != null ? response.body().getMessage() : "প্রোফাইল আপডেট ব্যর্থ হয়েছে";
                    Toast.makeText(ProfileSettingsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btnSaveProfile.setEnabled(true);
                Toast.makeText(ProfileSettingsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The password request goes out without waiting for the profile result, so the two can
        // finish in either order and each reports its own outcome.
        if (!changePassword) return;
        Map<String, Object> passwords = new HashMap<>();
        passwords.put("current_password", currentPassword);
        passwords.put("new_password", newPassword);
        api.changePassword(passwords).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Clearing both fields on success means a later save sends only the profile,
                    // because changePassword will then be false.
                    etCurrentPassword.setText("");
                    etNewPassword.setText("");
                    Toast.makeText(ProfileSettingsActivity.this, "পাসওয়ার্ড পরিবর্তন হয়েছে", Toast.LENGTH_SHORT).show();
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "পাসওয়ার্ড পরিবর্তন ব্যর্থ হয়েছে";
                    Toast.makeText(ProfileSettingsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // This request never touches the progress bar or the save button, which follow the
                // profile request only.
                Toast.makeText(ProfileSettingsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
