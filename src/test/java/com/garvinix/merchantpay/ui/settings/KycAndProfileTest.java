/*
 * Checks the KYC submission screen and the profile settings screen against a local merchant API
 * server, using the form's validation messages and the stored state read back through api. A fresh
 * server and sign-up before each test give a merchant with unverified KYC, the sign-up password
 * and the biometric lock off. The login helper posts credentials straight to the server to see
 * which password is currently valid.
 */
package com.garvinix.merchantpay.ui.settings;

import static com.garvinix.merchantpay.TestSession.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.ui.auth.LoginActivity;
import com.garvinix.merchantpay.ui.kyc.KycActivity;
import com.garvinix.merchantpay.ui.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import merchantapi.MerchantApiServer;

@RunWith(RobolectricTestRunner.class)
public class KycAndProfileTest {
    private MerchantApiServer server;

    @Before
    public void signIn() throws Exception {
        server = startServer();
        signUp("Rahim", "rahim@example.com", "01711111111", "secret1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void merchantSubmitsKycAndTheFormGivesWayToPending() throws Exception {
        // KYC status 0 shows as unverified with the form visible. The document number is checked
        // before the full name, and while either is missing nothing is submitted, so the server
        // stays at 0.
        KycActivity kyc = Robolectric.buildActivity(KycActivity.class).setup().get();
        settle();
        assertEquals("অযাচাইকৃত (Unverified)", text(kyc, R.id.tvKycStatusBadge));
        assertEquals(View.VISIBLE, find(kyc, R.id.cardKycForm).getVisibility());
        tap(kyc, R.id.btnSubmitKyc);
        assertEquals("ডকুমেন্ট নম্বর প্রদান করুন", ((EditText) find(kyc, R.id.etDocNumber)).getError().toString());
        type(kyc, R.id.etDocNumber, "1990123456789");
        tap(kyc, R.id.btnSubmitKyc);
        assertEquals("পূর্ণ নাম লিখুন", ((EditText) find(kyc, R.id.etFullName)).getError().toString());
        assertEquals(0, api("kyc").get("kyc_status").getAsInt());
        type(kyc, R.id.etFullName, "Rahim Uddin");
        tap(kyc, R.id.btnSubmitKyc);
        // A complete submission moves the server to status 2, switches the badge to pending and
        // hides the form; a newly created screen also hides it after settling.
        assertEquals(2, api("kyc").get("kyc_status").getAsInt());
        assertEquals("যাচাই প্রক্রিয়াধীন (Pending)", text(kyc, R.id.tvKycStatusBadge));
        assertEquals(View.GONE, find(kyc, R.id.cardKycForm).getVisibility());

        kyc = Robolectric.buildActivity(KycActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, find(kyc, R.id.cardKycForm).getVisibility());
    }

    /**
     * Posts the credentials without a token and returns the reply's status field, which the
     * assertions below read as 1 for an accepted password and 0 for a refused one.
     */
    private static int login(String password) throws Exception {
        return api(null, "login", "{\"identity\":\"rahim@example.com\",\"password\":\"" + password + "\"}").get("status").getAsInt();
    }

    @Test
    public void merchantEditsProfileChangesPasswordAndTogglesLock() throws Exception {
        ProfileSettingsActivity profile = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        settle();
        assertEquals("Rahim Store", text(profile, R.id.etFullName));
        assertEquals("rahim@example.com", text(profile, R.id.etEmail));
        assertEquals("01711111111", text(profile, R.id.etPhone));
        // Saving a new name updates the server, and a MainActivity built afterwards shows it in
        // its header.
        type(profile, R.id.etFullName, "Rahim Traders");
        tap(profile, R.id.btnSaveProfile);
        assertEquals("Rahim Traders", api("profile").getAsJsonObject("merchant").get("name").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Rahim Traders", text(main, R.id.tvTopMerchantName));

        // A wrong current password is refused with a toast and the old password still logs in. The
        // right one changes it, clears the new-password field and makes the old password fail.
        type(profile, R.id.etCurrentPassword, "wrong");
        type(profile, R.id.etNewPassword, "newpass1");
        tap(profile, R.id.btnSaveProfile);
        assertTrue(ShadowToast.showedToast("বর্তমান পাসওয়ার্ড ভুল"));
        assertEquals(1, login("secret1"));
        type(profile, R.id.etCurrentPassword, "secret1");
        tap(profile, R.id.btnSaveProfile);
        assertTrue(ShadowToast.showedToast("পাসওয়ার্ড পরিবর্তন হয়েছে"));
        assertEquals("", text(profile, R.id.etNewPassword));
        assertEquals(0, login("secret1"));

        // After logout, signing in on the login screen with the new password reaches MainActivity
        // and stores the updated name in the session.
        session().logout();
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(signIn, R.id.etIdentity, "rahim@example.com");
        type(signIn, R.id.etPassword, "newpass1");
        tap(signIn, R.id.btnLogin);
        follow(signIn, MainActivity.class);
        assertTrue(session().isLoggedIn());
        assertEquals("Rahim Traders", session().getMerchantName());

        // Each tap on the switch flips the biometric setting stored in the session.
        assertFalse(session().isBiometricEnabled());
        tap(profile, R.id.switchBiometric);
        assertTrue(session().isBiometricEnabled());
        tap(profile, R.id.switchBiometric);
        assertFalse(session().isBiometricEnabled());
    }

    @Test
    public void profileSaveNeedsNameAndBothPasswords() throws Exception {
        ProfileSettingsActivity profile = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        settle();
        // A whitespace-only name is flagged as missing. A current password without a new one flags
        // the new-password field and blocks the whole save: the name change is not stored and the
        // old password stays valid.
        type(profile, R.id.etFullName, " ");
        tap(profile, R.id.btnSaveProfile);
        assertNotNull(((TextInputLayout) find(profile, R.id.tilFullName)).getError());
        type(profile, R.id.etFullName, "Rahim Traders");
        type(profile, R.id.etCurrentPassword, "secret1");
        tap(profile, R.id.btnSaveProfile);
        assertNotNull(((TextInputLayout) find(profile, R.id.tilNewPassword)).getError());
        assertNull(((TextInputLayout) find(profile, R.id.tilFullName)).getError());
        assertEquals("Rahim Store", api("profile").getAsJsonObject("merchant").get("name").getAsString());
        assertEquals(1, login("secret1"));
    }
}
