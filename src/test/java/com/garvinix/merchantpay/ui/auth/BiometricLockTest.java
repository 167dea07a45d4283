/*
 * Signs a merchant up and turns on the biometric setting, then checks when BiometricLockActivity
 * appears and how it is passed. The server and session are field initialisers, so each test
 * instance starts its own server before signIn runs. MerchantApp's static unlocked flag is the
 * shared state here: stopping the main screen clears it and a successful prompt sets it.
 * Robolectric's ShadowBiometricPrompt completes the prompt in tests.
 */
package com.garvinix.merchantpay.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvinix.merchantpay.MerchantApp;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;

import merchantapi.MerchantApiServer;

/** The biometric lock: shown when the app comes back to the foreground, passed by the device's prompt or by logging out. */
@RunWith(RobolectricTestRunner.class)
public class BiometricLockTest {
    private final MerchantApiServer server = TestSession.startServer();
    private final SessionManager session = TestSession.session();

    @Before
    public void signIn() throws Exception {
        TestSession.signUp("Rahim", "rahim@example.com", "01700000000", "secret1");
        session.setBiometricEnabled(true);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void lockShowsOnReturnToTheForegroundAndTheDevicePromptUnlocks() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSession.settle();
        // Straight after signing in, no lock is started and the first launch stays on the main
        // screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // Moving to the background clears the unlocked flag, and starting the activity again
        // brings up the lock.
        main.pause().stop();
        assertFalse(MerchantApp.isBiometricUnlocked());
        main.start();
        BiometricLockActivity lock = TestSession.follow(main.get(), BiometricLockActivity.class);
        // The extra defaults to true here, so reading false shows the lock was told not to launch
        // MainActivity. On success it finishes back onto the existing main screen without starting
        // anything.
        assertFalse(lock.getIntent().getBooleanExtra("extra_launch_main", true));
        assertEquals("স্বাগতম, Rahim Store", ((TextView) lock.findViewById(R.id.tvLockGreeting)).getText().toString());
        // The looper is idled before and after authenticating so the prompt is shown and its
        // result is delivered.
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(MerchantApp.isBiometricUnlocked());
        assertTrue(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());

        // When launched with the flag set to true, the lock starts MainActivity after a successful
        // prompt.
        lock = Robolectric.buildActivity(BiometricLockActivity.class, new Intent().putExtra("extra_launch_main", true)).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        TestSession.follow(lock, MainActivity.class);
    }

    @Test
    public void logoutOnTheLockScreenClearsTheSessionAndTheTask() {
        // Clearing the flag puts the app in the locked state the lock screen expects.
        MerchantApp.setBiometricUnlocked(false);
        BiometricLockActivity lock = Robolectric.buildActivity(BiometricLockActivity.class,
                new Intent().putExtra("extra_launch_main", true)).setup().get();
        lock.findViewById(R.id.btnLogout).performClick();
        assertFalse(session.isLoggedIn());
        assertTrue(lock.isFinishing());
        int flags = TestSession.follow(lock, LoginActivity.class).getIntent().getFlags();
        // The flags must be exactly these two, so the login screen replaces the whole task and
        // Back cannot return to the signed-out screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, flags);
    }
}
