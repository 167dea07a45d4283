/*
 * Robolectric tests for the payment links tab of the main screen, each against its own
 * MerchantApiServer with a freshly signed-up merchant. openTab builds MainActivity, switches to
 * the tab and keeps the controller, activity and tab fragment in fields that the helpers below
 * read. Sheets are found by fragment tag in the tab's child fragment manager, and server state is
 * checked with synchronous API calls through onServer. The tests cover the full link lifecycle,
 * links removed on the server behind the app, a stopped server, and a request sent just before its
 * sheet or screen goes away.
 */
package com.garvinix.merchantpay.ui.invoices;

import static com.garvinix.merchantpay.TestSession.clip;
import static com.garvinix.merchantpay.TestSession.row;
import static com.garvinix.merchantpay.TestSession.shared;
import static com.garvinix.merchantpay.TestSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.data.models.PaymentLinkItem;
import com.garvinix.merchantpay.ui.main.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import merchantapi.MerchantApiServer;

/** The payment links tab: create, edit, copy, share, QR sheet and delete, and the server refusing or failing. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLinksTest {
    private MerchantApiServer server;
    /**
     * The controller is kept, not just the activity, so the last test can drive the screen through
     * pause, stop and destroy.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    /**
     * Set only by openTab, so every helper that reads it needs openTab to run first.
     */
    private Fragment tab;

    @Before
    public void signIn() throws Exception {
        server = TestSession.startServer();
        TestSession.signUp("Rahim", "rahim@example.com", "01700000000", "secret1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void openTab() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        TestSession.settle();
        main.findViewById(R.id.nav_invoices).performClick();
        TestSession.settle();
        // The tag "3" must match the tag MainActivity uses for this tab. Otherwise tab is null and
        // later lookups fail.
        tab = main.getSupportFragmentManager().findFragmentByTag("3");
    }

    private static List<PaymentLinkItem> onServer() throws Exception {
        // execute() runs the call synchronously. A failed response gives a null body and fails
        // here.
        return TestSession.api().getPaymentLinks().execute().body().getPaymentLinks();
    }

    /** Types into the open link sheet and taps save; returns the field errors shown (name / amount). */
    private String save(String tag, String name, String amount) {
        // The tag tells the add sheet from the edit sheet, which share one layout.
        View sheet = tab.getChildFragmentManager().findFragmentByTag(tag).getView();
        EditText etName = sheet.findViewById(R.id.etCustomerName), etAmount = sheet.findViewById(R.id.etAmount);
        etName.setError(null);  // typing clears a shown error
        etAmount.setError(null);
        etName.setText(name);
        etAmount.setText(amount);
        sheet.findViewById(R.id.btnSaveLink).performClick();
        TestSession.settle();
        // Concatenating a null error gives the text "null", so a save with no field errors returns
        // "null / null".
        return etName.getError() + " / " + etAmount.getError();
    }

    /** One link, made on the server past the app. */
    private static void linkOnServer() throws Exception {
        // Created through the API before the tab opens, so the first row comes from the tab's own
        // load.
        Map<String, String> link = new HashMap<>();
        link.put("customer_name", "Karim");
        link.put("amount", "750");
        TestSession.api().createPaymentLink(link).execute();
    }

    private View rowButton(int id) {
        // Always reads the first row of the list, and these tests keep at most one link.
        return row(tab.getView().findViewById(R.id.rvPaymentLinks), 0).findViewById(id);
    }

    @Test
    public void linksAreCreatedEditedCopiedSharedShownAsQrAndDeleted() throws Exception {
        openTab();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.emptyState).getVisibility());
        tab.getView().findViewById(R.id.fabCreateLink).performClick();
        TestSession.settle();
        assertEquals("গ্রাহকের নাম লিখুন / null", save("EditPaymentLinkDialog_Add", "", "750"));
        assertEquals("null / টাকার পরিমাণ লিখুন", save("EditPaymentLinkDialog_Add", "Karim", ""));
        assertEquals("null / সঠিক টাকার পরিমাণ দিন", save("EditPaymentLinkDialog_Add", "Karim", "0"));
        assertTrue(onServer().isEmpty());
        assertEquals("null / null", save("EditPaymentLinkDialog_Add", "Karim", "750"));
        assertEquals("পেমেন্ট লিংক তৈরি হয়েছে", ShadowToast.getTextOfLatestToast());
        // The URL is captured before the edit. Copy, share and the QR code later must still give
        // this same URL, so editing must keep it unchanged.
        String url = onServer().get(0).getPaymentUrl();
        String shown = text(row(tab.getView().findViewById(R.id.rvPaymentLinks), 0));
        // The row must show the invoice id, the name and the amount with two decimals after the
        // taka sign, as in "৳ 750.00".
        assertTrue(shown, shown.contains(onServer().get(0).getInvoiceId()) && shown.contains("Karim") && shown.contains("৳ 750.00"));

        rowButton(R.id.btnEditLink).performClick();
        TestSession.settle();
        assertEquals("null / null", save("EditPaymentLinkDialog_Edit", "Karim Uddin", "800"));
        // Still one link after the edit, so editing updates the link instead of creating another.
        assertEquals(1, onServer().size());
        assertEquals(800, onServer().get(0).getAmount(), 0);
        assertEquals("Karim Uddin", onServer().get(0).getCustomerName());
        shown = text(row(tab.getView().findViewById(R.id.rvPaymentLinks), 0));
        assertTrue(shown, shown.contains("Karim Uddin") && shown.contains("৳ 800.00"));

        rowButton(R.id.btnCopyLink).performClick();
        assertEquals(url, clip());
        rowButton(R.id.btnShare).performClick();
        // The share text must match exactly: a fixed line, the URL, then the amount after the
        // edit, 800 shown as "৳ 800.00".
        assertEquals("পেমেন্ট সম্পন্ন করতে নিচের লিংকে ক্লিক করুন:\n" + url + "\nপরিমাণ: ৳ 800.00", shared(main));

        rowButton(R.id.btnQrCode).performClick();
        TestSession.settle();
        // The QR sheet is also a child of the tab fragment, found under its own tag.
        View qr = tab.getChildFragmentManager().findFragmentByTag("QrCodeDialog").getView();
        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // The decoded QR text must be exactly the URL, not merely contain it.
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
        assertEquals("৳ 800.00", text(qr.findViewById(R.id.tvQrAmount)));
        qr.findViewById(R.id.btnCopyUrl).performClick();
        assertEquals(url, clip());
        qr.findViewById(R.id.btnShareUrl).performClick();
        assertTrue(shared(main).contains(url));

        rowButton(R.id.btnDeleteLink).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.settle();
        assertTrue(onServer().isEmpty());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.emptyState).getVisibility());
    }

    @Test
    public void aLinkGoneFromTheServerOrAServerDownIsReported() throws Exception {
        linkOnServer();
        openTab();
        // The link is deleted on the server while the tab still lists it, so both the edit and the
        // delete below act on a link that is gone.
        Map<String, Object> gone = new HashMap<>();
        gone.put("id", onServer().get(0).getId());
        TestSession.api().deletePaymentLink(gone).execute();
        rowButton(R.id.btnEditLink).performClick();
        TestSession.settle();
        save("EditPaymentLinkDialog_Edit", "Karim", "800");
        // A save for a missing link shows a toast, and nothing is recreated on the server.
        assertEquals("লিংক পাওয়া যায়নি", ShadowToast.getTextOfLatestToast());
        assertTrue(onServer().isEmpty());
        rowButton(R.id.btnDeleteLink).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.settle();
        assertEquals("পাওয়া যায়নি (not found)", ShadowToast.getTextOfLatestToast());
        // The edit sheet must still be open after the not-found failure, because the lookup below
        // reuses it.
        server.stop();
        View sheet = tab.getChildFragmentManager().findFragmentByTag("EditPaymentLinkDialog_Edit").getView();
        sheet.findViewById(R.id.btnSaveLink).performClick();
        TestSession.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("নেটওয়ার্ক ত্রুটি: "));
        // After a network error the save button is enabled again, so the user can retry.
        assertTrue(sheet.findViewById(R.id.btnSaveLink).isEnabled());
    }

    @Test
    public void closingTheSheetOrLeavingTheScreenBeforeTheReplyKeepsTheChange() throws Exception {
        linkOnServer();
        openTab();
        rowButton(R.id.btnEditLink).performClick();
        TestSession.settle();
        DialogFragment sheet = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("EditPaymentLinkDialog_Edit");
        ((EditText) sheet.requireView().findViewById(R.id.etAmount)).setText("800");
        // tapAndClose sends the save and closes the sheet before the reply. The server must still
        // hold 800.
        TestSession.tapAndClose(sheet, R.id.btnSaveLink);
        assertEquals(800, onServer().get(0).getAmount(), 0);
        rowButton(R.id.btnDeleteLink).performClick();
        TestSession.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();  // the confirmation sends the delete
        // The delete is already sent when the screen is torn down. Settling afterwards lets it
        // finish, and the link must be gone.
        screen.pause().stop().destroy();
        TestSession.settle();
        assertTrue(onServer().isEmpty());
    }
}
