/*
 * Exercises SessionManager's stored server address and its logout against the Robolectric
 * application's preferences. setUp calls TestSession.reset before fetching the SessionManager
 * singleton. storeRawServerUrl writes straight to the "merchant_session" preferences file, so the
 * clean-up that getServerUrl does is tested apart from setServerUrl.
 */
package com.garvinix.merchantpay.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;

import com.garvinix.merchantpay.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private Context context;
    private SessionManager session;

    @Before
    public void setUp() {
        TestSession.reset();
        context = RuntimeEnvironment.getApplication();
        session = SessionManager.getInstance(context);
    }

    /**
     * Bypasses setServerUrl so the stored value keeps its raw form. commit writes synchronously,
     * so the next getServerUrl call reads the new value.
     */
    private void storeRawServerUrl(String url) {
        context.getSharedPreferences("merchant_session", Context.MODE_PRIVATE)
                .edit().putString("server_url", url).commit();
    }

    @Test
    public void serverUrlFallsBackToTheDefaultForEmptyOrOutdatedAddresses() {
        assertEquals(SessionManager.DEFAULT_SERVER_URL, session.getServerUrl());
        // A blank value, an address ending in a slash and one without a slash must each read back
        // as the default. The stale value is passed as the assertion message, so a failure names
        // the input that failed.
        for (String stale : new String[]{"  ", "https://legacy.merchantpay.example/api/", "http://yourdomain.com"}) {
            storeRawServerUrl(stale);
            assertEquals(stale, SessionManager.DEFAULT_SERVER_URL, session.getServerUrl());
        }
    }

    @Test
    public void serverUrlIsTrimmedAndAlwaysEndsWithASlash() {
        session.setServerUrl("  http://127.0.0.1:8080/base  ");
        assertEquals("http://127.0.0.1:8080/base/", session.getServerUrl());
        storeRawServerUrl("http://127.0.0.1:9090");
        assertEquals("http://127.0.0.1:9090/", session.getServerUrl());
        // A null argument leaves the stored address in place, so the raw 9090 value still reads
        // back with its slash added.
        session.setServerUrl(null);
        assertEquals("http://127.0.0.1:9090/", session.getServerUrl());
    }

    @Test
    public void logoutDropsTheSessionAndKeepsTheDeviceSettings() {
        // Device settings set before signing in must survive logout. The login fields fall back to
        // their defaults: an empty token, "Merchant", id 0 and balance 0.
        session.setServerUrl("http://127.0.0.1:8080/");
        session.setFcmToken("fcm-1");
        session.setBiometricEnabled(true);
        session.setThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
        session.saveLoginSession("tok", "Rahim Store", "r@example.com", "01700000000", 250.5);
        session.saveMerchantInfo(7, "Rahim Store", "r@example.com", "01700000000", 250.5);
        assertTrue(session.isLoggedIn());

        session.logout();

        assertFalse(session.isLoggedIn());
        assertEquals("", session.getAuthToken());
        assertEquals("Merchant", session.getMerchantName());
        assertEquals(0, session.getMerchantId());
        assertEquals(0f, session.getMerchantBalance(), 0f);
        assertEquals("http://127.0.0.1:8080/", session.getServerUrl());
        assertEquals("fcm-1", session.getFcmToken());
        assertTrue(session.isBiometricEnabled());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, session.getThemeMode());
    }
}
