/*
 * Shows the user's active plan and the list of plans, and opens a purchase sheet for the tapped
 * plan. fetchPlans runs on every resume and after each successful purchase; its reply updates the
 * stored balance, the active-plan id and labels, and the adapter. Each new sheet receives the
 * stored balance, and the adapter receives the active id along with the list.
 */
package com.garvinix.merchantpay.ui.plans;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.PlansResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlansActivity extends AppCompatActivity {

    private ImageButton btnBack;
    private TextView tvActivePlanName, tvActivePlanStatus, tvActivePlanLimit, tvActivePlanExpiry;
    private RecyclerView rvPlans;
    private ProgressBar progressBar;
    private PlansAdapter adapter;

    /**
     * Zero until the first reply arrives, so a tap before then opens a sheet that sees a zero
     * balance.
     */
    private double currentBalance = 0.0;
    /**
     * -1 stands for no active plan and is passed to the adapter together with the list.
     */
    private int activePlanId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans);

        // No fetch here: onResume follows onCreate, so the first load happens there.
        initViews();
        setupRecyclerView();
        btnBack.setOnClickListener(v -> finish());
    }

    /**
     * Fetches on every return to the screen, so a balance topped up from the purchase sheet's
     * add-funds screen is current when the next sheet opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchPlans();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        tvActivePlanName = findViewById(R.id.tvActivePlanName);
        tvActivePlanStatus = findViewById(R.id.tvActivePlanStatus);
        tvActivePlanLimit = findViewById(R.id.tvActivePlanLimit);
        tvActivePlanExpiry = findViewById(R.id.tvActivePlanExpiry);
        rvPlans = findViewById(R.id.rvPlans);
        progressBar = findViewById(R.id.progressBar);
    }

    private void setupRecyclerView() {
        rvPlans.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlansAdapter(plan -> {
            // The balance is read at tap time, so every sheet gets the value from the latest
            // fetch, including the fetches after a purchase and on resuming.
            BuyPlanBottomSheetDialog dialog = BuyPlanBottomSheetDialog.newInstance(plan, currentBalance);
            dialog.setOnPlanSubscribedListener(() -> {
                // Refresh data upon subscription
                fetchPlans();
            });
            dialog.show(getSupportFragmentManager(), "BuyPlanBottomSheetDialog");
        });
        rvPlans.setAdapter(adapter);
    }

    private void fetchPlans() {
        // Both callbacks hide the bar, so every request ends with it gone.
        progressBar.setVisibility(View.VISIBLE);
        ApiService api = ApiClient.getApiService(this);
        api.getPlans().enqueue(new Callback<PlansResponse>() {
            @Override
            public void onResponse(Call<PlansResponse> call, Response<PlansResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    PlansResponse res = response.body();
                    // Stored before the labels are set, so the next sheet opened uses this
                    // balance.
                    currentBalance = res.getCurrentBalance();

                    PlansResponse.PlanItem active = res.getActivePlan();
                    if (active != null) {
                        activePlanId = active.getId();
                        tvActivePlanName.setText(active.getName());
                        // A limit of zero or less is shown as a fixed label instead of a number.
                        tvActivePlanLimit.setText("মাসিক ট্রানজেকশন লিমিট: " + (active.getLimitMonthly() > 0 ? active.getLimitMonthly() : "আনলিমিটেড"));
                        // A null expiry is shown as a fixed label instead of a date.
                        tvActivePlanExpiry.setText("মেয়াদ: " + (active.getExpiresAt() != null ? active.getExpiresAt() : "আজীবন"));
                    } else {
                        activePlanId = -1;
                        tvActivePlanName.setText("কোন সক্রিয় প্যাকেজ নেই");
                        tvActivePlanLimit.setText("লিমিট: প্রযোজ্য নয়");
                        tvActivePlanExpiry.setText("মেয়াদ: -");
                    }

                    // A missing list leaves the adapter's previous items in place, while the
                    // balance and active plan above are still updated.
                    if (res.getPlans() != null) {
                        adapter.setItems(res.getPlans(), activePlanId);
                    }
                } else {
                    // HTTP errors, empty bodies and a false success flag all share this toast, and
                    // the previous balance and labels stay as they were.
                    Toast.makeText(PlansActivity.this, "প্যাকেজ লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PlansResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PlansActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
