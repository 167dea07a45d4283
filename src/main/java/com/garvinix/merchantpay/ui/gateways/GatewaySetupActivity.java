/*
 * Lets the merchant view and edit one wallet gateway at a time, with a tab row choosing which of
 * four gateway keys is shown. On creation it fetches the server's gateway list into a map keyed by
 * lower-cased gateway type. Every tab change or completed fetch refills the form from that map,
 * and falls back to an empty number, a 1.5 charge and active when the key is absent. Saving sends
 * the form under currentMethod, which the tab listener, the form and the save request all share,
 * and a successful save triggers a fresh fetch so the map and form follow the server.
 */
package com.garvinix.merchantpay.ui.gateways;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.GatewayItem;
import com.garvinix.merchantpay.data.models.GatewaysResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GatewaySetupActivity extends AppCompatActivity {

    private ImageButton btnBack;
    private TabLayout tabGateways;
    private TextView tvSelectedMethodTitle;
    private TextInputEditText etWalletNumber;
    private TextInputEditText etCharge;
    private SwitchMaterial switchActive;
    private MaterialButton btnSaveGateway;
    private ProgressBar progressBar;

    // Currently active gateway tab (bkash, nagad, rocket, upay)
    private String currentMethod = "bkash";

    // Cache for fetched gateways from server
    private final Map<String, GatewayItem> gatewayCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_setup);

        // initViews must run before setupTabs and the click listeners below, which all use the
        // view fields it assigns.
        initViews();
        setupTabs();

        // Back click
        btnBack.setOnClickListener(v -> finish());

        // Save changes click
        btnSaveGateway.setOnClickListener(v -> saveGatewaySettings());

        // Fetch setup gateways
        fetchGateways();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        tabGateways = findViewById(R.id.tabGateways);
        tvSelectedMethodTitle = findViewById(R.id.tvSelectedMethodTitle);
        etWalletNumber = findViewById(R.id.etWalletNumber);
        etCharge = findViewById(R.id.etCharge);
        switchActive = findViewById(R.id.switchActive);
        btnSaveGateway = findViewById(R.id.btnSaveGateway);
        progressBar = findViewById(R.id.progressBar);
    }

    private void setupTabs() {
        tabGateways.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to gateway key, so position 2, for example, sets rocket. Any
                // position outside 0 to 3 falls back to bkash, and only selection changes redraw
                // the form.
                switch (tab.getPosition()) {
                    case 0: currentMethod = "bkash"; break;
                    case 1: currentMethod = "nagad"; break;
                    case 2: currentMethod = "rocket"; break;
                    case 3: currentMethod = "upay"; break;
                    default: currentMethod = "bkash"; break;
                }
                displaySelectedGateway();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    // Updates layout related texts and inputs based on selected tab
    private void displaySelectedGateway() {
        // Capitalises only the first letter for the title, so nagad becomes Nagad. currentMethod
        // is never empty here because it only ever holds one of the four keys.
        String methodName = currentMethod.substring(0, 1).toUpperCase() + currentMethod.substring(1);
        tvSelectedMethodTitle.setText(methodName + " ওয়ালেট কনফিগারেশন");

        // A miss, either before the first fetch returns or for a gateway the server did not list,
        // shows the entry defaults below so values from the previous tab are not left in the form.
        GatewayItem item = gatewayCache.get(currentMethod);
        if (item != null) {
            etWalletNumber.setText(item.getNumber());
            etCharge.setText(String.valueOf(item.getCharge()));
            switchActive.setChecked(item.isActive());
        } else {
            // Default values for entry
            etWalletNumber.setText("");
            etCharge.setText("1.5");
            switchActive.setChecked(true);
        }
    }

    /**
     * Runs at startup and after each successful save. The progress bar is hidden on every outcome.
     * A non-success reply leaves the cache and form unchanged with no message, while a transport
     * failure shows a toast with the exception message.
     */
    private void fetchGateways() {
        progressBar.setVisibility(View.VISIBLE);
        ApiService api = ApiClient.getApiService(this);
        api.getGateways().enqueue(new Callback<GatewaysResponse>() {
            @Override
            public void onResponse(Call<GatewaysResponse> call, Response<GatewaysResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<GatewayItem> list = response.body().getGateways();
                    if (list != null) {
                        for (GatewayItem item : list) {
                            // Entries with no gateway type are skipped because they cannot be
                            // keyed. Lower-casing lets a type such as BKASH match the tab key
                            // bkash.
                            if (item.getGatewayType() != null) {
                                gatewayCache.put(item.getGatewayType().toLowerCase(), item);
                            }
                        }
                    }
                    // Redraws only after the cache is filled, so whichever tab is selected when
                    // the reply lands shows the server values, even if the user switched tabs
                    // during the request.
                    displaySelectedGateway();
                }
            }

            @Override
            public void onFailure(Call<GatewaysResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(GatewaySetupActivity.this, "গেটওয়ে লোড ব্যর্থ: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the wallet number is required. The charge text is sent as typed, or "0" when the field
     * has no text, and the switch becomes status "1" or "0". The button stays disabled until a
     * callback runs, which blocks duplicate submits.
     */
    private void saveGatewaySettings() {
        String number = etWalletNumber.getText() != null ? etWalletNumber.getText().toString().trim() : "";
        String charge = etCharge.getText() != null ? etCharge.getText().toString().trim() : "0";

        if (number.isEmpty()) {
            etWalletNumber.setError("ওয়ালেট নম্বর প্রদান করুন");
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        btnSaveGateway.setEnabled(false);

        Map<String, String> body = new HashMap<>();
        body.put("g_type", currentMethod);
        body.put("number", number);
        body.put("charge", charge);
        body.put("status", switchActive.isChecked() ? "1" : "0");

        String savedMethod = currentMethod;
        ApiService api = ApiClient.getApiService(this);
        api.saveGateway(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                progressBar.setVisibility(View.GONE);
                btnSaveGateway.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Names the gateway that was sent, even if another tab is selected by now.
                    Toast.makeText(GatewaySetupActivity.this, savedMethod.toUpperCase() + " সফলভাবে সংরক্ষিত হয়েছে", Toast.LENGTH_SHORT).show();
                    fetchGateways(); // Reload caches
                } else {
                    // An HTTP error leaves the body null, so the fixed fallback text is shown. A
                    // parsed reply whose success flag is false shows the server's own message
                    // instead.
                    String msg = response.body() != null ? response.body().getMessage() : "সংরক্ষণ ব্যর্থ হয়েছে";
                    Toast.makeText(GatewaySetupActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                btnSaveGateway.setEnabled(true);
                Toast.makeText(GatewaySetupActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
