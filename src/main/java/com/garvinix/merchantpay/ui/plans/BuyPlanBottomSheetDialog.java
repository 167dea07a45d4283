/*
 * Runs the purchase flow for one plan inside a bottom sheet: onViewCreated reads the plan and
 * balance from the arguments, fills the views with the plan price and wires the two buttons. A
 * coupon check asks the server for a discount and final price, which replace the local price and
 * set the stored coupon code; the purchase request then sends the plan id with that stored code.
 * evaluateBalanceStatus runs again whenever the payable amount changes, and setLoading locks both
 * buttons during either request. A successful purchase notifies the registered listener and closes
 * the sheet.
 */
package com.garvinix.merchantpay.ui.plans;

import android.content.Intent;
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
import com.garvinix.merchantpay.data.models.BuyPlanResponse;
import com.garvinix.merchantpay.data.models.CheckCouponResponse;
import com.garvinix.merchantpay.data.models.PlansResponse;
import com.garvinix.merchantpay.ui.addfunds.AddFundsActivity;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Prices one plan against a balance handed in at creation, optionally applies a coupon, and
 * submits the purchase. The balance is a snapshot taken by the plans screen, which refetches it
 * when it resumes, so each new sheet gets the current balance.
 */
public class BuyPlanBottomSheetDialog extends BottomSheetDialogFragment {

    private static final String ARG_PLAN = "arg_plan";
    private static final String ARG_BALANCE = "arg_balance";

    /**
     * Read from the arguments in onViewCreated; a null plan closes the sheet before any view is
     * touched.
     */
    private PlansResponse.PlanItem planItem;
    private double currentBalance;
    /**
     * Empty means no coupon; it goes into the purchase body unchanged, and only a successful
     * coupon check sets it.
     */
    private String appliedCoupon = "";
    /**
     * The amount the balance is checked against: the plan price at first, then the server's final
     * price after an accepted coupon.
     */
    private double currentFinalPrice;

    private TextView tvSelectedPlanName, tvSelectedPlanDuration, tvUserBalance;
    private TextInputEditText etCouponCode;
    private MaterialButton btnApplyCoupon, btnConfirmSubscribe, btnAddFundsRedirect;
    private TextView tvCouponFeedback, tvRegularPrice, tvDiscountAmount, tvFinalPrice;
    private View layoutLowBalance;
    private TextView tvLowBalanceWarning;
    private ProgressBar pbLoading;

    public interface OnPlanSubscribedListener {
        void onPlanSubscribed();
    }
    /**
     * Optional; if it is left null, a purchase still succeeds and closes the sheet without telling
     * the caller.
     */
    private OnPlanSubscribedListener listener;

    public static BuyPlanBottomSheetDialog newInstance(PlansResponse.PlanItem plan, double currentBalance) {
        BuyPlanBottomSheetDialog fragment = new BuyPlanBottomSheetDialog();
        Bundle args = new Bundle();
        // Passing the plan and balance as arguments instead of fields keeps them when the
        // framework recreates the fragment; putSerializable requires the plan type to be
        // Serializable.
        args.putSerializable(ARG_PLAN, plan);
        args.putDouble(ARG_BALANCE, currentBalance);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPlanSubscribedListener(OnPlanSubscribedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_buy_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            planItem = (PlansResponse.PlanItem) getArguments().getSerializable(ARG_PLAN);
            currentBalance = getArguments().getDouble(ARG_BALANCE, 0.0);
        }
        // Without a plan none of the price fields can be filled, so the sheet closes itself
        // instead.
        if (planItem == null) {
            dismiss();
            return;
        }
        initViews(view);
        populateData();
        setupListeners();
    }

    private void initViews(View v) {
        tvSelectedPlanName = v.findViewById(R.id.tvSelectedPlanName);
        tvSelectedPlanDuration = v.findViewById(R.id.tvSelectedPlanDuration);
        tvUserBalance = v.findViewById(R.id.tvUserBalance);
        etCouponCode = v.findViewById(R.id.etCouponCode);
        btnApplyCoupon = v.findViewById(R.id.btnApplyCoupon);
        btnConfirmSubscribe = v.findViewById(R.id.btnConfirmSubscribe);
        btnAddFundsRedirect = v.findViewById(R.id.btnAddFundsRedirect);
        tvCouponFeedback = v.findViewById(R.id.tvCouponFeedback);
        tvRegularPrice = v.findViewById(R.id.tvRegularPrice);
        tvDiscountAmount = v.findViewById(R.id.tvDiscountAmount);
        tvFinalPrice = v.findViewById(R.id.tvFinalPrice);
        layoutLowBalance = v.findViewById(R.id.layoutLowBalance);
        tvLowBalanceWarning = v.findViewById(R.id.tvLowBalanceWarning);
        pbLoading = v.findViewById(R.id.pbLoading);
    }

    private void populateData() {
        tvSelectedPlanName.setText(planItem.getName());
        tvSelectedPlanDuration.setText("মেয়াদ: " + planItem.getDurationLabel());
        tvUserBalance.setText(MoneyFormatter.format(currentBalance));

        // Also the reset path after a rejected coupon: it restores the plan price, a zero discount
        // and the matching low-balance state.
        currentFinalPrice = planItem.getPrice();
        tvRegularPrice.setText(MoneyFormatter.format(planItem.getPrice()));
        tvDiscountAmount.setText("- ৳ 0.00");
        tvFinalPrice.setText(MoneyFormatter.format(currentFinalPrice));

        evaluateBalanceStatus(currentFinalPrice);
    }

    private void evaluateBalanceStatus(double requiredAmount) {
        // Equal amounts count as enough; for a balance of 300 and a required 500 the shortfall is
        // 200, which is shown and passed to the add-funds screen as the prefilled amount.
        if (currentBalance < requiredAmount) {
            double shortfall = requiredAmount - currentBalance;
            layoutLowBalance.setVisibility(View.VISIBLE);
            tvLowBalanceWarning.setText("অপর্যাপ্ত ব্যালেন্স! আপনার ঘাটতি রয়েছে: " + MoneyFormatter.format(shortfall));

            // The click listener is replaced on each call, so the button always carries the
            // shortfall from the latest evaluation.
            btnAddFundsRedirect.setOnClickListener(v -> {
                Intent intent = new Intent(requireContext(), AddFundsActivity.class);
                intent.putExtra(AddFundsActivity.EXTRA_PREFILL_AMOUNT, shortfall);
                startActivity(intent);
                // Closing here means the next sheet, opened after returning, is built with the
                // plans screen's refreshed balance.
                dismiss();
            });
        } else {
            layoutLowBalance.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        btnApplyCoupon.setOnClickListener(v -> applyCoupon());
        btnConfirmSubscribe.setOnClickListener(v -> executePurchase());
    }

    private void applyCoupon() {
        String code = etCouponCode.getText() != null ? etCouponCode.getText().toString().trim() : "";
        // Empty input is rejected locally with a danger-coloured message, and no request is made.
        if (TextUtils.isEmpty(code)) {
            tvCouponFeedback.setVisibility(View.VISIBLE);
            tvCouponFeedback.setTextColor(getResources().getColor(R.color.danger));
            tvCouponFeedback.setText("অনুগ্রহ করে কুপন কোড প্রবেশ করান");
            return;
        }

        // Disables both buttons until the reply, so a purchase cannot start while the coupon is
        // still being checked.
        setLoading(true);
        ApiService api = ApiClient.getApiService(requireContext());
        Map<String, Object> couponBody = new HashMap<>();
        couponBody.put("code", code);
        // The plan id goes with the code so the server checks and prices the coupon for this plan.
        couponBody.put("plan_id", planItem.getId());

        api.checkCoupon(couponBody).enqueue(new Callback<CheckCouponResponse>() {
            @Override
            public void onResponse(Call<CheckCouponResponse> call, Response<CheckCouponResponse> response) {
                // The sheet may be gone by the time the reply arrives; requireContext() would
                // throw then.
                if (!isAdded()) return;
                setLoading(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The recorded code is the one captured at tap time; editing the field
                    // afterwards does not change what the purchase sends.
                    appliedCoupon = code;
                    double discount = response.body().getDiscount();
                    // The discount and final price come from the server unchanged; nothing is
                    // recomputed here, so both shown amounts come only from the reply.
                    currentFinalPrice = response.body().getFinalPrice();

                    tvCouponFeedback.setVisibility(View.VISIBLE);
                    tvCouponFeedback.setTextColor(getResources().getColor(R.color.success));
                    tvCouponFeedback.setText("কুপন সফলভাবে প্রয়োগ হয়েছে! ছাড়: " + MoneyFormatter.format(discount));

                    tvDiscountAmount.setText("- " + MoneyFormatter.format(discount));
                    tvFinalPrice.setText(MoneyFormatter.format(currentFinalPrice));
                    evaluateBalanceStatus(currentFinalPrice);
                } else {
                    // A rejection clears the stored coupon, so the next purchase is sent without
                    // one, and puts the prices and warning back to the plan's own.
                    appliedCoupon = "";
                    populateData();
                    // The server's message is preferred when present; Retrofit gives a non-2xx
                    // reply a null body, so that case gets the fixed text.
                    String msg = (response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) ? response.body().getMessage() : "অবৈধ কুপন কোড";
                    tvCouponFeedback.setVisibility(View.VISIBLE);
                    tvCouponFeedback.setTextColor(getResources().getColor(R.color.danger));
                    tvCouponFeedback.setText(msg);
                }
            }

            @Override
            public void onFailure(Call<CheckCouponResponse> call, Throwable t) {
                if (!isAdded()) return;
                setLoading(false);
                tvCouponFeedback.setVisibility(View.VISIBLE);
                tvCouponFeedback.setTextColor(getResources().getColor(R.color.danger));
                tvCouponFeedback.setText("সার্ভার সংযোগে ত্রুটি: " + t.getMessage());
            }
        });
    }

    private void executePurchase() {
        setLoading(true);
        ApiService api = ApiClient.getApiService(requireContext());
        Map<String, Object> buyBody = new HashMap<>();
        buyBody.put("plan_id", planItem.getId());
        // The coupon key is always present and holds an empty string when no coupon was accepted.
        buyBody.put("coupon", appliedCoupon);

        api.buyPlan(buyBody).enqueue(new Callback<BuyPlanResponse>() {
            @Override
            public void onResponse(Call<BuyPlanResponse> call, Response<BuyPlanResponse> response) {
                if (!isAdded()) return;
                setLoading(false);
                // A 2xx reply with a body is split by its own success flag; anything else gets one
                // generic failure toast.
                if (response.isSuccessful() && response.body() != null) {
                    BuyPlanResponse res = response.body();
                    if (res.isSuccess()) {
                        Toast.makeText(requireContext(), res.getMessage(), Toast.LENGTH_LONG).show();
                        if (listener != null) {
                            // Called before dismiss so the plans screen can refetch its balance
                            // and list as the sheet closes.
                            listener.onPlanSubscribed();
                        }
                        dismiss();
                    } else {
                        if (res.isLowBalance()) {
                            // The server's final price is used when it is positive, so a changed
                            // server price updates the shortfall; zero or less falls back to the
                            // local amount, e.g. a reply price of 0 with a local 450 checks
                            // against 450.
                            evaluateBalanceStatus(res.getFinalPrice() > 0 ? res.getFinalPrice() : currentFinalPrice);
                            Toast.makeText(requireContext(), res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(requireContext(), res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), "প্ল্যান সাবস্ক্রিপশন ব্যর্থ হয়েছে", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BuyPlanResponse> call, Throwable t) {
                if (!isAdded()) return;
                setLoading(false);
                Toast.makeText(requireContext(), "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shared by both requests; the progress bar and both buttons switch together, so the sheet
     * never shows a spinner while its buttons are still live.
     */
    private void setLoading(boolean loading) {
        pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnConfirmSubscribe.setEnabled(!loading);
        btnApplyCoupon.setEnabled(!loading);
    }
}
