/*
 * Sets up the app process at startup: it applies the saved theme, wraps the default crash handler
 * with logging, creates notification channels on newer Android, and registers activity lifecycle
 * callbacks. Those callbacks count started activities to detect when the whole app enters the
 * foreground or background. On entering the foreground with a logged-in session, biometrics
 * enabled and no unlock yet, they open BiometricLockActivity. On going to the background they
 * clear the static unlocked flag, so the next foreground entry prompts again. Theme and channel
 * setup each have their own try block, so a failure there is logged and startup goes on.
 */
package com.garvinix.merchantpay;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.ui.auth.BiometricLockActivity;
import com.garvinix.merchantpay.ui.auth.LoginActivity;
import com.garvinix.merchantpay.ui.splash.SplashActivity;

public class MerchantApp extends Application {

    private static final String TAG = "MerchantApp";
    public static final String CHANNEL_PAYMENT_ALERTS = "channel_payment_alerts";
    public static final String CHANNEL_GENERAL = "channel_general";

    /**
     * Static so it is shared across the process; it is cleared only when the last started activity
     * stops outside a configuration change.
     */
    private static boolean isBiometricUnlocked = false;
    /**
     * Number of activities started but not yet stopped; a change from 0 to 1 marks entry to the
     * foreground.
     */
    private int activityReferences = 0;
    /**
     * Records whether the most recently stopped activity was stopping for a configuration change
     * such as rotation, so its recreation is not treated as a fresh foreground entry.
     */
    private boolean isActivityChangingConfigurations = false;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            SessionManager.getInstance(this).applySavedTheme();
        } catch (Throwable te) {
            Log.e(TAG, "Theme init error", te);
        }

        // Catch-all Global Crash Handler
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Logs first, then hands off to the previously installed handler so the usual crash
        // behaviour is kept; with no previous handler, only the log happens.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "Uncaught Exception on thread " + thread.getName(), throwable);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });

        try {
            createNotificationChannels();
        } catch (Throwable e) {
            Log.e(TAG, "Error initializing notification channels: " + e.getMessage());
        }

        // Setup App Lifecycle Observer for Biometric Lock
        setupBiometricLockLifecycle();
    }

    public static boolean isBiometricUnlocked() {
        return isBiometricUnlocked;
    }

    public static void setBiometricUnlocked(boolean unlocked) {
        isBiometricUnlocked = unlocked;
    }

    private void setupBiometricLockLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityReferences++;
                // Moving from activity A to B starts B before A stops, so the count goes 1 to 2
                // and no prompt fires. On rotation, the stop sets the changing flag and the count
                // drops to 0; the restart brings it back to 1 but the flag blocks the prompt.
                if (activityReferences == 1 && !isActivityChangingConfigurations) {
                    // App enters foreground!
                    SessionManager session = SessionManager.getInstance(getApplicationContext());
                    if (session.isLoggedIn() && session.isBiometricEnabled() && !isBiometricUnlocked) {
                        // Biometric lock is enabled and user not unlocked yet!
                        if (!(activity instanceof BiometricLockActivity) && !(activity instanceof SplashActivity)
                                && !(activity instanceof LoginActivity)) {
                            // Launch BiometricLockActivity
                            Intent intent = new Intent(activity, BiometricLockActivity.class);
                            intent.putExtra("extra_launch_main", false); // App is already open in background
                            activity.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Must be read before the check below, because a configuration-change stop must
                // not reset the unlock.
                isActivityChangingConfigurations = activity.isChangingConfigurations();
                activityReferences--;
                // For example, pressing Home with one visible activity drops the count from 1 to 0
                // with no configuration change, so the unlock is revoked.
                if (activityReferences == 0 && !isActivityChangingConfigurations) {
                    // App enters background or gets closed!
                    // Reset unlocked flag so that next app open prompts lock
                    isBiometricUnlocked = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void createNotificationChannels() {
        // Notification channels exist only from API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager == null) return;

            try {
                // Payment Alerts Channel - High Priority
                NotificationChannel paymentChannel = new NotificationChannel(
                        CHANNEL_PAYMENT_ALERTS,
                        "পেমেন্ট নোটিফিকেশন (Payment Alerts)",
                        NotificationManager.IMPORTANCE_HIGH
                );
                paymentChannel.setDescription("নতুন পেমেন্ট আসলে রিয়েল-টাইম সাউন্ড ও ভাইব্রেশন নোটিফিকেশন");
                paymentChannel.enableVibration(true);
                // Alternating off and on durations in milliseconds: no delay, buzz 500, pause 200,
                // buzz 500.
                paymentChannel.setVibrationPattern(new long[]{0, 500, 200, 500});
                paymentChannel.setShowBadge(true);

                // Has its own try block, so a failure here still lets the channel be created, just
                // without a custom sound.
                try {
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    if (soundUri != null) {
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build();
                        paymentChannel.setSound(soundUri, audioAttributes);
                    }
                } catch (Throwable soundEx) {
                    Log.w(TAG, "Sound setup skipped: " + soundEx.getMessage());
                }

                // Runs on every launch; creating a channel whose ID already exists does not
                // override settings the user has changed.
                notificationManager.createNotificationChannel(paymentChannel);
            } catch (Throwable e) {
                Log.e(TAG, "Failed creating payment notification channel: " + e.getMessage());
            }

            // General Channel
            try {
                NotificationChannel generalChannel = new NotificationChannel(
                        CHANNEL_GENERAL,
                        "সাধারণ নোটিস (General Notices)",
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                notificationManager.createNotificationChannel(generalChannel);
            } catch (Throwable e) {
                Log.e(TAG, "Failed creating general notification channel: " + e.getMessage());
            }
        }
    }
}
