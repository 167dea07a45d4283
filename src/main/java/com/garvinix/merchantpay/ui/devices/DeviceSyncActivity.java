/*
 * Shows a pairing key and its QR code fetched from the server, lists the linked devices, and lets
 * the user unlink one after confirming. onCreate binds the views, builds the adapter with
 * confirmUnlinkDevice as its row callback, wires the buttons, and then starts the pairing and
 * device-list requests. Each request is queued through Retrofit, and its result arrives later in a
 * callback on the main thread, which then updates only the views that request owns. Unlinking goes
 * from the dialog to a POST with the device id, and a success triggers a fresh device-list fetch.
 */
package com.garvinix.merchantpay.ui.devices;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.DeviceItem;
import com.garvinix.merchantpay.data.models.DevicesResponse;
import com.garvinix.merchantpay.data.models.PairingCodeResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceSyncActivity extends AppCompatActivity {

    private ImageButton btnBack;
    private ImageView ivQrCode;
    private TextView tvDeviceKey, tvEmptyDevices;
    private MaterialButton btnGeneratePairing;
    private RecyclerView rvDevices;
    /**
     * Created once in setupRecyclerView; every later list load replaces its items rather than
     * creating a new adapter.
     */
    private DevicesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_sync);

        // Must run before setupRecyclerView and the listener wiring below, because both
        // dereference the view fields it fills; reversing the order would throw a
        // NullPointerException.
        initViews();
        setupRecyclerView();

        btnBack.setOnClickListener(v -> finish());
        btnGeneratePairing.setOnClickListener(v -> generatePairingCode());

        // Initial fetch
        generatePairingCode();
        // Both requests are in flight at once and may finish in either order, which is harmless
        // because each callback touches different views.
        fetchLinkedDevices();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        ivQrCode = findViewById(R.id.ivQrCode);
        tvDeviceKey = findViewById(R.id.tvDeviceKey);
        tvEmptyDevices = findViewById(R.id.tvEmptyDevices);
        btnGeneratePairing = findViewById(R.id.btnGeneratePairing);
        rvDevices = findViewById(R.id.rvDevices);
    }

    private void setupRecyclerView() {
        rvDevices.setLayoutManager(new LinearLayoutManager(this));
        // The method reference becomes the adapter's OnDeviceUnlinkListener, so a row's unlink
        // button only opens the confirmation dialog and never unlinks directly.
        adapter = new DevicesAdapter(this::confirmUnlinkDevice);
        rvDevices.setAdapter(adapter);
    }

    private void generatePairingCode() {
        // Stays disabled until one of the two callbacks re-enables it, so repeated taps cannot
        // queue overlapping pairing requests.
        btnGeneratePairing.setEnabled(false);
        tvDeviceKey.setText("জেনারেট হচ্ছে...");

        ApiService api = ApiClient.getApiService(this);
        api.generatePairingCode().enqueue(new Callback<PairingCodeResponse>() {
            @Override
            public void onResponse(Call<PairingCodeResponse> call, Response<PairingCodeResponse> response) {
                btnGeneratePairing.setEnabled(true);
                // A usable result needs an HTTP 2xx status, a parsed body and the body's own
                // success flag. A 2xx reply with the flag false falls to the else branch and shows
                // the server's message.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    String key = response.body().getDeviceKey();
                    String qrData = response.body().getQrData();
                    // When the server sends no QR payload, the raw key is encoded instead. For
                    // example, a key of "ABC123" with a null qrData produces a QR code of
                    // "ABC123".
                    if (qrData == null || qrData.isEmpty()) {
                        qrData = key;
                    }
                    tvDeviceKey.setText("KEY: " + key);
                    generateQrBitmap(qrData);
                } else {
                    // Retrofit leaves body() null for non-2xx responses, so those responses show
                    // the fixed fallback text instead of a server message.
                    String msg = response.body() != null ? response.body().getMessage() : "পেয়ারিং কোড তৈরি ব্যর্থ হয়েছে";
                    tvDeviceKey.setText(msg);
                }
            }

            @Override
            public void onFailure(Call<PairingCodeResponse> call, Throwable t) {
                btnGeneratePairing.setEnabled(true);
                // Reached on transport or conversion errors, not on HTTP error codes, which arrive
                // in onResponse.
                tvDeviceKey.setText("ত্রুটি: " + t.getMessage());
            }
        });
    }

    private void generateQrBitmap(String text) {
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // Renders a 400×400 pixel bitmap. If encoding throws, the toast is shown and the image
            // view keeps whatever it displayed before.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(text, BarcodeFormat.QR_CODE, 400, 400);
            ivQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(this, "QR কোড তৈরি করা যায়নি", Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchLinkedDevices() {
        ApiService api = ApiClient.getApiService(this);
        api.getDevices().enqueue(new Callback<DevicesResponse>() {
            @Override
            public void onResponse(Call<DevicesResponse> call, Response<DevicesResponse> response) {
                // Only a successful reply changes visibility; an error reply leaves the list and
                // the empty text exactly as they were.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // A null list and an empty list both show the empty text. The adapter keeps
                    // its previous items, but they are hidden.
                    if (response.body().getDevices() != null && !response.body().getDevices().isEmpty()) {
                        adapter.setItems(response.body().getDevices());
                        tvEmptyDevices.setVisibility(android.view.View.GONE);
                        rvDevices.setVisibility(android.view.View.VISIBLE);
                    } else {
                        tvEmptyDevices.setVisibility(android.view.View.VISIBLE);
                        rvDevices.setVisibility(android.view.View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DevicesResponse> call, Throwable t) {
                tvEmptyDevices.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

    private void confirmUnlinkDevice(DeviceItem device) {
        // The device id is shown in the message so the user can match the dialog to a row. Only
        // the positive button calls unlinkDevice, and the negative button's null listener just
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("ডিভাইস আনলিঙ্ক")
                .setMessage("আপনি কি নিশ্চিত যে ডিভাইস #" + device.getId() + " আনলিঙ্ক করতে চান? এই ডিভাইস থেকে আর কোনো এসএমএস সিঙ্ক হবে না।")
                .setPositiveButton("আনলিঙ্ক করুন", (dialog, which) -> unlinkDevice(device.getId()))
                .setNegativeButton("বাতিল", null)
                .show();
    }

    private void unlinkDevice(int deviceId) {
        Map<String, Object> body = new HashMap<>();
        // The request body is a map holding the single key "id" with the numeric device id.
        body.put("id", deviceId);

        ApiService api = ApiClient.getApiService(this);
        api.unlinkDevice(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(DeviceSyncActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The unlinked device is removed by reloading the list from the server rather
                    // than by editing the adapter locally.
                    fetchLinkedDevices();
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "আনলিঙ্ক ব্যর্থ হয়েছে";
                    Toast.makeText(DeviceSyncActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(DeviceSyncActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
