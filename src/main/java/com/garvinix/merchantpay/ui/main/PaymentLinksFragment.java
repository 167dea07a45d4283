/*
 * Loads the merchant's payment links from the API into a list and handles the row actions that the
 * adapter reports back through the listener interface: copy, QR, edit, delete and share.
 * fetchPaymentLinks is the one reload path, called at view creation, on swipe refresh, after a
 * create or edit dialog saves, and after a successful delete. The view and adapter fields are set
 * in onCreateView, so every other method relies on it having run first. Each network callback
 * checks isAdded before touching views or calling requireContext, because replies can arrive after
 * the fragment has left its activity.
 */
package com.garvinix.merchantpay.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.api.ApiClient;
import com.garvinix.merchantpay.api.ApiService;
import com.garvinix.merchantpay.data.models.BaseResponse;
import com.garvinix.merchantpay.data.models.PaymentLinkItem;
import com.garvinix.merchantpay.data.models.PaymentLinksResponse;
import com.garvinix.merchantpay.ui.invoices.EditPaymentLinkDialog;
import com.garvinix.merchantpay.ui.invoices.PaymentLinksAdapter;
import com.garvinix.merchantpay.ui.invoices.QrCodeDialog;
import com.garvinix.merchantpay.utils.MoneyFormatter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentLinksFragment extends Fragment implements PaymentLinksAdapter.OnPaymentLinkActionListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvPaymentLinks;
    private LinearLayout emptyState;
    private ExtendedFloatingActionButton fabCreateLink;
    private PaymentLinksAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_links, container, false);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rvPaymentLinks = view.findViewById(R.id.rvPaymentLinks);
        emptyState = view.findViewById(R.id.emptyState);
        fabCreateLink = view.findViewById(R.id.fabCreateLink);

        rvPaymentLinks.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The fragment itself is the action listener, so each onX method below is reached from a
        // tap on a list row.
        adapter = new PaymentLinksAdapter(requireContext(), this);
        rvPaymentLinks.setAdapter(adapter);

        // Pull-to-refresh reuses the same fetch, which turns the spinner back off when the reply
        // arrives.
        swipeRefresh.setOnRefreshListener(this::fetchPaymentLinks);

        fabCreateLink.setOnClickListener(v -> {
            // Passing null opens the dialog in create mode, while onEditLink passes an existing
            // item. In both cases a save reloads the whole list.
            EditPaymentLinkDialog dialog = EditPaymentLinkDialog.newInstance(null);
            dialog.setOnPaymentLinkSavedListener(this::fetchPaymentLinks);
            dialog.show(getChildFragmentManager(), "EditPaymentLinkDialog_Add");
        });

        // The initial load runs on every view creation, so a recreated view fetches again instead
        // of restoring old rows.
        fetchPaymentLinks();
        return view;
    }

    public void fetchPaymentLinks() {
        // Safe boundary check
        if (!isAdded()) return;

        // The spinner is switched on before the request. Only the callbacks switch it off, and
        // they skip that if the fragment is no longer added.
        swipeRefresh.setRefreshing(true);
        ApiService api = ApiClient.getApiService(requireContext());
        api.getPaymentLinks().enqueue(new Callback<PaymentLinksResponse>() {
            @Override
            public void onResponse(Call<PaymentLinksResponse> call, Response<PaymentLinksResponse> response) {
                if (!isAdded()) return;

                swipeRefresh.setRefreshing(false);
                // A reply counts only when it is an HTTP success, has a parsed body, and that body
                // reports success.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // A null list and an empty list both show the empty state. The adapter is not
                    // updated then, but the list that holds it is hidden.
                    if (response.body().getPaymentLinks() != null && !response.body().getPaymentLinks().isEmpty()) {
                        adapter.setItems(response.body().getPaymentLinks());
                        emptyState.setVisibility(View.GONE);
                        rvPaymentLinks.setVisibility(View.VISIBLE);
                    } else {
                        emptyState.setVisibility(View.VISIBLE);
                        rvPaymentLinks.setVisibility(View.GONE);
                    }
                } else {
                    // On a rejected reply the visibility is left alone, so whatever was shown
                    // before stays on screen.
                    Toast.makeText(requireContext(), "পেমেন্ট লিংক লোড ব্যর্থ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentLinksResponse> call, Throwable t) {
                if (!isAdded()) return;
                swipeRefresh.setRefreshing(false);
                // The throwable's message is appended by string concatenation, so a null message
                // appears as the text "null".
                Toast.makeText(requireContext(), "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u09a4\u09cd\u09b0\u09c1\u099f\u09bf: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCopyLink(PaymentLinkItem item) {
        ClipboardManager cm = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is returned, nothing is copied and no toast appears.
        if (cm != null) {
            // "Payment Link" is only the clip's label; the copied text is the item's payment URL.
            cm.setPrimaryClip(ClipData.newPlainText("Payment Link", item.getPaymentUrl()));
            Toast.makeText(requireContext(), "\u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09b2\u09bf\u0982\u0995 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShowQr(PaymentLinkItem item) {
        QrCodeDialog dialog = QrCodeDialog.newInstance(item);
        dialog.show(getChildFragmentManager(), "QrCodeDialog");
    }

    @Override
    public void onEditLink(PaymentLinkItem item) {
        EditPaymentLinkDialog dialog = EditPaymentLinkDialog.newInstance(item);
        dialog.setOnPaymentLinkSavedListener(this::fetchPaymentLinks);
        dialog.show(getChildFragmentManager(), "EditPaymentLinkDialog_Edit");
    }

    @Override
    public void onDeleteLink(PaymentLinkItem item) {
        // The delete request is sent only from the positive button. The negative button has a null
        // listener, so it just dismisses the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle("\u0987\u09a8\u09ad\u09af\u09bc\u09c7\u09b8 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be")
                .setMessage("আপনি কি নিশ্চিত যে " + item.getInvoiceId() + " মুছে ফেলতে চান?")
                .setPositiveButton("মুছে ফেলুন", (dialog, which) -> {
                    // The request body is a single-entry map keyed "id", which Retrofit's
                    // converter serializes for the delete call.
                    Map<String, Object> body = new HashMap<>();
                    body.put("id", item.getId());

                    ApiService api = ApiClient.getApiService(requireContext());
                    api.deletePaymentLink(body).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (!isAdded()) return;
                            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                                // The server's own message is shown, then the list is reloaded so
                                // the deleted link disappears.
                                Toast.makeText(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                fetchPaymentLinks();
                            } else {
                                // A reply with a body shows the server's message. A reply without
                                // one, such as an HTTP error, falls back to the fixed text.
                                String msg = response.body() != null ? response.body().getMessage() : "\u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7";
                                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            if (!isAdded()) return;
                            Toast.makeText(requireContext(), "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u09a4\u09cd\u09b0\u09c1\u099f\u09bf: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                })
                .setNegativeButton("বাতিল", null)
                .show();
    }

    @Override
    public void onShareLink(PaymentLinkItem item) {
        // A plain-text ACTION_SEND wrapped in a chooser lets the user pick the target app on every
        // share.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text has the payment URL on its own line, followed by the amount as formatted
        // by MoneyFormatter.
        String shareMessage = "পেমেন্ট সম্পন্ন করতে নিচের লিংকে ক্লিক করুন:\n" +
                item.getPaymentUrl() + "\n" +
                "পরিমাণ: " + MoneyFormatter.format(item.getAmount());
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "\u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09b2\u09bf\u0982\u0995 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
    }
}
