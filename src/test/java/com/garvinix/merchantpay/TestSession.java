package com.garvinix.merchantpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.data.models.AuthResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import merchantapi.MerchantApiServer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a clean session, the merchant API stand-in, a signed-in merchant, and waiting for
 * Retrofit's callbacks. Robolectric gives every test a fresh application, but SessionManager's
 * singleton would keep the previous test's preferences: tests drop it before they start.
 */
public final class TestSession {
    private TestSession() {}

    public static void reset() {
        try {
            Field f = SessionManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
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
