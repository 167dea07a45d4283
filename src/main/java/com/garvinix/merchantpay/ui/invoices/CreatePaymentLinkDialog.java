/*
 * Shows a bottom sheet that collects an amount and an optional customer name, phone and
 * description, then asks the server to create a payment link. The only local check is on the
 * amount, which must parse as a number above zero, and nothing is sent until it passes. On a
 * successful reply the sheet tells the optional listener and dismisses itself. Otherwise it stays
 * open with a toast so the user can retry.
 */
package com.garvinix.merchantpay.ui.invoices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.CreatePaymentLinkResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePaymentLinkDialog extends BottomSheetDialogFragment {

    private TextInputEditText etAmount;
    private TextInputEditText etCustomerName;
    private TextInputEditText etCustomerPhone;
    private TextInputEditText etDescription;
    private MaterialButton btnGenerate;
    private ProgressBar progressBar;

    /**
     * Optional and set by the host through setOnLinkCreatedListener; it is called only after a
     * successful creation. As a plain field it is not restored when the system recreates the
     * fragment.
     */
    private OnLinkCreatedListener listener;

    public interface OnLinkCreatedListener {
        void onLinkCreated();
    }

    public void setOnLinkCreatedListener(OnLinkCreatedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are looked up once here and kept in fields for generateLink and its callbacks.
        View view = inflater.inflate(R.layout.dialog_create_payment_link, container, false);

        etAmount = view.findViewById(R.id.etAmount);
        etCustomerName = view.findViewById(R.id.etCustomerName);
        etCustomerPhone = view.findViewById(R.id.etCustomerPhone);
        etDescription = view.findViewById(R.id.etDescription);
        btnGenerate = view.findViewById(R.id.btnGenerate);
        progressBar = view.findViewById(R.id.progressBar);

        btnGenerate.setOnClickListener(v -> generateLink());

        return view;
    }

    private void generateLink() {
        // Null editable text is treated as an empty string for every field.
        String amountStr = etAmount.getText() != null ? etAmount.getText().toString().trim() : "";
        String customerName = etCustomerName.getText() != null ? etCustomerName.getText().toString().trim() : "";
        String customerPhone = etCustomerPhone.getText() != null ? etCustomerPhone.getText().toString().trim() : "";
        String description = etDescription.getText() != null ? etDescription.getText().toString().trim() : "";

        // Checks run in order: an empty amount stops here, "0" or "-5" parse but fail the
        // above-zero check, and "abc" throws NumberFormatException. Each case sets an error on the
        // amount field and sends nothing.
        if (amountStr.isEmpty()) {
            etAmount.setError("টাকার পরিমাণ দিন");
            return;
        }

        double amount;
        try {
            amount = Double.parseDouble(amountStr);
            if (amount <= 0) {
                etAmount.setError("সঠিক টাকার পরিমাণ দিন");
                return;
            }
        } catch (NumberFormatException e) {
            etAmount.setError("সঠিক সংখ্যা লিখুন");
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // Disabled until a reply or failure arrives so that repeated taps cannot create duplicate
        // links.
        btnGenerate.setEnabled(false);

        Map<String, String> body = new HashMap<>();
        // Sends the trimmed text rather than the parsed double, so "100.50" reaches the server
        // unchanged. Empty optional fields are sent as empty strings.
        body.put("amount", amountStr);
        body.put("customer_name", customerName);
        body.put("customer_phone", customerPhone);
        body.put("description", description);

        ApiService api = ApiClient.getApiService(requireContext());
        api.createPaymentLink(body).enqueue(new Callback<CreatePaymentLinkResponse>() {
            @Override
            public void onResponse(Call<CreatePaymentLinkResponse> call, Response<CreatePaymentLinkResponse> response) {
                // The sheet may be gone by the time the reply arrives; requireContext() would
                // throw then.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                btnGenerate.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(requireContext(), "পেমেন্ট লিংক সফলভাবে তৈরি হয়েছে!", Toast.LENGTH_SHORT).show();
                    // The host is notified before dismiss() is called.
                    if (listener != null) {
                        listener.onLinkCreated();
                    }
                    dismiss();
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "লিংক তৈরিতে ব্যর্থ হয়েছে";
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CreatePaymentLinkResponse> call, Throwable t) {
                // Same attachment guard as in onResponse. The button and progress bar are restored
                // so the user can try again.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                btnGenerate.setEnabled(true);
                Toast.makeText(requireContext(), "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
