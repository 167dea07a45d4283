/*
 * Lets a merchant top up their wallet: the amount is typed or built up with quick-add chips, and a
 * deposit method is picked from a list the server supplies. The request then goes to the server,
 * and the payment URL it returns opens in PaymentWebViewActivity. The balance shown starts from
 * the value cached in SessionManager; whenever the methods call succeeds, it is replaced and
 * written back to the session. A RESULT_OK from the payment screen triggers the same fetch again,
 * refreshing balance and methods. Network work goes through Retrofit enqueue, whose callbacks
 * arrive on the main thread and so update views directly.
 */
package com.garvinix.merchantpay.ui.addfunds;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.data.models.AddFundsHistoryResponse;
import com.garvinix.merchantpay.data.models.AddFundsMethodsResponse;
import com.garvinix.merchantpay.data.models.ProcessAddFundsResponse;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFundsActivity extends AppCompatActivity {

    /**
     * Read with getDoubleExtra, so the caller must store a double. A value put under another type,
     * such as an int, reads back as the default 0 and nothing is prefilled.
     */
    public static final String EXTRA_PREFILL_AMOUNT = "extra_prefill_amount";

    private ImageButton btnBack, btnHistory;
    private TextView tvCurrentBalance, tvSummaryAmount, tvTotalPayable;
    private TextInputEditText etDepositAmount;
    private MaterialButton btnProceedDeposit;
    private MaterialButton chip500, chip1000, chip2000, chip5000;
    private RecyclerView rvDepositMethods;
    private ProgressBar pbLoadingMethods;

    private DepositMethodsAdapter adapter;
    private SessionManager session;
    private ActivityResultLauncher<Intent> paymentLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);

        // Fetched before initViews because initViews reads the cached balance from it.
        session = SessionManager.getInstance(this);

        // Order matters here. Views must be found before the adapter and listeners attach to them.
        // The text watcher must be in place before the prefill below calls setText, so the summary
        // follows. registerForActivityResult has to run during creation, before the activity is
        // started.
        initViews();
        setupRecyclerView();
        setupListeners();
        setupLauncher();

        // A missing extra gives the default 0, and zero or negative values leave the field empty.
        double prefill = getIntent().getDoubleExtra(EXTRA_PREFILL_AMOUNT, 0);
        if (prefill > 0) {
            // Rounds up to a whole number, e.g. 1234.2 shows as "1235". setText also fires the
            // text watcher, which sets the summary from the field.
            etDepositAmount.setText(String.valueOf((int) Math.ceil(prefill)));
        }

        fetchMethodsAndBalance();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        btnHistory = findViewById(R.id.btnHistory);
        tvCurrentBalance = findViewById(R.id.tvCurrentBalance);
        etDepositAmount = findViewById(R.id.etDepositAmount);
        tvSummaryAmount = findViewById(R.id.tvSummaryAmount);
        tvTotalPayable = findViewById(R.id.tvTotalPayable);
        btnProceedDeposit = findViewById(R.id.btnProceedDeposit);
        chip500 = findViewById(R.id.chip500);
        chip1000 = findViewById(R.id.chip1000);
        chip2000 = findViewById(R.id.chip2000);
        chip5000 = findViewById(R.id.chip5000);
        rvDepositMethods = findViewById(R.id.rvDepositMethods);
        pbLoadingMethods = findViewById(R.id.pbLoadingMethods);

        tvCurrentBalance.setText(MoneyFormatter.format(session.getMerchantBalance()));
    }

    private void setupRecyclerView() {
        rvDepositMethods.setLayoutManager(new LinearLayoutManager(this));
        // The click callback does nothing; the chosen method is read from the adapter with
        // getSelectedItem only when the proceed button is pressed.
        adapter = new DepositMethodsAdapter(method -> {});
        rvDepositMethods.setAdapter(adapter);
    }

    private void setupListeners() {
        btnBack.setOnClickListener(v -> finish());
        btnHistory.setOnClickListener(v -> showDepositHistoryDialog());

        chip500.setOnClickListener(v -> addChipAmount(500));
        chip1000.setOnClickListener(v -> addChipAmount(1000));
        chip2000.setOnClickListener(v -> addChipAmount(2000));
        chip5000.setOnClickListener(v -> addChipAmount(5000));

        etDepositAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the summary tracks the field keystroke by keystroke. Text
                // that is empty or not a number shows as 0.
                double val = parseInputAmount();
                updateSummary(val);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        btnProceedDeposit.setOnClickListener(v -> handleProceedDeposit());
    }

    private void setupLauncher() {
        // Only RESULT_OK is acted on. A cancelled or other result leaves the screen as it was,
        // with no toast and no refetch.
        paymentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    Toast.makeText(this, "ওয়ালেট রিচার্জ সফল হয়েছে!", Toast.LENGTH_LONG).show();
                    fetchMethodsAndBalance();
                }
            }
        );
    }

    private void addChipAmount(int add) {
        // Chips add to the current amount rather than replace it, e.g. 700 plus chip 500 gives
        // 1200. The int cast drops any fraction: 10.5 plus 500 shows "510", and the text watcher
        // sets the summary from the field.
        double current = parseInputAmount();
        double updated = current + add;
        etDepositAmount.setText(String.valueOf((int)updated));
        // Moves the cursor to the end of the new text, so further typing appends to the chip
        // total.
        etDepositAmount.setSelection(etDepositAmount.getText().length());
    }

    /**
     * Returns 0.0 for blank or non-numeric text because parseDouble throws on it; for example, ""
     * or "12a" give 0.0, while "1e3" parses as 1000. Callers treat 0 as no amount.
     */
    private double parseInputAmount() {
        String text = etDepositAmount.getText() != null ? etDepositAmount.getText().toString().trim() : "";
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Both labels get the same figure, so the total payable equals the entered amount with nothing
     * added.
     */
    private void updateSummary(double amount) {
        tvSummaryAmount.setText(MoneyFormatter.format(amount));
        tvTotalPayable.setText(MoneyFormatter.format(amount));
    }

    private void fetchMethodsAndBalance() {
        // The spinner is hidden in both callbacks. An unsuccessful response hides it silently,
        // leaving the previous balance and list in place.
        pbLoadingMethods.setVisibility(View.VISIBLE);
        ApiService api = ApiClient.getApiService(this);
        api.getAddFundsMethods().enqueue(new Callback<AddFundsMethodsResponse>() {
            @Override
            public void onResponse(Call<AddFundsMethodsResponse> call, Response<AddFundsMethodsResponse> response) {
                pbLoadingMethods.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    AddFundsMethodsResponse data = response.body();
                    tvCurrentBalance.setText(MoneyFormatter.format(data.getCurrentBalance()));
                    // Keeps the session's cached balance in step, so the next launch of this
                    // screen starts from the server value.
                    session.updateBalance(data.getCurrentBalance());
                    
                    // A null gateway list keeps whatever the adapter already shows instead of
                    // clearing it.
                    if (data.getGateways() != null) {
                        adapter.setItems(data.getGateways());
                    }
                }
            }
            @Override
            public void onFailure(Call<AddFundsMethodsResponse> call, Throwable t) {
                pbLoadingMethods.setVisibility(View.GONE);
                Toast.makeText(AddFundsActivity.this, "পেমেন্ট মেথড লোড করা যায়নি", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleProceedDeposit() {
        // Checks run in order: amount, method, minimum, maximum. Each failure shows a toast and
        // stops. A limit of 0 or less is treated as no limit: with min 100 and max 0, an amount of
        // 50 is rejected and 90000 goes through.
        double amount = parseInputAmount();
        if (amount <= 0) {
            Toast.makeText(this, "অনুগ্রহ করে রিচার্জের সঠিক পরিমাণ লিখুন", Toast.LENGTH_SHORT).show();
            return;
        }

        AddFundsMethodsResponse.MethodItem selectedMethod = adapter.getSelectedItem();
        if (selectedMethod == null) {
            Toast.makeText(this, "পেমেন্ট মেথড নির্বাচন করুন", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedMethod.getMin() > 0 && amount < selectedMethod.getMin()) {
            Toast.makeText(this, "সর্বনিম্ন রিচার্জ পরিমাণ " + MoneyFormatter.format(selectedMethod.getMin()), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedMethod.getMax() > 0 && amount > selectedMethod.getMax()) {
            Toast.makeText(this, "সর্বোচ্চ রিচার্জ পরিমাণ " + MoneyFormatter.format(selectedMethod.getMax()), Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled while the request is in flight so repeated taps do not send duplicate requests;
        // both callbacks restore the button and its label.
        btnProceedDeposit.setEnabled(false);
        btnProceedDeposit.setText("প্রসেসিং হচ্ছে...");

        // Request keys are "amount" and "payment_id". The amount goes in as the parsed double, so
        // a typed 1500 is sent as 1500.0.
        Map<String, Object> body = new HashMap<>();
        body.put("amount", amount);
        body.put("payment_id", selectedMethod.getId());

        ApiService api = ApiClient.getApiService(this);
        api.processAddFunds(body).enqueue(new Callback<ProcessAddFundsResponse>() {
            @Override
            public void onResponse(Call<ProcessAddFundsResponse> call, Response<ProcessAddFundsResponse> response) {
                btnProceedDeposit.setEnabled(true);
                btnProceedDeposit.setText("রিচার্জ করতে এগিয়ে যান");
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    String paymentUrl = response.body().getPaymentUrl();
                    // A successful call without a URL shows a toast instead of opening the payment
                    // screen.
                    if (paymentUrl != null && !paymentUrl.isEmpty()) {
                        Intent intent = new Intent(AddFundsActivity.this, PaymentWebViewActivity.class);
                        intent.putExtra(PaymentWebViewActivity.EXTRA_PAYMENT_URL, paymentUrl);
                        paymentLauncher.launch(intent);
                    } else {
                        Toast.makeText(AddFundsActivity.this, "পেমেন্ট লিংক পাওয়া যায়নি", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Retrofit leaves body null for non-2xx responses, so HTTP errors fall back to
                    // the fixed text. A 2xx reply flagged unsuccessful shows the server's own
                    // message.
                    String msg = response.body() != null ? response.body().getMessage() : "পেমেন্ট রিকোয়েস্ট ব্যর্থ হয়েছে";
                    Toast.makeText(AddFundsActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<ProcessAddFundsResponse> call, Throwable t) {
                btnProceedDeposit.setEnabled(true);
                btnProceedDeposit.setText("রিচার্জ করতে এগিয়ে যান");
                Toast.makeText(AddFundsActivity.this, "নেটওয়ার্ক ত্রুটি: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches on every tap, with no caching. The result appears in a dialog only when the list is
     * non-empty.
     */
    private void showDepositHistoryDialog() {
        ApiService api = ApiClient.getApiService(this);
        api.getAddFundsHistory().enqueue(new Callback<AddFundsHistoryResponse>() {
            @Override
            public void onResponse(Call<AddFundsHistoryResponse> call, Response<AddFundsHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    List<AddFundsHistoryResponse.HistoryItem> list = response.body().getHistory();
                    if (list == null || list.isEmpty()) {
                        Toast.makeText(AddFundsActivity.this, "কোনো রিচার্জ হিস্টোরি পাওয়া যায়নি", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    StringBuilder sb = new StringBuilder();
                    for (AddFundsHistoryResponse.HistoryItem item : list) {
                        // Status 2 and 1 each get their own label, and every other value,
                        // including 0, gets the third. An unknown code is therefore shown the same
                        // as that third case.
                        String st = (item.getStatus() == 2) ? "সফল" : (item.getStatus() == 1 ? "পেন্ডিং" : "বাতিল");
                        sb.append("• Trx: ").append(item.getTransactionId()).append("\n")
                          .append("  পরিমাণ: ").append(MoneyFormatter.format(item.getAmount())).append(" | ")
                          .append("স্ট্যাটাস: ").append(st).append("\n")
                          .append("  তারিখ: ").append(item.getCreatedAt()).append("\n\n");
                    }

                    // trim removes the blank lines left after the last entry.
                    new AlertDialog.Builder(AddFundsActivity.this)
                        .setTitle("ওয়ালেট রিচার্জ হিস্টোরি")
                        .setMessage(sb.toString().trim())
                        .setPositiveButton("ঠিক আছে", null)
                        .show();
                } else {
                    Toast.makeText(AddFundsActivity.this, "হিস্টোরি লোড করা যায়নি", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<AddFundsHistoryResponse> call, Throwable t) {
                Toast.makeText(AddFundsActivity.this, "নেটওয়ার্ক সমস্যা", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
