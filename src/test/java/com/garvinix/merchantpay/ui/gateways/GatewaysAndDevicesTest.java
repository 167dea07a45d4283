/*
 * Robolectric tests that drive the hub's shortcut cards, the gateway setup form and the device
 * pairing screen, checking each result both on screen and through the API. Every test starts its
 * own MerchantApiServer and signs up a merchant before running, and stops that server afterwards.
 * The gateway test saves values on two tabs, then rebuilds the screen and the dashboard to prove
 * the values were stored rather than left in the views. The device test reads the pairing key from
 * the API, decodes the on-screen QR image with ZXing to compare it, then regenerates the key and
 * unlinks the device.
 */
package com.garvinix.merchantpay.ui.gateways;

import static com.garvinix.merchantpay.TestSession.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.ui.addfunds.AddFundsActivity;
import com.garvinix.merchantpay.ui.affiliates.AffiliatesActivity;
import com.garvinix.merchantpay.ui.brands.BrandsActivity;
import com.garvinix.merchantpay.ui.devices.DeviceSyncActivity;
import com.garvinix.merchantpay.ui.kyc.KycActivity;
import com.garvinix.merchantpay.ui.main.MainActivity;
import com.garvinix.merchantpay.ui.plans.PlansActivity;
import com.garvinix.merchantpay.ui.settings.ProfileSettingsActivity;
import com.garvinix.merchantpay.ui.tickets.SupportTicketsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import merchantapi.MerchantApiServer;

@RunWith(RobolectricTestRunner.class)
public class GatewaysAndDevicesTest {
    /**
     * Kept as a field so the server started before a test is the same one stopped after it.
     */
    private MerchantApiServer server;

    @Before
    public void signIn() throws Exception {
        // Started before signUp so the sign-up has a server to reach.
        server = startServer();
        signUp("Rahim", "rahim@example.com", "01711111111", "secret1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void hubCardsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) find(main, R.id.bottom_navigation)).setSelectedItemId(R.id.nav_hub);
        settle();
        // cards and screens are parallel arrays: cards[i] must open screens[i]. The loop runs to
        // cards.length, so a card added here needs its screen at the same index below.
        int[] cards = {R.id.cardBrands, R.id.cardGateways, R.id.cardDevices, R.id.cardAddFunds, R.id.cardPlans,
                R.id.cardAffiliates, R.id.cardTickets, R.id.cardKyc, R.id.cardProfile};
        Class<?>[] screens = {BrandsActivity.class, GatewaySetupActivity.class, DeviceSyncActivity.class, AddFundsActivity.class,
                PlansActivity.class, AffiliatesActivity.class, SupportTicketsActivity.class, KycActivity.class, ProfileSettingsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            tap(main, cards[i]);
            // asSubclass narrows Class<?> to an Activity type and throws ClassCastException if an
            // entry is not an Activity.
            follow(main, screens[i].asSubclass(Activity.class));
            settle();
        }
    }

    /**
     * Selects a gateway tab by zero-based index. getTabAt returns null past the last tab, so a bad
     * index fails here with a NullPointerException.
     */
    private static void tab(Activity a, int i) {
        ((TabLayout) find(a, R.id.tabGateways)).getTabAt(i).select();
    }

    @Test
    public void gatewaysAreSavedPerTabAndShownOnTheDashboard() throws Exception {
        GatewaySetupActivity screen = Robolectric.buildActivity(GatewaySetupActivity.class).setup().get();
        settle();
        // With no wallet number, saving must put an error on the field and create nothing on the
        // server.
        assertEquals("", text(screen, R.id.etWalletNumber));
        tap(screen, R.id.btnSaveGateway);
        assertNotNull(((android.widget.EditText) find(screen, R.id.etWalletNumber)).getError());
        assertEquals(0, api("gateways").getAsJsonArray("gateways").size());

        type(screen, R.id.etWalletNumber, "01711111111");
        type(screen, R.id.etCharge, "1.8");
        tap(screen, R.id.btnSaveGateway);
        // The same wallet, charge and switch views serve every tab, so switching tabs must swap in
        // that tab's own values before the second save.
        tab(screen, 1);
        type(screen, R.id.etWalletNumber, "01822222222");
        type(screen, R.id.etCharge, "2.0");
        ((SwitchCompat) find(screen, R.id.switchActive)).setChecked(false);
        tap(screen, R.id.btnSaveGateway);

        // A new activity instance has none of the old views' state, so the values below can only
        // come from what was saved.
        screen = Robolectric.buildActivity(GatewaySetupActivity.class).setup().get();
        settle();
        assertEquals("01711111111", text(screen, R.id.etWalletNumber));
        assertEquals("1.8", text(screen, R.id.etCharge));
        assertTrue(((SwitchCompat) find(screen, R.id.switchActive)).isChecked());
        tab(screen, 1);
        assertEquals("01822222222", text(screen, R.id.etWalletNumber));
        assertEquals("2.0", text(screen, R.id.etCharge));
        assertFalse(((SwitchCompat) find(screen, R.id.switchActive)).isChecked());
        // The third tab was never saved, so its wallet field stays empty.
        tab(screen, 2);
        assertEquals("", text(screen, R.id.etWalletNumber));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Only the gateway saved as active shows at full opacity. The inactive second gateway and
        // the unsaved third are both dimmed to 0.6, checked with a 0.01 tolerance for float error.
        assertEquals(1f, find(main, R.id.badgeBkash).getAlpha(), 0);
        assertEquals(0.6f, find(main, R.id.badgeNagad).getAlpha(), 0.01);
        assertEquals(0.6f, find(main, R.id.badgeRocket).getAlpha(), 0.01);
    }

    /**
     * Decodes the QR image on the screen. It copies the bitmap's ARGB pixels into an array, turns
     * them into luminance, binarizes them and decodes with PURE_BARCODE, which tells the reader
     * the image holds only the code. A drawable that is not a BitmapDrawable throws
     * ClassCastException, and an unreadable code throws a ZXing exception.
     */
    private static String qr(DeviceSyncActivity screen) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) find(screen, R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource src = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src)), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void devicesPairByKeyAndQrAndUnlink() throws Exception {
        DeviceSyncActivity screen = Robolectric.buildActivity(DeviceSyncActivity.class).setup().get();
        settle();
        // Index 0 is read before any pairing is requested, so opening the screen alone must leave
        // at least one device on the server.
        String key = api("devices").getAsJsonArray("devices").get(0).getAsJsonObject().get("device_key").getAsString();
        assertEquals("KEY: " + key, text(screen, R.id.tvDeviceKey));
        // The decoded text is the failure message. It must hold both the device key and the
        // server's base URL.
        assertTrue(qr(screen), qr(screen).contains(key) && qr(screen).contains(server.baseUrl()));
        tap(screen, R.id.btnGeneratePairing);
        JsonArray devices = api("devices").getAsJsonArray("devices");
        String fresh = devices.get(0).getAsJsonObject().get("device_key").getAsString();
        // After Generate, the key at index 0 must be new, and the label and the QR must both show
        // it.
        assertNotEquals(key, fresh);
        assertEquals("KEY: " + fresh, text(screen, R.id.tvDeviceKey));
        assertTrue(qr(screen).contains(fresh));

        // A fresh instance so the device list is loaded again from the server.
        screen = Robolectric.buildActivity(DeviceSyncActivity.class).setup().get();
        settle();
        View row = row(find(screen, R.id.rvDevices), 0);
        // The row title is "Device #" followed by the device's numeric id from the API.
        assertEquals("Device #" + devices.get(0).getAsJsonObject().get("id").getAsInt(), text(row, R.id.tvDeviceTitle));
        assertEquals("Pending", text(row, R.id.tvDeviceStatus));
        // Unlinking needs confirmation. The positive button of the latest AlertDialog is the
        // confirm action.
        tap(row, R.id.btnUnlinkDevice);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Nothing is left on the server, and the screen swaps the list for its empty-state text.
        assertEquals(0, api("devices").getAsJsonArray("devices").size());
        assertEquals(View.VISIBLE, find(screen, R.id.tvEmptyDevices).getVisibility());
        assertEquals(View.GONE, find(screen, R.id.rvDevices).getVisibility());
    }
}
