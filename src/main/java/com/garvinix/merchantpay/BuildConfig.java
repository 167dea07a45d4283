package com.garvinix.merchantpay;

/**
 * Automatic Build Configuration
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.example.merchant";
    public static final String BUILD_TYPE = "debug";
    public static final String DEFAULT_SERVER_URL = "https://merchant.example/";
    public static final String DEFAULT_PAYMENT_URL = "https://pay.merchant.example/";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
