/*
 * Lets the merchant type a sender and SMS text, and checks that both are non-empty. It then posts
 * them as "address" and "message" to the manual-SMS endpoint. On a successful reply it shows a
 * toast, calls the listener and dismisses itself. setLoading brackets the request so the button is
 * disabled while the call runs, and both callbacks stop early once the fragment is detached.
 */
package com.garvinix.merchantpay.ui.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.databinding.DialogAddManualSmsBinding;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that sends a payment SMS typed by hand (sender and text) to the server, which
 * stores it like one read from the phone. On success it notifies the listener and closes itself.
 */
public class AddManualSmsDialog extends BottomSheetDialogFragment {

    public interface OnSmsAddedListener {
        void onSmsAdded();
    }

    private DialogAddManualSmsBinding binding;
    /**
     * Optional; the host sets it through setOnSmsAddedListener, and it is read only when a
     * successful reply arrives.
     */
    private OnSmsAddedListener listener;

    public static AddManualSmsDialog newInstance() {
        return new AddManualSmsDialog();
    }

    public void setOnSmsAddedListener(OnSmsAddedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogAddManualSmsBinding.inflate(inflater, container, false);
        binding.btnSubmitSms.setOnClickListener(v -> submitSms());
        return binding.getRoot();
    }

    private void submitSms() {
        // A null Editable reads as empty and whitespace is trimmed, so a field holding only spaces
        // fails the check below.
        String address = binding.etAddress.getText() != null ? binding.etAddress.getText().toString().trim() : "";
        String message = binding.etMessage.getText() != null ? binding.etMessage.getText().toString().trim() : "";

        // Both errors are set before the early return, so two empty fields are flagged together,
        // and a null error clears one left from an earlier attempt.
        binding.tilAddress.setError(address.isEmpty() ? "প্রেরকের নম্বর বা নাম লিখুন (যেমন bKash)" : null);
        binding.tilMessage.setError(message.isEmpty() ? "SMS এর বার্তা লিখুন" : null);
        if (address.isEmpty() || message.isEmpty()) return;

        // With the button disabled here, a second tap cannot send the same SMS again while the
        // first call runs.
        setLoading(true);
        Map<String, Object> body = new HashMap<>();
        body.put("address", address);
        body.put("message", message);

        ApiService api = ApiClient.getApiService(requireContext());
        api.addManualSms(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The sheet may be gone by the time the reply arrives; requireContext() would
                // throw then.
                if (!isAdded()) return;
                setLoading(false);
                // Success needs an HTTP 2xx status, a parsed body and that body's own success
                // flag; if any one is missing, control falls to the else branch.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(requireContext(), "SMS সফলভাবে যোগ করা হয়েছে!", Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onSmsAdded();
                    }
                    // The host's listener has already run by this point, so its reload starts
                    // before the sheet closes.
                    dismiss();
                } else {
                    // For a non-2xx status Retrofit gives a null body, so the fixed fallback text
                    // is shown; a 2xx reply whose success flag is false shows the server's message
                    // instead.
                    String msg = response.body() != null ? response.body().getMessage() : "SMS যোগ করা যায়নি";
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Same detachment guard as in onResponse, since a network failure can also arrive
                // after the sheet has closed.
                if (!isAdded()) return;
                setLoading(false);
                Toast.makeText(requireContext(), "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setLoading(boolean loading) {
        binding.pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnSubmitSms.setEnabled(!loading);
    }
}
