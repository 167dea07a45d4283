/*
 * Shows the merchant's balance, today's earnings, pending count, per-gateway status badges and a
 * short list of recent transactions, all filled from one dashboard API call. onCreateView binds
 * every view into fields, wires up the list and the quick-action buttons, then starts the first
 * load. fetchDashboardData runs again on pull-to-refresh and after the payment link dialog reports
 * a new link. Its async callback writes into the bound fields, pushes the new balance into the
 * shared SessionManager and asks the host MainActivity to redraw its top bar, so the toolbar and
 * this screen show the same figure.
 */
package com.garvinix.merchantpay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.data.models.DashboardResponse;
import com.garvinix.merchantpay.ui.invoices.CreatePaymentLinkDialog;
import com.garvinix.merchantpay.ui.transactions.TransactionDetailActivity;
import com.garvinix.merchantpay.ui.transactions.TransactionsAdapter;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment {

    /**
     * Views are held as fields because the network callback, which runs after onCreateView has
     * returned, updates them.
     */
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvAvailableBalance, tvTodayEarnings, tvPendingCount, tvEmptyRecent;
    private TextView badgeBkash, badgeNagad, badgeRocket, badgeUpay;
    private RecyclerView rvRecentTransactions;
    private TransactionsAdapter adapter;
    private SessionManager session;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        session = SessionManager.getInstance(requireContext());

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        tvAvailableBalance = view.findViewById(R.id.tvAvailableBalance);
        tvTodayEarnings = view.findViewById(R.id.tvTodayEarnings);
        tvPendingCount = view.findViewById(R.id.tvPendingCount);

        badgeBkash = view.findViewById(R.id.badgeBkash);
        badgeNagad = view.findViewById(R.id.badgeNagad);
        badgeRocket = view.findViewById(R.id.badgeRocket);
        badgeUpay = view.findViewById(R.id.badgeUpay);

        tvEmptyRecent = view.findViewById(R.id.tvEmptyRecent);
        LinearLayout btnQuickAddFunds = view.findViewById(R.id.btnQuickAddFunds);
        LinearLayout btnQuickNewLink = view.findViewById(R.id.btnQuickNewLink);
        LinearLayout btnQuickDevices = view.findViewById(R.id.btnQuickDevices);
        TextView tvViewAll = view.findViewById(R.id.tvViewAllTransactions);
        rvRecentTransactions = view.findViewById(R.id.rvRecentTransactions);

        // Setup List
        rvRecentTransactions.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Tapping a row opens the detail screen and passes both the transaction id and the whole
        // item as extras.
        adapter = new TransactionsAdapter(requireContext(), item -> {
            Intent intent = new Intent(requireContext(), TransactionDetailActivity.class);
            intent.putExtra(TransactionDetailActivity.EXTRA_TRX_ID, item.getTransactionId());
            intent.putExtra(TransactionDetailActivity.EXTRA_TRANSACTION_ITEM, item);
            startActivity(intent);
        });
        // The adapter is attached before the first fetch starts, so the callback can always call
        // setItems on it.
        rvRecentTransactions.setAdapter(adapter);

        // Pull to refresh action
        swipeRefresh.setOnRefreshListener(this::fetchDashboardData);

        // View All Transactions click (Switch tab)
        tvViewAll.setOnClickListener(v -> {
            // The cast is guarded, so under any host activity other than MainActivity this link
            // does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).navigateToTransactions();
            }
        });

        // Quick Creation of a New Payment Link
        btnQuickNewLink.setOnClickListener(v -> {
            CreatePaymentLinkDialog dialog = new CreatePaymentLinkDialog();
            // Refetches the whole dashboard once the dialog reports a created link.
            dialog.setOnLinkCreatedListener(() -> fetchDashboardData()); // Refresh after adding a link
            dialog.show(getParentFragmentManager(), "CreateLink");
        });

        // Quick Action: Add Funds
        btnQuickAddFunds.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.addfunds.AddFundsActivity.class));
        });

        // Quick Action: Devices
        btnQuickDevices.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.devices.DeviceSyncActivity.class));
        });

        // Load dashboard info
        fetchDashboardData();

        return view;
    }

    /**
     * Turns the refresh spinner on itself, so the first load from onCreateView shows it as well as
     * a pull-to-refresh does, and every response or failure turns it off. An HTTP error, or a body
     * whose success flag is false, leaves every view as it was with no message; only a transport
     * failure shows a toast.
     */
    private void fetchDashboardData() {
        swipeRefresh.setRefreshing(true);
        ApiClient.getApiService(requireContext()).getDashboard().enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(@NonNull Call<DashboardResponse> call, @NonNull Response<DashboardResponse> response) {
                // The reply can arrive after the fragment has been detached, when requireContext
                // would throw IllegalStateException, so the callback returns before touching
                // anything.
                if (!isAdded()) return;
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        DashboardResponse data = response.body();

                        // 1. Update Metrics
                        DashboardResponse.Metrics metrics = data.getMetrics();
                        // Without a metrics block, the balance, earnings and pending views keep
                        // their previous text and the session balance is left unchanged.
                        if (metrics != null) {
                            tvAvailableBalance.setText(MoneyFormatter.format(metrics.getCurrentBalance()));
                            tvTodayEarnings.setText(MoneyFormatter.format(metrics.getTodayEarnings()));
                            // The pending count is shown as the number followed by a fixed suffix;
                            // for example, 3 becomes "3 টি".
                            tvPendingCount.setText(metrics.getPendingCount() + " টি");

                            // Sync session balance to keep top navigation display accurate
                            session.updateBalance(metrics.getCurrentBalance());
                            // The session is updated first because updateTopBar reads the balance
                            // from the session, not from this response.
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).updateTopBar();
                            }
                        }

                        // 2. Update Gateway Badges
                        Map<String, Boolean> methods = data.getActiveMethods();
                        // A missing map leaves all badges as they were. A missing key yields null,
                        // which setGatewayBadge treats the same as false.
                        if (methods != null) {
                            setGatewayBadge(badgeBkash, methods.get("bkash"));
                            setGatewayBadge(badgeNagad, methods.get("nagad"));
                            setGatewayBadge(badgeRocket, methods.get("rocket"));
                            setGatewayBadge(badgeUpay, methods.get("upay"));
                        }

                        // 3. Update Transactions List
                        if (data.getRecentTransactions() != null && !data.getRecentTransactions().isEmpty()) {
                            // A non-empty list hides the placeholder and replaces the adapter's
                            // rows with the new ones.
                            tvEmptyRecent.setVisibility(View.GONE);
                            rvRecentTransactions.setVisibility(View.VISIBLE);
                            adapter.setItems(data.getRecentTransactions());
                        } else {
                            // On an empty or absent list the placeholder is shown and the list is
                            // hidden; the adapter keeps its previous rows, which stay out of view.
                            tvEmptyRecent.setVisibility(View.VISIBLE);
                            rvRecentTransactions.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DashboardResponse> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                swipeRefresh.setRefreshing(false);
                // Connection-level failures leave the metrics, badges and list showing whatever
                // the last successful load set.
                Toast.makeText(requireContext(), "ড্যাশবোর্ড তথ্য লোড করা যায়নি", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Boolean.TRUE.equals avoids unboxing a null, so only an explicit true counts as active. For
     * example, true gives the success background at full opacity, while false or null gives the
     * pending background dimmed to 60%.
     */
    private void setGatewayBadge(TextView tv, Boolean active) {
        if (Boolean.TRUE.equals(active)) {
            tv.setBackgroundResource(R.drawable.bg_badge_success);
            tv.setAlpha(1.0f);
        } else {
            tv.setBackgroundResource(R.drawable.bg_badge_pending);
            tv.setAlpha(0.6f); // Dimmed for disabled methods
        }
    }
}
