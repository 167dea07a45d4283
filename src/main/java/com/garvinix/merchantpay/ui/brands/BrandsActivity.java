/*
 * Shows the merchant's brands fetched from the server and carries out the actions chosen on each
 * row. onCreate binds the views, attaches a BrandsAdapter that reports row actions back to this
 * activity, then starts the first fetchBrands. Add, edit, delete, set-default and key reset each
 * call fetchBrands again once the server reports success, so the list is always reloaded from the
 * server rather than changed locally. Delete and key reset first ask for confirmation in an
 * AlertDialog, while set-default sends its request straight away.
 */
package com.garvinix.merchantpay.ui.brands;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.BrandItem;
import com.garvinix.merchantpay.data.models.BrandsResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's OnBrandActionCallback, so each row button ends up in one of the four on*
 * methods below.
 */
public class BrandsActivity extends AppCompatActivity implements BrandsAdapter.OnBrandActionCallback {

    private ImageButton btnBack;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvBrands;
    private BrandsAdapter adapter;
    private TextView tvEmptyBrands;
    private ExtendedFloatingActionButton fabAddBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands);

        // initViews must run before setupRecyclerView and the listener setup below, because those
        // use the view fields and would throw NullPointerException if they were still null.
        initViews();
        setupRecyclerView();

        btnBack.setOnClickListener(v -> finish());

        // A pull-to-refresh reloads the list; fetchBrands turns the spinner on again itself and
        // both of its callbacks turn it off.
        swipeRefresh.setOnRefreshListener(this::fetchBrands);

        fabAddBrand.setOnClickListener(v -> {
            // The add path passes null instead of a brand, while onEditBrand passes the selected
            // item; the two fragment tags keep the add and edit dialogs separate.
            BrandEditDialog dialog = BrandEditDialog.newInstance(null);
            // After the dialog reports a save, the whole list is fetched again so the new or
            // changed brand appears.
            dialog.setOnBrandSavedListener(this::fetchBrands);
            dialog.show(getSupportFragmentManager(), "BrandEditDialog_Add");
        });

        // Runs every time onCreate runs, including when the activity is recreated, so the list is
        // always loaded fresh.
        fetchBrands();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        rvBrands = findViewById(R.id.rvBrands);
        tvEmptyBrands = findViewById(R.id.tvEmptyBrands);
        fabAddBrand = findViewById(R.id.fabAddBrand);
    }

    private void setupRecyclerView() {
        rvBrands.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrandsAdapter(this, this);
        rvBrands.setAdapter(adapter);
    }

    private void fetchBrands() {
        // The spinner is shown for any fetch, not only pull-to-refresh, and is cleared in both
        // onResponse and onFailure.
        swipeRefresh.setRefreshing(true);
        ApiService api = ApiClient.getApiService(this);
        api.getBrands().enqueue(new Callback<BrandsResponse>() {
            @Override
            public void onResponse(Call<BrandsResponse> call, Response<BrandsResponse> response) {
                swipeRefresh.setRefreshing(false);
                // There are three checks in turn: an HTTP success with a parsed body, then the
                // server's own success flag, then a non-null, non-empty brand list.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        if (response.body().getBrands() != null && !response.body().getBrands().isEmpty()) {
                            adapter.setItems(response.body().getBrands());
                            tvEmptyBrands.setVisibility(View.GONE);
                            rvBrands.setVisibility(View.VISIBLE);
                        } else {
                            tvEmptyBrands.setVisibility(View.VISIBLE);
                            rvBrands.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-2xx status and a server-side failure flag both show the same short
                        // toast and leave the current views unchanged.
                        Toast.makeText(BrandsActivity.this, "ব্র্যান্ড তালিকা লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BrandsActivity.this, "ব্র্যান্ড তালিকা লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BrandsResponse> call, Throwable t) {
                // Transport failures, such as no connection or a parse error, arrive here instead
                // of onResponse, so the spinner has to be stopped here too.
                swipeRefresh.setRefreshing(false);
                Toast.makeText(BrandsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onEditBrand(BrandItem brand) {
        BrandEditDialog dialog = BrandEditDialog.newInstance(brand);
        dialog.setOnBrandSavedListener(this::fetchBrands);
        dialog.show(getSupportFragmentManager(), "BrandEditDialog_Edit");
    }

    @Override
    public void onDeleteBrand(BrandItem brand) {
        // The request is built only inside the positive-button handler, so cancelling sends
        // nothing.
        new AlertDialog.Builder(this)
                .setTitle("ব্র্যান্ড মুছে ফেলা")
                .setMessage("আপনি কি নিশ্চিত যে '" + brand.getName() + "' ব্র্যান্ডটি মুছে ফেলতে চান?")
                .setPositiveButton("মুছে ফেলুন", (dialog, which) -> {
                    Map<String, Object> body = new HashMap<>();
                    // The delete endpoint receives the brand's id under the key "id".
                    body.put("id", brand.getId());

                    ApiService api = ApiClient.getApiService(this);
                    api.deleteBrand(body).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                                // On success the server's own message is shown, and the list is
                                // reloaded so the removed row disappears.
                                Toast.makeText(BrandsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                fetchBrands();
                            } else {
                                // Retrofit leaves body() null for non-2xx responses, so for
                                // example an HTTP 500 shows the fixed fallback text, while a 2xx
                                // reply whose success flag is false shows the server's message.
                                String msg = response.body() != null ? response.body().getMessage() : "মুছে ফেলা সম্ভব হয়নি";
                                Toast.makeText(BrandsActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            Toast.makeText(BrandsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                })
                .setNegativeButton("বাতিল", null)
                .show();
    }

    @Override
    public void onSetDefaultBrand(BrandItem brand) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", brand.getId());

        ApiService api = ApiClient.getApiService(this);
        api.setDefaultBrand(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(BrandsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Reloading is how the default badge moves, since the adapter hides the
                    // set-default button only on the item the server marks as default.
                    fetchBrands();
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "ডিফল্ট ব্র্যান্ড নির্ধারণ ব্যর্থ";
                    Toast.makeText(BrandsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(BrandsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResetKeys(BrandItem brand) {
        new AlertDialog.Builder(this)
                .setTitle("API Keys পুনর্নবীকরণ")
                .setMessage("আপনি কি নিশ্চিত যে '" + brand.getName() + "' এর API Key ও Secret Key পরিবর্তন করতে চান? পুরানো কী দিয়ে ইন্টিগ্রেশনগুলো বন্ধ হয়ে যাবে।")
                .setPositiveButton("হ্যাঁ, রিসেট করুন", (dialog, which) -> {
                    Map<String, Object> body = new HashMap<>();
                    // This endpoint takes the id under "brand_id", whereas delete and set-default
                    // send it as "id".
                    body.put("brand_id", brand.getId());

                    ApiService api = ApiClient.getApiService(this);
                    api.resetBrandKeys(body).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                                Toast.makeText(BrandsActivity.this, "কী সফলভাবে পুনর্নবীকরণ করা হয়েছে", Toast.LENGTH_SHORT).show();
                                // A fixed success text is shown instead of the server message, and
                                // the reload picks up the new keys for display.
                                fetchBrands();
                            } else {
                                // Every unsuccessful outcome, whatever its status or server
                                // message, gets the same fixed text.
                                Toast.makeText(BrandsActivity.this, "রিসেট ব্যর্থ হয়েছে", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            Toast.makeText(BrandsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                })
                .setNegativeButton("না", null)
                .show();
    }
}
