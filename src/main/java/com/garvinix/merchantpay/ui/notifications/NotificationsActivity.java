/*
 * Shows the server's notification list in a vertical list: onCreate builds the views and an empty
 * adapter, then starts one asynchronous fetch whose reply either fills the adapter or shows a
 * short error toast.
 */
package com.garvinix.merchantpay.ui.notifications;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.NotificationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends AppCompatActivity {

    private ImageButton btnBack;
    private RecyclerView rvNotifications;
    private NotificationsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        btnBack = findViewById(R.id.btnBack);
        rvNotifications = findViewById(R.id.rvNotifications);

        btnBack.setOnClickListener(v -> finish());

        // The adapter is attached before fetchNotifications runs, because the reply callback
        // writes straight into adapter.
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationsAdapter();
        rvNotifications.setAdapter(adapter);

        // Fetched once per creation and not on resume, so the list only changes when the activity
        // is created again.
        fetchNotifications();
    }

    private void fetchNotifications() {
        ApiService api = ApiClient.getApiService(this);
        api.getNotifications().enqueue(new Callback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                // All three checks must pass: an HTTP success code, a parsed body, and the body's
                // own success flag; a 2xx reply whose flag is false still ends in the error toast.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    adapter.setItems(response.body().getNotifications());
                } else {
                    Toast.makeText(NotificationsActivity.this, "বিজ্ঞপ্তি লোড করা যায়নি", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                // Transport failures such as no connection, a timeout or a body that cannot be
                // converted come here, and the toast appends the exception's message.
                Toast.makeText(NotificationsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
