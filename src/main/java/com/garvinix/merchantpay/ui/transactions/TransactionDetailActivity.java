/*
 * Shows one transaction's details and lets the merchant copy its ID, share a plain-text receipt,
 * or set its status on the server. onCreate takes the ID from a serialized item, a plain ID extra
 * or the last segment of a deep-link URI, in that order. It binds whatever it has at once, then
 * fetches the full record and binds over it. trxId and currentStatus are shared state: each bind
 * overwrites them, and the copy, share and status actions read trxId. A status change disables the
 * status buttons until its request ends, then redraws the badge locally without refetching.
 */
package com.garvinix.merchantpay.ui.transactions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.TransactionDetailResponse;
import com.garvinix.merchantpay.data.models.TransactionItem;
import com.garvinix.merchantpay.utils.DateUtils;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one transaction and lets the merchant copy its ID, share a text receipt, or change its
 * status. Status codes, as in TransactionItem: 0 is Pending, 1 is Completed, 2 is Failed, 3 is
 * Cancelled; 2, 3 and any other value display as Cancelled / Failed.
 */
public class TransactionDetailActivity extends AppCompatActivity {

    /**
     * Intent key for a serialized TransactionItem; when it is present it takes precedence over
     * EXTRA_TRX_ID and the deep-link URI.
     */
    public static final String EXTRA_TRANSACTION_ITEM = "extra_transaction_item";
    /**
     * Intent key for a bare transaction ID string, read only when no EXTRA_TRANSACTION_ITEM is
     * supplied.
     */
    public static final String EXTRA_TRX_ID = "extra_trx_id";

    private ImageButton btnBack;
    private TextView tvDetailAmount, tvDetailStatus, tvDetailTrxId, tvDetailMethod, tvDetailBrandName;
    private TextView tvDetailOrderId, tvDetailCustomerName, tvDetailCustomerPhone, tvDetailCreatedAt;
    private View layoutMessageNote;
    private TextView tvDetailMessage;
    private ImageButton btnCopyTrxId;
    private MaterialButton btnStatusCompleted, btnStatusPending, btnStatusCancel;
    private MaterialButton btnShareReceipt;
    private ProgressBar pbStatusUpdate;

    /**
     * ID that the copy, share and status actions use; it is set from the intent, then replaced by
     * the ID each bind receives, so after a fetch it holds the server's value.
     */
    private String trxId;
    /**
     * renderStatus updates this on every bind and after each successful status change.
     */
    private int currentStatus = 0; // 0 = Pending, 1 = Completed, 2 = Failed, 3 = Cancelled

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);

        // Views must be looked up before listeners are attached or anything is bound, since both
        // dereference the fields filled here.
        initViews();
        setupListeners();

        // Initialize passed data
        if (getIntent().hasExtra(EXTRA_TRANSACTION_ITEM)) {
            // Binding the passed item first fills amount, ID, method, date, message and status at
            // once; customer, brand and order fields keep their layout text until the fetch
            // returns.
            TransactionItem item = (TransactionItem) getIntent().getSerializableExtra(EXTRA_TRANSACTION_ITEM);
            if (item != null) {
                trxId = item.getTransactionId();
                bindTransactionItem(item);
            }
        } else if (getIntent().hasExtra(EXTRA_TRX_ID)) {
            trxId = getIntent().getStringExtra(EXTRA_TRX_ID);
        } else if (getIntent().getData() != null) {
            // Parsed from deep link: the last path segment is the trx_id
            trxId = getIntent().getData().getLastPathSegment();
        }

        // Fetch full details from server whenever we have a trx_id
        if (trxId != null && !trxId.isEmpty()) {
            // With no usable ID nothing is fetched and the screen keeps its layout defaults; an
            // empty string from any source counts as missing.
            fetchTransactionDetail(trxId);
        }
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        tvDetailAmount = findViewById(R.id.tvDetailAmount);
        tvDetailStatus = findViewById(R.id.tvDetailStatus);
        tvDetailTrxId = findViewById(R.id.tvDetailTrxId);
        btnCopyTrxId = findViewById(R.id.btnCopyTrxId);
        tvDetailMethod = findViewById(R.id.tvDetailMethod);
        tvDetailBrandName = findViewById(R.id.tvDetailBrandName);
        tvDetailOrderId = findViewById(R.id.tvDetailOrderId);
        tvDetailCustomerName = findViewById(R.id.tvDetailCustomerName);
        tvDetailCustomerPhone = findViewById(R.id.tvDetailCustomerPhone);
        tvDetailCreatedAt = findViewById(R.id.tvDetailCreatedAt);
        tvDetailMessage = findViewById(R.id.tvDetailMessage);
        layoutMessageNote = findViewById(R.id.layoutMessageNote);
        btnStatusCompleted = findViewById(R.id.btnStatusCompleted);
        btnStatusPending = findViewById(R.id.btnStatusPending);
        btnStatusCancel = findViewById(R.id.btnStatusCancel);
        btnShareReceipt = findViewById(R.id.btnShareReceipt);
        pbStatusUpdate = findViewById(R.id.pbStatusUpdate);
    }

    /**
     * Completed sends code 1, Pending 0 and Cancel 3, the codes TransactionItem reads.
     */
    private void setupListeners() {
        btnBack.setOnClickListener(v -> finish());

        btnCopyTrxId.setOnClickListener(v -> {
            // Guarded only against null, so an empty ID would still be copied.
            if (trxId != null) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("TrxID", trxId);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "TrxID ক্লিপবোর্ডে কপি করা হয়েছে", Toast.LENGTH_SHORT).show();
            }
        });

        btnShareReceipt.setOnClickListener(v -> shareTransactionReceipt());

        btnStatusCompleted.setOnClickListener(v -> updateStatus(1));
        btnStatusPending.setOnClickListener(v -> updateStatus(0));
        btnStatusCancel.setOnClickListener(v -> updateStatus(3));
    }

    /**
     * Fills only the fields a list row carries and leaves customer name, phone, brand and order ID
     * untouched. The message note is only ever made visible here, so a note shown by an earlier
     * bind stays up when this item has no message.
     */
    private void bindTransactionItem(TransactionItem item) {
        if (item == null) return;
        this.trxId = item.getTransactionId();
        tvDetailAmount.setText(MoneyFormatter.format(item.getAmount()));
        tvDetailTrxId.setText(item.getTransactionId());
        tvDetailMethod.setText(item.getMethod().toUpperCase());
        tvDetailCreatedAt.setText(DateUtils.formatDateTime(item.getCreatedAt()));
        if (!TextUtils.isEmpty(item.getMessage())) {
            layoutMessageNote.setVisibility(View.VISIBLE);
            tvDetailMessage.setText(item.getMessage());
        }

        currentStatus = item.getStatus();
        renderStatus(currentStatus);
    }

    private void bindDetail(TransactionDetailResponse.Detail detail) {
        if (detail == null) return;
        // Replaces trxId with the server's ID, which later copy, share and status requests then
        // use.
        this.trxId = detail.getTransactionId();
        tvDetailAmount.setText(MoneyFormatter.format(detail.getAmount()));
        tvDetailTrxId.setText(detail.getTransactionId());
        // Unlike bindTransactionItem, every optional text field has a fallback, so a sparse server
        // record still overwrites what the item bind or the layout left; for example a null brand
        // shows Primary.
        tvDetailMethod.setText(detail.getMethod() != null ? detail.getMethod().toUpperCase() : "N/A");
        tvDetailCustomerName.setText(detail.getCustomerName() != null ? detail.getCustomerName() : "গ্রাহক");
        tvDetailCustomerPhone.setText(detail.getCustomerPhone() != null ? detail.getCustomerPhone() : "N/A");
        tvDetailCreatedAt.setText(DateUtils.formatDateTime(detail.getCreatedAt()));
        tvDetailBrandName.setText(detail.getBrandName() != null ? detail.getBrandName() : "Primary");
        tvDetailOrderId.setText(detail.getOrderId() != null ? detail.getOrderId() : "N/A");
        if (!TextUtils.isEmpty(detail.getMessage())) {
            layoutMessageNote.setVisibility(View.VISIBLE);
            tvDetailMessage.setText(detail.getMessage());
        }

        currentStatus = detail.getStatus();
        renderStatus(currentStatus);
    }

    /**
     * Stores status as currentStatus before drawing it; 1 and 0 each get their own badge, and
     * every other value, whether 2, 3 or unexpected, shares the failed badge.
     */
    private void renderStatus(int status) {
        this.currentStatus = status;
        if (status == 1) {
            tvDetailStatus.setText("সফল (Completed)");
            tvDetailStatus.setBackgroundResource(R.drawable.bg_badge_success);
            tvDetailStatus.setTextColor(getResources().getColor(R.color.badge_success_text));
        } else if (status == 0) {
            tvDetailStatus.setText("অপেক্ষারত (Pending)");
            tvDetailStatus.setBackgroundResource(R.drawable.bg_badge_pending);
            tvDetailStatus.setTextColor(getResources().getColor(R.color.badge_pending_text));
        } else {
            tvDetailStatus.setText("বাতিল (Cancelled / Failed)");
            tvDetailStatus.setBackgroundResource(R.drawable.bg_badge_failed);
            tvDetailStatus.setTextColor(getResources().getColor(R.color.badge_failed_text));
        }
    }

    private void fetchTransactionDetail(String id) {
        // Retrofit's enqueue runs the request off the main thread and delivers the callbacks back
        // on it, so they can touch views directly.
        ApiService api = ApiClient.getApiService(this);
        api.getTransactionDetail(id).enqueue(new Callback<TransactionDetailResponse>() {
            @Override
            public void onResponse(Call<TransactionDetailResponse> call, Response<TransactionDetailResponse> response) {
                // Anything short of an HTTP success with a body flagged successful leaves the
                // screen as already bound and says the load failed. So does a network failure.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // getTransaction may return null; bindDetail then returns without changing
                    // anything and no error is shown.
                    bindDetail(response.body().getTransaction());
                } else {
                    Toast.makeText(TransactionDetailActivity.this, "লেনদেনের বিবরণ লোড করা যায়নি", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TransactionDetailResponse> call, Throwable t) {
                Toast.makeText(TransactionDetailActivity.this, "লেনদেনের বিবরণ লোড করা যায়নি", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateStatus(int newStatus) {
        // Without an ID no request is made and the tap does nothing.
        if (trxId == null) return;
        
        // Disabling the three status buttons first keeps a second tap from sending another request
        // before this one answers; both callbacks re-enable them.
        setButtonsLoading(true);
        Map<String, Object> body = new HashMap<>();
        // For example, tapping Cancel on ID ABC123 sends trx_id ABC123 and status 3.
        body.put("trx_id", trxId);
        body.put("status", newStatus);

        ApiService api = ApiClient.getApiService(this);
        api.updateTransactionStatus(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setButtonsLoading(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    String msg = response.body().getMessage();
                    Toast.makeText(TransactionDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    // The badge is redrawn from the requested code rather than from server data,
                    // so currentStatus becomes newStatus without a refetch.
                    renderStatus(newStatus);
                } else {
                    // For a non-2xx reply Retrofit's body() is null, so the fixed text shows; a
                    // 2xx body flagged unsuccessful shows the server's own message.
                    String msg = response.body() != null ? response.body().getMessage() : "স্ট্যাটাস আপডেট ব্যর্থ হয়েছে";
                    Toast.makeText(TransactionDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setButtonsLoading(false);
                // The throwable's message is appended to the text, and Java string concatenation
                // renders a missing message as the word null.
                Toast.makeText(TransactionDetailActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the spinner and the three status buttons are toggled; back, copy and share stay usable
     * during an update.
     */
    private void setButtonsLoading(boolean loading) {
        pbStatusUpdate.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnStatusCompleted.setEnabled(!loading);
        btnStatusPending.setEnabled(!loading);
        btnStatusCancel.setEnabled(!loading);
    }

    private void shareTransactionReceipt() {
        // The receipt is built from what the views currently show, so it carries the formatted
        // amount, the status label and fallback text such as Primary for the brand; customer and
        // order details are not included.
        String amount = tvDetailAmount.getText().toString();
        String method = tvDetailMethod.getText().toString();
        // The ID comes from the field rather than its view, falling back to N/A when none is
        // known.
        String id = trxId != null ? trxId : "N/A";
        String date = tvDetailCreatedAt.getText().toString();
        String brand = tvDetailBrandName.getText().toString();

        String receipt = "মার্চেন্ট পেমেন্ট স্লিপ\n" +
                "------------------------\n" +
                "ব্র্যান্ড: " + brand + "\n" +
                "TrxID: " + id + "\n" +
                "পরিমাণ: " + amount + "\n" +
                "মেথড: " + method + "\n" +
                "তারিখ: " + date + "\n" +
                "স্ট্যাটাস: " + tvDetailStatus.getText().toString() + "\n" +
                "------------------------\n" +
                "ধন্যবাদ!";

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, receipt);
        sendIntent.setType("text/plain");
        // Wrapping the intent in a chooser asks the user to pick a target app each time instead of
        // going straight to a default.
        startActivity(Intent.createChooser(sendIntent, "পেমেন্ট রিসিপ্ট শেয়ার করুন"));
    }
}
