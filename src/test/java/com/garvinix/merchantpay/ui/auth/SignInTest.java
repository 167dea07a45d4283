/*
 * Covers registration, login, the password reset link and the server-address screen, each against
 * a MerchantApiServer started in a field initialiser and stopped after every test. Screens are
 * driven by typing into fields, clicking and settling, then following the started activity with
 * TestSession.follow. error reads a TextInputLayout's error text, and status makes a plain HTTP
 * request to a URL.
 */
package com.garvinix.merchantpay.ui.auth;

import static com.garvinix.merchantpay.TestSession.text;
import static com.garvinix.merchantpay.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.ui.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import merchantapi.MerchantApiServer;

/** Registration, login, the password reset link and the server settings, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final MerchantApiServer server = TestSession.startServer();
    private final SessionManager session = TestSession.session();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns null when the layout shows no error, which the tests use to prove that a field
     * passed its check.
     */
    private static CharSequence error(Activity a, int layout) {
        return ((TextInputLayout) a.findViewById(layout)).getError();
    }

    /**
     * Returns the HTTP status code without reading the body. A non-2xx code is returned as a
     * number rather than thrown.
     */
    private static int status(String url) throws Exception {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    /**
     * Builds a fresh LoginActivity, fills both fields, clicks login and settles before returning,
     * so callers check what the click led to.
     */
    private LoginActivity login(String identity, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.etIdentity, identity);
        type(a, R.id.etPassword, password);
        a.findViewById(R.id.btnLogin).performClick();
        TestSession.settle();
        return a;
    }

    @Test
    public void registeringSignsTheNewMerchantIn() {
        // The stored merchant name is the first and last names joined by a space: "Rahim" and
        // "Traders" give "Rahim Traders".
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.etFirstName, "Rahim");
        type(a, R.id.etLastName, "Traders");
        type(a, R.id.etEmail, "rahim@example.com");
        type(a, R.id.etPhone, "01700000000");
        type(a, R.id.etPassword, "secret1");
        a.findViewById(R.id.btnRegister).performClick();
        TestSession.settle();
        TestSession.follow(a, MainActivity.class);
        assertTrue(session.isLoggedIn());
        assertEquals("Rahim Traders", session.getMerchantName());
    }

    @Test
    public void signingInShowsTheMerchantAndBalanceFromTheServer() throws Exception {
        TestSession.signUp("Karim", "karim@example.com", "01711111111", "secret1");
        // Funds are added through the server's payment page: processAddFunds returns a URL, and
        // requesting its "/success" path completes the 1500 payment.
        String pay = ApiClient.getApiService(RuntimeEnvironment.getApplication())
                .processAddFunds(Map.of("payment_id", 1, "amount", 1500)).execute().body().getPaymentUrl();
        assertEquals(200, status(pay + "/success"));
        // Logging out and back in makes the top bar show the name and balance returned by the
        // server at login.
        session.logout();
        MainActivity main = TestSession.follow(login("karim@example.com", "secret1"), MainActivity.class);
        TestSession.settle();
        assertEquals("Karim Store", text(main, R.id.tvTopMerchantName));
        // The balance is shown with a thousands separator and two decimals, so 1500 appears as "৳
        // 1,500.00".
        assertEquals("৳ 1,500.00", text(main, R.id.tvTopBalance));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAnEmptyFieldSendsNothing() throws Exception {
        TestSession.signUp("Karim", "karim@example.com", "01711111111", "secret1");
        session.logout();
        // The toast text comes from the server's reply to the wrong password.
        LoginActivity a = login("01711111111", "wrong");
        assertEquals("ইমেইল/ফোন অথবা পাসওয়ার্ড ভুল", ShadowToast.getTextOfLatestToast());
        assertFalse(session.isLoggedIn());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A password of a single space counts as empty, so the password field shows an error and
        // the identity field shows none. The toast count stays at 1, which shows no second request
        // was sent.
        a = login("01711111111", " ");
        assertEquals("পাসওয়ার্ড লিখুন", error(a, R.id.tilPassword));
        assertNull(error(a, R.id.tilIdentity));
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordChecksTheAddressAndOpensTheServersResetPage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvForgotPassword).performClick();
        ForgotPasswordActivity a = TestSession.follow(login, ForgotPasswordActivity.class);
        // An empty address and the malformed "rahim@example" are both refused on the field and
        // start nothing.
        a.findViewById(R.id.btnSendReset).performClick();
        assertEquals("ইমেইল লিখুন", error(a, R.id.tilEmail));
        type(a, R.id.etEmail, "rahim@example");
        a.findViewById(R.id.btnSendReset).performClick();
        assertEquals("সঠিক ইমেইল ঠিকানা লিখুন", error(a, R.id.tilEmail));
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.etEmail, "rahim@example.com");
        a.findViewById(R.id.btnSendReset).performClick();
        assertNull(error(a, R.id.tilEmail));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A valid address opens the server's reset page. The email is URL-encoded, with "@"
        // becoming "%40", and appended to the base URL, and the page answers 200.
        assertEquals(server.baseUrl() + "password/reset?email=rahim%40example.com", view.getDataString());
        assertEquals(200, status(view.getDataString()));
    }

    @Test
    public void serverSettingsSaveAnAddressAndResetToTheDefault() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the title opens the server settings, which first show the current base URL.
        login.findViewById(R.id.tvTitle).performClick();
        ServerConfigActivity a = TestSession.follow(login, ServerConfigActivity.class);
        assertEquals(server.baseUrl(), text(a, R.id.etServerUrl));
        type(a, R.id.etServerUrl, "pay.example.bd");
        a.findViewById(R.id.btnSaveServer).performClick();
        assertEquals("সঠিক সার্ভার ঠিকানা লিখুন (http:// বা https:// সহ)", error(a, R.id.tilServerUrl));
        assertEquals(server.baseUrl(), session.getServerUrl());
        assertFalse(a.isFinishing());
        // A valid address is saved with a trailing slash added, and the screen closes.
        type(a, R.id.etServerUrl, "https://pay.example.com/api");
        a.findViewById(R.id.btnSaveServer).performClick();
        assertEquals("https://pay.example.com/api/", session.getServerUrl());
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
        // Reset stores the default address and also writes it into the field.
        a.findViewById(R.id.btnResetDefault).performClick();
        assertEquals(SessionManager.DEFAULT_SERVER_URL, session.getServerUrl());
        assertEquals(SessionManager.DEFAULT_SERVER_URL, text(a, R.id.etServerUrl));
    }
}
