/*
 * Fills the field with the saved server URL from SessionManager. Save checks that the field is not
 * empty and that OkHttp can parse it before storing it and closing. Reset stores
 * SessionManager.DEFAULT_SERVER_URL and shows it, but keeps the screen open. ApiClient compares
 * the stored URL with the one its Retrofit was built on, so the next API call after either change
 * rebuilds the client.
 */
package com.garvinix.merchantpay.ui.auth;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.SessionManager;

import okhttp3.HttpUrl;

/**
 * Edits the address of the merchant API server, or puts the default address back.
 */
public class ServerConfigActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_config);

        SessionManager session = SessionManager.getInstance(this);
        ImageButton btnBack = findViewById(R.id.btnBack);
        TextInputLayout tilServerUrl = findViewById(R.id.tilServerUrl);
        TextInputEditText etServerUrl = findViewById(R.id.etServerUrl);
        MaterialButton btnSaveServer = findViewById(R.id.btnSaveServer);
        MaterialButton btnResetDefault = findViewById(R.id.btnResetDefault);

        etServerUrl.setText(session.getServerUrl());

        btnBack.setOnClickListener(v -> finish());
        btnSaveServer.setOnClickListener(v -> {
            String url = etServerUrl.getText() != null ? etServerUrl.getText().toString().trim() : "";
            if (url.isEmpty()) {
                tilServerUrl.setError("সার্ভার ঠিকানা লিখুন");
                return;
            }
            // Retrofit can use only an address that OkHttp reads, with its http:// or https://.
            if (HttpUrl.parse(url) == null) {
                tilServerUrl.setError("সঠিক সার্ভার ঠিকানা লিখুন (http:// বা https:// সহ)");
                return;
            }
            // Nothing is stored unless both checks pass. An invalid entry leaves the previous
            // address in place.
            session.setServerUrl(url);
            Toast.makeText(this, "সার্ভার ঠিকানা সংরক্ষিত হয়েছে", Toast.LENGTH_SHORT).show();
            finish();
        });
        btnResetDefault.setOnClickListener(v -> {
            // The default is stored at once, not only shown in the field.
            session.setServerUrl(SessionManager.DEFAULT_SERVER_URL);
            etServerUrl.setText(SessionManager.DEFAULT_SERVER_URL);
            // Clears an error left by an earlier failed save, since the field now holds the
            // default.
            tilServerUrl.setError(null);
            Toast.makeText(this, "ডিফল্ট সার্ভার ঠিকানা ফিরিয়ে আনা হয়েছে", Toast.LENGTH_SHORT).show();
        });
    }
}
