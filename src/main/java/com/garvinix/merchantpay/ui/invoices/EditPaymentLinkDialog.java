/*
 * Runs a bottom sheet that both creates a new payment link and edits an existing one, the mode
 * depending on whether newInstance received an item. The item travels in the fragment arguments as
 * a Serializable, is read back in onViewCreated, and then prefills the form, title and button
 * text. On save the customer name and a positive amount are required. The request includes the
 * item's id only in edit mode, and a successful reply notifies the optional listener and dismisses
 * the sheet.
 */
package com.garvinix.merchantpay.ui.invoices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.PaymentLinkItem;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPaymentLinkDialog extends BottomSheetDialogFragment {

    /**
     * Key under which newInstance stores the item and onViewCreated reads it back.
     */
    private static final String ARG_ITEM = "arg_item";

    /**
     * Null in create mode. It decides both whether the form is prefilled and whether an id goes
     * into the request body.
     */
    private PaymentLinkItem existingItem;
    private OnPaymentLinkSavedListener listener;

    private TextView tvInvoiceModalTitle;
    private TextInputEditText etCustomerName;
    private TextInputEditText etCustomerPhone;
    private TextInputEditText etCustomerEmail;
    private TextInputEditText etAmount;
    private TextInputEditText etDescription;
    private MaterialButton btnSaveLink;
    private ProgressBar pbLoading;

    /**
     * Keeps the item in the arguments Bundle, which the platform restores when it recreates the
     * fragment, unlike a plain field. A null item leaves the arguments unset, which gives create
     * mode.
     */
    public static EditPaymentLinkDialog newInstance(PaymentLinkItem item) {
        EditPaymentLinkDialog fragment = new EditPaymentLinkDialog();
        if (item != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_ITEM, item);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public interface OnPaymentLinkSavedListener {
        void onPaymentLinkSaved();
    }

    public void setOnPaymentLinkSavedListener(OnPaymentLinkSavedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_payment_link, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before populateData, which reads existingItem. Fields are then bound, filled
        // and given the save handler, in that order, since each step uses the fields the one
        // before it set.
        if (getArguments() != null) {
            existingItem = (PaymentLinkItem) getArguments().getSerializable(ARG_ITEM);
        }

        initViews(view);
        populateData();
        setupListeners();
    }

    private void initViews(View v) {
        tvInvoiceModalTitle = v.findViewById(R.id.tvInvoiceModalTitle);
        etCustomerName = v.findViewById(R.id.etCustomerName);
        etCustomerPhone = v.findViewById(R.id.etCustomerPhone);
        etCustomerEmail = v.findViewById(R.id.etCustomerEmail);
        etAmount = v.findViewById(R.id.etAmount);
        etDescription = v.findViewById(R.id.etDescription);
        btnSaveLink = v.findViewById(R.id.btnSaveLink);
        pbLoading = v.findViewById(R.id.pbLoading);
    }

    private void populateData() {
        // Edit mode shows the invoice id in the title and changes the button text. Create mode
        // leaves every input empty.
        if (existingItem != null) {
            tvInvoiceModalTitle.setText("ইনভয়েস সম্পাদনা (" + existingItem.getInvoiceId() + ")");
            etCustomerName.setText(existingItem.getCustomerName());
            etCustomerPhone.setText(existingItem.getCustomerPhone());
            etCustomerEmail.setText(existingItem.getCustomerEmail());
            etAmount.setText(String.valueOf(existingItem.getAmount()));
            etDescription.setText(existingItem.getCustomerDescription());
            btnSaveLink.setText("পরিবর্তন সংরক্ষণ করুন");
        } else {
            tvInvoiceModalTitle.setText("পেমেন্ট লিংক / ইনভয়েস তৈরি");
            btnSaveLink.setText("লিংক তৈরি ও জেনারেট");
        }
    }

    private void setupListeners() {
        btnSaveLink.setOnClickListener(v -> savePaymentLink());
    }

    /**
     * Validates in order and stops at the first problem, setting an error and focusing that field:
     * the name, then whether an amount is present, then its value. Phone, email and description
     * may be empty.
     */
    private void savePaymentLink() {
        String name = etCustomerName.getText() != null ? etCustomerName.getText().toString().trim() : "";
        String phone = etCustomerPhone.getText() != null ? etCustomerPhone.getText().toString().trim() : "";
        String email = etCustomerEmail.getText() != null ? etCustomerEmail.getText().toString().trim() : "";
        String amountStr = etAmount.getText() != null ? etAmount.getText().toString().trim() : "";
        String desc = etDescription.getText() != null ? etDescription.getText().toString().trim() : "";

        if (TextUtils.isEmpty(name)) {
            etCustomerName.setError("গ্রাহকের নাম লিখুন");
            etCustomerName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(amountStr)) {
            etAmount.setError("টাকার পরিমাণ লিখুন");
            etAmount.requestFocus();
            return;
        }

        double amount;
        try {
            // For example, "250" parses to 250.0 and passes, "0" is rejected as not above zero,
            // and "12a" throws and is reported as not a number.
            amount = Double.parseDouble(amountStr);
            if (amount <= 0) {
                etAmount.setError("সঠিক টাকার পরিমাণ দিন");
                etAmount.requestFocus();
                return;
            }
        } catch (NumberFormatException e) {
            etAmount.setError("সঠিক সংখ্যা লিখুন");
            etAmount.requestFocus();
            return;
        }

        setLoading(true);

        // Object values hold the parsed double amount and the item's id as they are, not as text.
        // The id key is the only difference in the body between editing and creating.
        Map<String, Object> body = new HashMap<>();
        if (existingItem != null) {
            body.put("id", existingItem.getId());
        }
        body.put("customer_name", name);
        body.put("customer_phone", phone);
        body.put("customer_email", email);
        body.put("amount", amount);
        body.put("description", desc);

        ApiService api = ApiClient.getApiService(requireContext());
        api.savePaymentLink(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The sheet may be gone by the time the reply arrives; requireContext() would
                // throw then.
                if (!isAdded()) return;
                setLoading(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // On success the toast text comes from the server's reply rather than a fixed
                    // string.
                    Toast.makeText(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onPaymentLinkSaved();
                    }
                    dismiss();
                } else {
                    // An HTTP error leaves the body null, so the fixed fallback text is shown
                    // instead.
                    String msg = response.body() != null ? response.body().getMessage() : "লিংক সংরক্ষণ ব্যর্থ হয়েছে";
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (!isAdded()) return;
                setLoading(false);
                Toast.makeText(requireContext(), "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Toggles the spinner and the save button together, so a second request cannot be sent while
     * one is pending. Every callback path that passes the attachment guard calls it with false.
     */
    private void setLoading(boolean loading) {
        pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnSaveLink.setEnabled(!loading);
    }
}
