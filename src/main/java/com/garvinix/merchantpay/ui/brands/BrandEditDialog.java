/*
 * Bottom-sheet form for a brand. onCreateView reads the optional BrandItem from the arguments and
 * fills the fields from it, or with defaults when there is none. saveBrand validates the form,
 * collects every field as a string and sends createBrand or saveBrand depending on whether an item
 * was given. Each reply is checked with isAdded first. On success it notifies the
 * OnBrandSavedListener and dismisses the sheet; create also opens an AlertDialog with the returned
 * keys.
 */
package com.garvinix.merchantpay.ui.brands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.BrandItem;
import com.garvinix.merchantpay.data.models.CreateBrandResponse;
import com.garvinix.merchantpay.databinding.DialogBrandEditBinding;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that creates a brand (no item given) or edits the given one. A new brand's keys are
 * shown once in a dialog after creation.
 */
public class BrandEditDialog extends BottomSheetDialogFragment {

    /**
     * Key under which newInstance stores the serialized BrandItem and onCreateView reads it back.
     */
    private static final String ARG_ITEM = "arg_item";
    /**
     * Index 0 is fees type "0" (flat), index 1 is "1" (percent), as BrandsAdapter reads them.
     */
    private static final String[] FEES_TYPES = {"ফ্ল্যাট (৳)", "শতাংশ (%)"};

    public interface OnBrandSavedListener {
        void onBrandSaved();
    }

    private DialogBrandEditBinding binding;
    /**
     * Null means create mode. It is set only in onCreateView, from the arguments.
     */
    private BrandItem existingItem;
    private OnBrandSavedListener listener;

    /**
     * A null item opens the sheet in create mode.
     */
    public static BrandEditDialog newInstance(BrandItem item) {
        BrandEditDialog fragment = new BrandEditDialog();
        // In create mode no arguments bundle is set at all, which is why onCreateView checks
        // getArguments() for null.
        if (item != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_ITEM, item);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public void setOnBrandSavedListener(OnBrandSavedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogBrandEditBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            // The cast holds because newInstance only ever stores a BrandItem under this key.
            existingItem = (BrandItem) getArguments().getSerializable(ARG_ITEM);
        }

        binding.actvFeesType.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_dropdown_item_1line, FEES_TYPES));

        if (existingItem != null) {
            binding.tvBrandModalTitle.setText("ব্র্যান্ড সম্পাদনা");
            binding.tvBrandModalSubtitle.setText(existingItem.getName());
            binding.etBrandName.setText(existingItem.getName());
            binding.etDomain.setText(existingItem.getDomain());
            binding.etFees.setText(String.valueOf(existingItem.getFees()));
            // Any fees type other than "1" shows as flat. Passing false to setText stops the
            // dropdown from filtering its list to the new text.
            binding.actvFeesType.setText(FEES_TYPES["1".equals(existingItem.getFeesType()) ? 1 : 0], false);
            binding.etMobileNumber.setText(existingItem.getMobileNumber());
            binding.etWhatsappNumber.setText(existingItem.getWhatsappNumber());
            binding.etSupportEmail.setText(existingItem.getSupportMail());
            // Only status 1 turns the switch on; any other value shows the brand as inactive.
            binding.switchBrandStatus.setChecked(existingItem.getStatus() == 1);
            binding.btnSaveBrand.setText("পরিবর্তন সংরক্ষণ করুন");
        } else {
            binding.tvBrandModalTitle.setText("নতুন ব্র্যান্ড তৈরি");
            binding.tvBrandModalSubtitle.setText("তৈরির পর API Key ও Secret Key দেখানো হবে");
            // A new brand starts as flat-fee and active.
            binding.actvFeesType.setText(FEES_TYPES[0], false);
            binding.switchBrandStatus.setChecked(true);
            binding.btnSaveBrand.setText("ব্র্যান্ড তৈরি করুন");
        }

        binding.btnSaveBrand.setOnClickListener(v -> saveBrand());
        return binding.getRoot();
    }

    private static String text(TextInputEditText et) {
        // Gives trimmed text, or "" when the field has no Editable.
        return et.getText() != null ? et.getText().toString().trim() : "";
    }

    private void saveBrand() {
        String name = text(binding.etBrandName);
        String domain = text(binding.etDomain);
        String fees = text(binding.etFees);

        // Both errors are set before returning, so an empty name and domain are marked together.
        // The fee error is cleared here and checked only after those two pass.
        binding.tilBrandName.setError(name.isEmpty() ? "ব্র্যান্ডের নাম লিখুন" : null);
        binding.tilDomain.setError(domain.isEmpty() ? "ডোমেইন লিখুন" : null);
        binding.tilFees.setError(null);
        if (name.isEmpty() || domain.isEmpty()) return;

        // An empty fee means no charge.
        if (fees.isEmpty()) fees = "0";
        try {
            // Parsed only to validate; the string itself is sent. "12.5" passes, "12,5" throws and
            // is rejected.
            Double.parseDouble(fees);
        } catch (NumberFormatException e) {
            binding.tilFees.setError("সঠিক সংখ্যা লিখুন");
            return;
        }

        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("domain", domain);
        fields.put("fees", fees);
        // Maps the label back to the code: "শতাংশ (%)" gives "1", and any other text gives "0".
        fields.put("fees_type", FEES_TYPES[1].equals(binding.actvFeesType.getText().toString()) ? "1" : "0");
        fields.put("mobile_number", text(binding.etMobileNumber));
        fields.put("whatsapp_number", text(binding.etWhatsappNumber));
        fields.put("support_mail", text(binding.etSupportEmail));
        fields.put("status", binding.switchBrandStatus.isChecked() ? "1" : "0");

        // Disables the save button until a callback runs, so a second tap cannot send a duplicate
        // request.
        setLoading(true);
        ApiService api = ApiClient.getApiService(requireContext());
        if (existingItem == null) {
            api.createBrand(fields).enqueue(new Callback<CreateBrandResponse>() {
                @Override
                public void onResponse(Call<CreateBrandResponse> call, Response<CreateBrandResponse> response) {
                    // The sheet may be gone by the time the reply arrives; requireContext() would
                    // throw then.
                    if (!isAdded()) return;
                    setLoading(false);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        CreateBrandResponse res = response.body();
                        new AlertDialog.Builder(requireActivity())
                                .setTitle("ব্র্যান্ড তৈরি হয়েছে")
                                .setMessage("API Key: " + res.getBrandKey() + "\n\nSecret Key: " + res.getSecretKey()
                                        + "\n\nকী দুটি নিরাপদে সংরক্ষণ করুন।")
                                .setPositiveButton("ঠিক আছে", null)
                                .show();
                        // The listener is called before dismiss(), so the owner can refresh its
                        // list while the sheet closes.
                        if (listener != null) listener.onBrandSaved();
                        dismiss();
                    } else {
                        // An HTTP error leaves the body null, so the fixed message is shown
                        // instead.
                        String msg = response.body() != null ? response.body().getMessage() : "ব্র্যান্ড তৈরি ব্যর্থ হয়েছে";
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CreateBrandResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    setLoading(false);
                    Toast.makeText(requireContext(), "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The form strings are copied into a map of Objects so that the id can be added with
            // the type getId returns.
            Map<String, Object> body = new HashMap<>(fields);
            body.put("id", existingItem.getId());
            api.saveBrand(body).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (!isAdded()) return;
                    setLoading(false);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        // On success the server's own message is shown.
                        Toast.makeText(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (listener != null) listener.onBrandSaved();
                        dismiss();
                    } else {
                        String msg = response.body() != null ? response.body().getMessage() : "ব্র্যান্ড সংরক্ষণ ব্যর্থ হয়েছে";
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Same guard as the create path: the sheet may already be detached when the
                    // reply arrives.
                    if (!isAdded()) return;
                    setLoading(false);
                    Toast.makeText(requireContext(), "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void setLoading(boolean loading) {
        // The spinner and the disabled button always change together, and each callback path
        // resets them after the isAdded check.
        binding.pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnSaveBrand.setEnabled(!loading);
    }
}
