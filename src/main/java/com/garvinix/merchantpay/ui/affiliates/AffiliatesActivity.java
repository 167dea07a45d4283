/*
 * Shows a user's affiliate earnings and lets them copy or share a referral link, withdraw
 * earnings, or move them to their wallet. On creation it binds the views, attaches the referral
 * list adapter, wires the buttons, and then fetches the affiliate summary from the API to fill the
 * balance, total earned, referral count, link and list. The fetched balance and link are kept in
 * fields that later clicks read. Copy and share do nothing until the link has loaded, and the
 * withdraw and transfer bottom sheets display the stored balance and check amounts against it.
 * After either request succeeds the sheet closes and the summary is fetched again, so both the
 * displayed figures and the validation cap come from the server rather than local arithmetic.
 */
package com.garvinix.merchantpay.ui.affiliates;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.AffiliatesResponse;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AffiliatesActivity extends AppCompatActivity {

    private ImageButton btnBack, btnCopyLink, btnShareLink;
    private TextView tvAffiliateBalance, tvTotalEarned, tvReferralCount, tvReferralLink, tvEmptyReferrals;
    private MaterialButton btnTransferWallet, btnWithdraw;
    private RecyclerView rvReferrals;
    private ProgressBar progressBar;

    private ReferralsAdapter adapter;
    /**
     * Balance from the latest successful fetch. It stays 0.0 until then, so any positive amount
     * entered before data arrives fails the range check in both sheets.
     */
    private double currentAffiliateBalance = 0.0;
    /**
     * Empty until a fetch succeeds; the copy and share handlers treat empty as "not loaded yet"
     * and do nothing.
     */
    private String referralUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliates);

        // Order matters: the setup steps below dereference the view fields assigned here, and the
        // fetch runs last because its callback writes to the adapter and views.
        initViews();
        setupRecyclerView();
        setupListeners();
        loadAffiliatesData();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        btnCopyLink = findViewById(R.id.btnCopyLink);
        btnShareLink = findViewById(R.id.btnShareLink);
        
        tvAffiliateBalance = findViewById(R.id.tvAffiliateBalance);
        tvTotalEarned = findViewById(R.id.tvTotalEarned);
        tvReferralCount = findViewById(R.id.tvReferralCount);
        tvReferralLink = findViewById(R.id.tvReferralLink);
        tvEmptyReferrals = findViewById(R.id.tvEmptyReferrals);
        
        btnTransferWallet = findViewById(R.id.btnTransferWallet);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        
        rvReferrals = findViewById(R.id.rvReferrals);
        progressBar = findViewById(R.id.progressBar);
    }

    private void setupRecyclerView() {
        rvReferrals.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReferralsAdapter();
        rvReferrals.setAdapter(adapter);
    }

    private void setupListeners() {
        btnBack.setOnClickListener(v -> finish());

        btnCopyLink.setOnClickListener(v -> {
            // Guards against copying before the link is known; with no link the tap is silently
            // ignored.
            if (!referralUrl.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Referral Link", referralUrl);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "রেফারেল লিংক ক্লিপবোর্ডে কপি করা হয়েছে!", Toast.LENGTH_SHORT).show();
            }
        });

        btnShareLink.setOnClickListener(v -> {
            if (!referralUrl.isEmpty()) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareMessage = "বাংলাদেশের সেরা অটোমেটেড পেমেন্ট গেটওয়েতে যোগ দিন:\n" + referralUrl;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // Wrapping in a chooser makes the system list every app that accepts plain text
                // instead of jumping to a default one.
                startActivity(Intent.createChooser(shareIntent, "রেফারেল লিংক শেয়ার করুন"));
            }
        });

        btnTransferWallet.setOnClickListener(v -> showTransferWalletModal());
        btnWithdraw.setOnClickListener(v -> showWithdrawModal());
    }

    private void loadAffiliatesData() {
        // Shown here and hidden in both callbacks, so it disappears whether the call succeeds, is
        // rejected or fails on the network.
        progressBar.setVisibility(View.VISIBLE);
        ApiService api = ApiClient.getApiService(this);
        // The request runs asynchronously; on Android, Retrofit delivers these callbacks on the
        // main thread, which is why they can update views directly.
        api.getAffiliates().enqueue(new Callback<AffiliatesResponse>() {
            @Override
            public void onResponse(Call<AffiliatesResponse> call, Response<AffiliatesResponse> response) {
                progressBar.setVisibility(View.GONE);
                // All three must hold: HTTP 2xx, a parsed body, and the body's own success flag.
                // Otherwise only a toast is shown and the previously displayed values and stored
                // balance stay as they were.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    AffiliatesResponse res = response.body();
                    // Stored before display because the withdraw and transfer sheets read this
                    // field, not the text view, when they open and validate.
                    currentAffiliateBalance = res.getAffiliateBalance();
                    
                    tvAffiliateBalance.setText(MoneyFormatter.format(currentAffiliateBalance));
                    tvTotalEarned.setText(MoneyFormatter.format(res.getTotalEarned()));
                    tvReferralCount.setText(res.getReferralCount() + " জন");
                    referralUrl = res.getReferralLink();
                    tvReferralLink.setText(referralUrl);

                    // Populate referrals list
                    if (res.getReferrals() != null && !res.getReferrals().isEmpty()) {
                        // In the else branch the adapter is not given the empty list, so it keeps
                        // any earlier items, but the list is hidden and the empty-state label
                        // shown instead.
                        adapter.setItems(res.getReferrals());
                        tvEmptyReferrals.setVisibility(View.GONE);
                        rvReferrals.setVisibility(View.VISIBLE);
                    } else {
                        tvEmptyReferrals.setVisibility(View.VISIBLE);
                        rvReferrals.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(AffiliatesActivity.this, "অ্যাফিলিয়েট ডেটা লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AffiliatesResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AffiliatesActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showWithdrawModal() {
        // A new sheet and new views are built on every tap, so nothing from a previous open (typed
        // text, errors) carries over.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_affiliate_withdraw, null);
        dialog.setContentView(view);

        TextView tvAvailableBalance = view.findViewById(R.id.tvAvailableBalance);
        AutoCompleteTextView actvWithdrawMethod = view.findViewById(R.id.actvWithdrawMethod);
        TextInputEditText etAccountNumber = view.findViewById(R.id.etAccountNumber);
        TextInputEditText etWithdrawAmount = view.findViewById(R.id.etWithdrawAmount);
        ProgressBar pbLoading = view.findViewById(R.id.pbLoading);
        MaterialButton btnSubmitWithdraw = view.findViewById(R.id.btnSubmitWithdraw);

        // Written once when the sheet opens; a reload while the sheet is open does not update this
        // label.
        tvAvailableBalance.setText("উত্তোলনযোগ্য ব্যালেন্স: " + MoneyFormatter.format(currentAffiliateBalance));

        // These are dropdown suggestions only. The value sent is whatever text is in the field,
        // and it is checked only for being non-empty.
        String[] methods = {"bKash", "Nagad", "Rocket", "Bank"};
        ArrayAdapter<String> methodAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, methods);
        actvWithdrawMethod.setAdapter(methodAdapter);

        // Checks run in order: account, then empty amount, then a parsable amount, then range, then
        // the method. The first failure marks its field and stops.
        btnSubmitWithdraw.setOnClickListener(v -> {
            String method = actvWithdrawMethod.getText().toString().trim();
            // getText() can return null for an edit text, and null is treated the same as an empty
            // field.
            String account = etAccountNumber.getText() != null ? etAccountNumber.getText().toString().trim() : "";
            String amountStr = etWithdrawAmount.getText() != null ? etWithdrawAmount.getText().toString().trim() : "";

            if (TextUtils.isEmpty(account)) {
                etAccountNumber.setError("একাউন্ট নম্বর প্রদান করুন");
                etAccountNumber.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(amountStr)) {
                etWithdrawAmount.setError("পরিমাণ লিখুন");
                etWithdrawAmount.requestFocus();
                return;
            }

            double amount;
            try {
                // Example with a stored balance of 200: "150.5" passes; "0" or "250" hit the range
                // error; "abc" throws and hits the catch. Java's parseDouble also accepts forms
                // like "1e2", which becomes 100.
                amount = Double.parseDouble(amountStr);
                if (amount <= 0 || amount > currentAffiliateBalance) {
                    etWithdrawAmount.setError("সঠিক ও পর্যাপ্ত পরিমাণ লিখুন");
                    etWithdrawAmount.requestFocus();
                    return;
                }
            } catch (NumberFormatException e) {
                etWithdrawAmount.setError("সঠিক সংখ্যা লিখুন");
                return;
            }
            if (TextUtils.isEmpty(method)) {
                actvWithdrawMethod.setError("উত্তোলনের মাধ্যম নির্বাচন করুন");
                return;
            }

            // Disabling the button while the request is in flight blocks duplicate submissions;
            // both callbacks re-enable it so the user can retry.
            pbLoading.setVisibility(View.VISIBLE);
            btnSubmitWithdraw.setEnabled(false);

            Map<String, Object> body = new HashMap<>();
            body.put("method", method);
            body.put("account", account);
            // amount is stored as a boxed Double, and the converter serialises it as a number
            // rather than as the typed text.
            body.put("amount", amount);

            ApiService api = ApiClient.getApiService(this);
            api.withdrawAffiliate(body).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    pbLoading.setVisibility(View.GONE);
                    btnSubmitWithdraw.setEnabled(true);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        Toast.makeText(AffiliatesActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        // Refetching refreshes currentAffiliateBalance, so a reopened sheet
                        // validates against the new balance rather than the old one.
                        loadAffiliatesData();
                    } else {
                        String msg = "উইথড্র রিকোয়েস্ট ব্যর্থ হয়েছে";
                        // Retrofit leaves body() null for non-2xx responses, so the fixed fallback
                        // text covers HTTP errors. A 2xx reply whose success flag is false shows
                        // the server's message instead.
                        if (response.body() != null) msg = response.body().getMessage();
                        Toast.makeText(AffiliatesActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    pbLoading.setVisibility(View.GONE);
                    btnSubmitWithdraw.setEnabled(true);
                    Toast.makeText(AffiliatesActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });

        // Shown only after every listener is attached, so the first tap always reaches a wired
        // button.
        dialog.show();
    }

    private void showTransferWalletModal() {
        // Follows the same flow as the withdraw sheet, but the only input is an amount and it
        // posts to the wallet-transfer endpoint.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_affiliate_transfer, null);
        dialog.setContentView(view);

        TextView tvTransferAvailable = view.findViewById(R.id.tvTransferAvailable);
        TextInputEditText etTransferAmount = view.findViewById(R.id.etTransferAmount);
        ProgressBar pbLoading = view.findViewById(R.id.pbLoading);
        MaterialButton btnSubmitTransfer = view.findViewById(R.id.btnSubmitTransfer);

        // A snapshot of the stored balance at open time; it is not refreshed while the sheet stays
        // open.
        tvTransferAvailable.setText("বর্তমান অ্যাফিলিয়েট ব্যালেন্স: " + MoneyFormatter.format(currentAffiliateBalance));

        btnSubmitTransfer.setOnClickListener(v -> {
            String amountStr = etTransferAmount.getText() != null ? etTransferAmount.getText().toString().trim() : "";

            // Checks run in order: empty, then parsable, then range. The first failure marks the
            // field and stops without sending anything.
            if (TextUtils.isEmpty(amountStr)) {
                etTransferAmount.setError("পরিমাণ লিখুন");
                etTransferAmount.requestFocus();
                return;
            }

            double amount;
            try {
                amount = Double.parseDouble(amountStr);
                // Example with a balance of 80: "80" passes because the bound is inclusive,
                // "80.01" and "-5" fail the range check, and "" was already rejected above.
                if (amount <= 0 || amount > currentAffiliateBalance) {
                    etTransferAmount.setError("সঠিক ও পর্যাপ্ত পরিমাণ লিখুন");
                    etTransferAmount.requestFocus();
                    return;
                }
            } catch (NumberFormatException e) {
                etTransferAmount.setError("সঠিক সংখ্যা লিখুন");
                return;
            }

            // The loading indicator and disabled button stop a second transfer from being sent
            // while the first is pending.
            pbLoading.setVisibility(View.VISIBLE);
            btnSubmitTransfer.setEnabled(false);

            Map<String, Object> body = new HashMap<>();
            // Only the amount is sent, with no destination field, unlike the withdraw request.
            body.put("amount", amount);

            ApiService api = ApiClient.getApiService(this);
            api.transferAffiliateToWallet(body).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    pbLoading.setVisibility(View.GONE);
                    btnSubmitTransfer.setEnabled(true);
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        Toast.makeText(AffiliatesActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        // The reload updates the stored balance and the on-screen figures from the
                        // server after the transfer.
                        loadAffiliatesData();
                    } else {
                        String msg = "ওয়ালেট ট্রান্সফার ব্যর্থ হয়েছে";
                        // Uses the server's message when a body exists, otherwise the fixed
                        // failure text; HTTP errors leave body() null and fall through to the
                        // fixed text.
                        if (response.body() != null) msg = response.body().getMessage();
                        Toast.makeText(AffiliatesActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    pbLoading.setVisibility(View.GONE);
                    btnSubmitTransfer.setEnabled(true);
                    Toast.makeText(AffiliatesActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });

        dialog.show();
    }
}
