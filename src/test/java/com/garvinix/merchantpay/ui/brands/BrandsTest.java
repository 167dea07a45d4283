/*
 * Drives the brand list and its add and edit sheets against a MerchantApiServer, comparing the
 * rows with the server's "brands" array. The helpers open sheets by their fragment tags
 * "BrandEditDialog_Add" and "BrandEditDialog_Edit", read rows of rvBrands by position, read fields
 * of the server's brands and press the positive button of the latest AlertDialog. Both the list
 * and the server array put the newest brand first, and the positions used here rely on that.
 */
package com.garvinix.merchantpay.ui.brands;

import static com.garvinix.merchantpay.TestSession.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import merchantapi.MerchantApiServer;

@RunWith(RobolectricTestRunner.class)
public class BrandsTest {
    private MerchantApiServer server;
    private BrandsActivity screen;

    @Before
    public void open() throws Exception {
        server = startServer();
        signUp("Rahim", "rahim@example.com", "01711111111", "secret1");
        screen = Robolectric.buildActivity(BrandsActivity.class).setup().get();
        settle();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Settles first so the sheet shown by the last tap is in place before it is looked up.
     * requireView throws if the fragment has no view.
     */
    private View sheet(String tag) {
        settle();
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    /**
     * Returns the sheet so callers can check field errors when the save is refused.
     */
    private View create(String name, String domain) {
        tap(screen, R.id.fabAddBrand);
        View sheet = sheet("BrandEditDialog_Add");
        type(sheet, R.id.etBrandName, name);
        type(sheet, R.id.etDomain, domain);
        tap(sheet, R.id.btnSaveBrand);
        return sheet;
    }

    private View brand(int i) {
        return row(find(screen, R.id.rvBrands), i);
    }

    private static JsonArray brands() throws Exception {
        return api("brands").getAsJsonArray("brands");
    }

    /**
     * Fetches the list again on each call, so the value reflects the server after the last action.
     * i counts positions in the server's order.
     */
    private static String key(int i, String name) throws Exception {
        return brands().get(i).getAsJsonObject().get(name).getAsString();
    }

    /**
     * Clicks the positive button of the most recently shown dialog, which is the delete or reset
     * confirmation, then settles.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void merchantManagesBrandsAndTheirKeys() throws Exception {
        // With no brands, the empty-list message is visible.
        assertEquals(View.VISIBLE, find(screen, R.id.tvEmptyBrands).getVisibility());
        create("Shop", "shop.example");
        // After a brand is created, a dialog message lists its API and secret keys, and both are
        // checked against the server's values.
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.contains("API Key: " + key(0, "brand_key")) && shown.contains("Secret Key: " + key(0, "secret_key")));
        assertEquals("Shop", text(brand(0), R.id.tvBrandName));
        // The first brand a merchant creates is marked as the default.
        assertEquals(View.VISIBLE, find(brand(0), R.id.tvDefaultBadge).getVisibility());

        tap(brand(0), R.id.btnEditBrand);
        View edit = sheet("BrandEditDialog_Edit");
        assertEquals("shop.example", text(edit, R.id.etDomain));
        type(edit, R.id.etBrandName, "Shop Two");
        tap(edit, R.id.btnSaveBrand);
        assertEquals("Shop Two", text(brand(0), R.id.tvBrandName));
        assertEquals("Shop Two", key(0, "name"));

        create("Other", "other.example");
        // The new brand is listed first. Making it the default moves the badge off the older brand
        // on screen and on the server.
        assertEquals("Other", text(brand(0), R.id.tvBrandName));
        tap(brand(0), R.id.btnSetDefault);
        assertEquals(View.VISIBLE, find(brand(0), R.id.tvDefaultBadge).getVisibility());
        assertEquals(View.GONE, find(brand(1), R.id.tvDefaultBadge).getVisibility());
        assertTrue(brands().get(0).getAsJsonObject().get("is_default").getAsBoolean());

        // After confirmation, resetting gives a new brand key, and both the row and the clipboard
        // then show the server's current keys.
        String oldKey = key(0, "brand_key");
        tap(brand(0), R.id.btnResetKeys);
        confirm();
        assertNotEquals(oldKey, key(0, "brand_key"));
        assertEquals(key(0, "brand_key"), text(brand(0), R.id.tvBrandKey));
        assertEquals(key(0, "secret_key"), text(brand(0), R.id.tvSecretKey));
        tap(brand(0), R.id.btnCopyKey);
        assertEquals(key(0, "brand_key"), clip());
        tap(brand(0), R.id.btnCopySecret);
        assertEquals(key(0, "secret_key"), clip());

        // Deleting the first row removes "Other", leaving "Shop Two" on the server and as the
        // adapter's only item.
        tap(brand(0), R.id.btnDeleteBrand);
        confirm();
        assertEquals(1, brands().size());
        assertEquals("Shop Two", text(brand(0), R.id.tvBrandName));
        assertEquals(1, ((RecyclerView) find(screen, R.id.rvBrands)).getAdapter().getItemCount());
    }

    @Test
    public void brandFormRefusesMissingFieldsAndKeepsFeeTypeAndStatus() throws Exception {
        // A blank name and a blank domain both get errors. Filling in only the name clears its
        // error while the domain error stays, and nothing reaches the server.
        View sheet = create("", "");
        assertNotNull(((TextInputLayout) find(sheet, R.id.tilBrandName)).getError());
        assertNotNull(((TextInputLayout) find(sheet, R.id.tilDomain)).getError());
        type(sheet, R.id.etBrandName, "Shop");
        tap(sheet, R.id.btnSaveBrand);
        assertNull(((TextInputLayout) find(sheet, R.id.tilBrandName)).getError());
        assertNotNull(((TextInputLayout) find(sheet, R.id.tilDomain)).getError());
        assertEquals(0, brands().size());

        type(sheet, R.id.etDomain, "shop.example");
        type(sheet, R.id.etFees, "2.5");
        ((TextView) find(sheet, R.id.actvFeesType)).setText("শতাংশ (%)");
        find(sheet, R.id.switchBrandStatus).performClick();
        tap(sheet, R.id.btnSaveBrand);
        JsonObject b = brands().get(0).getAsJsonObject();
        assertEquals("1", b.get("fees_type").getAsString());
        assertEquals(0, b.get("status").getAsInt());
        // The row shows the fee with its type label and the inactive status text.
        assertEquals("চার্জ: 2.5% (Percent)", text(brand(0), R.id.tvBrandFees));
        assertEquals("নিষ্ক্রিয়", text(brand(0), R.id.tvBrandStatus));

        // The edit sheet shows the percent type again, and saving it unchanged keeps fees_type 1
        // and status 0.
        tap(brand(0), R.id.btnEditBrand);
        View edit = sheet("BrandEditDialog_Edit");
        assertEquals("শতাংশ (%)", text(edit, R.id.actvFeesType));
        tap(edit, R.id.btnSaveBrand);
        assertEquals("1", brands().get(0).getAsJsonObject().get("fees_type").getAsString());
        assertEquals(0, brands().get(0).getAsJsonObject().get("status").getAsInt());

        tap(brand(0), R.id.btnDeleteBrand);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, brands().size());
    }

    @Test
    public void closingTheSheetBeforeTheReplyKeepsTheBrand() throws Exception {
        create("Shop", "shop.example");
        tap(brand(0), R.id.btnEditBrand);
        type(sheet("BrandEditDialog_Edit"), R.id.etBrandName, "Shop Two");
        // tapAndClose taps save and closes the sheet before the reply comes back. The server still
        // records both the rename and the new brand.
        tapAndClose((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BrandEditDialog_Edit"), R.id.btnSaveBrand);
        assertEquals("Shop Two", key(0, "name"));
        tap(screen, R.id.fabAddBrand);
        type(sheet("BrandEditDialog_Add"), R.id.etBrandName, "Other");
        type(sheet("BrandEditDialog_Add"), R.id.etDomain, "other.example");
        tapAndClose((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BrandEditDialog_Add"), R.id.btnSaveBrand);
        assertEquals(2, brands().size());
    }
}
