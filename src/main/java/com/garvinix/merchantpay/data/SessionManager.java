/*
 * Keeps the merchant's login session and app preferences in one private SharedPreferences file
 * behind a process-wide singleton. saveLoginSession or saveMerchantInfo write session data, the
 * getters read it back, and logout wipes the session while keeping the server address, FCM token,
 * biometric flag and theme. All writes go through one shared Editor and apply(), so they are
 * persisted asynchronously. The server URL is normalized to end in a slash, and the theme setters
 * also push the mode to AppCompatDelegate.
 */
package com.garvinix.merchantpay.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

public class SessionManager {
    public static final String DEFAULT_SERVER_URL = "https://merchantpay.example/";
    private static final String PREF_NAME = "merchant_session";
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";
    private static final String KEY_MERCHANT_NAME = "merchant_name";
    private static final String KEY_MERCHANT_EMAIL = "merchant_email";
    private static final String KEY_MERCHANT_PHONE = "merchant_phone";
    private static final String KEY_MERCHANT_BALANCE = "merchant_balance";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_BIOMETRIC_ENABLED = "biometric_enabled";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_THEME_MODE = "theme_mode";

    /**
     * Created on the first getInstance call and never reset, so every caller shares the same prefs
     * and editor.
     */
    private static SessionManager instance;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    /**
     * Uses the application context, so the singleton holds no reference to the Activity or Service
     * that first requested it.
     */
    private SessionManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public void saveLoginSession(String token, String name, String email, String phone, double balance) {
        editor.putString(KEY_AUTH_TOKEN, token);
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.putString(KEY_MERCHANT_NAME, name);
        editor.putString(KEY_MERCHANT_EMAIL, email);
        editor.putString(KEY_MERCHANT_PHONE, phone);
        // SharedPreferences has no double type, so the balance is stored as its raw IEEE-754 bits
        // in a long and decoded by getMerchantBalance. When nothing is stored, the default 0L
        // decodes to 0.0.
        editor.putLong(KEY_MERCHANT_BALANCE, Double.doubleToRawLongBits(balance));
        editor.apply();
    }

    public void updateBalance(double balance) {
        editor.putLong(KEY_MERCHANT_BALANCE, Double.doubleToRawLongBits(balance)).apply();
    }

    public boolean isLoggedIn() {
        // Requires both the flag and a non-empty token; after logout the cleared flag defaults to
        // false, so this returns false.
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false) && getAuthToken() != null && !getAuthToken().isEmpty();
    }

    public String getAuthToken() {
        return prefs.getString(KEY_AUTH_TOKEN, "");
    }

    public String getMerchantName() {
        return prefs.getString(KEY_MERCHANT_NAME, "Merchant");
    }

    public String getMerchantEmail() {
        return prefs.getString(KEY_MERCHANT_EMAIL, "");
    }

    public String getMerchantPhone() {
        return prefs.getString(KEY_MERCHANT_PHONE, "");
    }

    public double getMerchantBalance() {
        return Double.longBitsToDouble(prefs.getLong(KEY_MERCHANT_BALANCE, 0L));
    }

    public int getMerchantId() {
        return prefs.getInt("merchant_id", 0);
    }

    public void saveMerchantInfo(int id, String name, String email, String phone, double balance) {
        editor.putInt("merchant_id", id);
        editor.putString(KEY_MERCHANT_NAME, name);
        editor.putString(KEY_MERCHANT_EMAIL, email);
        editor.putString(KEY_MERCHANT_PHONE, phone);
        editor.putLong(KEY_MERCHANT_BALANCE, Double.doubleToRawLongBits(balance));
        editor.apply();
    }

    public String getBaseUrl() {
        return getServerUrl();
    }

    public void setBaseUrl(String url) {
        setServerUrl(url);
    }

    public String getServerUrl() {
        String url = prefs.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
        // Replace empty or outdated saved server addresses with the default
        if (url == null || url.trim().isEmpty() || url.contains("legacy.merchantpay.example") || url.contains("yourdomain.com")) {
            url = DEFAULT_SERVER_URL;
            setServerUrl(url);
        }
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url;
    }

    /**
     * A null url is ignored and the stored value is kept; otherwise the value is trimmed and given
     * a trailing slash before it is saved.
     */
    public void setServerUrl(String url) {
        if (url != null) {
            url = url.trim();
            if (!url.endsWith("/")) {
                url += "/";
            }
            editor.putString(KEY_SERVER_URL, url).apply();
        }
    }

    public boolean isBiometricEnabled() {
        return prefs.getBoolean(KEY_BIOMETRIC_ENABLED, false);
    }

    public void setBiometricEnabled(boolean enabled) {
        editor.putBoolean(KEY_BIOMETRIC_ENABLED, enabled).apply();
    }

    public String getFcmToken() {
        return prefs.getString(KEY_FCM_TOKEN, "");
    }

    public void setFcmToken(String token) {
        editor.putString(KEY_FCM_TOKEN, token).apply();
    }

    public int getThemeMode() {
        return prefs.getInt(KEY_THEME_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public void setThemeMode(int mode) {
        editor.putInt(KEY_THEME_MODE, mode).apply();
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public void applySavedTheme() {
        int mode = getThemeMode();
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * Snapshots the four values to keep before clear(). Android applies clear() before the puts of
     * the same commit regardless of call order, so the re-put values survive while the token,
     * login flag, merchant details and merchant_id are removed.
     */
    public void logout() {
        String currentServer = getServerUrl();
        String currentFcm = getFcmToken();
        boolean biometricEnabled = isBiometricEnabled();
        int theme = getThemeMode();
        editor.clear();
        editor.putString(KEY_SERVER_URL, currentServer);
        editor.putString(KEY_FCM_TOKEN, currentFcm);
        editor.putBoolean(KEY_BIOMETRIC_ENABLED, biometricEnabled);
        editor.putInt(KEY_THEME_MODE, theme);
        editor.apply();
    }
}
