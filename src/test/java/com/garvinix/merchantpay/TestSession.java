package com.garvinix.merchantpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.data.models.AuthResponse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import merchantapi.MerchantApiServer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a clean session, the merchant API stand-in, a signed-in merchant, and waiting for
 * Retrofit's callbacks. Robolectric gives every test a fresh application, but SessionManager's
 * singleton would keep the previous test's preferences: tests drop it before they start.
 */
public final class TestSession {
    private TestSession() {}

    /** Payment SMS as the wallets send them: bKash ৳500 TrxID 9ABC1DEF2G, Nagad ৳200 TxnID 71ABCD2E. */
    public static final String BKASH = "You have received Tk 500.00 from 01711111111. Fee Tk 0.00. Balance Tk 1,500.00. TrxID 9ABC1DEF2G at 01/01/2025 10:00";
    public static final String NAGAD = "Money Received. Amount: Tk 200.00 Sender: 01811111111 Ref: N/A TxnID: 71ABCD2E Balance: Tk 1,200.00";

    public static void reset() {
        try {
            Field f = SessionManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            // AppCompat keeps every live activity's delegate in a static set; earlier tests' activities are never
            // destroyed, and a night-mode change would recreate them all in this test's looper.
            f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            f.setAccessible(true);
            ((Collection<?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MerchantApp.setBiometricUnlocked(false);
    }

    public static SessionManager session() {
        return SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the API stand-in on a free port and points the app's server setting at it. */
    public static MerchantApiServer startServer() {
        reset();
        MerchantApiServer server = MerchantApiServer.start(0);
        session().setServerUrl(server.baseUrl());
        return server;
    }

    /** Registers a merchant on the server and keeps its session, as the sign-in screens do. */
    public static AuthResponse signUp(String firstName, String email, String phone, String password) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("first_name", firstName);
        body.put("last_name", "Store");
        body.put("email", email);
        body.put("phone", phone);
        body.put("password", password);
        Context app = RuntimeEnvironment.getApplication();
        AuthResponse auth = ApiClient.getApiService(app).register(body).execute().body();
        if (auth == null || !auth.isSuccess()) throw new AssertionError("register refused");
        AuthResponse.Merchant m = auth.getMerchant();
        session().saveLoginSession(auth.getToken(), m.getName(), m.getEmail(), m.getPhone(), m.getBalance());
        session().saveMerchantInfo(m.getId(), m.getName(), m.getEmail(), m.getPhone(), m.getBalance());
        MerchantApp.setBiometricUnlocked(true);
        return auth;
    }

    /** Starts, as Android would, the activity that `from` started last; fails unless it is of the expected class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("started " + next + ", expected " + expected.getSimpleName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    public static ApiService api() {
        return ApiClient.getApiService(RuntimeEnvironment.getApplication());
    }

    /** Stores a payment SMS on the server as the app's manual-SMS call does; returns the server's message. */
    public static String sms(String address, String message) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("address", address);
        body.put("message", message);
        return api().addManualSms(body).execute().body().getMessage();
    }

    /** Sets a transaction's status on the server as the detail screen does. */
    public static void status(String trxId, int status) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("trx_id", trxId);
        body.put("status", status);
        if (!api().updateTransactionStatus(body).execute().body().isSuccess()) throw new AssertionError("status refused");
    }

    /** Lays the list out on a phone-sized area and returns the shown row at the position (null when there is none). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The text on the clipboard. */
    public static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text that the activity's last share offers (a chooser around ACTION_SEND). */
    public static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) throw new AssertionError("no chooser: " + chooser);
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The texts of a view and its children, joined by " | ". */
    public static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i))).append(" | ");
        return out.toString();
    }

    /** Runs the main looper until no API call is in flight and no callback is left to run. */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (runningCalls() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("API calls still running");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The stand-in's reply to a request of another client: GET without a body, POST with one (JSON); HTML pages as text. */
    public static String http(String token, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : session().getServerUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** An API call of the merchant API (path under api/v1/merchant/) with the given token. */
    public static JsonObject api(String token, String path, String json) throws IOException {
        return JsonParser.parseString(http(token, "api/v1/merchant/" + path, json)).getAsJsonObject();
    }

    /** The signed-in merchant's view of the server, read past the app. */
    public static JsonObject api(String path) throws IOException {
        return api(session().getAuthToken(), path, null);
    }

    /** Credits the merchant's wallet as a paid deposit does: process, then the payment page's success address. */
    public static void fund(String token, double amount) throws IOException {
        JsonObject r = api(token, "add-funds/process", "{\"payment_id\":1,\"amount\":" + amount + "}");
        http(null, r.get("payment_url").getAsString() + "/success", null);
    }

    /** The view with the id in an activity, a dialog or a view. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        return (V) v;
    }

    public static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    public static void type(Object in, int id, String text) {
        ((TextView) find(in, id)).setText(text);
    }

    /** Taps the view and waits for what the tap started. */
    public static void tap(Object in, int id) {
        find(in, id).performClick();
        settle();
    }

    /** Taps the sheet's button and closes the sheet before the reply to what the tap sent arrives. */
    public static void tapAndClose(DialogFragment sheet, int id) {
        find(sheet.requireView(), id).performClick();
        sheet.dismiss();
        sheet.getParentFragmentManager().executePendingTransactions();
        settle();
    }

    private static int runningCalls() {
        try {
            Field f = ApiClient.class.getDeclaredField("retrofit");
            f.setAccessible(true);
            Retrofit retrofit = (Retrofit) f.get(null);
            if (retrofit == null) return 0;
            okhttp3.Dispatcher d = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
