/*
 * Lists the merchant's support tickets, with pull-to-refresh and a dialog for opening a new
 * ticket. fetchTickets loads the list into TicketsAdapter and switches between the list and the
 * empty text; it runs on create, on swipe and after a ticket is created. A tapped row starts
 * TicketChatActivity with the ticket's id and subject as extras. showNewTicketDialog checks both
 * fields before createTicket posts them, and a successful create reloads the list.
 */
package com.garvinix.merchantpay.ui.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.TicketsResponse;
import com.garvinix.merchantpay.databinding.ActivitySupportTicketsBinding;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the merchant's support tickets. The FAB opens a new ticket (subject and message), and a
 * row opens its conversation in TicketChatActivity.
 */
public class SupportTicketsActivity extends AppCompatActivity {

    private ActivitySupportTicketsBinding binding;
    private TicketsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupportTicketsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.rvTickets.setLayoutManager(new LinearLayoutManager(this));
        // Passing the subject as well lets the chat screen show it before its own request returns.
        adapter = new TicketsAdapter(ticket -> {
            Intent intent = new Intent(this, TicketChatActivity.class);
            intent.putExtra(TicketChatActivity.EXTRA_TICKET_ID, ticket.getId());
            intent.putExtra(TicketChatActivity.EXTRA_TICKET_SUBJECT, ticket.getSubject());
            startActivity(intent);
        });
        binding.rvTickets.setAdapter(adapter);

        binding.btnBack.setOnClickListener(v -> finish());
        // The swipe gesture and the first load share fetchTickets, which turns the spinner on and
        // off itself.
        binding.swipeRefresh.setOnRefreshListener(this::fetchTickets);
        binding.fabNewTicket.setOnClickListener(v -> showNewTicketDialog());

        fetchTickets();
    }

    private void fetchTickets() {
        // The spinner is turned on here as well, so it also shows for the first load and for the
        // reload after a create, not only after a swipe.
        binding.swipeRefresh.setRefreshing(true);
        ApiService api = ApiClient.getApiService(this);
        api.getTickets().enqueue(new Callback<TicketsResponse>() {
            @Override
            public void onResponse(Call<TicketsResponse> call, Response<TicketsResponse> response) {
                binding.swipeRefresh.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    adapter.setItems(response.body().getTickets());
                    // The count is read from the adapter after setItems, so the empty text follows
                    // whatever the adapter now holds.
                    boolean empty = adapter.getItemCount() == 0;
                    binding.tvEmptyTickets.setVisibility(empty ? View.VISIBLE : View.GONE);
                    binding.rvTickets.setVisibility(empty ? View.GONE : View.VISIBLE);
                } else {
                    // On failure the previous list and its visibility stay as they were, and only
                    // a message is shown.
                    Toast.makeText(SupportTicketsActivity.this, "টিকিট তালিকা লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TicketsResponse> call, Throwable t) {
                binding.swipeRefresh.setRefreshing(false);
                Toast.makeText(SupportTicketsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The send button is wired after show, so an empty field keeps the dialog open with an error.
     */
    private void showNewTicketDialog() {
        // Converts 16 dp to pixels, for example 32 px at density 2.0; the bottom padding is left
        // at 0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, 0);

        EditText etSubject = new EditText(this);
        etSubject.setHint("বিষয়");
        etSubject.setSingleLine(true);
        EditText etMessage = new EditText(this);
        etMessage.setHint("আপনার সমস্যার বিস্তারিত লিখুন");
        // The multi-line flag lets the message wrap and take line breaks, and setMinLines(3) gives
        // it room from the start.
        etMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etMessage.setMinLines(3);
        form.addView(etSubject);
        form.addView(etMessage);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("নতুন সাপোর্ট টিকিট")
                .setView(form)
                .setPositiveButton("পাঠান", null)
                .setNegativeButton("বাতিল", null)
                .show();

        // Replacing the button's default handler means the dialog closes only through the explicit
        // dismiss below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String subject = etSubject.getText().toString().trim();
            String message = etMessage.getText().toString().trim();
            // The subject is checked first, so when both fields are empty only the subject shows
            // an error until it is filled.
            if (subject.isEmpty()) {
                etSubject.setError("বিষয় লিখুন");
                return;
            }
            if (message.isEmpty()) {
                etMessage.setError("বার্তা লিখুন");
                return;
            }
            // The dialog is dismissed before the request starts; if the create fails, a toast is
            // shown and the typed text is not kept.
            dialog.dismiss();
            createTicket(subject, message);
        });
    }

    private void createTicket(String subject, String message) {
        Map<String, String> body = new HashMap<>();
        body.put("subject", subject);
        body.put("message", message);

        ApiService api = ApiClient.getApiService(this);
        api.createTicket(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(SupportTicketsActivity.this, "টিকিট সফলভাবে তৈরি হয়েছে", Toast.LENGTH_SHORT).show();
                    // Reloads the whole list so the new ticket appears with the id and status the
                    // server gave it.
                    fetchTickets();
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "টিকিট তৈরি ব্যর্থ হয়েছে";
                    Toast.makeText(SupportTicketsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(SupportTicketsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
