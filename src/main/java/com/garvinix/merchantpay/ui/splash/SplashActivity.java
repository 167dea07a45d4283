package com.garvinix.merchantpay.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinix.merchantpay.MerchantApp;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.ui.auth.BiometricLockActivity;
import com.garvinix.merchantpay.ui.auth.LoginActivity;
import com.garvinix.merchantpay.ui.main.MainActivity;

/**
 * Launcher screen. After a short pause it opens the login screen, the biometric lock (when the
 * lock is on and not yet passed) or the main screen, and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_DELAY_MS = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler(Looper.getMainLooper()).postDelayed(this::route, SPLASH_DELAY_MS);
    }

    private void route() {
        SessionManager session = SessionManager.getInstance(this);
        Intent intent;
        if (!session.isLoggedIn()) {
            intent = new Intent(this, LoginActivity.class);
        } else if (session.isBiometricEnabled() && !MerchantApp.isBiometricUnlocked()) {
            intent = new Intent(this, BiometricLockActivity.class);
            intent.putExtra("extra_launch_main", true);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
