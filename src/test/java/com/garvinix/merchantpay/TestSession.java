package com.garvinix.merchantpay;

import com.garvinix.merchantpay.data.SessionManager;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a fresh application, but SessionManager's singleton would keep the
 * previous test's preferences: tests drop it before they start.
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
}
