/*
 * Shows the conversation of one support ticket. onCreate reads the ticket id and subject from the
 * starting intent, shows the subject at once and calls fetchMessages. fetchMessages replaces the
 * subject and status from the server and loads all messages into ChatMessagesAdapter. sendReply
 * posts a non-empty reply for the same ticket id; on success it clears the input and calls
 * fetchMessages again, so the new message comes back in the server's list.
 */
package com.garvinix.merchantpay.ui.tickets;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.TicketDetailResponse;
import com.garvinix.merchantpay.databinding.ActivityTicketChatBinding;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Conversation of one support ticket. Loads its messages, sends a reply and reloads after it.
 */
public class TicketChatActivity extends AppCompatActivity {

    /**
     * Ticket id, an int.
     */
    public static final String EXTRA_TICKET_ID = "extra_ticket_id";
    public static final String EXTRA_TICKET_SUBJECT = "extra_ticket_subject";

    private ActivityTicketChatBinding binding;
    private ChatMessagesAdapter adapter;
    /**
     * Read once in onCreate; it is 0 when the intent carries no id, and that 0 is then sent in
     * both requests.
     */
    private int ticketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ticketId = getIntent().getIntExtra(EXTRA_TICKET_ID, 0);
        // The subject is shown straight from the extra so the header is filled before the network
        // reply; a missing extra leaves it empty.
        binding.tvChatSubject.setText(getIntent().getStringExtra(EXTRA_TICKET_SUBJECT));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom of the list, as a chat
        // view does.
        layoutManager.setStackFromEnd(true);
        binding.rvMessages.setLayoutManager(layoutManager);
        adapter = new ChatMessagesAdapter();
        binding.rvMessages.setAdapter(adapter);

        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnSendReply.setOnClickListener(v -> sendReply());

        fetchMessages();
    }

    private void fetchMessages() {
        ApiService api = ApiClient.getApiService(this);
        api.getTicketMessages(String.valueOf(ticketId)).enqueue(new Callback<TicketDetailResponse>() {
            @Override
            public void onResponse(Call<TicketDetailResponse> call, Response<TicketDetailResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    TicketDetailResponse data = response.body();
                    // The ticket block is optional; without it, the subject from the intent and
                    // the current status text stay.
                    if (data.getTicket() != null) {
                        binding.tvChatSubject.setText(data.getTicket().getSubject());
                        binding.tvChatStatus.setText(TicketsAdapter.statusLabel(data.getTicket()));
                    }
                    adapter.setItems(data.getMessages());
                    // Scrolls to the last message, for example position 4 when there are five
                    // messages; an empty list skips the scroll because position -1 is not valid.
                    if (adapter.getItemCount() > 0) {
                        binding.rvMessages.scrollToPosition(adapter.getItemCount() - 1);
                    }
                } else {
                    Toast.makeText(TicketChatActivity.this, "বার্তা লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TicketDetailResponse> call, Throwable t) {
                Toast.makeText(TicketChatActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendReply() {
        String message = binding.etReplyMessage.getText().toString().trim();
        if (message.isEmpty()) {
            binding.etReplyMessage.setError("বার্তা লিখুন");
            return;
        }

        // The button stays disabled until either callback runs, so a second tap cannot post the
        // same reply while the first is pending.
        binding.btnSendReply.setEnabled(false);
        Map<String, String> body = new HashMap<>();
        // The id is sent as a string, the same form passed to getTicketMessages.
        body.put("ticket_id", String.valueOf(ticketId));
        body.put("message", message);

        ApiService api = ApiClient.getApiService(this);
        api.replyTicket(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                binding.btnSendReply.setEnabled(true);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The input is cleared only on success, so a failed reply stays in the box for
                    // another try.
                    binding.etReplyMessage.setText("");
                    fetchMessages();
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "বার্তা পাঠানো যায়নি";
                    Toast.makeText(TicketChatActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                binding.btnSendReply.setEnabled(true);
                Toast.makeText(TicketChatActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
