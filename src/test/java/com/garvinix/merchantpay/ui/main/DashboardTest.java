/*
 * Robolectric tests for the dashboard tab, each against its own MerchantApiServer with a newly
 * signed-up merchant. The first test seeds two payment SMS, completes one and saves an active
 * bKash gateway, all through the API. It then checks the balance, today's earnings, pending count,
 * badges and recent rows, and follows each quick action to its screen or sheet. The second test
 * covers an empty account and a dashboard load with the server stopped.
 */
package com.garvinix.merchantpay.ui.main;

import static com.garvinix.merchantpay.TestSession.row;
import static com.garvinix.merchantpay.TestSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.ui.addfunds.AddFundsActivity;
import com.garvinix.merchantpay.ui.devices.DeviceSyncActivity;
import com.garvinix.merchantpay.ui.transactions.TransactionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import merchantapi.MerchantApiServer;

/** The dashboard tab: the server's figures, gateway badges, recent transactions and quick actions. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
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

    /**
     * Reads the displayed text of the view with this id under root.
     */
    private static String shownText(View root, int id) {
        return text(root.findViewById(id));
    }

    @Test
    public void dashboardShowsServerFiguresAndItsActionsWork() throws Exception {
        TestSession.sms("bKash", TestSession.BKASH);
        TestSession.sms("NAGAD", TestSession.NAGAD);
        // Only the bKash transaction is completed, so the balance and today's earnings are both
        // its 500 and one transaction stays pending.
        TestSession.status("9ABC1DEF2G", 1);
        Map<String, String> gateway = new HashMap<>();
        gateway.put("g_type", "bkash");
        gateway.put("number", "01700000000");
        // Status "1" saves the gateway as active, so its badge shows at full opacity while Nagad,
        // with no gateway saved, is dimmed to 0.6.
        gateway.put("status", "1");
        TestSession.api().saveGateway(gateway).execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.settle();
        // "1" is the tag MainActivity gives the dashboard fragment.
        View dash = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertEquals("৳ 500.00", shownText(dash, R.id.tvAvailableBalance));
        assertEquals("৳ 500.00", shownText(dash, R.id.tvTodayEarnings));
        assertEquals("1 টি", shownText(dash, R.id.tvPendingCount));
        assertEquals(1f, dash.findViewById(R.id.badgeBkash).getAlpha(), 0);
        assertEquals(0.6f, dash.findViewById(R.id.badgeNagad).getAlpha(), 0);
        RecyclerView recent = dash.findViewById(R.id.rvRecentTransactions);
        // The newest transaction comes first. The Nagad SMS was sent second, so it is row 0 and
        // bKash is row 1. Each row starts with a short method code followed by " | ".
        String first = text(row(recent, 0)), second = text(row(recent, 1));
        assertTrue(first, first.startsWith("NA | ") && first.contains("71ABCD2E") && first.contains("+ ৳ 200.00 | পেন্ডিং"));
        assertTrue(second, second.startsWith("BK | ") && second.contains("9ABC1DEF2G") && second.contains("+ ৳ 500.00 | সফল"));

        row(recent, 0).performClick();
        // The detail screen is built from the intent the row click started, so it gets whatever
        // extras the row put there.
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSession.settle();
        assertEquals("71ABCD2E", shownText(detail.getWindow().getDecorView(), R.id.tvDetailTrxId));
        assertEquals("৳ 200.00", shownText(detail.getWindow().getDecorView(), R.id.tvDetailAmount));

        dash.findViewById(R.id.btnQuickAddFunds).performClick();
        // getNextStartedActivity consumes the intent, so each check sees only the activity its own
        // click started.
        assertEquals(AddFundsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dash.findViewById(R.id.btnQuickDevices).performClick();
        assertEquals(DeviceSyncActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        dash.findViewById(R.id.btnQuickNewLink).performClick();
        TestSession.settle();
        View sheet = main.getSupportFragmentManager().findFragmentByTag("CreateLink").getView();
        sheet.findViewById(R.id.btnGenerate).performClick();
        TestSession.settle();
        assertEquals("টাকার পরিমাণ দিন", String.valueOf(((EditText) sheet.findViewById(R.id.etAmount)).getError()));
        // Generating with no amount shows an error on the field and creates no link.
        assertTrue(TestSession.api().getPaymentLinks().execute().body().getPaymentLinks().isEmpty());
        // Completing the 200 transaction between the two taps means the refresh after a successful
        // link shows 500 + 200 = 700, both on the dashboard and in the top bar.
        TestSession.status("71ABCD2E", 1);
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("750");
        sheet.findViewById(R.id.btnGenerate).performClick();
        TestSession.settle();
        assertEquals("পেমেন্ট লিংক সফলভাবে তৈরি হয়েছে!", ShadowToast.getTextOfLatestToast());
        assertEquals(750, TestSession.api().getPaymentLinks().execute().body().getPaymentLinks().get(0).getAmount(), 0);
        // On success the sheet dismisses itself, so its tag no longer resolves.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CreateLink"));
        assertEquals("৳ 700.00", shownText(dash, R.id.tvAvailableBalance));
        assertEquals("৳ 700.00", text(main.findViewById(R.id.tvTopBalance)));
        dash.findViewById(R.id.btnQuickNewLink).performClick();
        TestSession.settle();
        DialogFragment closed = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CreateLink");
        ((EditText) closed.requireView().findViewById(R.id.etAmount)).setText("300");
        // The sheet is closed before the reply, but the second link must still reach the server,
        // making two in all.
        TestSession.tapAndClose(closed, R.id.btnGenerate);
        assertEquals(2, TestSession.api().getPaymentLinks().execute().body().getPaymentLinks().size());

        dash.findViewById(R.id.tvViewAllTransactions).performClick();
        TestSession.settle();
        // MainScreenTest.shown is package-private and returns the one visible tab fragment.
        assertEquals(TransactionsFragment.class, MainScreenTest.shown(main).getClass());
    }

    @Test
    public void noTransactionsSaySoAndAServerDownIsReported() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSession.settle();
        View dash = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        // With no transactions, the recent list is hidden and its empty-state text is shown.
        assertEquals(View.VISIBLE, dash.findViewById(R.id.tvEmptyRecent).getVisibility());
        assertEquals(View.GONE, dash.findViewById(R.id.rvRecentTransactions).getVisibility());
        server.stop();
        // A new screen loads with the server stopped, and the failure is reported as a toast.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSession.settle();
        assertEquals("ড্যাশবোর্ড তথ্য লোড করা যায়নি", ShadowToast.getTextOfLatestToast());
    }
}
