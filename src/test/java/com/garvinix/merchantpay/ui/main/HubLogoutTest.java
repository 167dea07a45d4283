/*
 * Checks that logging out from the hub tab needs the dialog's confirmation before the session
 * ends. After confirming, LoginActivity must start with exactly the new-task and clear-task flags.
 */
package com.garvinix.merchantpay.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.ui.auth.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import merchantapi.MerchantApiServer;

/** Logging out from the hub tab, after the confirmation, ends the session in a fresh task. */
@RunWith(RobolectricTestRunner.class)
public class HubLogoutTest {
    private final MerchantApiServer server = TestSession.startServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void logoutFromTheHubClearsTheSessionAndTheTask() throws Exception {
        TestSession.signUp("Rahim", "rahim@example.com", "01700000000", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.settle();
        main.findViewById(R.id.nav_hub).performClick();
        ShadowLooper.idleMainLooper();
        // "4" is the hub tab's fragment tag.
        Fragment hub = main.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(hub.isVisible());
        hub.requireView().findViewById(R.id.btnLogout).performClick();
        // Tapping logout only opens the confirmation, so the session is still active here.
        assertTrue(TestSession.session().isLoggedIn());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(TestSession.session().isLoggedIn());
        int flags = TestSession.follow(main, LoginActivity.class).getIntent().getFlags();
        // Exact equality, so any extra flag on the login intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, flags);
    }
}
