/*
 * Robolectric tests for the transactions tab, the transaction detail screen, the manual SMS sheet
 * and the stored SMS screen, each against its own MerchantApiServer with a new sign-up. SMS are
 * seeded through TestSession and marked with numeric statuses, and results are checked both in
 * list rows and through synchronous API calls. Helpers open the tab by its fragment tag, join row
 * texts, and fill the manual SMS sheet through its view binding, returning the field errors. The
 * last test invalidates the session and then stops the server to check that failures leave screens
 * as they were and keep buttons usable.
 */
package com.garvinix.merchantpay.ui.main;

import static com.garvinix.merchantpay.TestSession.clip;
import static com.garvinix.merchantpay.TestSession.row;
import static com.garvinix.merchantpay.TestSession.shared;
import static com.garvinix.merchantpay.TestSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.data.models.StoredSmsResponse;
import com.garvinix.merchantpay.databinding.DialogAddManualSmsBinding;
import com.garvinix.merchantpay.ui.transactions.StoredSmsActivity;
import com.garvinix.merchantpay.ui.transactions.TransactionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import merchantapi.MerchantApiServer;

/** The transactions tab, the detail screen, adding a payment SMS by hand and the stored SMS screen. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {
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

    /** The main screen on the transactions tab; returns that tab's view. */
    private static View transactionsTab(MainActivity main) {
        // Settles before clicking so the main screen's first load has finished and the tab's
        // fragment exists.
        TestSession.settle();
        main.findViewById(R.id.nav_transactions).performClick();
        TestSession.settle();
        // "2" is the tag of the transactions tab's fragment.
        return main.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Each row's text is followed by one newline, so a count of lines equals the number of
        // rows as long as no row contains a newline.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.append(text(row(list, i))).append('\n');
        return out.toString();
    }

    private static String shown(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String submitSms(FragmentManager fm, String address, String message) {
        Fragment sheet = fm.findFragmentByTag("AddManualSmsDialog");
        // Bound to the sheet's existing view, so the fields set here are the ones on screen.
        DialogAddManualSmsBinding b = DialogAddManualSmsBinding.bind(sheet.getView());
        b.etAddress.setText(address);
        b.etMessage.setText(message);
        b.btnSubmitSms.performClick();
        TestSession.settle();
        // Errors are read from the TextInputLayouts. A missing error concatenates as "null", so
        // "null / null" means the submit passed validation.
        return b.tilAddress.getError() + " / " + b.tilMessage.getError();
    }

    @Test
    public void listFiltersByStatusChipAndSearchOnTheServer() throws Exception {
        TestSession.sms("bKash", TestSession.BKASH);
        TestSession.sms("NAGAD", TestSession.NAGAD);
        TestSession.status("9ABC1DEF2G", 1);
        View tab = transactionsTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = tab.findViewById(R.id.rvTransactions);
        String all = rows(list);
        // The Nagad SMS, sent later, is listed first, and there are exactly two rows.
        assertTrue(all, all.indexOf("71ABCD2E") < all.indexOf("9ABC1DEF2G") && all.split("\n").length == 2);
        // chips, ids and trx are parallel: tapping ids[i] must leave only trx[i], whose row shows
        // label chips[i].
        String[] chips = {"সফল", "পেন্ডিং"};
        int[] ids = {R.id.chipSuccess, R.id.chipPending};
        String[] trx = {"9ABC1DEF2G", "71ABCD2E"};
        for (int i = 0; i < 2; i++) {
            tab.findViewById(ids[i]).performClick();
            TestSession.settle();
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(rows(list).contains(trx[i]) && rows(list).contains(chips[i]));
        }
        // Status 2 moves the Nagad transaction into the failed filter.
        TestSession.status("71ABCD2E", 2);
        tab.findViewById(R.id.chipFailed).performClick();
        TestSession.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rows(list).contains("71ABCD2E") && rows(list).contains("ব্যর্থ"));
        tab.findViewById(R.id.chipAll).performClick();
        TestSession.settle();
        ((EditText) tab.findViewById(R.id.etSearch)).setText(" 71abcd ");
        TestSession.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rows(list).contains("71ABCD2E"));
        ((EditText) tab.findViewById(R.id.etSearch)).setText("500.00");
        TestSession.settle();
        assertTrue(rows(list).contains("9ABC1DEF2G") && list.getAdapter().getItemCount() == 1);
        ((EditText) tab.findViewById(R.id.etSearch)).setText("ZZZ");
        TestSession.settle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.emptyState).getVisibility());
    }

    @Test
    public void detailShowsServerFieldsCopiesSharesAndChangesStatus() throws Exception {
        TestSession.sms("bKash", TestSession.BKASH);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(transactionsTab(main).findViewById(R.id.rvTransactions), 0).performClick();
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSession.settle();
        assertEquals("৳ 500.00", shown(detail, R.id.tvDetailAmount));
        assertEquals("9ABC1DEF2G", shown(detail, R.id.tvDetailTrxId));
        assertEquals("BKASH", shown(detail, R.id.tvDetailMethod));
        assertEquals("01711111111", shown(detail, R.id.tvDetailCustomerPhone));
        assertEquals("অপেক্ষারত (Pending)", shown(detail, R.id.tvDetailStatus));
        assertEquals(TestSession.BKASH, shown(detail, R.id.tvDetailMessage));

        detail.findViewById(R.id.btnCopyTrxId).performClick();
        assertEquals("9ABC1DEF2G", clip());
        detail.findViewById(R.id.btnShareReceipt).performClick();
        String receipt = shared(detail);
        assertTrue(receipt, receipt.contains("TrxID: 9ABC1DEF2G\nপরিমাণ: ৳ 500.00\nমেথড: BKASH\n")
                && receipt.contains("স্ট্যাটাস: অপেক্ষারত (Pending)"));

        // buttons, labels, stored and balance are parallel. Completed stores 1 and counts 500
        // toward the balance. Cancel stores 3 and Pending stores 0, and neither counts, so the
        // balance returns to 0.
        int[] buttons = {R.id.btnStatusCompleted, R.id.btnStatusCancel, R.id.btnStatusPending};
        String[] labels = {"সফল (Completed)", "বাতিল (Cancelled / Failed)", "অপেক্ষারত (Pending)"};
        int[] stored = {1, 3, 0};
        double[] balance = {500, 0, 0};
        for (int i = 0; i < 3; i++) {
            detail.findViewById(buttons[i]).performClick();
            TestSession.settle();
            assertEquals(labels[i], shown(detail, R.id.tvDetailStatus));
            assertEquals(stored[i], TestSession.api().getTransactionDetail("9ABC1DEF2G").execute().body().getTransaction().getStatus());
            assertEquals(balance[i], TestSession.api().getDashboard().execute().body().getMetrics().getCurrentBalance(), 0);
        }
    }

    @Test
    public void manualSmsFromTheTabAndTheStoredSmsScreenNeedsBothFieldsAndBecomesATransaction() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = transactionsTab(main);
        tab.findViewById(R.id.btnQuickAddManualSms).performClick();
        TestSession.settle();
        FragmentManager tabSheets = main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager();
        // A message of only a space counts as blank, and both fields report errors at once.
        assertEquals("প্রেরকের নম্বর বা নাম লিখুন (যেমন bKash) / SMS এর বার্তা লিখুন", submitSms(tabSheets, "", " "));
        assertEquals("null / SMS এর বার্তা লিখুন", submitSms(tabSheets, "bKash", ""));
        // Neither refused submit stored anything.
        assertTrue(TestSession.api().getStoredSms().execute().body().getStoredSms().isEmpty());
        assertEquals("null / null", submitSms(tabSheets, "bKash", TestSession.BKASH));
        assertEquals("SMS সফলভাবে যোগ করা হয়েছে!", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the sheet, and the new SMS appears in the list as a pending
        // 500 transaction.
        assertNull(tabSheets.findFragmentByTag("AddManualSmsDialog"));
        String listed = rows(tab.findViewById(R.id.rvTransactions));
        assertTrue(listed, listed.contains("9ABC1DEF2G") && listed.contains("+ ৳ 500.00 | পেন্ডিং"));

        tab.findViewById(R.id.btnQuickStoredSms).performClick();
        StoredSmsActivity stored = Robolectric.buildActivity(StoredSmsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSession.settle();
        stored.findViewById(R.id.btnAddManualSms).performClick();
        TestSession.settle();
        submitSms(stored.getSupportFragmentManager(), "NAGAD", TestSession.NAGAD);
        assertTrue(rows(stored.findViewById(R.id.rvStoredSms)).startsWith("NAGAD | "));
        // Both SMS, one from the tab sheet and one from the stored SMS screen, became
        // transactions.
        assertEquals(2, TestSession.api().getTransactions(1, 30, "0", "all", "").execute().body().getTransactions().size());
        stored.findViewById(R.id.btnAddManualSms).performClick();
        TestSession.settle();
        DialogFragment closed = (DialogFragment) stored.getSupportFragmentManager().findFragmentByTag("AddManualSmsDialog");
        DialogAddManualSmsBinding b = DialogAddManualSmsBinding.bind(closed.requireView());
        b.etAddress.setText("bKash");
        b.etMessage.setText(TestSession.BKASH);
        // The sheet is closed before the reply, yet the third SMS must still be stored.
        TestSession.tapAndClose(closed, R.id.btnSubmitSms);
        assertEquals(3, TestSession.api().getStoredSms().execute().body().getStoredSms().size());
    }

    @Test
    public void storedSmsAreListedCopiedAndDeletedAfterConfirming() throws Exception {
        TestSession.sms("bKash", TestSession.BKASH);
        TestSession.sms("NAGAD", TestSession.NAGAD);
        StoredSmsActivity screen = Robolectric.buildActivity(StoredSmsActivity.class).setup().get();
        TestSession.settle();
        RecyclerView list = screen.findViewById(R.id.rvStoredSms);
        String all = rows(list);
        // The newest SMS is first, and each row shows the sender, " | " and the full message.
        assertTrue(all, all.startsWith("NAGAD | ") && all.contains("\nbKash | ") && all.contains(TestSession.BKASH));
        row(list, 1).findViewById(R.id.btnCopySms).performClick();
        assertEquals(TestSession.BKASH, clip());
        // Cancel comes first and must delete nothing. Confirm then deletes the Nagad row, leaving
        // only bKash.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            row(list, 0).findViewById(R.id.btnDeleteSms).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            TestSession.settle();
        }
        List<StoredSmsResponse.SmsItem> left = TestSession.api().getStoredSms().execute().body().getStoredSms();
        assertEquals(1, left.size());
        assertEquals("bKash", left.get(0).getAddress());
        assertFalse(rows(list).contains("NAGAD"));
        row(list, 0).findViewById(R.id.btnDeleteSms).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvEmptyState).getVisibility());
    }

    @Test
    public void failedCallsAreReportedAndLeaveTheScreensAsTheyWere() throws Exception {
        TestSession.sms("bKash", TestSession.BKASH);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = transactionsTab(main);
        RecyclerView list = tab.findViewById(R.id.rvTransactions);
        row(list, 0).performClick();
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSession.settle();
        // Logging out through the API ends the server session, so the next status update is
        // refused.
        TestSession.api().logout(new HashMap<>()).execute();
        detail.findViewById(R.id.btnStatusCompleted).performClick();
        TestSession.settle();
        assertEquals("স্ট্যাটাস আপডেট ব্যর্থ হয়েছে", ShadowToast.getTextOfLatestToast());
        // A refused or failed update leaves the shown status at Pending.
        assertEquals("অপেক্ষারত (Pending)", shown(detail, R.id.tvDetailStatus));
        server.stop();
        detail.findViewById(R.id.btnStatusCancel).performClick();
        TestSession.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("নেটওয়ার্ক ত্রুটি: "));
        assertEquals("অপেক্ষারত (Pending)", shown(detail, R.id.tvDetailStatus));
        // After the network error the status buttons are enabled again.
        assertTrue(detail.findViewById(R.id.btnStatusCompleted).isEnabled());

        tab.findViewById(R.id.chipPending).performClick();
        TestSession.settle();
        // A failed reload reports a toast and keeps the rows already shown.
        assertEquals("ট্রানজেকশন লোড করা যায়নি", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(list).contains("9ABC1DEF2G"));
        tab.findViewById(R.id.btnQuickAddManualSms).performClick();
        TestSession.settle();
        FragmentManager sheets = main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager();
        submitSms(sheets, "NAGAD", TestSession.NAGAD);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("নেটওয়ার্ক ত্রুটি: "));
        // After a network error the sheet stays open with its submit button enabled for a retry.
        assertTrue(DialogAddManualSmsBinding.bind(sheets.findFragmentByTag("AddManualSmsDialog").getView()).btnSubmitSms.isEnabled());
    }
}
