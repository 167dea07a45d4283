/*
 * Shows the merchant's stored SMS from the server, with pull-to-refresh, an empty-state text and a
 * back button. fetchStoredSms is the single reload path: it runs on create, on swipe, after the
 * add sheet reports success and after a confirmed delete succeeds. The adapter reports delete taps
 * to confirmDelete, which asks first and then calls deleteSms. A failed load or delete leaves the
 * shown list unchanged and only shows a toast.
 */
package com.garvinix.merchantpay.ui.transactions;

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

import com.google.android.material.button.MaterialButton;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.StoredSmsResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the SMS the server has stored for the merchant. Rows can be copied or deleted, and a
 * message can be added by hand through AddManualSmsDialog; every change reloads the list.
 */
public class StoredSmsActivity extends AppCompatActivity {

    private ImageButton btnBack;
    private MaterialButton btnAddManualSms;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvStoredSms;
    private TextView tvEmptyState;
    private StoredSmsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stored_sms);

        btnBack = findViewById(R.id.btnBack);
        btnAddManualSms = findViewById(R.id.btnAddManualSms);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        rvStoredSms = findViewById(R.id.rvStoredSms);
        tvEmptyState = findViewById(R.id.tvEmptyState);

        rvStoredSms.setLayoutManager(new LinearLayoutManager(this));
        // Delete taps from rows go to confirmDelete, so nothing is sent to the server without the
        // dialog.
        adapter = new StoredSmsAdapter(this::confirmDelete);
        rvStoredSms.setAdapter(adapter);

        btnBack.setOnClickListener(v -> finish());
        swipeRefresh.setOnRefreshListener(this::fetchStoredSms);
        btnAddManualSms.setOnClickListener(v -> {
            AddManualSmsDialog dialog = AddManualSmsDialog.newInstance();
            // A successful manual add reloads the whole list from the server; the new row is not
            // inserted locally.
            dialog.setOnSmsAddedListener(this::fetchStoredSms);
            dialog.show(getSupportFragmentManager(), "AddManualSmsDialog");
        });

        // Initial load; the spinner shows for it too, because fetchStoredSms turns refreshing on
        // itself.
        fetchStoredSms();
    }

    private void fetchStoredSms() {
        // Set here, not only by the swipe gesture, so loads started on create, after an add or
        // after a delete show the same spinner.
        swipeRefresh.setRefreshing(true);
        ApiService api = ApiClient.getApiService(this);
        api.getStoredSms().enqueue(new Callback<StoredSmsResponse>() {
            @Override
            public void onResponse(Call<StoredSmsResponse> call, Response<StoredSmsResponse> response) {
                // Cleared on both outcomes, so the spinner does not stay after a reply or a
                // failure.
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    adapter.setItems(response.body().getStoredSms());
                    // Read back from the adapter because setItems turns a null list into an empty
                    // one; an empty result swaps the list for the empty-state text.
                    boolean empty = adapter.getItemCount() == 0;
                    tvEmptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
                    rvStoredSms.setVisibility(empty ? View.GONE : View.VISIBLE);
                } else {
                    // The previous rows stay visible, and the empty-state toggle is not touched.
                    Toast.makeText(StoredSmsActivity.this, "SMS তালিকা লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StoredSmsResponse> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(StoredSmsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmDelete(StoredSmsResponse.SmsItem sms) {
        // Deletion runs only from the positive button; the negative one has no handler and only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("SMS মুছে ফেলা")
                .setMessage("আপনি কি নিশ্চিত যে এই SMS টি মুছে ফেলতে চান?")
                .setPositiveButton("মুছে ফেলুন", (dialog, which) -> deleteSms(sms))
                .setNegativeButton("বাতিল", null)
                .show();
    }

    private void deleteSms(StoredSmsResponse.SmsItem sms) {
        Map<String, Object> body = new HashMap<>();
        // Only the id goes to the server; the row stays in the list until the reload that follows
        // a successful reply.
        body.put("id", sms.getId());

        ApiService api = ApiClient.getApiService(this);
        api.deleteStoredSms(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(StoredSmsActivity.this, "SMS মুছে ফেলা হয়েছে", Toast.LENGTH_SHORT).show();
                    fetchStoredSms();
                } else {
                    // A non-2xx status gives a null body, so the fixed text is shown; otherwise
                    // the server's own message is shown.
                    String msg = response.body() != null ? response.body().getMessage() : "মুছে ফেলা সম্ভব হয়নি";
                    Toast.makeText(StoredSmsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(StoredSmsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
