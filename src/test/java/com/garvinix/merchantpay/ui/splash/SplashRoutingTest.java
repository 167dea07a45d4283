/*
 * Runs the launcher screen against a local API server in three session states and checks which
 * screen it starts once its delay has run.
 */
package com.garvinix.merchantpay.ui.splash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garvinix.merchantpay.MerchantApp;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.ui.auth.BiometricLockActivity;
import com.garvinix.merchantpay.ui.auth.LoginActivity;
import com.garvinix.merchantpay.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import merchantapi.MerchantApiServer;

/** The launcher screen routes by the session and the biometric lock after its pause. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    /**
     * Created per test instance, so each test gets its own server.
     */
    private final MerchantApiServer server = TestSession.startServer();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the splash, advances the main looper by 800 ms so its delayed routing runs, requires
     * it to be finishing, then returns the started activity after letting that screen settle.
     */
    private static <T extends Activity> T route(Class<T> expected) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(splash.isFinishing());
        T next = TestSession.follow(splash, expected);
        TestSession.settle();
        return next;
    }

    @Test
    public void routesToLoginMainOrTheLock() throws Exception {
        route(LoginActivity.class);
        TestSession.signUp("Rahim", "r@example.com", "01700000000", "secret1");
        route(MainActivity.class);
        // With the biometric lock enabled and the app marked as not unlocked, routing goes through
        // the lock screen, whose extra tells it to open the main screen afterwards.
        TestSession.session().setBiometricEnabled(true);
        MerchantApp.setBiometricUnlocked(false);
        assertTrue(route(BiometricLockActivity.class).getIntent().getBooleanExtra("extra_launch_main", false));
    }
}
