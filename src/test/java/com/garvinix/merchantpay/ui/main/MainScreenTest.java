/*
 * Robolectric tests of the signed-in main screen, each against its own MerchantApiServer with a
 * new sign-up. The shown helper finds the single visible tab fragment and is reused by other tests
 * in this package. The first test checks the top bar, switches through the four tabs, opens
 * notifications and taps the balance. The second test picks dark and then light theme from the hub
 * and checks that the choice is stored, applied and labelled, and that tabs still switch.
 */
package com.garvinix.merchantpay.ui.main;

import static com.garvinix.merchantpay.TestSession.row;
import static com.garvinix.merchantpay.TestSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.ui.notifications.NotificationsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import merchantapi.MerchantApiServer;

/** The main screen of a signed-in merchant against the API stand-in: top bar, tabs, bell, balance tap and the hub's theme choice. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MerchantApiServer server;

    @Before
    public void signIn() throws Exception {
        server = TestSession.startServer();
        TestSession.signUp("Rahim", "rahim@example.com", "01700000000", "secret1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The one tab fragment on screen. */
    static Fragment shown(MainActivity main) {
        Fragment out = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) { assertEquals(null, out); out = f; }
        return out;
    }

    @Test
    public void topBarTabsBellAndBalance() throws Exception {
        // The amount is replaced so the top bar and the notification must show thousands
        // separators, as in "300,000.01".
        TestSession.sms("bKash", TestSession.BKASH.replace("500.00", "300,000.01"));
        TestSession.status("9ABC1DEF2G", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.settle();
        assertEquals("Rahim Store", text(main.findViewById(R.id.tvTopMerchantName)));
        assertEquals("৳ 300,000.01", text(main.findViewById(R.id.tvTopBalance)));
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // The order ends on the dashboard tab, so each tap moves away from the tab shown before
        // it.
        int[] tabs = {R.id.nav_transactions, R.id.nav_invoices, R.id.nav_hub, R.id.nav_dashboard};
        Class<?>[] types = {TransactionsFragment.class, PaymentLinksFragment.class, HubFragment.class, DashboardFragment.class};
        for (int i = 0; i < 4; i++) {
            nav.findViewById(tabs[i]).performClick();
            TestSession.settle();
            assertEquals(types[i], shown(main).getClass());
        }
        main.findViewById(R.id.btnNotifications).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        RecyclerView notes = Robolectric.buildActivity(NotificationsActivity.class, next).setup().get().findViewById(R.id.rvNotifications);
        TestSession.settle();
        assertTrue(text(row(notes, 0)), text(row(notes, 0)).startsWith("পেমেন্ট সম্পন্ন: ৳300,000.01 ব্যালেন্সে যোগ হয়েছে (TrxID 9ABC1DEF2G)"));
        // The balance button jumps to the invoices tab and selects it in the bottom bar.
        main.findViewById(R.id.btnQuickBalance).performClick();
        TestSession.settle();
        assertEquals(R.id.nav_invoices, nav.getSelectedItemId());
        assertEquals(PaymentLinksFragment.class, shown(main).getClass());
    }

    @Test
    public void themeChoiceIsStoredAppliedLabelledAndTabsStillSwitch() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.nav_hub).performClick();
        TestSession.settle();
        shown(screen.get()).getView().findViewById(R.id.cardTheme).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        TestSession.settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, TestSession.session().getThemeMode());
        // The choice is both stored in the session and set as AppCompat's process-wide default
        // night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Read again from the controller after the theme change, not reused from before it.
        MainActivity main = screen.get();
        assertEquals("ডার্ক মোড (Dark Mode)", text(shown(main).getView().findViewById(R.id.tvCurrentTheme)));
        main.findViewById(R.id.nav_transactions).performClick();
        TestSession.settle();
        assertEquals(TransactionsFragment.class, shown(main).getClass());
        main.findViewById(R.id.nav_hub).performClick();
        TestSession.settle();
        shown(main).getView().findViewById(R.id.cardTheme).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        TestSession.settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("লাইট মোড (Light Mode)", text(shown(screen.get()).getView().findViewById(R.id.tvCurrentTheme)));
    }
}
