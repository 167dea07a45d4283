/*
 * Exercises creating a support ticket and chatting in its thread against a local merchant API
 * server, checking dialog validation, the ticket list, message bubbles and the message counts the
 * server stores. The send helper fills the new-ticket dialog and presses its positive button. The
 * messages helper counts a ticket's stored messages through api, so each UI step can be matched to
 * server state.
 */
package com.garvinix.merchantpay.ui.tickets;

import static com.garvinix.merchantpay.TestSession.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinix.merchantpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import merchantapi.MerchantApiServer;

@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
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

    /**
     * Sets both fields, presses the positive button and settles; the same dialog is reused across
     * calls, so its field errors and open state reflect the last press.
     */
    private static void send(AlertDialog d, EditText subject, EditText message, String s, String m) {
        subject.setText(s);
        message.setText(m);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static int messages(int ticket) throws Exception {
        return api("tickets/messages/" + ticket).getAsJsonArray("messages").size();
    }

    @Test
    public void merchantOpensTicketAndChatsWithSupport() throws Exception {
        SupportTicketsActivity list = Robolectric.buildActivity(SupportTicketsActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, find(list, R.id.tvEmptyTickets).getVisibility());
        tap(list, R.id.fabNewTicket);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The form is the first child of the dialog's custom view panel, with the subject field
        // first and the message field second.
        ViewGroup form = (ViewGroup) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        EditText subject = (EditText) form.getChildAt(0), message = (EditText) form.getChildAt(1);
        // A whitespace subject and an empty message are each flagged on their field, the dialog
        // stays open and no ticket reaches the server.
        send(d, subject, message, " ", "টাকা আসেনি");
        assertEquals("বিষয় লিখুন", subject.getError().toString());
        send(d, subject, message, "Payment missing", "");
        assertEquals("বার্তা লিখুন", message.getError().toString());
        assertTrue(d.isShowing());
        assertEquals(0, api("tickets").getAsJsonArray("tickets").size());
        send(d, subject, message, "Payment missing", "টাকা আসেনি");
        assertFalse(d.isShowing());
        // The new ticket's id comes from the server list and is used later to count its stored
        // messages.
        int id = api("tickets").getAsJsonArray("tickets").get(0).getAsJsonObject().get("id").getAsInt();
        View row = row(find(list, R.id.rvTickets), 0);
        assertEquals("Payment missing", text(row, R.id.tvTicketSubject));
        assertEquals("খোলা", text(row, R.id.tvTicketStatus));

        row.performClick();
        TicketChatActivity chat = follow(list, TicketChatActivity.class);
        settle();
        assertEquals("Payment missing", text(chat, R.id.tvChatSubject));
        RecyclerView rv = find(chat, R.id.rvMessages);
        // Two messages show: the merchant's opening text and a reply labelled as the support team.
        // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK compares only the horizontal start/end
        // bits, so the merchant's own bubbles sit at END and support's at START.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("আপনি", text(row(rv, 0), R.id.tvSender));
        assertEquals("টাকা আসেনি", text(row(rv, 0), R.id.tvMessage));
        assertEquals(Gravity.END, ((LinearLayout) row(rv, 0)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals("সাপোর্ট টিম", text(row(rv, 1), R.id.tvSender));
        assertEquals(Gravity.START, ((LinearLayout) row(rv, 1)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        // A blank reply is flagged and leaves the stored count at 2. A real reply is stored as the
        // third message, appended to the list as the merchant's, and the input is cleared.
        type(chat, R.id.etReplyMessage, "  ");
        tap(chat, R.id.btnSendReply);
        assertNotNull(((EditText) find(chat, R.id.etReplyMessage)).getError());
        assertEquals(2, messages(id));
        type(chat, R.id.etReplyMessage, "TrxID 9ABC1DEF2G");
        tap(chat, R.id.btnSendReply);
        assertEquals(3, messages(id));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("আপনি", text(row(rv, 2), R.id.tvSender));
        assertEquals("TrxID 9ABC1DEF2G", text(row(rv, 2), R.id.tvMessage));
        assertEquals("", text(chat, R.id.etReplyMessage));
    }
}
