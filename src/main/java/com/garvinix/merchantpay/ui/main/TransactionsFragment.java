/*
 * Lists transactions filtered by a status chip and by search text, requesting 30 rows per call.
 * The filter state lives in the currentStatus, currentSearch and currentPage fields. Each trigger
 * (first load, refresh, chip change, keystroke, manual SMS added) updates those fields and then
 * calls fetchTransactions, which reads them. Several requests can be in flight at once, so each
 * one is numbered from latestRequest and only the newest reply is applied. Tapping a row opens the
 * detail screen, and the two quick buttons open the manual SMS dialog or the stored SMS screen.
 */
package com.garvinix.merchantpay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.data.models.TransactionsResponse;
import com.garvinix.merchantpay.ui.transactions.AddManualSmsDialog;
import com.garvinix.merchantpay.ui.transactions.StoredSmsActivity;
import com.garvinix.merchantpay.ui.transactions.TransactionDetailActivity;
import com.garvinix.merchantpay.ui.transactions.TransactionsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsFragment extends Fragment {

    private RecyclerView rvTransactions;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout emptyState;
    private EditText etSearch;
    private ChipGroup chipGroupStatus;
    private MaterialButton btnQuickAddManualSms;
    private MaterialButton btnQuickStoredSms;
    private TransactionsAdapter adapter;

    /**
     * "all" means no status filter. The chips map Success, Pending and Failed to "1", "0" and "2".
     */
    private String currentStatus = "all";
    private String currentSearch = "";
    /**
     * Refresh, chip changes and search each reset this to 1 before fetching, so those triggers
     * always request the first page.
     */
    private int currentPage = 1;
    /** Counts the requests sent; replies to any but the latest are dropped. */
    private int latestRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transactions, container, false);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rvTransactions = view.findViewById(R.id.rvTransactions);
        emptyState = view.findViewById(R.id.emptyState);
        etSearch = view.findViewById(R.id.etSearch);
        chipGroupStatus = view.findViewById(R.id.chipGroupStatus);
        btnQuickAddManualSms = view.findViewById(R.id.btnQuickAddManualSms);
        btnQuickStoredSms = view.findViewById(R.id.btnQuickStoredSms);

        rvTransactions.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TransactionsAdapter(requireContext(), item -> {
            // Launch Transaction Detail screen
            Intent intent = new Intent(requireContext(), TransactionDetailActivity.class);
            // The same id and item are stored under two key pairs, the activity's constants and
            // the literals "trx_id"/"trx_obj", so the receiver can read either pair. Passing the
            // item as an extra requires it to be Parcelable or Serializable.
            intent.putExtra(TransactionDetailActivity.EXTRA_TRX_ID, item.getTransactionId());
            intent.putExtra(TransactionDetailActivity.EXTRA_TRANSACTION_ITEM, item);
            intent.putExtra("trx_id", item.getTransactionId());
            intent.putExtra("trx_obj", item);
            startActivity(intent);
        });
        rvTransactions.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            fetchTransactions();
        });

        // Quick actions
        btnQuickAddManualSms.setOnClickListener(v -> {
            AddManualSmsDialog dialog = AddManualSmsDialog.newInstance();
            // Adding a manual SMS refetches with the current filters and page unchanged.
            dialog.setOnSmsAddedListener(this::fetchTransactions);
            dialog.show(getChildFragmentManager(), "AddManualSmsDialog");
        });

        btnQuickStoredSms.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), StoredSmsActivity.class);
            startActivity(intent);
        });

        // Filter change
        chipGroupStatus.setOnCheckedStateChangeListener((group, checkedIds) -> {
            // An empty selection, when every chip is unchecked, keeps the previous status and
            // sends no request.
            if (checkedIds.isEmpty()) return;
            // Only the first checked id is used. An id matching no branch leaves currentStatus
            // unchanged but still triggers a fetch.
            int checkedId = checkedIds.get(0);
            if (checkedId == R.id.chipAll) currentStatus = "all";
            else if (checkedId == R.id.chipSuccess) currentStatus = "1";
            else if (checkedId == R.id.chipPending) currentStatus = "0";
            else if (checkedId == R.id.chipFailed) currentStatus = "2";
            currentPage = 1;
            fetchTransactions();
        });

        // Search again on every text change
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Each keystroke sends its own request. Only the reply to the latest one is shown.
            @Override public void onTextChanged(CharSequence s, int start, int count, int after) {
                // The text is trimmed, so typing "  ab " searches "ab", and typing only spaces
                // sends a request with an empty search.
                currentSearch = s.toString().trim();
                currentPage = 1;
                fetchTransactions();
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        fetchTransactions();
        return view;
    }

    private void fetchTransactions() {
        swipeRefresh.setRefreshing(true);
        // Typing "a" and then "ab" sends requests 1 and 2. If request 1 answers last, it is
        // ignored because latestRequest is 2, and the spinner stays on until reply 2 arrives.
        int request = ++latestRequest;
        // The arguments are the page, a page size of 30, the status filter, a fixed "all" and the
        // search text.
        ApiClient.getApiService(requireContext()).getTransactions(currentPage, 30, currentStatus, "all", currentSearch)
                .enqueue(new Callback<TransactionsResponse>() {
                    @Override
                    public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
                        // Callbacks can fire after the fragment is detached; requireContext()
                        // would throw then. A reply to an older request is dropped.
                        if (!isAdded() || request != latestRequest) return;
                        swipeRefresh.setRefreshing(false);
                        // A rejected reply stops the spinner but leaves the list as it was and
                        // shows no message.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            TransactionsResponse res = response.body();
                            if (res.getTransactions() != null && !res.getTransactions().isEmpty()) {
                                emptyState.setVisibility(View.GONE);
                                rvTransactions.setVisibility(View.VISIBLE);
                                adapter.setItems(res.getTransactions());
                            } else {
                                emptyState.setVisibility(View.VISIBLE);
                                rvTransactions.setVisibility(View.GONE);
                                // With no rows, the adapter is handed null rather than keeping the
                                // previous results, and the empty state replaces the list.
                                adapter.setItems(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactionsResponse> call, Throwable t) {
                        // The same detach and stale-request guard applies here, so an outdated
                        // failure shows no toast.
                        if (!isAdded() || request != latestRequest) return;
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(requireContext(), "\u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
