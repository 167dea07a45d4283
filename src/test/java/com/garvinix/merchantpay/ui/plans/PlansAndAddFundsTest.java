/*
 * Drives the plans screen, its purchase bottom sheet and the add-funds flow against a local
 * merchant API server, checking both what the screens show and what the server records afterwards.
 * Each test starts from a freshly signed-up merchant. Balances are seeded with fund using the
 * sign-up token, and api reads server state back so each UI assertion can be cross-checked. The
 * sheet helper opens the purchase dialog for one plan row. The pickMethod, proceed and returnTo
 * helpers walk a deposit from method choice, through the payment web page, and back into
 * AddFundsActivity as an activity result.
 */
package com.garvinix.merchantpay.ui.plans;

import static com.garvinix.merchantpay.TestSession.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.ui.addfunds.AddFundsActivity;
import com.garvinix.merchantpay.ui.addfunds.PaymentWebViewActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import merchantapi.MerchantApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlansAndAddFundsTest {
    private MerchantApiServer server;
    private String token;

    /**
     * A new server per test keeps balances, plans and deposits from leaking between tests; the
     * token kept from sign-up is what fund uses to credit this merchant.
     */
    @Before
    public void signIn() throws Exception {
        server = startServer();
        token = signUp("Rahim", "rahim@example.com", "01711111111", "secret1").getToken();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Taps subscribe on the row at the given adapter position and returns the content view of the
     * dialog fragment tagged BuyPlanBottomSheetDialog; requireView throws if that fragment has no
     * view, so a tap that opened no sheet fails here.
     */
    private static View sheet(PlansActivity plans, int plan) {
        tap(row(find(plans, R.id.rvPlans), plan), R.id.btnSubscribe);
        return ((DialogFragment) plans.getSupportFragmentManager().findFragmentByTag("BuyPlanBottomSheetDialog")).requireView();
    }

    /**
     * Reads the balance from the server's profile reply rather than the screen, so it checks what
     * was actually charged or credited.
     */
    private static double balance() throws Exception {
        return api("profile").getAsJsonObject("merchant").get("balance").getAsDouble();
    }

    @Test
    public void merchantBuysPlanWithCouponOrIsSentToAddFunds() throws Exception {
        // With 1500.50 and Pro at 1200, the first purchase is affordable and leaves 300.50, which
        // is too little for the plan at row 2.
        fund(token, 1500.50);
        ActivityController<PlansActivity> screen = Robolectric.buildActivity(PlansActivity.class).setup();
        PlansActivity plans = screen.get();
        settle();
        assertEquals("কোন সক্রিয় প্যাকেজ নেই", text(plans, R.id.tvActivePlanName));
        assertEquals(3, ((RecyclerView) find(plans, R.id.rvPlans)).getAdapter().getItemCount());
        assertEquals("Pro", text(row(find(plans, R.id.rvPlans), 1), R.id.tvPlanName));

        View sheet = sheet(plans, 1);
        assertEquals("৳ 1,500.50", text(sheet, R.id.tvUserBalance));
        // An empty code yields a prompt in the feedback line.
        tap(sheet, R.id.btnApplyCoupon);
        assertEquals("অনুগ্রহ করে কুপন কোড প্রবেশ করান", text(sheet, R.id.tvCouponFeedback));
        type(sheet, R.id.etCouponCode, "welcome10");
        tap(sheet, R.id.btnApplyCoupon);
        // welcome10 takes 10% off 1200, giving a discount of 120.00 and a final price of 1,080.00.
        assertEquals("- ৳ 120.00", text(sheet, R.id.tvDiscountAmount));
        assertEquals("৳ 1,080.00", text(sheet, R.id.tvFinalPrice));
        // A bad code entered after a good one resets the discount to 0.00 and the price to
        // 1,200.00, so the purchase below pays full price.
        type(sheet, R.id.etCouponCode, "NOPE");
        tap(sheet, R.id.btnApplyCoupon);
        assertEquals("কুপন কোডটি সঠিক নয়", text(sheet, R.id.tvCouponFeedback));
        assertEquals("- ৳ 0.00", text(sheet, R.id.tvDiscountAmount));
        assertEquals("৳ 1,200.00", text(sheet, R.id.tvFinalPrice));
        tap(sheet, R.id.btnConfirmSubscribe);
        assertEquals("Pro", text(plans, R.id.tvActivePlanName));
        assertEquals("Pro", api("plans").getAsJsonObject("active_plan").get("name").getAsString());
        // 1500.50 − 1200 = 300.50 confirms the rejected coupon was not applied; the Pro row's
        // subscribe button is then disabled while Pro is the active plan.
        assertEquals(300.50, balance(), 0.001);
        assertFalse(find(row(find(plans, R.id.rvPlans), 1), R.id.btnSubscribe).isEnabled());

        // Row 2 costs 10,000, so with 300.50 on hand the shortfall of 9,699.50 ends the warning
        // and appears in the toast, which has no space after the currency sign.
        sheet = sheet(plans, 2);
        assertEquals(View.VISIBLE, find(sheet, R.id.layoutLowBalance).getVisibility());
        assertTrue(text(sheet, R.id.tvLowBalanceWarning).endsWith("৳ 9,699.50"));
        tap(sheet, R.id.btnConfirmSubscribe);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("৳9,699.50"));
        // Confirming with too little balance leaves the server's active plan unchanged.
        assertEquals("Pro", api("plans").getAsJsonObject("active_plan").get("name").getAsString());
        // The redirect passes the exact shortfall as an extra, the amount field shows it as the
        // whole number 9700, and the payable total follows the field.
        tap(sheet, R.id.btnAddFundsRedirect);
        AddFundsActivity add = follow(plans, AddFundsActivity.class);
        assertEquals(9699.50, add.getIntent().getDoubleExtra(AddFundsActivity.EXTRA_PREFILL_AMOUNT, 0), 0.001);
        assertEquals("9700", text(add, R.id.etDepositAmount));
        assertEquals("৳ 9,700.00", text(add, R.id.tvTotalPayable));

        // Crediting exactly the shortfall brings the balance to 10,000.00; after a pause and
        // resume the sheet shows it, and the warning hides because a balance equal to the price is
        // enough.
        fund(token, 9699.50);
        screen.pause().resume();
        settle();
        sheet = sheet(plans, 2);
        assertEquals("৳ 10,000.00", text(sheet, R.id.tvUserBalance));
        assertEquals(View.GONE, find(sheet, R.id.layoutLowBalance).getVisibility());
    }

    @Test
    public void couponPriceDecidesWhetherTheBalanceSuffices() throws Exception {
        // 1100 is 100 short of Pro's 1200, but FLAT200 lowers the price to 1,000.00, so the
        // warning hides and the purchase leaves 100: the sufficiency check uses the discounted
        // price.
        fund(token, 1100);
        PlansActivity plans = Robolectric.buildActivity(PlansActivity.class).setup().get();
        settle();
        View sheet = sheet(plans, 1);
        assertTrue(text(sheet, R.id.tvLowBalanceWarning).endsWith("৳ 100.00"));
        type(sheet, R.id.etCouponCode, "FLAT200");
        tap(sheet, R.id.btnApplyCoupon);
        assertEquals("৳ 1,000.00", text(sheet, R.id.tvFinalPrice));
        assertEquals(View.GONE, find(sheet, R.id.layoutLowBalance).getVisibility());
        tap(sheet, R.id.btnConfirmSubscribe);
        assertEquals(100, balance(), 0.001);
    }

    @Test
    public void closingTheSheetBeforeTheReplyKeepsThePurchase() throws Exception {
        fund(token, 1100);
        PlansActivity plans = Robolectric.buildActivity(PlansActivity.class).setup().get();
        settle();
        // Each tapAndClose taps a button on the named sheet and closes it; the first applies
        // FLAT200 on the Pro sheet, and the second confirms the row-0 plan on a newly opened
        // sheet.
        type(sheet(plans, 1), R.id.etCouponCode, "FLAT200");
        tapAndClose((DialogFragment) plans.getSupportFragmentManager().findFragmentByTag("BuyPlanBottomSheetDialog"), R.id.btnApplyCoupon);
        sheet(plans, 0);
        tapAndClose((DialogFragment) plans.getSupportFragmentManager().findFragmentByTag("BuyPlanBottomSheetDialog"), R.id.btnConfirmSubscribe);
        // 1100 − 600 = 500 left the account, so the purchase confirmed from a closed sheet still
        // completed on the server.
        assertEquals(600, balance(), 0.001);
    }

    /**
     * Clicks the deposit method row at the given position and returns the same activity so the
     * call can chain into proceed.
     */
    private static AddFundsActivity pickMethod(AddFundsActivity add, int i) {
        row(find(add, R.id.rvDepositMethods), i).performClick();
        return add;
    }

    /**
     * Taps proceed and returns the payment page that follow resolves from the started intent.
     */
    private static PaymentWebViewActivity proceed(AddFundsActivity add) {
        tap(add, R.id.btnProceedDeposit);
        return follow(add, PaymentWebViewActivity.class);
    }

    /**
     * Feeds the payment page's result code back to AddFundsActivity as an activity result and lets
     * pending work finish, which is how the deposit screen picks up the outcome; the page must
     * already be finishing.
     */
    private static void returnTo(AddFundsActivity add, PaymentWebViewActivity pay) {
        assertTrue(pay.isFinishing());
        shadowOf(add).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
        settle();
    }

    @Test
    public void merchantAddsFundsThroughThePaymentPage() throws Exception {
        // There is no fund call here, so the balance starts at 0.00; method 0 is bKash, with
        // limits of 50 to 25,000.
        AddFundsActivity add = Robolectric.buildActivity(AddFundsActivity.class).setup().get();
        settle();
        assertEquals("৳ 0.00", text(add, R.id.tvCurrentBalance));
        View bkash = row(find(add, R.id.rvDepositMethods), 0);
        assertEquals("bKash", text(bkash, R.id.tvMethodName));
        assertEquals("সর্বনিম্ন ৳ 50.00 - সর্বোচ্চ ৳ 25,000.00", text(bkash, R.id.tvMethodLimits));

        // Chips add to the amount rather than replace it: 500 then 1000 gives 1500.
        tap(add, R.id.chip500);
        tap(add, R.id.chip1000);
        assertEquals("1500", text(add, R.id.etDepositAmount));
        assertEquals("৳ 1,500.00", text(add, R.id.tvTotalPayable));
        // Proceeding before a method is chosen shows a toast instead of opening the page.
        tap(add, R.id.btnProceedDeposit);
        assertEquals("পেমেন্ট মেথড নির্বাচন করুন", ShadowToast.getTextOfLatestToast());
        PaymentWebViewActivity pay = proceed(pickMethod(add, 0));
        String url = pay.getIntent().getStringExtra(PaymentWebViewActivity.EXTRA_PAYMENT_URL);
        assertTrue(url, url.startsWith(server.baseUrl() + "add-funds/pay/"));
        WebView web = find(pay, R.id.webViewPayment);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Loading the payment URL itself does not end the page. The server is told of success
        // through url + /success, and the page finishes with RESULT_OK once it starts loading that
        // URL.
        client.onPageStarted(web, url, null);
        assertFalse(pay.isFinishing());
        http(null, url + "/success", null);
        client.onPageStarted(web, url + "/success", null);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        returnTo(add, pay);
        assertEquals("৳ 1,500.00", text(add, R.id.tvCurrentBalance));
        assertEquals(1500, balance(), 0.001);

        // With method 1, closing the page cancels it and the balance stays at 1500, while the
        // deposit stays pending, as the history shows.
        pay = proceed(pickMethod(add, 1));
        tap(pay, R.id.btnClose);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        returnTo(add, pay);
        assertEquals("৳ 1,500.00", text(add, R.id.tvCurrentBalance));
        assertEquals(1500, balance(), 0.001);

        tap(add, R.id.btnHistory);
        // The history dialog's message text must list both deposits' transaction ids, one with the
        // successful status and one with the pending status.
        String history = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        JsonArray deposits = api("add-funds/history").getAsJsonArray("history");
        assertTrue(history, history.contains(deposits.get(1).getAsJsonObject().get("transaction_id").getAsString()));
        assertTrue(history, history.contains(deposits.get(0).getAsJsonObject().get("transaction_id").getAsString()));
        assertTrue(history, history.contains("স্ট্যাটাস: সফল") && history.contains("স্ট্যাটাস: পেন্ডিং"));
    }

    @Test
    public void depositAmountMustFitTheMethod() throws Exception {
        // Method 2 allows 100 to 20,000. Empty, 99 and 20001 each get a toast, no payment page
        // starts and no deposit is recorded, while 20000 passes, so the upper bound is inclusive.
        AddFundsActivity add = Robolectric.buildActivity(AddFundsActivity.class).setup().get();
        settle();
        pickMethod(add, 2);
        tap(add, R.id.btnProceedDeposit);
        assertEquals("অনুগ্রহ করে রিচার্জের সঠিক পরিমাণ লিখুন", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etDepositAmount, "99");
        tap(add, R.id.btnProceedDeposit);
        assertEquals("সর্বনিম্ন রিচার্জ পরিমাণ ৳ 100.00", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etDepositAmount, "20001");
        tap(add, R.id.btnProceedDeposit);
        assertEquals("সর্বোচ্চ রিচার্জ পরিমাণ ৳ 20,000.00", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(0, api("add-funds/history").getAsJsonArray("history").size());
        type(add, R.id.etDepositAmount, "20000");
        PaymentWebViewActivity pay = proceed(add);
        WebView web = find(pay, R.id.webViewPayment);
        // Starting to load url + /cancel closes the page with RESULT_CANCELED.
        shadowOf(web).getWebViewClient().onPageStarted(web, pay.getIntent().getStringExtra(PaymentWebViewActivity.EXTRA_PAYMENT_URL) + "/cancel", null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
    }
}
