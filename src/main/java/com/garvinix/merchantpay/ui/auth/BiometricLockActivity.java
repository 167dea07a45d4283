/*
 * Gates the app behind a BiometricPrompt. On success it sets MerchantApp's unlocked flag and
 * finishes, starting MainActivity first when the launch intent asks for it. Errors are written to
 * tvErrorStatus, and the user can retry through the unlock card, which runs showPrompt again.
 * Logout clears the session in SessionManager and restarts at LoginActivity in a fresh task.
 */
package com.garvinix.merchantpay.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.garvinix.merchantpay.MerchantApp;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.databinding.ActivityBiometricLockBinding;
import com.garvinix.merchantpay.ui.main.MainActivity;

/**
 * Lock screen shown while the biometric lock is on and not yet passed. A fingerprint, face or the
 * device's screen lock unlocks the app; logging out is the only other way past it.
 */
public class BiometricLockActivity extends AppCompatActivity {

    private ActivityBiometricLockBinding binding;
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBiometricLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SessionManager session = SessionManager.getInstance(this);
        binding.tvLockGreeting.setText("স্বাগতম, " + session.getMerchantName());

        // The callbacks run on the main executor, so they can write to the views directly.
        biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        MerchantApp.setBiometricUnlocked(true);
                        // With extra_launch_main true, this screen was the entry point and must
                        // open the main screen itself. Otherwise finishing simply removes the lock
                        // screen.
                        if (getIntent().getBooleanExtra("extra_launch_main", false)) {
                            startActivity(new Intent(BiometricLockActivity.this, MainActivity.class));
                        }
                        finish();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        // Errors include the user cancelling the prompt. The prompt is not
                        // reopened here; the card has to be tapped.
                        binding.tvErrorStatus.setText(errString);
                        binding.tvErrorStatus.setVisibility(View.VISIBLE);
                    }
                });
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("অ্যাপ আনলক করুন")
                .setSubtitle("ফিঙ্গারপ্রিন্ট বা স্ক্রিন লক ব্যবহার করুন")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                        | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();

        binding.cardUnlockBiometric.setOnClickListener(v -> showPrompt());
        binding.btnLogout.setOnClickListener(v -> {
            session.logout();
            Intent intent = new Intent(this, LoginActivity.class);
            // Clearing the task removes every screen behind the lock, so Back from the login
            // screen cannot return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });

        // Prompt once on its own; a recreated screen (e.g. after rotation) waits for a tap.
        if (savedInstanceState == null) {
            showPrompt();
        }
    }

    private void showPrompt() {
        // Hides the last error before a new attempt, so stale text does not sit beside a fresh
        // prompt.
        binding.tvErrorStatus.setVisibility(View.GONE);
        biometricPrompt.authenticate(promptInfo);
    }

    /** Back must not get past the lock: the app goes to the background instead. */
    @Override
    public void onBackPressed() {
        // The activity stays on top of the task, so returning to the app shows the lock again.
        moveTaskToBack(true);
    }
}
