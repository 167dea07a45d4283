/*
 * Drives the affiliate screen against a MerchantApiServer, with one referral already earning
 * commission. The @Before signs Rahim up and registers Karim through ApiClient with Rahim's
 * referral code. It then funds Karim with 1500 and buys plan 2 for 1200, so Rahim's affiliate
 * balance starts at 120, a tenth of the price. Only then is the activity opened. Each test
 * compares the screen text with the server's "affiliates" reply, and stop shuts the server down
 * after every test.
 */
package com.garvinix.merchantpay.ui.affiliates;

import static com.garvinix.merchantpay.TestSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import merchantapi.MerchantApiServer;

@RunWith(RobolectricTestRunner.class)
public class AffiliatesTest {
    private MerchantApiServer server;
    private AffiliatesActivity screen;

    /** A second merchant signs up with the first one's referral code and buys Pro (1200): 120 commission. */
    @Before
    public void referAMerchantWhoBuysAPlan() throws Exception {
        server = startServer();
        signUp("Rahim", "rahim@example.com", "01711111111", "secret1");
        String link = api("affiliates").get("referral_link").getAsString();
        Map<String, Object> body = new HashMap<>();
        body.put("first_name", "Karim");
        body.put("email", "karim@example.com");
        body.put("phone", "01822222222");
        body.put("password", "secret2");
        // The referral code is everything after "ref=": indexOf finds where "ref=" starts, and
        // adding 4 skips those four characters.
        body.put("referral_code", link.substring(link.indexOf("ref=") + 4));
        // The token from Karim's register reply is used only to fund Karim and buy the plan as
        // Karim.
        String other = ApiClient.getApiService(RuntimeEnvironment.getApplication()).register(body).execute().body().getToken();
        // 1500 covers the 1200 price, and a status of 1 confirms that the purchase which pays the
        // commission went through.
        fund(other, 1500);
        assertEquals(1, api(other, "plans/buy", "{\"plan_id\":2}").get("status").getAsInt());
        // The activity is built only after the commission exists, so its first load already shows
        // 120.
        screen = Robolectric.buildActivity(AffiliatesActivity.class).setup().get();
        settle();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static JsonObject affiliates() throws Exception {
        return api("affiliates");
    }

    /**
     * Types the amount, then taps the button; the dialog's other fields keep whatever was typed
     * into them earlier.
     */
    private static void submit(Dialog d, int field, String amount, int button) {
        type(d, field, amount);
        tap(d, button);
    }

    @Test
    public void merchantSeesEarningsSharesLinkAndMovesBalance() throws Exception {
        String link = affiliates().get("referral_link").getAsString();
        assertEquals("৳ 120.00", text(screen, R.id.tvAffiliateBalance));
        assertEquals("৳ 120.00", text(screen, R.id.tvTotalEarned));
        assertEquals("1 জন", text(screen, R.id.tvReferralCount));
        assertEquals(link, text(screen, R.id.tvReferralLink));
        View referral = row(find(screen, R.id.rvReferrals), 0);
        assertEquals("Karim", text(referral, R.id.tvReferralName));
        assertEquals("+ ৳ 120.00", text(referral, R.id.tvReferralEarned));

        // Copy puts the exact referral link on the clipboard. Share starts a chooser that wraps an
        // ACTION_SEND whose text ends with the link.
        tap(screen, R.id.btnCopyLink);
        assertEquals(link, clip());
        tap(screen, R.id.btnShareLink);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        tap(screen, R.id.btnWithdraw);
        Dialog withdraw = ShadowDialog.getLatestDialog();
        // A withdrawal needs a method, an account number and an amount. Taking 50 from 120 leaves
        // 70, and the dialog closes once the withdrawal succeeds.
        type(withdraw, R.id.actvWithdrawMethod, "bKash");
        type(withdraw, R.id.etAccountNumber, "01711111111");
        submit(withdraw, R.id.etWithdrawAmount, "50", R.id.btnSubmitWithdraw);
        assertFalse(withdraw.isShowing());
        assertEquals(70, affiliates().get("affiliate_balance").getAsDouble(), 0.001);
        assertEquals("৳ 70.00", text(screen, R.id.tvAffiliateBalance));

        tap(screen, R.id.btnTransferWallet);
        Dialog transfer = ShadowDialog.getLatestDialog();
        // Transferring all 70 empties the affiliate balance, and the wallet balance in the profile
        // then reads 70.
        submit(transfer, R.id.etTransferAmount, "70", R.id.btnSubmitTransfer);
        assertFalse(transfer.isShowing());
        assertEquals(0, affiliates().get("affiliate_balance").getAsDouble(), 0.001);
        assertEquals(70, api("profile").getAsJsonObject("merchant").get("balance").getAsDouble(), 0.001);
        assertEquals("৳ 0.00", text(screen, R.id.tvAffiliateBalance));
    }

    @Test
    public void withdrawAndTransferRefuseBadAmounts() throws Exception {
        tap(screen, R.id.btnWithdraw);
        Dialog withdraw = ShadowDialog.getLatestDialog();
        // With the account number blank, even a valid amount leaves an error on the account field.
        submit(withdraw, R.id.etWithdrawAmount, "50", R.id.btnSubmitWithdraw);
        assertEquals("একাউন্ট নম্বর প্রদান করুন", ((EditText) withdraw.findViewById(R.id.etAccountNumber)).getError().toString());
        type(withdraw, R.id.etAccountNumber, "01711111111");
        tap(screen, R.id.btnTransferWallet);
        Dialog transfer = ShadowDialog.getLatestDialog();
        // Each pair holds an input and its expected error: empty, not a number, zero, and 120.01,
        // which is 0.01 more than the 120 balance.
        String[][] bad = {{"", "পরিমাণ লিখুন"}, {"abc", "সঠিক সংখ্যা লিখুন"}, {"0", "সঠিক ও পর্যাপ্ত পরিমাণ লিখুন"},
                {"120.01", "সঠিক ও পর্যাপ্ত পরিমাণ লিখুন"}};
        for (String[] c : bad) {
            submit(withdraw, R.id.etWithdrawAmount, c[0], R.id.btnSubmitWithdraw);
            assertEquals(c[0], c[1], ((EditText) withdraw.findViewById(R.id.etWithdrawAmount)).getError().toString());
            submit(transfer, R.id.etTransferAmount, c[0], R.id.btnSubmitTransfer);
            assertEquals(c[0], c[1], ((EditText) transfer.findViewById(R.id.etTransferAmount)).getError().toString());
        }
        // After every refusal both dialogs stay open and the balance is untouched. Exactly 120
        // equals the whole balance, so it is accepted and empties it.
        assertTrue(withdraw.isShowing() && transfer.isShowing());
        assertEquals(120, affiliates().get("affiliate_balance").getAsDouble(), 0.001);
        submit(transfer, R.id.etTransferAmount, "120", R.id.btnSubmitTransfer);
        assertEquals(0, affiliates().get("affiliate_balance").getAsDouble(), 0.001);
    }
}
