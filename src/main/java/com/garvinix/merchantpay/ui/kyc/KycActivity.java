/*
 * Shows the merchant's KYC verification state and, when the account is unverified, a form for
 * submitting identity documents. onCreate binds the views, fills the document-type dropdown, wires
 * the buttons and then fetches the status. renderKycStatus maps the returned code to a badge, a
 * description and the form's visibility. A successful submission triggers the same status fetch
 * again, so the screen follows the server's new state. Both requests run asynchronously through
 * Retrofit and update views in their callbacks.
 */
package com.garvinix.merchantpay.ui.kyc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.KycResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KycActivity extends AppCompatActivity {

    private ImageButton btnBack;
    private TextView tvKycStatusBadge;
    private TextView tvKycStatusDesc;
    private MaterialCardView cardKycForm;
    private AutoCompleteTextView actvDocType;
    private TextInputEditText etDocNumber;
    private TextInputEditText etFullName;
    private TextInputEditText etAddress;
    private MaterialButton btnSubmitKyc;
    /**
     * These are separate spinners: pbSubmitting covers the submit request, and progressBar covers
     * status loading.
     */
    private ProgressBar pbSubmitting;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);

        // initViews must come first, since every following step uses the fields it assigns.
        initViews();
        setupDropdown();
        setupListeners();
        loadKycStatus();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        tvKycStatusBadge = findViewById(R.id.tvKycStatusBadge);
        tvKycStatusDesc = findViewById(R.id.tvKycStatusDesc);
        cardKycForm = findViewById(R.id.cardKycForm);
        actvDocType = findViewById(R.id.actvDocType);
        etDocNumber = findViewById(R.id.etDocNumber);
        etFullName = findViewById(R.id.etFullName);
        etAddress = findViewById(R.id.etAddress);
        btnSubmitKyc = findViewById(R.id.btnSubmitKyc);
        pbSubmitting = findViewById(R.id.pbSubmitting);
        progressBar = findViewById(R.id.progressBar);
    }

    private void setupDropdown() {
        // The chosen label text itself, not an index, is sent as doc_type, so changing these
        // strings changes what the server receives.
        String[] types = {
            "জাতীয় পরিচয়পত্র (NID)",
            "পাসপোর্ট (Passport)",
            "ট্রেড লাইসেন্স (Trade License)"
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                types
        );
        actvDocType.setAdapter(adapter);
    }

    private void setupListeners() {
        btnBack.setOnClickListener(v -> finish());

        btnSubmitKyc.setOnClickListener(v -> submitKyc());
    }

    private void loadKycStatus() {
        // Called from onCreate and again after a successful submit; both callbacks hide the
        // spinner whatever the outcome.
        progressBar.setVisibility(View.VISIBLE);
        ApiService api = ApiClient.getApiService(this);
        api.getKycStatus().enqueue(new Callback<KycResponse>() {
            @Override
            public void onResponse(Call<KycResponse> call, Response<KycResponse> response) {
                progressBar.setVisibility(View.GONE);
                // Status is rendered only when the HTTP call succeeded, a body was parsed and its
                // success flag is true. Otherwise the previous badge stays and a toast is shown.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    int status = response.body().getKycStatus();
                    renderKycStatus(status);
                } else {
                    Toast.makeText(KycActivity.this, "কেওয়াইসি স্ট্যাটাস লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KycResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(KycActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void renderKycStatus(int status) {
        // 1 means verified and 2 means pending. Any other value, including 0 or an unknown code,
        // falls through to unverified; for example, 3 shows the failed badge and reveals the form.
        if (status == 1) {
            // Verified
            tvKycStatusBadge.setText("যাচাইকৃত (Verified)");
            tvKycStatusBadge.setBackgroundResource(R.drawable.bg_badge_success);
            tvKycStatusBadge.setTextColor(getResources().getColor(R.color.success_dark));
            tvKycStatusDesc.setText("অভিনন্দন! আপনার মার্চেন্ট একাউন্ট সফলভাবে ভেরিফাই হয়েছে। আপনার লেনদেন সীমা আনলিমিটেড।");
            // The form is hidden for verified and pending accounts and shown only in the final
            // branch.
            cardKycForm.setVisibility(View.GONE);
        } else if (status == 2) {
            // Pending
            tvKycStatusBadge.setText("যাচাই প্রক্রিয়াধীন (Pending)");
            tvKycStatusBadge.setBackgroundResource(R.drawable.bg_badge_pending);
            tvKycStatusBadge.setTextColor(getResources().getColor(R.color.warning_dark));
            tvKycStatusDesc.setText("আপনার ডকুমেন্টস রিভিউতে রয়েছে। এডমিন টিম যাচাই করে শীঘ্রই একাউন্ট সক্রিয় করবে।");
            cardKycForm.setVisibility(View.GONE);
        } else {
            // Unverified
            tvKycStatusBadge.setText("অযাচাইকৃত (Unverified)");
            tvKycStatusBadge.setBackgroundResource(R.drawable.bg_badge_failed);
            tvKycStatusBadge.setTextColor(getResources().getColor(R.color.danger_dark));
            tvKycStatusDesc.setText("আপনার একাউন্ট এখনো ভেরিফাইড নয়। নিচের ফর্মে সঠিক তথ্য দিয়ে সাবমিট করুন।");
            cardKycForm.setVisibility(View.VISIBLE);
        }
    }

    private void submitKyc() {
        String docType = actvDocType.getText().toString().trim();
        // Edit text content can be null, so each field falls back to an empty string before
        // trimming.
        String docNumber = etDocNumber.getText() != null ? etDocNumber.getText().toString().trim() : "";
        String fullName = etFullName.getText() != null ? etFullName.getText().toString().trim() : "";
        String address = etAddress.getText() != null ? etAddress.getText().toString().trim() : "";

        // Only the document number and full name are required; the document type and address may
        // be empty and are sent as they are. Checking stops at the first empty required field,
        // which gets an error and focus; for example, if both are empty only the document number
        // is marked.
        if (TextUtils.isEmpty(docNumber)) {
            etDocNumber.setError("ডকুমেন্ট নম্বর প্রদান করুন");
            etDocNumber.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(fullName)) {
            etFullName.setError("পূর্ণ নাম লিখুন");
            etFullName.requestFocus();
            return;
        }

        // Disabling the button blocks a second submission while this request is pending; both
        // callbacks enable it again.
        pbSubmitting.setVisibility(View.VISIBLE);
        btnSubmitKyc.setEnabled(false);

        // Request body keys; each value is the trimmed string read above.
        Map<String, Object> body = new HashMap<>();
        body.put("doc_type", docType);
        body.put("doc_number", docNumber);
        body.put("full_name", fullName);
        body.put("address", address);

        ApiService api = ApiClient.getApiService(this);
        api.submitKyc(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                pbSubmitting.setVisibility(View.GONE);
                btnSubmitKyc.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(KycActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Fetches the status again so the badge and form visibility follow the
                    // server's new state.
                    loadKycStatus(); // Reload status
                } else {
                    // For a non-2xx reply Retrofit leaves body() null, so the fixed fallback text
                    // is shown. A 2xx reply with a false success flag shows the server's own
                    // message.
                    String msg = response.body() != null ? response.body().getMessage() : "সাবমিশন ব্যর্থ হয়েছে";
                    Toast.makeText(KycActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                pbSubmitting.setVisibility(View.GONE);
                btnSubmitKyc.setEnabled(true);
                // Failure covers network or conversion errors; the exception message is appended
                // to the toast and may be null.
                Toast.makeText(KycActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
